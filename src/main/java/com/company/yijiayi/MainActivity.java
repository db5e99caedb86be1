/*
 * Hosts the app's four bottom tabs and does the start-up work for a signed-in session. onCreate
 * builds the tab fragments and the tab bar, then shows either the first-run policy dialog or the
 * periodic real-name check. It also uploads the push registration ID and opens a detail screen
 * named in launch extras, in a share deep link or in a type-20 EventBus event. Finally it caches
 * the user's avatar and nickname and connects to the Rong IM service. Much of this branches on the
 * TOKEN, ISFIRST and DATE flags in SharedManager, and server replies come back through
 * RetrofitClient.postObservable callbacks whose error handlers are empty.
 */
package com.company.yijiayi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.CollectFragment;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.home.HomeFragment;
import com.company.yijiayi.ui.home.ui.NewsDetailAct;
import com.company.yijiayi.ui.live.LiveFragment;
import com.company.yijiayi.ui.live.bean.SignBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.mine.MineFragment;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.ui.mine.bean.UserInfoBean;
import com.company.yijiayi.utils.RealNameDialog;
import com.company.yijiayi.utils.shared.SharedManager;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseMvpActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is only usable after that call.
     */
    @BindView(R.id.pager_bottom_tab)
    PageNavigationView pagerBottomTab;
    /**
     * Built in initBottomTab. Its item order 0 to 3 must match mFragments so that a tab index
     * picks the matching fragment.
     */
    NavigationController controller;
    private List<Fragment> mFragments;
    /**
     * Time of the last back press that showed the exit toast. With 0 the gap to the current time
     * is far over 2000 ms, so the first press always warns.
     */
    private long exitTime = 0;

    /**
     * Runs on the main thread for each posted UpdateType, but only type 20 acts, using the status
     * as a live item ID. Signed-out users go to phone login with pageType "live" and pageId, the
     * same extras jumpPage reads. Signed-in users open the live detail directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType event) {
        switch (event.getType()) {
            case 20:
                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    startActivity(new Intent(this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", event.getStatus()));
                } else {
                    startActivity(new Intent(this, LiveDetailAct.class).putExtra("id", event.getStatus()));
                }
                break;
        }
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(false);
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initBottomTab, which uses pagerBottomTab.
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SharedManager.setFlag("ISMAIN", 1);
        // initFragment must run before initBottomTab, because tab selection calls
        // setFragmentPosition, which reads mFragments.
        initFragment();
        initBottomTab();
        // On a first run the real-name check waits until the policy dialog is accepted. On later
        // runs it starts at once for signed-in users.
        if (!SharedManager.getBooleanFlag("ISFIRST", false)) {
            showFirstDialog();
        } else {
            if (!TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                checkRealDate();
            }
        }
        postJpushId();
        jumpPage();
        // getUserInfo and LoginRong both send requests without waiting for replies, so LoginRong's
        // success callback reads whatever ICON and NAME hold when it fires.
        getUserInfo();
        LoginRong();
        requestPermissions();

        // The deep link query is expected as "type=share&id=<n>". For example, "type=share&id=42"
        // leaves "42", giving postId 42. It is then routed like event type 20. A link of any other
        // form only opens this screen.
        Uri uri = getIntent().getData();
        // String.valueOf turns a missing query into "null", which fails the match. Capping the ID
        // at nine digits keeps parseInt in int range, since 999999999 is below 2147483647.
        if (uri != null && String.valueOf(uri.getQuery()).matches("type=share&id=\\d{1,9}")) {
            int postId = Integer.parseInt(uri.getQuery().replace("type=share&id=", ""));
            if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                startActivity(new Intent(this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", postId));
            } else {
                startActivity(new Intent(this, LiveDetailAct.class).putExtra("id", postId));
            }
        }
    }

    /**
     * 用户身份校验
     */
    private void showRealNameDialog() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getUserInfo(SharedManager.getStringFlag("TOKEN")), json -> {
            UserInfoBean dataBean = JSON.parseObject(json, UserInfoBean.class);
            if (dataBean != null) {
                int identity = dataBean.getIdentity_status();
                if (identity == 0) {
                    // The dialog is centred at its content size, and a tap outside it does not
                    // close it.
                    RealNameDialog mDialog = new RealNameDialog(this, R.style.XUpdate_Fragment_Dialog);
                    Window window = mDialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;//设置宽度
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }
            }
        }, error -> {
        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String info) {

    }

    /**
     * 用户身份校验间隔检测
     */
    private void checkRealDate() {
        try {
            if (SharedManager.getLongFlag("DATE") == 0) {
                Date date = new Date();
                SharedManager.setFlag("DATE", date.getTime());
                showRealNameDialog();
            } else {
                Date date = new Date();
                long dateTime = date.getTime();
                long saveTime = SharedManager.getLongFlag("DATE");
                if ((dateTime - saveTime) > (100L * (60 * 60 * 24) * 1000)) {
                    SharedManager.setFlag("DATE", date.getTime());
                    showRealNameDialog();
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Caches the avatar URL and nickname as ICON and NAME, which LoginRong's success callback
     * reads for the Rong user info. It is not guarded by a token check, and a failed request
     * leaves the earlier values.
     */
    private void getUserInfo() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getUserInfo(SharedManager.getStringFlag("TOKEN")), json -> {
            UserInfoBean dataBean = JSON.parseObject(json, UserInfoBean.class);
            if (dataBean != null) {
                SharedManager.setFlag("ICON", dataBean.getAvatar());
                SharedManager.setFlag("NAME", dataBean.getNickname());
            }
        }, error -> {
        });
    }

    /**
     * Shows the policy dialog while ISFIRST is unset. Only the accept button dismisses it; that
     * button sets ISFIRST so later starts skip the dialog and runs the real-name check for
     * signed-in users. The other button only opens a notice over it.
     */
    private void showFirstDialog() {
        if (!SharedManager.getBooleanFlag("ISFIRST", false)) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.policy_dialog_layout, null, false);
            AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
            // Turns the two policy titles inside the message into tappable links.
            lightAndLineShow2(this, "感谢您信任并使用壹资讯，在您使用医传送服务前，请认真阅读用户协议和隐私政策的全部内容，以了解用户权利义务和个人信息处理规则。",
                    "用户协议", "隐私政策", dialogView.findViewById(R.id.touch_fix_tv_2));
            dialog.setCanceledOnTouchOutside(false);

            TextView textView = dialogView.findViewById(R.id.tvAccept);
            TextView tvNone = dialogView.findViewById(R.id.tvNone);
            textView.setOnClickListener(v -> {
                dialog.dismiss();
                SharedManager.setFlag("ISFIRST", true);
                if (!TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    checkRealDate();
                }
            });
            tvNone.setOnClickListener(v -> {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("用户协议和隐私政策声明");
                alertDialog.setMessage("为给您提供更好的服务，并让您更清楚了解我们如何处理和保护相关数据，请阅读并同意相关用户协议和隐私政策。");
                alertDialog.setPositiveButton("确定", (dialog1, which) -> {
                    dialog1.dismiss();
                });
                alertDialog.create().show();
            });
            dialog.show();
            // Sized after show(), once the dialog's window has been laid out, so the wrap-content
            // size applies to the shown window.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 将指定的文本变色、加下划线、超链接处理
     *
     * @param text      内容
     * @param regexStr  用户协议的正则
     * @param regexStr2 隐私政策的正则
     * @param textView
     */
    public static void lightAndLineShow2(Context context, String text, String regexStr, String regexStr2, TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(regexStr);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            //设置下划线
            spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    context.startActivity(new Intent(context, H5Activity.class).putExtra("URL", RetrofitClient.baseUrl + "user-agreement?showHeader=false").putExtra("Title", "用户协议"));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3399CC"));
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Pattern pattern2 = Pattern.compile(regexStr2);
        Matcher macher2 = pattern2.matcher(text);
        while (macher2.find()) {
            int start2 = macher2.start();
            int end2 = macher2.end();
            spannableString.setSpan(new UnderlineSpan(), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod makes the click spans react to taps. It is set only inside this
            // loop, so it takes effect only when regexStr2 matches at least once.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    context.startActivity(new Intent(context, H5Activity.class).putExtra("URL", RetrofitClient.baseUrl + "doc/privacy?showHeader=false").putExtra("Title", "隐私政策"));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3399CC"));
                    ds.setUnderlineText(false);
                }
            }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 连接融云
     */
    private void LoginRong() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getRongToken(SharedManager.getIntFlag("UID"), SharedManager.getStringFlag("TOKEN")), json -> {
            SignBean dataBean = JSON.parseObject(json, SignBean.class);
            if (dataBean != null) {
                RongIM.connect(dataBean.getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    }

                    @Override
                    public void onSuccess(String userId) {
                        // 此处处理连接成功。
                        if (!TextUtils.isEmpty(SharedManager.getStringFlag("ICON"))) {
                            UserInfo userInfo = new UserInfo(String.valueOf(SharedManager.getIntFlag("UID")), SharedManager.getStringFlag("NAME"), Uri.parse(SharedManager.getStringFlag("ICON")));
                            RongIM.getInstance().setCurrentUserInfo(userInfo);
                        } else {
                            UserInfo userInfo = new UserInfo(String.valueOf(SharedManager.getIntFlag("UID")), SharedManager.getStringFlag("NAME"), Uri.parse(""));
                            RongIM.getInstance().setCurrentUserInfo(userInfo);
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                        // 此处处理连接错误。
                    }
                });
            }
        }, error -> {
        });
    }

    /**
     * Routes on launch extras. "news" or "live" opens the matching detail with pageId, which is 0
     * when absent. "realName" runs the real-name dialog at once, without the 100-day interval. Any
     * other or missing value does nothing.
     */
    private void jumpPage() {
        if (getIntent().getStringExtra("pageType") != null) {
            switch (Objects.requireNonNull(getIntent().getStringExtra("pageType"))) {
                case "news":
                    startActivity(new Intent(this, NewsDetailAct.class).putExtra("id", getIntent().getIntExtra("pageId", 0)));
                    break;
                case "live":

                    startActivity(new Intent(this, LiveDetailAct.class).putExtra("id", getIntent().getIntExtra("pageId", 0)));
                    break;
                case "realName":
                    showRealNameDialog();
                    break;
            }
        }
    }

    /**
     * 上传jpushId到用户个人
     */
    private void postJpushId() {
        String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        // The null check comes first so isEmpty is never called on a missing token. The server
        // reply is ignored.
        if (SharedManager.getStringFlag("TOKEN") != null && !SharedManager.getStringFlag("TOKEN").isEmpty()) {
            RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().postJpushId(SharedManager.getIntFlag("UID"), registrationId, 2, SharedManager.getStringFlag("TOKEN")), json -> {
            }, error -> {
            });
        }
    }

    /**
     * Creates the four tab fragments in tab order and shows the first one.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new LiveFragment());
        mFragments.add(new CollectFragment());
        mFragments.add(new MineFragment());
        setFragmentPosition(0);
    }

    /**
     * Fragments are tagged with their index as a string, so the third tab is "2". All tagged
     * fragments are hidden in one transaction, then the target is shown if already added,
     * otherwise the mFragments instance is added. After recreation, restored fragments are found
     * by tag and used instead of the new instances. commitAllowingStateLoss lets a switch go
     * through even after state has been saved.
     */
    public void setFragmentPosition(int fragmentPosition) {
        hideAllFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentPosition + "");
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frameLayout, mFragments.get(fragmentPosition), fragmentPosition + "");
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideAllFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(i + "");
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tabs are added in mFragments order, so a selected index passes straight to
     * setFragmentPosition. Every selection also sets a white status bar with dark icons.
     */
    private void initBottomTab() {
        controller = pagerBottomTab.custom()
                .addItem(newItem(R.mipmap.icon_home, R.mipmap.tarbar_home_selected, "首页"))
                .addItem(newItem(R.mipmap.icon_live, R.mipmap.tarbar_live_selected, "直播"))
                .addItem(newItem(R.mipmap.icon_collect, R.mipmap.tarbar_subject_selected, "专题"))
                .addItem(newItem(R.mipmap.icon_mine, R.mipmap.tarbar_mine_selected, "我的"))
                .build();
        controller.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                setFragmentPosition(index);
                if (index == 3) {
                    ImmersionBar.with(MainActivity.this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();

                } else {
                    ImmersionBar.with(MainActivity.this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                }
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onRepeat(int index) {

            }
        });
    }

    /**
     * Builds a tab with normal and selected icons, using icon_color for its label and iconed_color
     * when selected.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.icon_color));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.iconed_color));
        return normalItemView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000){
                Toast.makeText(MainActivity.this, "再按一次退出应用程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }else{
                finish();
            }
            return true;
        }
        // Other keys, such as volume, keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Runs only while ISFIRST is unset, which at onCreate means the policy dialog is still open.
     * If the camera permission is already held, an image picker opens with request code 1000.
     * Otherwise EasyPermissions asks for the permission with the same code.
     */
    private void requestPermissions(){
        if (!SharedManager.getBooleanFlag("ISFIRST", false)) {
            // Ask for one permission
            String[] perms = {android.Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(this, perms)) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                //系统常量， 启动相册并选择图片
                intent.setType("image/*");//选择图片
                //跳转到相册界面进行图片选择
                startActivityForResult(intent, 1000);
                } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "壹资讯需要您授予权限，以便更好提供服务", 1000, perms);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
