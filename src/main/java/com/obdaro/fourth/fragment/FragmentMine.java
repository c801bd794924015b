/*
 * Runs the "Mine" tab, which shows either a logged-out panel with login and register buttons or a
 * logged-in panel with avatar, nickname and membership label. Each resume reads the cached avatar
 * from the "sp_ifuture.sp" preferences: empty means logged out, otherwise a Retrofit request
 * fetches the account, caches the profile, updates the JPush tags and fills the panel. An
 * "EXPIRED" reply triggers a refresh-token request that stores the new tokens and repeats the
 * fetch, while "INVALID" clears the cached profile. A posted EventBusLoginAccount fills the same
 * panel directly, but only while the fragment is between onStart and onStop.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityDisclaimer;
import com.obdaro.fourth.activity.ActivityLevelUp;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.ActivityRegisterAccount;
import com.obdaro.fourth.activity.ActivityWebs;
import com.obdaro.fourth.activity.EventBusLoginAccount;
import com.obdaro.fourth.retrofit.bean.BeanAccountContent;
import com.obdaro.fourth.retrofit.bean.BeanBannerContent;
import com.obdaro.fourth.retrofit.bean.BeanNewAccountContent;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsWhereAreWeGoing;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentMine extends Fragment {

    // Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views below
    // can only be touched between those two calls.
    Unbinder unbinder;
    @BindView(R.id.login_fragment_mine)
    Button loginFragmentMine;
    @BindView(R.id.register_fragment_mine)
    Button registerFragmentMine;
    @BindView(R.id.userPic_fragment_mine)
    ImageView userPicFragmentMine;
    @BindView(R.id.userName_fragment_mine)
    TextView userNameFragmentMine;
    @BindView(R.id.userLV_fragment_mine)
    TextView userLVFragmentMine;
    @BindView(R.id.fragment_mine_openAccount)
    TextView openAnAccount;
    // loginViewNo and loginViewYes are always switched as a pair, so each path that changes the
    // login state shows one panel and hides the other.
    @BindView(R.id.login_view_no)
    LinearLayout loginViewNo;
    @BindView(R.id.login_view_yes)
    LinearLayout loginViewYes;
    @BindView(R.id.fragment_mine_newStudent)
    CardView fragmentMineNewStudent;
    @BindView(R.id.fragment_mine_theProfitList)
    CardView fragmentMineTheProfitList;
    @BindView(R.id.fragment_mine_openAnAccount)
    CardView fragmentMineOpenAnAccount;
    @BindView(R.id.fragment_mine_clear)
    CardView fragmentMineClear;
    @BindView(R.id.fragmenr_mine_giveAMark)
    CardView fragmenrMineGiveAMark;
    @BindView(R.id.fragment_mine_disclaimer)
    CardView fragmentMineDisclaimer;
    @BindView(R.id.fragment_mine_register2)
    CardView fragmentMineRegister2;
    @BindView(R.id.fragment_mine_umengShare)
    CardView fragmentMineUmengShare;
    @BindView(R.id.fragment_mine_register)
    CardView fragment_mine_register;
    // Visible only when the ShowAcctAndroid preference is "true"; its text and click action come
    // from setBottomADData.
    @BindView(R.id.mine_BottomAD)
    TextView mineBottomAD;

    // Used for preferences, toasts, Glide and intents. It comes from the one-argument constructor
    // or, when that was not used, from getActivity() in onCreateView, so it is null before the
    // view is first created.
    private Context mContext = null;

    public interface huiDiao {
        void shuaXin();
    }



    // Registration here is paired with unregister in onStop, so one registration exists per start;
    // EventBus throws if the same subscriber is registered twice.
    @Override
    public void onStart() {
        //订阅
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // The framework uses this public no-argument constructor when it recreates the fragment, which
    // leaves mContext null until onCreateView.
    public FragmentMine() {
    }

    // This non-default constructor is the reason for the ValidFragment suppression on the class.
    public FragmentMine(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onResume() {
        super.onResume();

        //友盟统计
        MobclickAgent.onPageStart("我的页面"); //统计页面
        /* SharedPreferences统计用户是否已经登陆 注册 */
        SharedPreferences spForAccount = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        // A missing key defaults to "", so an empty or absent avatar is treated as logged out and
        // no request is made.
        String avatar = spForAccount.getString("Avatar", "");

        if (avatar.equals("")) {
            //登陆界面（回无头像）
            loginViewNo.setVisibility(View.VISIBLE);
            loginViewYes.setVisibility(View.GONE);

        } else {
            /* Retrofit 从网络请求 用户数据 渲染到界面上 */
            getUserInfo((String) SharedPreferencesUtils.getParam(mContext, "UserID", ""), (String) SharedPreferencesUtils.getParam(mContext, "Token", ""));

        }

        // getParam returns Object, and comparing it with the String "true" decides visibility; an
        // absent key gives "false" and hides both the account card and the bottom ad.
        if (SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid", "false").equals("true")) {
            fragmentMineOpenAnAccount.setVisibility(View.VISIBLE);
            mineBottomAD.setVisibility(View.VISIBLE);
        } else {
            fragmentMineOpenAnAccount.setVisibility(View.GONE);
            mineBottomAD.setVisibility(View.GONE);
        }


    }


    /*Retrofit获取 个人信息*/
    private void getUserInfo(String UserID, String Token) {
        // A new Retrofit instance with the same base URL, Gson converter and RxJava adapter is
        // built on every call; setBottomADData and getNewUserInfo repeat the same setup.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.company.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        InterfacesRetrofit userInfo = retrofit.create(InterfacesRetrofit.class);
        //返回数据
        Call<BeanAccountContent> info = userInfo.getAccountContentCall(UserID, Token);

        // enqueue is asynchronous and, on Android, Retrofit delivers onResponse on the main
        // thread, which is why the views can be updated inside it.
        info.enqueue(new Callback<BeanAccountContent>() {
            @Override
            public void onResponse(Call<BeanAccountContent> call, Response<BeanAccountContent> response) {
                // A null view means onDestroyView already ran and the bound views are released; a
                // null body is what Retrofit gives for non-2xx replies.
                if (getView() == null || response.body() == null) {
                    return;
                }

                if (response.body().isSuccess() == true) {
                    SharedPreferences sp_ifuture = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp_ifuture.edit();
                    edit.putString("Avatar", response.body().getData().getAvatar());
                    edit.putString("Level", response.body().getData().getLevel());
                    edit.putString("NickName", response.body().getData().getNickName());
                    // commit writes synchronously, so the next onResume sees the new avatar value.
                    edit.commit();

                    //极光设置Tag标签
                    SharedPreferencesUtils.setParam(mContext, "JPUSH_TAG", response.body().getData().getLevel() + "");
                    setTagAndAlias(response.body().getData().getLevel());

                    //更新界面
                    loginViewNo.setVisibility(View.GONE);
                    loginViewYes.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(response.body().getData().getAvatar())
                            .placeholder(R.drawable.icon_main) //设置占位图
                            .into(userPicFragmentMine);
                    userNameFragmentMine.setText(response.body().getData().getNickName());

                    // Only NORMAL, VIP, DIAMOND and PRIME set a label; any other level leaves the
                    // label showing its previous text. The same mapping is repeated in
                    // onEventMainThread, so both must change together.
                    if (response.body().getData().getLevel().equals("NORMAL")) {
                        userLVFragmentMine.setText("普通会员");
                    } else if (response.body().getData().getLevel().equals("VIP")) {
                        userLVFragmentMine.setText("VIP会员");
                    } else if (response.body().getData().getLevel().equals("DIAMOND")) {
                        userLVFragmentMine.setText("钻石会员");
                    } else if (response.body().getData().getLevel().equals("PRIME")) {
                        userLVFragmentMine.setText("至尊会员");
                    }

                    // Attributes Umeng statistics to the signed-in nickname.
                    MobclickAgent.onProfileSignIn(response.body().getData().getNickName());

                } else {
                    // Failure handling keys off the message text: "EXPIRED" refreshes the token,
                    // "INVALID" logs out locally, and any other message leaves the panel
                    // unchanged.
                    if (response.body().getMessage().equals("EXPIRED")) {
                        // The key is spelled "RefrenshToken", matching the write in
                        // getNewUserInfo; both spellings must stay identical.
                        getNewUserInfo((String) SharedPreferencesUtils.getParam(mContext, "RefrenshToken", ""));

                    } else if (response.body().getMessage().equals("INVALID")) {
                        /*提示：账号存在问题，请联系专属顾问，或重新申请账号登陆。*/
                        Toast.makeText(mContext, "尊敬得会员您好，您的账号存在问题，请联系您得专属顾问，或重新申请账号登陆。",
                                Toast.LENGTH_SHORT).show();
                        //改变用户状态
                        /* SharedPreferences保存用户是否已经登陆 */
                        SharedPreferences sp_ifuture = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
                        // Only the three profile fields are emptied; the empty Avatar is what
                        // makes the next onResume show the logged-out panel without a request.
                        SharedPreferences.Editor edit = sp_ifuture.edit();
                        edit.putString("Avatar", "");
                        edit.putString("Level", "");
                        edit.putString("NickName", "");
                        edit.commit();

                        //更新界面
                        loginViewNo.setVisibility(View.VISIBLE);
                        loginViewYes.setVisibility(View.GONE);
                    }
                }
            }

            // Network failures are ignored, so the panel keeps whatever state it already had.
            @Override
            public void onFailure(Call<BeanAccountContent> call, Throwable t) {

            }
        });
    }

    /*设置底部广告*/
    private void setBottomADData() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.company.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Requests the notice list under the key "MineBottomAD" and uses only its first item.
        InterfacesRetrofit bannerData = retrofit.create(InterfacesRetrofit.class);

        //返回数据
        Call<BeanBannerContent> bannerList = bannerData.getNoticeListContentCall(
                "MineBottomAD"
        );
        bannerList.enqueue(new Callback<BeanBannerContent>() {
            @Override
            public void onResponse(Call<BeanBannerContent> call, final Response<BeanBannerContent> response) {
                // Skips the update when the view has already been destroyed and the bound TextView
                // is gone.
                if (getView() == null) {
                    return;
                }
                //请求成功
                if (response.body() != null && response.body().isSuccess() == true && !response.body().getData().isEmpty()) {
                    mineBottomAD.setText(response.body().getData().get(0).getTitle());
                    // The listener keeps the response and reads item 0 again at click time to get
                    // its native action URL and title for UtilsWhereAreWeGoing.tryToDo.
                    mineBottomAD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //友盟统计
                            MobclickAgent.onEvent(getActivity(), "minebottom");
                            UtilsWhereAreWeGoing.tryToDo(getActivity(), response.body().getData().get(0).getActionUrlNative(), response.body().getData().get(0).getTitle()
                            );
                        }
                    });
                } else {
                    //友盟统计
                    MobclickAgent.onEvent(getActivity(), "minebottom");
                    // Here the "minebottom" event is logged as soon as the reply is handled, and a
                    // click passes empty action and title strings to tryToDo.
                    mineBottomAD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilsWhereAreWeGoing.tryToDo(getActivity(), "", "");
                        }
                    });
                }
            }

            // On failure no click listener is set and the text keeps its layout value.
            @Override
            public void onFailure(Call<BeanBannerContent> call, Throwable t) {
                //请求失败
            }
        });
    }

    // Exchanges the stored refresh token for a new access and refresh token pair, then repeats the
    // profile fetch.
    private void getNewUserInfo(String RefrenshToken) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.company.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        InterfacesRetrofit userInfo = retrofit.create(InterfacesRetrofit.class);

        //返回数据
        Call<BeanNewAccountContent> newToken = userInfo.getAccountNewContentCall(RefrenshToken);

        newToken.enqueue(new Callback<BeanNewAccountContent>() {
            @Override
            public void onResponse(Call<BeanNewAccountContent> call, Response<BeanNewAccountContent> response) {

                // Both new tokens are saved before getUserInfo runs, and getUserInfo reads the
                // Token back from preferences, so the save must come first.
                if (response.body() != null && response.body().isSuccess() == true) {
                    SharedPreferencesUtils.setParam(mContext, "Token", response.body().getData().getToken());
                    SharedPreferencesUtils.setParam(mContext, "RefrenshToken", response.body().getData().getRefreshToken());

                    //成功  继续登录状态
                    getUserInfo(
                            (String) SharedPreferencesUtils.getParam(mContext, "UserID", ""),
                            (String) SharedPreferencesUtils.getParam(mContext, "Token", "")
                    );
                } else {
                    //失败
                    Toast.makeText(mContext, "更新用户信息失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                }
            }
            // A network failure here is silent and no toast is shown, unlike an unsuccessful
            // reply.
            @Override
            public void onFailure(Call<BeanNewAccountContent> call, Throwable t) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and returned as the fragment's root view.
        View view = inflater.inflate(R.layout.fragment_layout_mine, null);
        // Binding must happen before any bound field is used, including the share card listener
        // below.
        unbinder = ButterKnife.bind(this, view);
        // Covers the case where the no-argument constructor was used, so the rest of the class can
        // rely on mContext.
        if (mContext == null) {
            mContext = getActivity();
        }

        // The share card is wired by hand; its id is not in the @OnClick list.
        fragmentMineUmengShare.setOnClickListener(new ShareTextUrl());


        //广告
        setBottomADData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; the network callbacks check getView() so they do not use
        // the released views.
        unbinder.unbind();
    }

    // Ids in this list that have no case below, such as fragment_mine_register, fall through to
    // default and do nothing.
    @OnClick({R.id.register_fragment_mine, R.id.login_fragment_mine, R.id.userPic_fragment_mine,
            R.id.fragment_mine_newStudent, R.id.fragment_mine_theProfitList, R.id.fragment_mine_openAnAccount,
            R.id.fragment_mine_clear, R.id.fragmenr_mine_giveAMark, R.id.fragment_mine_disclaimer,
            R.id.fragment_mine_openAccount, R.id.fragment_mine_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_fragment_mine:
                Intent intent1 = new Intent(mContext, ActivityRegisterAccount.class);
                Bundle bundle1 = new Bundle();
                // Tells the register screen it was opened from this fragment through the "origin"
                // extra.
                bundle1.putString("origin", "FragmentMine");
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.login_fragment_mine:
                Intent intent2 = new Intent(mContext, ActivityLoginAccount.class);
                Bundle bundle = new Bundle();
                bundle.putString("login", "");
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            // Tapping the avatar asks for confirmation before logging out.
            case R.id.userPic_fragment_mine:
                //            确认后退出当前账号
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("您确定要退出当前账号吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                /* 清空用户信息 确定退出登陆 */
                                SharedPreferences sp_ifuture = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp_ifuture.edit();
                                edit.putString("ACCOUNT", "");
                                edit.putString("UserID", "");
                                edit.putString("Avatar", "");
                                edit.putString("Level", "");
                                edit.putString("NickName", "");
                                edit.commit();
                                loginViewNo.setVisibility(View.VISIBLE);
                                loginViewYes.setVisibility(View.GONE);
                                Toast.makeText(mContext, "您已退出账号", Toast.LENGTH_SHORT).show();
                                // Only the stored JPUSH_TAG value changes here; the JPush
                                // registration itself is updated only inside setTagAndAlias.
                                SharedPreferencesUtils.setParam(mContext, "JPUSH_TAG", "GUEST");

                            }

                        })
                        .create().show();
                break;
            case R.id.fragment_mine_openAccount:

                Intent intentAccount = new Intent(mContext, ActivityWebs.class);
                Bundle bundleAccount = new Bundle();
                // The URL comes from the "Account" preference, falling back to the built-in page,
                // and appending "" turns the Object result into a String. The card case below
                // starts the same activity with identical extras.
                bundleAccount.putString("Url", SharedPreferencesUtils.getParam(mContext, "Account", "http://web.company.example/Mobile/app/ApplyAccount?v=CalendarMT4") + "");
                bundleAccount.putString("Title", "开户申请");
                intentAccount.putExtras(bundleAccount);
                startActivity(intentAccount);

                break;
            case R.id.fragment_mine_newStudent:

                //升级vip
                Intent intentLevelUp = new Intent(mContext, ActivityLevelUp.class);
                startActivity(intentLevelUp);

                break;
            case R.id.fragment_mine_theProfitList:
                //            跳转到盈利页面
                Intent intent1_1 = new Intent(mContext, ActivityWebs.class);
                Bundle bundle1_1 = new Bundle();
                // The ranking URL uses the same preference-with-fallback pattern under the
                // "Ranking" key.
                bundle1_1.putString("Url", SharedPreferencesUtils.getParam(mContext, "Ranking", "http://web.company.example/Mobile/app/Rankinglist") + "");
                bundle1_1.putString("Title", "盈利排行");
                intent1_1.putExtras(bundle1_1);
                startActivity(intent1_1);


                break;
            case R.id.fragment_mine_openAnAccount:
//            跳转到开户申请页面
                Intent intent1_2 = new Intent(mContext, ActivityWebs.class);
                Bundle bundle1_2 = new Bundle();
                bundle1_2.putString("Url", SharedPreferencesUtils.getParam(mContext, "Account", "http://web.company.example/Mobile/app/ApplyAccount?v=CalendarMT4") + "");
                bundle1_2.putString("Title", "开户申请");
                intent1_2.putExtras(bundle1_2);
                startActivity(intent1_2);

                break;
            case R.id.fragment_mine_clear:

                // 仅延时后提示清除成功
                final Activity activity = getActivity();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Sleeping on a worker thread delays the toast by about one second without
                        // blocking the UI; runOnUiThread then shows it on the main thread.
                        SystemClock.sleep(999);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "缓存清除成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).start();

                break;
            case R.id.fragmenr_mine_giveAMark:
                //跳转到应用商店
                String packageName = "com.obdaro.fourth";
                // Passes this app's own package id so the market opens its details page.
                openApplicationMarket(packageName);

                break;
            case R.id.fragment_mine_disclaimer:
                //跳转到免责声明界面
                Intent intent4_1 = new Intent(mContext, ActivityDisclaimer.class);
                startActivity(intent4_1);
                break;
            default:
            break;
        }
    }

    // Builds the JPush tag set from the level plus the fixed tag "CalendarMT4". For "GUEST" the
    // set is {GUEST, CalendarMT4}; for "VIP" it is {VIP, CalendarMT4, stored Mobile}, where a
    // missing Mobile adds "". Both branches set the same fixed alias, and both callbacks ignore
    // the result code.
    private void setTagAndAlias(String TAG) {

        if (TAG.equals("GUEST")) {
            //游客
            Set<String> sets = new HashSet<>();
            sets.add(TAG);
            sets.add("CalendarMT4");

            JPushInterface.setTags(mContext, sets, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });

            JPushInterface.setAlias(mContext, "CalendarMT4", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });

        } else {
            //唯一

            Set<String> sets = new HashSet<>();
            sets.add(TAG);
            sets.add("CalendarMT4");
            // HashSet drops duplicates, so a Mobile value equal to the level or to "CalendarMT4"
            // adds nothing.
            sets.add((String) SharedPreferencesUtils.getParam(mContext, "Mobile", ""));

            JPushInterface.setTags(mContext, sets, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });

            JPushInterface.setAlias(mContext, "CalendarMT4", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
        }

    }


    //    系统自带分享
    public class ShareTextUrl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            //要发送的内容
            intent.putExtra(Intent.EXTRA_TEXT, "为您推荐一款边学边赚钱的App ： http://www.company.example");
            //设置发送内容的格式
            intent.setType("text/plain");
            // createChooser shows the picker every time instead of reusing a default sharing app.
            startActivity(Intent.createChooser(intent, "分享到"));
        }
    }


    /**
     * 打开app应用商店列表，如果有多个应用商店，则会弹出对话框显示应用商店列表，让用户选择
     *
     * @param packageName
     */
    private void openApplicationMarket(String packageName) {
        // When no app handles the market: scheme, startActivity throws ActivityNotFoundException,
        // which the catch turns into a toast plus the browser fallback page.
        try {
            String str = "market://details?id=" + packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            mContext.startActivity(localIntent);
        } catch (Exception e) { // 打开应用商店失败时改用浏览器打开下载页
            e.printStackTrace();
            Toast.makeText(mContext.getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
            String url = "http://app.mi.com/detail/163525?ref=search";
            openLinkBySystem(url);
        }
    }

    /* 打开自带浏览器*/
    private void openLinkBySystem(String url) {
        // This has no try/catch, so a failure to open the browser page propagates to the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mContext.startActivity(intent);
    }

    //定义处理接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusLoginAccount eventBusLoginAccount) {
        // Runs on the main thread because of ThreadMode.MAIN, and only while registered between
        // onStart and onStop, after the views are bound. It updates the panel only and writes
        // nothing to preferences.
        String avatar = eventBusLoginAccount.getAvatar();
        String level = eventBusLoginAccount.getLevel();
        String nickName = eventBusLoginAccount.getNickName();

        loginViewNo.setVisibility(View.GONE);
        loginViewYes.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(avatar).placeholder(R.drawable.icon_main).into(userPicFragmentMine);
        userNameFragmentMine.setText(nickName);
        // Same level-to-label mapping as in getUserInfo; unknown levels leave the label unchanged.
        if (level.equals("NORMAL")) {
            userLVFragmentMine.setText("普通会员");
        } else if (level.equals("VIP")) {
            userLVFragmentMine.setText("VIP会员");
        } else if (level.equals("DIAMOND")) {
            userLVFragmentMine.setText("钻石会员");
        } else if (level.equals("PRIME")) {
            userLVFragmentMine.setText("至尊会员");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("我的页面");
    }

    @Override
    public void onDestroy() {
        // Only calls super; unsubscribing and unbinding already happen in onStop and
        // onDestroyView.
        super.onDestroy();
    }


}
