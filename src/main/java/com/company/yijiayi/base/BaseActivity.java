/*
 * Base screen for the app's activities. onCreate runs injectPresenter, sets the layout, styles the
 * status bar, registers with EventBus, hides the keyboard and calls configureTitleBar last, so a
 * subclass's title setup finds its views already bound. When useBaseLayout is true, the first
 * setContentView call inflates a shared frame with a title bar and a content LinearLayout, and
 * later calls put other layouts into that content area; when it is false, layouts go straight to
 * the window. The title-bar fields filled by initBaseViews back the setters below, one loading
 * dialog is shared by startLoading and stopLoading, and a LoginType event with type 1 clears the
 * saved UID and TOKEN.
 */
package com.company.yijiayi.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.company.yijiayi.R;
import com.company.yijiayi.ui.mine.bean.LoginType;
import com.company.yijiayi.utils.ShapeLoadingDialog;
import com.company.yijiayi.utils.shared.SharedManager;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：基类Activity
 * <p>
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, View.OnClickListener {

    private RelativeLayout baseActivityContainerRl;
    /**
     * Stays null until initBaseViews runs, and setContentView adds subclass layouts to it, so the
     * base frame must be set before any other layout is added.
     */
    protected LinearLayout contentView = null;
    protected RelativeLayout headerView;
    protected TextView tvTitle, tvTitleRight;
    protected ImageView ivBack, ivTitleRight, ivTitleShare, ivSearch;
    private ShapeLoadingDialog shapeLoadingDialog;

    /**
     * Read only once, by initBaseViews when the base frame is inflated, so a subclass must change
     * it before super.onCreate reaches setContentView.
     */
    protected boolean isFitsSystemWindows=true;

    /**
     * ThreadMode.MAIN delivers this on the main thread; only type 1 acts, removing both saved
     * login values, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginType loginType) {
        if (loginType.type == 1) {
            SharedManager.clearFlag("UID");
            SharedManager.clearFlag("TOKEN");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so presenters exist before configureTitleBar and any view
        // setup.
        injectPresenter();
        setContentView(getLayoutId());
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // EventBus throws if one subscriber registers twice, so the check keeps a subclass that
        // also registers from crashing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hideSoftInputMode(this);
        // Called last so the title views found by initBaseViews exist when the subclass configures
        // them.
        configureTitleBar();
    }

    /**
     * 配置顶部TitleBar
     */
    protected abstract void configureTitleBar();

    /**
     * Returning false sends layouts straight to the window; setContentView then never calls
     * initBaseViews, so the title-bar fields stay unset.
     */
    protected boolean useBaseLayout() {
        return true;
    }

    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    protected abstract void injectPresenter();

    /**
     * Example: onCreate passes activity_base while contentView is null, so the frame is set, its
     * views are found and its content area is emptied; a subclass then calls
     * setContentView(R.layout.x), which is inflated and placed at index 0 of contentView at full
     * size. A second call with activity_base once contentView is set changes nothing.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (useBaseLayout()) {
            if (contentView == null && R.layout.activity_base == layoutResID) {
                super.setContentView(R.layout.activity_base);
                initBaseViews();
                contentView.removeAllViews();
            } else if (layoutResID != R.layout.activity_base) {
                // With a null parent the attach flag has no effect and the layout's own root comes
                // back, so the addView below supplies its size.
                View view = LayoutInflater.from(this).inflate(layoutResID, null, true);
                contentView.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void initBaseViews() {
        baseActivityContainerRl = findViewById(R.id.base_activity_container_rl);
        baseActivityContainerRl.setFitsSystemWindows(isFitsSystemWindows);
        contentView = findViewById(R.id.layout_content);
        headerView = findViewById(R.id.title_bar);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleRight = findViewById(R.id.tv_title_right);
        ivTitleRight = findViewById(R.id.iv_title_right);
        ivBack = findViewById(R.id.iv_back);
        ivTitleShare = findViewById(R.id.iv_title_share);
        ivSearch = findViewById(R.id.iv_title_search);

        // Back, right text and right image send their clicks to onClick, which handles only back,
        // so a subclass overrides onClick for the other two.
        tvTitleRight.setOnClickListener(this);
        ivTitleRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * Keeps the keyboard hidden when the window opens and pans instead of resizing, then closes a
     * keyboard already open for the focused view; with no focused view there is nothing to close.
     */
    public void hideSoftInputMode(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void setHeaderViewVisible(boolean visible) {
        if (visible) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String str) {
        tvTitle.setText(str);
    }


    @Override
    public void setTitleRightVisible(String str) {
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(str);
    }


    @Override
    public void setTitleRightImageVisible(int resourceId) {
        // The drawable goes into ivSearch, not ivTitleRight, and that view is then shown.
        ivSearch.setImageDrawable(getResources().getDrawable(resourceId));
        ivSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBackVisible(boolean visible) {
        if (visible) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    public void setTitleBackIcon(int resourceId) {
        ivBack.setBackground(getResources().getDrawable(resourceId));
    }

    public void startLoading(String msg) {
        // Each call builds and shows a new dialog and overwrites the field, so stopLoading reaches
        // only the latest one and calls should be paired one to one.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText(msg)
                .build();

        shapeLoadingDialog.show();
    }

    public void setBarColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void stopLoading() {
        // Does nothing if startLoading was never called.
        if (null != shapeLoadingDialog) {
            shapeLoadingDialog.dismiss();
        }
    }

}
