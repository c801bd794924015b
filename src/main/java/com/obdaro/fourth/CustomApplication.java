/*
 * Process-wide Application subclass whose onCreate starts the analytics and push SDKs, sends two
 * asynchronous Retrofit requests whose answers fill the public static banner and notice lists,
 * stores screen metrics in MeasureUtils, starts the X5 preload service and registers lifecycle
 * callbacks. Those callbacks add each created activity to a synchronized list and remove it on
 * destroy. The static helpers treat that list as a stack whose last element is the most recently
 * created live activity. Other screens read the static lists directly, so they are empty until a
 * request answers, and the callbacks here leave them unchanged when a request fails.
 */
package com.obdaro.fourth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.retrofit.bean.BeanBannerContent;
import com.obdaro.fourth.retrofit.bean.BeanBannerPic;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.CommonUtils;
import com.obdaro.fourth.utils.Constants;
import com.obdaro.fourth.utils.MeasureUtils;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.X5CorePreLoadService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomApplication extends Application {
    /**
     * Set in onCreate from getApplicationContext, so getContext returns null if called before the
     * application has been created.
     */
    private static Context context;
    /**
     * Filled by initBannerImages, where each successful response appends one entry per returned
     * banner to each of these four lists in server order.
     */
    public static List<String> bannerImages = new ArrayList<>();
    public static List<String> bannerActionUrls = new ArrayList<>();
    public static List<String> bannerActionUrlNatives = new ArrayList<>();
    public static List<String> bannerTitles = new ArrayList<>();

    /**
     * Filled as title and native-URL pairs by getNoticeListContent; ActivityAskAQuestion hands
     * both lists together to UtilsRandomSelect.
     */
    public static List<String> bannerContentTitle = new ArrayList<>();
    public static List<String> bannerContentActionUrlNative = new ArrayList<>();

    /**
     * Each single call is locked internally by the synchronized wrapper, while compound steps such
     * as size-then-get in getTopActivity also hold the list's own monitor.
     */
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());

    // 提供Context的静态方法
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 保存Context
        context = getApplicationContext();
        MultiDex.install(this);
        initUMeng();//友盟统计
        initJPush();//极光推送
        initJAnalytics();//极光统计
        // Both requests are only enqueued here and return at once; their results arrive later on
        // the callbacks.
        getNoticeListContent();
        initBannerImages();//获取轮播图信息
        getMeasureData();//获取屏幕测量参数
        preInitX5Core();//将X5内核的全局单例初始化动作放在服务中异步完成
        registerActivityListener();//记录打开的页面，退出时一并关闭
        // init prefixes every quote URL with the server, so it may run only once per process.
        if (Constants.API_URL.isEmpty()) {
            CommonUtils.init(this);
        }
    }

    private void preInitX5Core() {
        Intent intent = new Intent(this, X5CorePreLoadService.class);
        startService(intent);
    }

    private void getNoticeListContent(){
        // A fresh Retrofit instance is built for each request; the Gson converter parses the
        // response body into the bean type of the call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.app.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        //创建网络请求接口对象
        InterfacesRetrofit request = retrofit.create(InterfacesRetrofit.class);
        Call<BeanBannerContent> noticeListContentCall = request.getNoticeListContentCall("CalendarMT4");
        noticeListContentCall.enqueue(new Callback<BeanBannerContent>() {
            @Override
            public void onResponse(Call<BeanBannerContent> call, Response<BeanBannerContent> response) {
                // The body is null when the response has no parseable body, and entries are only
                // appended, never cleared, so each success adds to what is already there.
                if (response.body() != null && response.body().isSuccess()){
                    for (BeanBannerContent.DataBean dataBean : response.body().getData()) {
                        bannerContentTitle.add(dataBean.getTitle());
                        bannerContentActionUrlNative.add(dataBean.getActionUrlNative());
                    }
                }
            }

            @Override
            public void onFailure(Call<BeanBannerContent> call, Throwable t) {

            }
        });
    }

    private void initUMeng() {
        //场景类型设置接口
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        // true 开启页面统计调试模式 false关闭(友盟)
        MobclickAgent.openActivityDurationTrack(false);
    }

    /**
     * 极光统计
     */
    private void initJAnalytics() {
        JAnalyticsInterface.setDebugMode(false);
        JAnalyticsInterface.init(this);
        JAnalyticsInterface.initCrashHandler(this);
    }

    /**
     * 极光推送
     */
    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Reads the saved push tag, falling back to "GUEST" when none has been stored yet.
        String TAG = (String) SharedPreferencesUtils.getParam(this, "JPUSH_TAG", "GUEST");
        //setTags和setAlias需要在调用JPushInterface.init初始化方法后调用
        setTagAndAlias(TAG);
    }

    /**
     * Both branches set the same alias and a tag set holding TAG and "CalendarMT4"; only a
     * non-guest tag also adds the saved "Mobile" value, which defaults to "". Because the set is a
     * HashSet, equal values collapse, so a TAG of "CalendarMT4" for a guest gives a one-element
     * set.
     */
    private void setTagAndAlias(String TAG) {
        if (TAG.equals("GUEST")) {
            Set<String> sets = new HashSet<>();
            sets.add(TAG);
            sets.add("CalendarMT4");
            // The callbacks ignore the result code, so a failed tag or alias registration is not
            // retried or reported.
            JPushInterface.setTags(this, sets, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                }
            });
            JPushInterface.setAlias(this, "CalendarMT4", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                }
            });

        } else {
            Set<String> sets = new HashSet<>();
            sets.add(TAG);
            sets.add("CalendarMT4");
            sets.add((String) SharedPreferencesUtils.getParam(this, "Mobile", ""));
            JPushInterface.setTags(this, sets, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                }
            });
            JPushInterface.setAlias(this, "CalendarMT4", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                }
            });
        }
    }


    /**
     * 首页获取轮播图
     */
    private void initBannerImages() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.app.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        //创建网络请求接口对象
        InterfacesRetrofit request = retrofit.create(InterfacesRetrofit.class);
        Call<BeanBannerPic> call = request.getBannerPicCall("CalendarMT4");
        call.enqueue(new Callback<BeanBannerPic>() {
            @Override
            public void onResponse(Call<BeanBannerPic> call, Response<BeanBannerPic> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    CustomApplication.bannerImages = new ArrayList<>();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        bannerImages.add(response.body().getData().get(i).getCover());
                        // Concatenating with "" turns a null action URL into the text "null"
                        // instead of a null entry; cover and title are stored as returned.
                        bannerActionUrls.add("" + response.body().getData().get(i).getActionUrl());
                        bannerActionUrlNatives.add("" + response.body().getData().get(i).getActionUrlNative());
                        bannerTitles.add(response.body().getData().get(i).getTitle());
                    }
                }
            }

            @Override
            public void onFailure(Call<BeanBannerPic> call, Throwable t) {

            }
        });
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        // Called from onActivityCreated, so the list order matches creation order.
        mActivitys.add(activity);
    }

    /**
     * 从集合中移除Activity
     */
    public void pullActivity(Activity activity) {
        // Called from onActivityDestroyed once the activity is confirmed to still be in the list.
        mActivitys.remove(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public static Activity currentActivity() {
        // The last element is the most recently created activity that has not been removed; an
        // empty list gives null.
        if (null != mActivitys && !mActivitys.isEmpty())
            return mActivitys.get(mActivitys.size() - 1);
        return null;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public static void finishCurrentActivity() {
        if (null != mActivitys && !mActivitys.isEmpty()) {
            Activity activity = mActivitys.get(mActivitys.size() - 1);
            // Goes through finishActivity so the entry leaves the list before finish is called.
            finishActivity(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        if (null != mActivitys && !mActivitys.isEmpty() && activity != null) {
            // Removing before finish means the later onActivityDestroyed callback finds the
            // activity absent and skips its own removal.
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定的Activity(重载)
     */
    public static void finishActivity(Class<?> cls) {
        if (null != mActivitys && !mActivitys.isEmpty()) {
            // 遍历副本，finishActivity会从集合中移除元素
            for (Activity activity : new ArrayList<>(mActivitys)) {
                // Matches the exact runtime class, so subclasses of cls are not finished, while
                // every instance of cls is.
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 根据指定的Activity
     */
    public static Activity findActivity(Class<?> cls) {
        Activity targetActivity = null;
        if (mActivitys != null) {
            // Returns the first match in creation order, that is the oldest live instance of cls,
            // or null when none is found.
            for (Activity activity : mActivitys) {
                if (activity.getClass().equals(cls)) {
                    targetActivity = activity;
                    break;
                }
            }
        }
        return targetActivity;
    }

    /**
     * 获取栈顶Activity
     */
    public Activity getTopActivity() {
        // Holding the list monitor keeps size and get together, so another thread cannot remove
        // the last element between them.
        synchronized (mActivitys) {
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            return mActivitys.get(size);
        }
    }

    /**
     * 获取栈顶Activity类名
     */
    public String getTopActivityName() {
        synchronized (mActivitys) {
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            Activity mBaseActivity = mActivitys.get(size);
            // Returns the fully qualified class name, for example a package-prefixed name rather
            // than the simple one.
            return mBaseActivity.getClass().getName();
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        if (null != mActivitys) {
            // Every tracked activity is asked to finish, then the list is emptied at once; their
            // later destroy callbacks see them absent.
            for (Activity activity : mActivitys) {
                activity.finish();
            }
            mActivitys.clear();
        }
    }

    /**
     * 退出应用程序
     */
    public static void appExit() {

        // Any exception from finishing the activities is swallowed, so appExit never throws to its
        // caller.
        try {
            finishAllActivity();
        } catch (Exception e) {
        }
    }

    private void registerActivityListener() {
        // Activity lifecycle callbacks exist only from API level 14, so on older devices the list
        // stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    pushActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (null != mActivitys || !CustomApplication.mActivitys.isEmpty()) {
                        // Activities already removed by finishActivity or finishAllActivity fail
                        // this check and are skipped.
                        if (mActivitys.contains(activity)) {
                            pullActivity(activity);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取屏幕测量参数
     */
    private void getMeasureData() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Cached in MeasureUtils static fields so other code can read screen size in pixels and
        // dip without a Context.
        MeasureUtils.density = dm.density;
        MeasureUtils.densityDPI = dm.densityDpi;
        MeasureUtils.screenWidthPx = dm.widthPixels;
        MeasureUtils.screenhightPx = dm.heightPixels;
        MeasureUtils.screenWidthDip = MeasureUtils.px2dip(getApplicationContext(), dm.widthPixels);
        MeasureUtils.screenHightDip = MeasureUtils.px2dip(getApplicationContext(), dm.heightPixels);
    }

    /**
     * attachBaseContext runs before onCreate, so installing MultiDex here lets classes from
     * secondary dex files load during the rest of startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
