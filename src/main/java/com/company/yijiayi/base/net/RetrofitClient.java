/*
 * Builds the API service and runs RxJava requests so that network work happens on the io scheduler
 * and results arrive on the Android main thread. getApi makes a Retrofit instance against baseUrl,
 * with a logging OkHttp client, Gson conversion and RxJava2 call adapters. postObservable unwraps
 * the BaseObjectBean envelope. Error code 0 sends the data, re-serialized to JSON, to the success
 * listener, and any other code sends the message to the fail listener. Codes 10003 and 80026 also
 * broadcast an EventBus event. postObservableAll passes the whole envelope as JSON instead.
 */
package com.company.yijiayi.base.net;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.company.yijiayi.MyApplication;
import com.company.yijiayi.ui.mine.bean.LoginType;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private APIService apiService;
    public static String rongKey="YOUR_RONG_APP_KEY";
    /**
     * Each URL is read once, when the class initializes, from its system property, falling back to
     * the default. getApi reads baseUrl on every call, so reassigning it affects later getApi
     * calls. Retrofit rejects a base URL that does not end in "/".
     */
    public static String baseUrl=System.getProperty("app.baseUrl", "https://api.app.example/");
    public static String socketUrl=System.getProperty("app.socketUrl", "ws://203.0.113.10:18085");

    public static String h5Url=System.getProperty("app.h5Url", "https://m.app.example/");

    /**
     * volatile is required for the double-checked locking in getInstance, so a thread that sees a
     * non-null instance also sees it fully constructed.
     */
    private static volatile RetrofitClient instance = null;
    private RetrofitClient(){

    }

    /**
     *  单例模式 获取RetrofitClient
     * @return
     */
    public static RetrofitClient getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     *  获取Interceptor
     * @return
     */
    private Interceptor getInterceptor(){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response headers and bodies, tokens and passwords
        // included, so only a debuggable build logs them.
        Application app = MyApplication.getContext();
        // If MyApplication.getContext() returns null, logging falls back to NONE.
        interceptor.setLevel(app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    /**
     *  获取apiService用于请求
     * @return apis
     */
    public APIService getApi(){
        // Each call builds a new OkHttpClient and Retrofit and replaces apiService. Nothing is
        // reused between calls.
        OkHttpClient client=new OkHttpClient().newBuilder().addInterceptor(getInterceptor()).build();
        Retrofit retrofit=new Retrofit.Builder().client(client).baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        apiService=retrofit.create(APIService.class);
        return apiService;
    }

    // 接口成功回调
    public static  interface  OnSuccessListener<T>{
        /**
         * The result is always a JSON string produced by JsonUtil, not a value of type T.
         */
        void onSuccess(String result);
    }

    // 接口失败回调
    public interface onFailListener {
        void onFailed(String result);
    }

    /**
     * The caller's observer receives all events on the main thread. The return value is always
     * null, so results only come through the observer.
     */
    public static <T> T execute(Observable<T > observable,  Observer<T> observer)  {
        // unsubscribeOn(io) makes disposal of the upstream run off the main thread.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn( Schedulers.io()).observeOn( AndroidSchedulers.mainThread()).subscribe(observer);
        return null;
    }

    // 返回真实业务对象
    public static void postObservable(Observable<BaseObjectBean> observable, OnSuccessListener successListener, onFailListener failListener) {
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Observer<BaseObjectBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(BaseObjectBean value) {
                                        // These event checks run before the success/failure
                                        // branch. For example, code 10003 posts LoginType(1) and
                                        // then also falls into the else branch, calling the fail
                                        // listener with the message.
                                        if(value.getError_code()==10003){
                                            EventBus.getDefault().post(new LoginType(1));
                                        }
                                        if(value.getError_code()==80026){
                                            EventBus.getDefault().post(new UpdateType(12));
                                        }
                                        // Only code 0 counts as success. The data is re-serialized
                                        // to a JSON string, so the listener has to parse it again.
                                        if(value.getError_code()==0) {
                                            String result = JsonUtil.getInstance().parseObjToJsonStr(value.getData());
                                            if (successListener != null) {

                                                successListener.onSuccess(result);
                                            }
                                        }else{
                                            if(failListener!=null){
                                                failListener.onFailed(value.getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if(failListener!=null){
                                            failListener.onFailed(e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }

                        );

    }

    public static void postObservableAll(Observable<BaseObjectBean> observable, OnSuccessListener successListener, onFailListener failListener){
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseObjectBean>() {
                              @Override
                              public void onSubscribe(Disposable d) {

                              }

                              @Override
                              public void onNext(BaseObjectBean value) {
                                  // The whole envelope, including error_code and message, is
                                  // serialized without checking the code, so non-zero codes also
                                  // reach the success listener.
                                  String result = JsonUtil.getInstance().parseObjToJsonStr(value);
                                  if (successListener != null) {
                                      successListener.onSuccess(result);
                                  } else {
                                      // The fail listener is reached from onNext only when no
                                      // success listener was given.
                                      if(failListener!=null){
                                          failListener.onFailed(value.getMessage());
                                      }
                                  }
                              }

                              @Override
                              public void onError(Throwable e) {
                                  if(failListener!=null){
                                      failListener.onFailed(e.getMessage());
                                  }
                              }

                              @Override
                              public void onComplete() {

                              }
                          }

                );
    }

    public static String appId="YOUR_WECHAT_APP_ID";
}
