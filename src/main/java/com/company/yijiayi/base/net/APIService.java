/*
 * Retrofit interface for the app's HTTP calls. Each method maps to a path resolved against the
 * Retrofit base URL, and each returns an RxJava Observable of BaseObjectBean, so callers read the
 * payload from that common wrapper. @Query values go into the URL, @Field values go into a form
 * body (hence @FormUrlEncoded on those methods), and @Path fills the braces in the path. Methods
 * with an Authorization parameter take the header value from the caller on every call. With the
 * RxJava adapter nothing is sent until the Observable is subscribed, and each new subscription
 * sends the request again.
 */
package com.company.yijiayi.base.net;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface APIService {

    /**
     * POST with no body: type, phone and code all travel in the query string.
     */
    @POST("api/user/token")
    Observable<BaseObjectBean> codeLogin(@Query("type") int type, @Query("phone") String phone,
                                         @Query("code") String code);

    /**
     * Only the password goes in the form body while type and account stay in the URL, the same
     * split the reset and change password calls use.
     */
    @FormUrlEncoded
    @POST("api/user/token")
    Observable<BaseObjectBean> pwdLogin(@Query("type") int type, @Query("account") String account, @Field("password") String pwd);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @PUT("api/user/reset_password")
    Observable<BaseObjectBean> resetPwd(@Query("phone") String phone,
                                        @Query("verificationCode") String verificationCode,
                                        @Field("password") String pwd, @Field("notarizePassword") String notarizePassword);
    /**
     * 修改密码
     */
    @FormUrlEncoded
    @PUT("api/user/change_password")
    Observable<BaseObjectBean> modifyPwd(@Query("phone") String phone,
                                        @Field("originalPassword") String originalPassword,
                                        @Field("newPassword") String newPassword, @Field("notarizePassword") String notarizePassword, @Header("Authorization") String authorization);

    /**
     * 未注册手机获取验证码接口
     * type 1.获取手机号注册接口
     * 2.手机号修改或注册验证码接口（目前仅用于忘记密码page=1获取验证码）
     * 3.修改手机号page=3获取验证码
     */
    @GET("api/user/verification_code")
    Observable<BaseObjectBean> getCode(@Query("mobile") String phone,
                                       @Query("type") int type);

    /**
     * 获取用户基本信息
     */
    @GET("api/user/material")
    Observable<BaseObjectBean> getUserData(@Header("Authorization") String authorization);

    /**
     * 用户个人信息保存编辑
     */

    @FormUrlEncoded
    @PUT("api/user/info")
    Observable<BaseObjectBean> userInfoSave(@Query("avatar") String avatar,
                                            @Query("nickname") String nickname,
                                            @Query("sex") int sex,
                                            @Query("birthday") String birthday,
                                            @Query("province") int province,
                                            @Query("city") int city,
                                            @Query("country") int country,
                                            @Field("password") String password,
                                            @Field("notarizePassword") String notarizePassword,
                                            @Header("Authorization") String authorization);

    /**
     * 获取用户信息
     */
    @GET("api/user/info")
    Observable<BaseObjectBean> getUserInfo(@Header("Authorization") String authorization);

    /**
     * 极光id上传
     */
    @PUT("api/user/registration_id")
    Observable<BaseObjectBean> postJpushId(@Query("user_id") int user_id, @Query("registration_id") String registration_id
            , @Query("type") int type, @Header("Authorization") String authorization);

    /**
     * 进入直播间及判断入口(0游客1非游客)
     */
    @GET("api/user/live_entry/{id}")
    Observable<BaseObjectBean> liveEntry(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 直播会议详情
     */
    @GET("api/live/detail")
    Observable<BaseObjectBean> getLiveDetail(@Query("live_id") int live_id, @Header("Authorization") String authorization);

    /**
     * 进入直播间观看的记录
     * content_type     传数字0
     * entrance         进入方式，数字（0个人主页1资讯详情2搜索跳转3首页，全部直播4首页，直播轮播图，5首页，人气推荐6会议中心 ，直播视图）
     * content_id       内容id号
     * status           传数字0（直播状态进入）
     * access_type      传数字2（安卓手机）
     */
    @POST("api/data/watch_record")
    Observable<BaseObjectBean> recordLiveTime(@Query("content_type") int content_type, @Query("entrance") int entrance,
                                              @Query("content_id") int content_id, @Query("status") int status, @Query("access_type") int access_type, @Header("Authorization") String authorization);

    /**
     * 直播间观看的记录统计
     * content_type     传数字0
     * content_id       内容id号
     * facility_id      设备号
     * access_type      传数字2（安卓手机）
     */
    @POST("api/record/live_theme")
    Observable<BaseObjectBean> recordOnline(@Query("content_type") int content_type, @Query("content_id") int content_id,
                                            @Query("facility_id") String facility_id, @Query("access_type") int access_type);

    /**
     * 首页轮播图（type=0传0）
     */
    @GET("api/banner/home_banners")
    Observable<BaseObjectBean> getHomeBanner();

    /**
     * 直播首页轮播图（type=1传1）
     */
    @GET("api/banner/live_banners")
    Observable<BaseObjectBean> getLiveBanner();


    /**
     * 个人首页轮播图（type=2传2）
     */
    @GET("api/banner/personal_banners")
    Observable<BaseObjectBean> personBanner();

    /**
     * 直播专题主页轮播图（type=3传3）
     */
    @GET("api/banner/theme_banners")
    Observable<BaseObjectBean> getCollectBanner();

    /**
     * 获取专题列表
     */
    @GET("api/theme")
    Observable<BaseObjectBean> getCollectList(@Query("page") int page, @Query("category") int type, @Header("Authorization") String authorization);

    /**
     * 搜索专题列表
     */
    @GET("api/theme/search")
    Observable<BaseObjectBean> getSearchList(@Query("keyword") String keyword, @Query("page") int page);

    /*
     * 专题主页分类类型接口
     * */
    @GET("api/category/theme")
    Observable<BaseObjectBean> getCollectCategory();

    /**
     * 获取某专题下的直播列表
     */
    @GET("api/live/theme")
    Observable<BaseObjectBean> getList(@Query("theme_id") int theme_id);

    /**
     * 获取专题详情
     */
    @GET("api/theme/detail")
    Observable<BaseObjectBean> getCollectDetail(@Query("id") int id, @Header("Authorization") String authorization);

    /**
     * 专题点赞
     */
    @POST("api/theme/favor")
    Observable<BaseObjectBean> favCollect(@Query("id") int id, @Header("Authorization") String authorization);

    /**
     * 取消专题点赞
     */
    @DELETE("api/theme/cancel_favor")
    Observable<BaseObjectBean> cancelFavCollect(@Query("id") int id, @Header("Authorization") String authorization);

    /**
     * 我的点赞列表
     */
    @GET("api/live/favor")
    Observable<BaseObjectBean> getFavLive(@Query("page") int page, @Header("Authorization") String authorization);

    /**
     * 搜索点赞列表
     */
    @GET("api/live/search_favor")
    Observable<BaseObjectBean> getFavLiveSearch(@Query("keyword") String keyword, @Query("page") int page, @Header("Authorization") String authorization);


    /**
     * 我的点赞 数量
     */
    @GET("api/user/like_count")
    Observable<BaseObjectBean> getFavCount(@Header("Authorization") String authorization);

    /**
     * 直播收藏
     */
    @POST("api/live/favor")
    Observable<BaseObjectBean> favLive(@Query("live_id") int live_id, @Header("Authorization") String authorization);

    /**
     * 直播取消收藏
     */
    @DELETE("api/live/favor")
    Observable<BaseObjectBean> cancelFavLive(@Query("live_id") int live_id, @Header("Authorization") String authorization);

    /**
     * 专题订阅
     */
    @POST("api/theme/subscribe")
    Observable<BaseObjectBean> orderCollect(@Query("id") int id, @Header("Authorization") String authorization);

    /**
     * 取消专题订阅
     */
    @DELETE("api/theme/cancel_subscribe")
    Observable<BaseObjectBean> cancelOrderCollect(@Query("id") int id, @Header("Authorization") String authorization);

    /**
     * 我的订阅专题列表
     */
    @GET("api/theme/subscribe_theme")
    Observable<BaseObjectBean> getUserOrder(@Query("page") int page, @Header("Authorization") String authorization);

    /**
     * 订阅专题列表
     */
    @GET("api/theme/subscribe_theme")
    Observable<BaseObjectBean> getSubCollect(@Query("page") int page, @Header("Authorization") String authorization);

    /**
     * 搜索订阅专题列表
     */
    @GET("api/theme/search_subscribe")
    Observable<BaseObjectBean> getSubSearch(@Query("keyword") String keyword, @Query("page") int page, @Header("Authorization") String authorization);


    /**
     * 直播订阅
     */
    @POST("api/live/reserve")
    Observable<BaseObjectBean> orderLive(@Query("live_id") int live_id, @Header("Authorization") String authorization);

    /**
     * 直播取消订阅
     */
    @DELETE("api/live/reserve")
    Observable<BaseObjectBean> cancelOrderLive(@Query("live_id") int live_id, @Header("Authorization") String authorization);

    /*
     * 直播首页最近开播接口
     * */
    @GET("api/live/recent")
    Observable<BaseObjectBean> getHomeRecentList(@Query("category_id") String category_id, @Query("page") int page, @Header("Authorization") String authorization);

    /*
     * 最近开播点击更多接口
     * */
    @GET("api/live/recent")
    Observable<BaseObjectBean> getMoreRecentList(@Query("category_id") int category_id, @Query("page") int page, @Header("Authorization") String authorization);

    /*
     * 直播首页最近分类接口
     * */
    @GET("api/category/home")
    Observable<BaseObjectBean> getLiveCategory();

    /*
     * 直播首页分类直播
     * */
    @GET("api/live/category_live")
    Observable<BaseObjectBean> getLiveList(@Query("category_id") int category_id, @Header("Authorization") String authorization);

    /*
     * 直播首页分类直播更多
     * */
    @GET("api/live/category_live")
    Observable<BaseObjectBean> getHomeLiveList(@Query("category_id") String category_id, @Header("Authorization") String authorization);

    /**
     * 我的订阅列表（为过期前两条）
     */
    @GET("api/live/user_reserve")
    Observable<BaseObjectBean> getBookLive(@Query("page") int page, @Header("Authorization") String authorization);

    /**
     * 搜索订阅列表（为过期的）
     */
    @GET("api/live/search_reserve")
    Observable<BaseObjectBean> getBookLiveSearch(@Query("keyword") String keyword, @Query("page") int page, @Header("Authorization") String authorization);

    /**
     * 修改手机号（第二步）
     */
    @PUT("api/user/change_phone")
    Observable<BaseObjectBean> changePhone(@Query("phone") String phone,
                                           @Query("code") String verificationCode, @Header("Authorization") String authorization);

    /*
     * 直播号直播
     * */
    @GET("api/live/doctor")
    Observable<BaseObjectBean> getDoctorVideo(@Query("doctor_id") int doctor_id, @Query("page") int page);

    /**
     * 直播号信息
     * */
    @GET("api/doctor/info")
    Observable<BaseObjectBean> getDoctorInfo(@Query("doctor_id") int doctor_id);

    /**
     * 获取上传凭证
     */
    @POST("cms/file/upload_token")
    Observable<BaseObjectBean> getUploadToken();

    /*--------------------------------------------------------资讯--------------------------------------------------------*/

    /*
     * 首页新闻资讯
     * */
    @GET("api/articles/referral")
    Observable<BaseObjectBean> getHomeNews();

    /*
     * 资讯搜索
     * */
    @GET("api/articles/search")
    Observable<BaseObjectBean> getHomeNewsSearch(@Query("keyword") String keyword, @Query("page") int page, @Header("Authorization") String authorization);

    /*
     * 直播最爱
     * */
    @GET("api/live/fiery")
    Observable<BaseObjectBean> getHomeFieryList(@Query("category_id") String category_id, @Query("page") int page);

    /*
     * 直播最爱更多
     * */
    @GET("api/live/fiery")
    Observable<BaseObjectBean> getMoreFieryList(@Query("size") int size, @Query("page") int page);

    /*
     * 直播最爱更多1
     * */
    @GET("api/live/fiery")
    Observable<BaseObjectBean> getMoreFieryList1(@Query("category_id") int category_id, @Query("size") int size, @Query("page") int page);

    /*
     * 为你推荐直播
     * */
    @GET("api/live/recommend")
    Observable<BaseObjectBean> getRecommend(@Query("size") int size, @Query("page") int page);

    /*
     * 直播搜索
     * */
    @GET("api/live/search")
    Observable<BaseObjectBean> getHomeLiveSearch(@Query("keyword") String keyword, @Query("page") int page, @Header("Authorization") String authorization);

    /*
     * 为你推荐更多直播
     * */
    @GET("api/live/recommend")
    Observable<BaseObjectBean> getMoreRecommendList(@Query("category_id") int category_id, @Query("page") int page, @Query("size") int size);

    /**
     * 用户个人信息修改编辑
     */

    @PUT("api/user/material")
    Observable<BaseObjectBean> modifyUserData(@QueryMap Map<String, String> maps, @Header("Authorization") String authorization);

    /*
     * 个人中心查询资料提交编辑接口
     * */
    @PUT("api/user/material")
    Observable<BaseObjectBean> modifyInfoData(@QueryMap Map<String, Integer> maps, @Header("Authorization") String authorization);

    /**
     * 获取省市区地址数据
     */
    @GET("api/common/province_city_area")
    Observable<BaseObjectBean> getAddressData();

    /**
     * 获取用户地址管理
     */
    @GET("api/user/address")
    Observable<BaseObjectBean> getUserAddress(@Header("Authorization") String authorization);

    /*
     * 大家都在看接口
     * */
    @GET("api/articles/hot")
    Observable<BaseObjectBean> getHomeHot(@Query("article_id") String article_id, @Query("size") int size, @Query("page") int page, @Header("Authorization") String authorization);

    /*
     * 用户点击浏览量/资讯详情访问/资讯app统计
     * */
    @PUT("api/article/Watch_count/{id}")
    Observable<BaseObjectBean> newsWatchCount(@Path("id") int id, @Header("Authorization") String authorization);

    /*
     * 通知服务器/添加点赞接口
     * */
    @POST("api/article/like/{id}")
    Observable<BaseObjectBean> newsLike(@Path("id") int id, @Header("Authorization") String authorization);

    /*
     * 通知服务器/取消点赞接口
     * */
    @DELETE("api/article/cancel_like/{id}")
    Observable<BaseObjectBean> newsCancelLike(@Path("id") int id, @Header("Authorization") String authorization);

    /*
     * 综合访问量app资讯详情接口
     * */
    @GET("api/article/detail/{id}")
    Observable<BaseObjectBean> getNewsDetail(@Path("id") int id, @Header("Authorization") String authorization);

    /*-----------------------------------融云-----------------------------------*/

    /**
     * 融云-设置头像/用户昵称
     */
    @PUT("api/im/user_info")
    Observable<BaseObjectBean> rongUserInfo(@Query("id") int id, @Query("name") String name, @Query("avatar") String avatar, @Header("Authorization") String authorization);

    /**
     * 融云-用户加入群组
     */
    @PUT("api/im/join_group")
    Observable<BaseObjectBean> joinRongGroup(@Query("group_id") String group_id, @Query("group_name") String group_name, @Header("Authorization") String authorization);

    /**
     * 融云-聊天记录同步
     */
    @GET("api/im/messages")
    Observable<BaseObjectBean> getHistoryMsg(@Query("temp_group_id") String temp_group_id, @Query("page") int page, @Query("size") int size, @Header("Authorization") String authorization);

    /**
     * 融云-获取用户Token(保存融云生成的token)
     */
    @POST("api/im/user_token")
    Observable<BaseObjectBean> getRongToken(@Query("id") int id, @Header("Authorization") String authorization);

    /**
     * 融云-用户签名
     */
    @POST("api/im/user_sign")
    Observable<BaseObjectBean> getUserSign(@Header("Authorization") String authorization);

    /*-----------------------------------------------用户注册/登录界面/个人身份认证--------------------------------------------------------*/

    /**
     * 工作者身份认证（type= 1  创建图片:多张;
     * 其余：图片一张）
     */
    @POST("api/user/identity_certify")
    Observable<BaseObjectBean> workerIdentity(@Query("type") int type, @Query("name") String name, @Query("hospital") String hospital, @Query("department") String department, @Query("email") String email, @Query("phone") String phone, @Query("title") String title, @Query("certificate") String certificate, @Header("Authorization") String authorization);

    /**
     * 学生身份认证(type= 2)
     */
    @POST("api/user/identity_certify")
    Observable<BaseObjectBean> studentIdentity(@Query("type") int type, @Query("name") String name, @Query("phone") String phone, @Query("school") String school, @Query("specialty") String specialty, @Header("Authorization") String authorization);

    /**
     * 个人身份认证（type= 3）
     */
    @POST("api/user/identity_certify")
    Observable<BaseObjectBean> userIdentity(@Query("type") int type, @Query("name") String name, @Query("phone") String phone, @Query("province") int province, @Query("city") int city, @Query("country") int country, @Header("Authorization") String authorization);

    /**
     * 医生身份认证（type= 4）
     */
    @POST("api/user/identity_certify")
    Observable<BaseObjectBean> doctorIdentity(@Query("type") int type, @Query("name") String name, @Query("hospital") String hospital, @Query("department") String department, @Query("phone") String phone, @Query("province") int province, @Query("city") int city, @Query("country") int country, @Header("Authorization") String authorization);

    /**
     * 意见反馈
     */
    @POST("api/user/suggest_feedback")
    Observable<BaseObjectBean> userFeedback(@Query("content") String content, @Query("phone") String phone, @Query("imgs") String imgs, @Header("Authorization") String authorization);

    /**
     * 上传阿里云图片
     */
    @PUT("api/user/avatar")
    Observable<BaseObjectBean> setAliYunPic(@Query("avatar") String path, @Header("Authorization") String authorization);

    /**
     * 直播中是否需要观看验证
     * 付费类型 (0免费 1需输入观看密码 2 需验证直播预约同时输入密码 3 需验证用户信息同时输入密码)
     */
    @GET("api/live/eligibility")
    Observable<BaseObjectBean>  getWatchChmod(@Query("live_id") int live_id, @Query("type") int type, @Query("watch_password") String password, @Header("Authorization") String authorization);

    /**
     * 同意观看须知
     */
    @POST("api/live/disclaimer_record")
    Observable<BaseObjectBean> agreeClaimer(@Query("live_id") int live_id, @Header("Authorization") String authorization);

    /**
     * 添加观看足迹
     */
    @POST("api/live/user_watch_record")
    Observable<BaseObjectBean> addUserFoot(@Query("live_id") String live_id, @Header("Authorization") String authorization);

    /**
     * 获取观看足迹
     */
    @GET("api/live/user_watch_record")
    Observable<BaseObjectBean> getUserFoot(@Query("page") int page, @Header("Authorization") String authorization);

    /**
     * 删除观看足迹
     */
    @DELETE("api/live/user_watch_record")
    Observable<BaseObjectBean> deleteUserFoot(@Header("Authorization") String authorization);
}
