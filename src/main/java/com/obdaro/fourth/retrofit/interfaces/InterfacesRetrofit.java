package com.obdaro.fourth.retrofit.interfaces;

import com.obdaro.fourth.retrofit.bean.BeanAccountContent;
import com.obdaro.fourth.retrofit.bean.BeanActivityNeiCanDocument;
import com.obdaro.fourth.retrofit.bean.BeanActivityRegisterCode;
import com.obdaro.fourth.retrofit.bean.BeanAppADPic;
import com.obdaro.fourth.retrofit.bean.BeanAppSettings;
import com.obdaro.fourth.retrofit.bean.BeanAskAQuestionCallBack;
import com.obdaro.fourth.retrofit.bean.BeanBannerContent;
import com.obdaro.fourth.retrofit.bean.BeanBannerPic;
import com.obdaro.fourth.retrofit.bean.BeanBigStar;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFive;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFour;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewOne;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewSix;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewThree;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewTwo;
import com.obdaro.fourth.retrofit.bean.BeanGetNewPassWord;
import com.obdaro.fourth.retrofit.bean.BeanGetNewPassWordCode;
import com.obdaro.fourth.retrofit.bean.BeanHomeListData;
import com.obdaro.fourth.retrofit.bean.BeanHomePageFourIron;
import com.obdaro.fourth.retrofit.bean.BeanHomePageParities;
import com.obdaro.fourth.retrofit.bean.BeanHomePageProfitList;
import com.obdaro.fourth.retrofit.bean.BeanLevelUp;
import com.obdaro.fourth.retrofit.bean.BeanLevelUpClick;
import com.obdaro.fourth.retrofit.bean.BeanListViewOneDetail;
import com.obdaro.fourth.retrofit.bean.BeanLoginAccount;
import com.obdaro.fourth.retrofit.bean.BeanNewAccountContent;
import com.obdaro.fourth.retrofit.bean.BeanRegitAccount;
import com.obdaro.fourth.retrofit.bean.BeanSplash;
import com.obdaro.fourth.retrofit.bean.BeanTeacherList;
import com.obdaro.fourth.retrofit.bean.BeanTeamTeacher;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit接口调用
 */
public interface InterfacesRetrofit {

    /**
     * 手机注册获取SMS验证码 传参：[GET] /api/User/SendRegCode?mobile=手机号
     *
     * @param mobile 手机号
     * @param time   随机时间
     * @param strNum 随机密钥
     * @param token  token凭证
     * @param appid  appid
     * @return retrofit2.Call
     */
    @GET("/api/User/SendRegCode?")
    Call<BeanActivityRegisterCode> getRegisterActivityCodeCall(@Query("mobile") String mobile,
                                                               @Query("signature") String token,
                                                               @Query("timestamp") String time,
                                                               @Query("nonce") String strNum,
                                                               @Query("appid") String appid);

    /**
     * 注册 传参：RegistReq POST /api/User/Register
     *
     * @param body requestBody类型数据
     * @return retrofit2.Call
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/api/User/Register")
    Call<BeanRegitAccount> postRegisterCall(@Body RequestBody body);

    /**
     * 登录 传参：ValidateLogin[GET] /api/User/Login?mobile=手机号&password=密码&
     *
     * @param mobile     手机号
     * @param password   密码
     * @param t          随机时间
     * @param s          随机密钥
     * @param token      token凭证
     * @param androidKey androidKey
     * @return retrofit2.Call
     */
    @GET("/api/User/Login?")
    Call<BeanLoginAccount> getLoginCall(@Query("mobile") String mobile,
                                        @Query("password") String password,
                                        @Query("signature") String token,
                                        @Query("timestamp") String t,
                                        @Query("nonce") String s,
                                        @Query("appid") String androidKey);


    /**
     * 刷新token 传参：[GET] /api/User/RefreshToken?refreshToken=刷新token
     *
     * @param refreshToken 刷新token
     * @return retrofit2.Call
     */
    @GET("/api/User/RefreshToken?")
    Call<BeanNewAccountContent> getAccountNewContentCall(@Query("refreshToken") String refreshToken);

    /**
     * 获取项目闪屏图 传参：[GET] /api/Data/SyncPageUrls?
     *
     * @return retrofit2.Call
     */
    @GET("/api/Data/SyncPageUrls?")
    Call<BeanSplash> getSplashCall(@Query("appid") String appid);

