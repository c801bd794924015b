/*
 * Shows the detail page of one news item, built on BaseActivity's initLayout, initView, initData
 * and initListener hooks. initData copies the creation time and id from the launching intent into
 * lost_createTime and lost_id, then requests the article by that id through Retrofit. The callback
 * renders the returned HTML in the WebView, or renders the title passed in the intent when the
 * content is null or empty, and shows the creation time if there is one. The back button and the
 * back key both reset the lost_ fields before finishing through CustomApplication. onResume and
 * onPause mark the start and end of the page for analytics under the same page name.
 */
package com.obdaro.fourth.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.base.BaseActivity;
import com.obdaro.fourth.retrofit.bean.BeanListViewOneDetail;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.UtilsRandomSelect;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 新闻列表详情页面
 */

public class ActivityNewsListViewOneDetail extends BaseActivity {
    private WebView title_webView;                                                                  //加载新闻内容页面
    private Button jiaqun;
    private TextView createTime;
    /**
     * Bundle.getInt returns 0 when the "id" extra is missing, so the request then asks for id "0".
     */
    private int id;
    private String createTimeData;
    private String title;
    private Context mContext = this;

    private CustomApplication application;

    private HashMap<String,String> m;

    @Override
    protected int initLayout() {
        return R.layout.activity_details;
    }

    @Override
    protected void initData() {
        // Assumes the intent carries an extras bundle, because it is used without a null check.
        Bundle bundle = getIntent().getExtras();
        createTimeData = bundle.getString("createTime");
        id = bundle.getInt("id");
        title = bundle.getString("title");
        // The request and its callback read these copies rather than the fields above; the back
        // handlers reset them to 0 and "".
        lost_id = id;
        lost_createTime = createTimeData;

        getDetailsDatas();

    }

    private void getDetailsDatas() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://news.newsportal.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Call<BeanListViewOneDetail> listViewOneDetailCall = retrofit.create(InterfacesRetrofit.class)
                .getNewsPageListViewOneDetailCall("" + lost_id );
        listViewOneDetailCall.enqueue(new Callback<BeanListViewOneDetail>() {
            @Override
            public void onResponse(Call<BeanListViewOneDetail> call, Response<BeanListViewOneDetail> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // An empty or null body falls back to the intent's title, which is loaded as
                    // HTML so the page is not left blank.
                    if (response.body().getData().getContent()==null||response.body().getData().getContent().equals("")){
                        title_webView.loadData(title, "text/html; charset=UTF-8", null);
                    } else {
                        title_webView.loadData(response.body().getData().getContent(), "text/html; charset=UTF-8", null);
                    }
                    // If the creation time is null or empty, the label keeps the text from the
                    // layout.
                    if (lost_createTime!=null && !lost_createTime.equals("")) {
                        createTime.setText(lost_createTime);
                    }
                }
            }

            @Override
            public void onFailure(Call<BeanListViewOneDetail> call, Throwable t) {
                // Only transport failures show this toast; a response without a body, or one that
                // does not report success, changes nothing on screen.
                Toast.makeText(mContext, "请检查您得网络链接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initListener() {
        jiaqun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the shared static URL and title lists held in CustomApplication, the same
                // helper the document screen uses with its own lists.
                UtilsRandomSelect.startString(mContext,
                        CustomApplication.bannerActionUrlNatives, CustomApplication.bannerTitles);
            }
        });
        //返回键
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the copied id and time before finishing, as the back key handler does.
                lost_id = 0;
                lost_createTime = "";
                CustomApplication.finishActivity(ActivityNewsListViewOneDetail.this);
            }
        });
    }

    @Override
    protected void initView() {
        application = new CustomApplication();
        application.pushActivity(this);
        title_webView = (WebView) this.findViewById(R.id.title_webView);
        createTime = (TextView) this.findViewById(R.id.createTime);
        jiaqun = (Button) this.findViewById(R.id.jiaqun);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Appends the given key to a fixed URI and tries to start an activity for it. It returns true
     * when startActivity succeeds, and false when it throws, for example when no installed app
     * handles the URI's scheme.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }

    }

    /**
     * This state is shared by initData, the request, its callback and both back handlers.
     */
    private int lost_id = 0;
    private String lost_createTime = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key resets the state and finishes the screen; the event
        // is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            lost_id = 0;
            lost_createTime = "";
            CustomApplication.finishActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }
    //页面统计
    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so the two calls bracket the time
        // the screen is in the foreground.
        JAnalyticsInterface.onPageStart(this,"新闻详情页面");
    }
    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this,"新闻详情页面");
    }
}
