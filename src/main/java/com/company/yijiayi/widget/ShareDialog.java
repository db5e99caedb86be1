/*
 * Shows a share menu anchored to the bottom and as wide as the display, built from a layout
 * inflated in the constructor. onCreate wires each id in listenedItems to this dialog's onClick,
 * which dismisses the dialog and then reports the tapped view to the registered listener; a
 * separate close view only dismisses.
 */
package com.company.yijiayi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.company.yijiayi.R;

/**
 * 分享弹窗
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View customView;
    private OnShareMenuItemClickListener listener;
    /**
     * Ids routed to onClick; getView returns views only for these ids, and getListenedItems hands
     * out this same array.
     */
    private int[] listenedItems = {R.id.ll_wechat, R.id.ll_copy};

    public ShareDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_share_layout, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(customView);

        // set width
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(true);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
        // 点击关闭按钮关闭弹窗
        findViewById(R.id.tv_dialog_dismiss).setOnClickListener(v -> dismiss());
    }

    /**
     * Works before the dialog is shown, because customView exists from the constructor onward; any
     * id not in listenedItems gives null.
     */
    public View getView(int id) {
        for (int i = 0; i < listenedItems.length; i++) {
            if (id == listenedItems[i]) {
                return customView.findViewById(listenedItems[i]);
            }
        }
        return null;
    }

    public void setOnShareMenuItemClickListener(OnShareMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Item 点击事件
     */
    @Override
    public void onClick(View v) {
        // The dialog closes whether or not a listener has been set.
        dismiss();
        if (listener != null) {
            listener.onShareMenuItemClick(this, v);
        }
    }

    public int[] getListenedItems() {
        return listenedItems;
    }

    public static interface OnShareMenuItemClickListener {
        void onShareMenuItemClick(ShareDialog dialog, View v);
    }
}