    /**
     * 项目-回顾数据
     * 传参：[GET] /api/Data/GetReview
     *
     * @param appid androidkey
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetReview")
    Call<BeanFragmentNewsPageListViewFive> getNewsPageListViewFiveCall(@Query("appid") String appid);

    /**
     * 项目-大神持仓
     * 传参：[GET] /api/Data/GetHold
     *
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetHold")
    Call<BeanFragmentNewsPageListViewSix> getNewsPageListViewSixCall(@Query("appid") String appid);

    /**
     * 项目-超级数据
     * 传参：[GET] /api/Data/GetSuperData
     *
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetSuperData")
    Call<BeanFragmentNewsPageListViewFour> getNewsPageListViewFourCall(@Query("appid") String appid);


    /**
     * 获取item四数据
     * 传参：[GET] /api/Data/GetAdvertPositionList
     *
     * @param appid androidkey
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetAdvertPositionList")
    Call<BeanBigStar> getAdvertPositionListDatesCall(@Query("appid") String appid);

    /**
     * 获取Home页面FlexboxLayout的Slidedata数据
     * 传参：[GET] /api/Data/GetReferenceList?
     *
     * @param appid androidkey
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetReferenceList?")
    Call<BeanFragmentNewsPageListViewThree> getNewsPageListViewThreeCall(@Query("appid") String appid);


    /**
     * 获取account账户信息
     * 传参：[GET] /api/User/GetUserInfo?userId=用户id&token=token
     *
     * @param userId userId
     * @param token  token
     * @return retrofit2.Call
     */
    @GET("/api/User/GetUserInfo?")
    Call<BeanAccountContent> getAccountContentCall(@Query("userId") String userId, @Query("token") String token);

    /**
     * 更新account账户申请的问答
     * 传参：UserApplyAccount POST /api/User/ApplyAccount
     *
     * @param body requestBody类型数据
     * @return retrofit2.Call
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/api/User/ApplyAccount")
    Call<BeanAskAQuestionCallBack> postAskAQuestionCall(@Body RequestBody body);

    /**
     * 获取item一数据
     * 传参：[GET] /api/Data/GetNoticeList?
     *
     * @param appid appid
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetNoticeList?")
    Call<BeanBannerContent> getNoticeListContentCall(@Query("appid") String appid);


    /**
     * 获取Banner图片 传参：[GET] /api/Data/GetBanner?
     *
     * @param appid androidKey
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetBanner?")
    Call<BeanBannerPic> getBannerPicCall(@Query("appid") String appid);


    /**
     * 获取Home页面ListView的Slidedata数据
     * 传参：[GET] /api/Data/GetReferenceList?
     *
     * @param appid appid
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetReferenceList?")
    Call<BeanHomeListData> getHomeListDatesCall(@Query("appid") String appid);

    /**
     * 获取新盈安item
     * 传参：[GET] /api/Data/GetRankingList
     *
     * @param appid appid
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetRankingList")
    Call<BeanHomePageProfitList> getHomePageProfitListCall(@Query("appid") String appid);


    /**
     * 按日期获取列表二数据
     * 传参：[GET] /cjrl/getData?system=ios&version=5.3.2&idfv=...&date=日期
     *
     * @param date date时间
     * @return retrofit2.Call
     */
    @GET("/cjrl/getData?system=ios&version=5.3.2&idfv=777DA3E7-D346-4AEF-881F-36751D902972&date")
    Call<BeanFragmentNewsPageListViewTwo> getNewsPageListViewTwoCall(@Query("date") String date);

    /**
     * 获取主页顶部汇率
     * 传参：[GET] /ifuture/getExchangeRate
     *
     * @return retrofit2.Call
     */
    @GET("/ifuture/getExchangeRate")
    Call<BeanHomePageParities> getHomePageParitiesCall();


    /**
     * 获取主页四个交易所原iron支持
     * 传参：[GET] /ifuture/getBatchFutures?ids=&exchange=#exchange#
     *
     * @return retrofit2.Call
     */
    @GET("/ifuture/getBatchFutures?ids=&exchange=#exchange#")
    Call<BeanHomePageFourIron> getHomePageFourIronCall();


