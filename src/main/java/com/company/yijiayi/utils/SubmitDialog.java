/*
 * Builds a confirmation dialog whose layout and buttons depend on a DialogType. Builder collects
 * texts, background, theme and listeners, and build copies them into the private constructor.
 * Views are not touched until onCreate, which Dialog runs on the first show or create call: there
 * initView picks the layout and finds its views, then initData fills them in and wires the clicks.
 * A button click runs its listener, if one is set, and then dismisses the dialog.
 */
package com.company.yijiayi.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.company.yijiayi.R;

public class SubmitDialog extends Dialog {
    /**
     * Selects the layout and which button views are looked up; TYPE_NO_PIC_TWO_BTN has no case of
     * its own in initView's switch, so it gets the default dialog_no_btn layout, while its yes and
     * cancel views are still looked up by id.
     */
    public enum DialogType {
        TYPE_NO_PIC_BTN, TYPE_NO_BTN, TYPE_ONE_BTN, TYPE_TWO_BTN, TYPE_NO_PIC_TWO_BTN
    }
    private String btnText2;

    private OnCancelClickListener mOnCancelClickListener;

    private String btnText1;

    private OnYesClickListener mOnYesClickListener;
    private DialogType mDialogType;


    private TextView tvTitle;
    private View mView;
    private TextView mTvMsg;
    private TextView mTvYes;
    private TextView mTvCancel;
    /**
     * Background code: -1 keeps the layout's own background, -2 clears it, and any other value is
     * passed on as a resource id.
     */
    private int mBg = -1;
    private CharSequence mTitle;
    private CharSequence mMsg;
    private String mMsgphone;
    private TextView mTvMsgphone;
    /**
     * Started in show when set; cleanDialogImageView stops it and drops the reference.
     */
    private AnimationDrawable mAnimationDrawable;


    /**
     * Only copies the builder's values, since the content view does not exist yet; later changes
     * to the builder do not reach this dialog.
     */
    private SubmitDialog(Builder builder) {
        super(builder.mContext, builder.mThemeResId);
        mDialogType = builder.mDialogType;
        btnText1 = builder.btnText1;
        btnText2 = builder.btnText2;
        mBg = builder.mBg;
        mTitle = builder.mTitle;
        mMsg = builder.mMsg;
        mMsgphone = builder.mMsgphone;
        mOnYesClickListener = builder.mOnYesClickListener;
        mOnCancelClickListener = builder.mOnCancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData writes into the views that initView finds.
        initView();
        initData();
    }

