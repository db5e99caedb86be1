/*
 * Sets up app-wide services once per process, before any activity is created. onCreate stores the
 * instance for getContext, installs the default pull-to-refresh header and initialises
 * SharedManager. It then starts the Rong IM client, JPush in debug mode, WeChat registration,
 * Bugly crash reporting and a global RxJava error handler. WeChat is registered again whenever the
 * ACTION_REFRESH_WXAPP broadcast arrives. The class also receives activity lifecycle callbacks,
 * and of these only onActivityStarted acts, counting activity starts.
 */
package com.company.yijiayi;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.utils.shared.SharedManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private int activityCount = 0;

    public static final int SDKAPPID = 1400532087;

    //APPlication 上下文
    private static MyApplication myApplication;

    /**
     * Returns the instance stored in onCreate, or null before that runs.
     */
    public static Application getContext() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;

        initSmartRefresh();
        // Initialised here so the flags are ready before activities such as MainActivity read
        // them.
        SharedManager.init(this);

        io.rong.imkit.RongIM.init(this, RetrofitClient.rongKey);
        // Messages carry the sender's user info, which MainActivity sets once the connection
        // succeeds.
        io.rong.imkit.RongIM.getInstance().setMessageAttachedUserInfo(true);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //注册到微信
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registers WeChat again each time the refresh broadcast arrives, reusing the same IWXAPI.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                mWxApi.registerApp("YOUR_WECHAT_APP_ID");

            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setRxJavaErrorHandler();

        registerActivityLifecycleCallbacks(this);
    }

    @Override

    public void onActivityStarted(Activity activity) {
        // 每启动一个Activity就加1


        activityCount++;

    }

    @Override

    public void onActivityStopped(Activity activity) {
    }

    private void setRxJavaErrorHandler() {

        // RxJava sends errors that no subscriber can receive to this handler rather than the
        // thread's uncaught-exception handler, so they are logged instead of crashing the app.
        RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
            Log.e("MyApplication", "MyApplication setRxJavaErrorHandler " + e.getMessage());
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }



    @Override
    public void onActivityDestroyed(Activity activity) {


    }

    /**
     * 初始化刷新的样式
     */
    private void initSmartRefresh() {
        // Applies to each SmartRefreshLayout created afterwards. Content stays still while the
        // header is dragged, and the Material header spins in the tab colour, which is passed
        // three times.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //关闭头部拖动时内容跟随平移的效果
            layout.setEnableHeaderTranslationContent(false);
            //指定为MaterialHeader
            return new MaterialHeader(context).setColorSchemeColors(getResources().getColor(R.color.tab_color), getResources().getColor(R.color.tab_color), getResources().getColor(R.color.tab_color));

        });
    }
}