    /**
     * 获取INS老师展示列表
     * 传参：[GET] /api/Data/GetInstructors?
     *
     * @param appid appid
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetInstructors?")
    Call<BeanTeacherList> getTeacherListCall(@Query("appid") String appid);

    /**
     * 获取INS老师团队
     * 传参：[GET] /api/Data/GetInstructor?
     *
     * @param insID insID
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetInstructor?")
    Call<BeanTeamTeacher> getTeamTeacherDatatCall(@Query("insID") String insID);


    /**
     * 获取重置密码SMS验证码
     * 传参：[GET] /api/User/SendPwdCode?
     *
     * @param mobile       手机号
     * @param time         time
     * @param strNum       strNum
     * @param token        token
     * @param appid        appid
     * @return retrofit2.Call
     */
    @GET("/api/User/SendPwdCode?")
    Call<BeanGetNewPassWordCode> getNewPassWordCode(@Query("mobile") String mobile,
                                                    @Query("signature") String token,
                                                    @Query("timestamp") String time,
                                                    @Query("nonce") String strNum,
                                                    @Query("appid") String appid);

    /**
     * 重置密码
     * 传参：[GET] /api/User/ResetPassword?
     *
     * @param mobile           mobile
     * @param password         password
     * @param smsCode          短信验证码
     * @return retrofit2.Call
     */
    @GET("/api/User/ResetPassword?")
    Call<BeanGetNewPassWord> getNewPassWord(@Query("mobile") String mobile,
                                            @Query("password") String password,
                                            @Query("smsCode") String smsCode);

    /**
     * activity内参文章信息页面
     * 传参：[GET] /api/Data/GetReference?
     *
     * @param docId    docId
     * @param textOnly textOnly
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetReference?")
    Call<BeanActivityNeiCanDocument> getActivityNeiCanDocumentCall(@Query("docId") String docId,
                                                                   @Query("textOnly") String textOnly);

    /**
     * 获取Home页面 item资讯点击后数据
     * 传参：[GET] /news/v2/{newsId}
     *
     * @param newsId newsId
     * @return retrofit2.Call
     */
    @GET("/news/v2/{newsId}")
    Call<BeanListViewOneDetail> getNewsPageListViewOneDetailCall(@Path("newsId") String newsId);

    /**
     * 获取箩筐item图片资讯
     * 传参：[GET] /news/v2/newlist/?sourceId=9&page=1&count=15
     *
     * @return retrofit2.Call
     */
    @GET("/news/v2/newlist/?sourceId=9&page=1&count=15")
    Call<BeanFragmentNewsPageListViewOne> getNewsPageListViewOneCall();


    /**
     * 获取广告图片
     * 传参：[GET] /api/Data/GetAD?
     *
     * @param appid appid
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetAD?")
    Call<BeanAppADPic> getAppADPicCall(@Query("appid") String appid);


    /**
     * 获取六个item活动页面
     * 传参：[GET] /api/Data/GetAppSetting?
     *
     * @param androidKey androidKey
     * @return retrofit2.Call
     */
    @GET("/api/Data/GetAppSetting?")
    Call<BeanAppSettings> getAppSettings(@Query("appid") String androidKey);


    /**
     * 获取升级最新时间
     * 传参：[GET] /user/weekendClass/queryIntroductionArticle.do?page=1&pageSize=10
     *
     * @param t          随机时间
     * @param page       页码
     * @param pageSize   页容量
     * @return retrofit2.Call
     */
    @GET("/user/weekendClass/queryIntroductionArticle.do?")
    Call<BeanLevelUp> getLevelUpLeftCall(@Query("_") String t, @Query("page") String page, @Query("pageSize") String pageSize);


    /**
     * 获取升级最新行情更新
     * 传参：[GET] /user/weekendClass/queryAnalysisArticle.do?page=1&pageSize=10
     *
     * @param t          随机时间
     * @param page       页码
     * @param pageSize   页容量
     * @return retrofit2.Call
     */
    @GET("/user/weekendClass/queryAnalysisArticle.do?")
    Call<BeanLevelUp> getLevelUpRightCall(@Query("_") String t, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 获取升级最新行情点击后新页面
     * 传参：[GET] /user/weekendClass/queryArticleById.do?articleId=0
     *
     * @param t        随机时间
     * @param articleId 文章id
     * @return retrofit2.Call
     */
    @GET("/user/weekendClass/queryArticleById.do?")
    Call<BeanLevelUpClick> getLevelUpClickCall(@Query("_") String t, @Query("articleId") String articleId);


}