    /**
     * Clearing the field after stopping means a later show will not restart the animation.
     */
    private void cleanDialogImageView() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
    }

    private void setBackground(Drawable drawable) {
        UiUtil.setBackground(mView, drawable);
    }

    private void setBackground(Context context, int resId) {
        UiUtil.setBackground(context, mView, resId);
    }

    @Override
    public void show() {
        // On the first call super.show runs onCreate, so the views are set up before the animation
        // starts; with no drawable nothing more happens.
        super.show();
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    /**
     * Sets the layout for the type, then caches views by id; a missing id yields null, which
     * initData checks for the button views but not for the message views.
     */
    private void initView() {
        switch (mDialogType) {
            case TYPE_NO_BTN:
                setContentView(R.layout.submit_dialog);
                break;
            case TYPE_ONE_BTN:
                setContentView(R.layout.dialog_one_btn);
                break;
            case TYPE_TWO_BTN:
                setContentView(R.layout.dialog_two_btn);
                break;
            case TYPE_NO_PIC_BTN:
                setContentView(R.layout.dialog_no_pic_btn);
                break;
            default:
                setContentView(R.layout.dialog_no_btn);
                break;
        }
        // Tapping outside does not close the dialog; the button clicks dismiss it.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Every chosen layout needs dialog_msg and dialog_msgphone views, because initData sets
        // their text without a null check whenever a message is given.
        mView = findViewById(R.id.dialog_bg);
        mTvMsg = findViewById(R.id.dialog_msg);
        mTvMsgphone = findViewById(R.id.dialog_msgphone);
        // Null in a layout with no cancel button.
        mTvCancel = findViewById(R.id.dialog_cancel);

        // The yes view is looked up only for button types, so for TYPE_NO_BTN mTvYes stays null
        // and initData wires no yes click.
        if (mDialogType.equals(DialogType.TYPE_ONE_BTN) || mDialogType.equals(DialogType.TYPE_TWO_BTN)
                || mDialogType.equals(DialogType.TYPE_NO_PIC_TWO_BTN) || mDialogType.equals(DialogType.TYPE_NO_PIC_BTN)) {
            mTvYes = findViewById(R.id.dialog_yes);
        }

        if (mDialogType.equals(DialogType.TYPE_TWO_BTN) || mDialogType.equals(DialogType.TYPE_NO_PIC_TWO_BTN)) {

        } else if (mDialogType.equals(DialogType.TYPE_NO_PIC_BTN)) {

        } else if (mDialogType.equals(DialogType.TYPE_NO_PIC_TWO_BTN)) {

        }
    }

    /**
     * Applies only what the builder set. With the builder defaults (mBg -1, no title, message or
     * button texts) the layout keeps its own background and texts, and only the click listeners
     * are added.
     */
    private void initData() {
        // -2 is checked before -1 so that both codes are kept apart from real resource ids.
        if (mBg == -2) {
            setBackground(null);
        } else if (mBg != -1) {
            setBackground(getContext(), mBg);
        }
        if (tvTitle != null && mTitle != null) {
            tvTitle.setText(mTitle);
        }
        if (mMsg != null) {
            mTvMsg.setText(mMsg);
        }
        if (mMsgphone != null) {
            mTvMsgphone.setText(mMsgphone);
        }
        // Button texts replace the layout text only when given; a null text leaves the layout's
        // own label.
        if (mTvYes != null && btnText1 != null) {
            mTvYes.setText(btnText1);
        }

        if ((mTvCancel != null) && btnText2 != null) {
            mTvCancel.setText(btnText2);
        }
        if (mTvYes != null) {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            mTvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnYesClickListener != null) {
                        mOnYesClickListener.onYesClick();
                    }
                    dismiss();
                }
            });
        }
        if (mTvCancel != null) {
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.onCancelClick();
                    }
                    dismiss();
                }
            });
        }


    }



    public interface OnYesClickListener {
        void onYesClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /**
     * Every setter returns this so calls can be chained; each build call makes a new dialog, and
     * dialogs built from one Builder share its listener objects.
     */
    public static class Builder {
        private String btnText2;

        private OnCancelClickListener mOnCancelClickListener;

        private String btnText1;

        private OnYesClickListener mOnYesClickListener;
        private DialogType mDialogType;
        private int mBg;
        private CharSequence mTitle;
        private CharSequence mMsg;
        private Context mContext;
        private int mThemeResId;
        private String mMsgphone;
        private int mY;

        /**
         * Defaults: a one-button dialog, layout background kept (-1), and the CommonDialogTheme
         * style.
         */
        public Builder(Context context) {
            mY = -300;
            mDialogType = DialogType.TYPE_ONE_BTN;
            mBg = -1;
            mContext = context;
            mThemeResId = R.style.CommonDialogTheme;
        }

        public Builder setTheme(int themeResId) {
            mThemeResId = themeResId;
            return this;
        }

        /**
         * Takes the same codes as the dialog's background field: -1 keeps, -2 clears, anything
         * else is a resource id.
         */
        public Builder setBg(int res) {
            mBg = res;
            return this;
        }


        public Builder setBtnText1(String btnText1) {
            this.btnText1 = btnText1;
            return this;
        }

        public Builder setBtnText2(String btnText2) {
            this.btnText2 = btnText2;
            return this;
        }

        /**
         * A null type would make initView's switch throw when the dialog is first created.
         */
        public Builder setDialogType(DialogType dialogType) {
            mDialogType = dialogType;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            mMsg = msg;
            return this;
        }

        public Builder setMsgphone(String msgphone) {
            mMsgphone = msgphone;
            return this;
        }

        public Builder setOnYesClickListener(OnYesClickListener onYesClickListener) {
            mOnYesClickListener = onYesClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
            mOnCancelClickListener = onCancelClickListener;
            return this;
        }

        public Builder setY(int y) {
            mY = y;
            return this;
        }

        /**
         * Nothing is shown here; the caller still has to call show.
         */
        public SubmitDialog build() {
            return new SubmitDialog(this);
        }
    }
}
