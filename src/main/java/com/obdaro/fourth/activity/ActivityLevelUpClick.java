/*
 * Shows one article fetched by its id. onCreate reads "articleId" from the launching intent, which
 * ActivityLevelUp puts there, sets up the WebView and its progress callbacks, and then requests
 * the article. On success the title goes into the toolbar text, and the HTML body is loaded into
 * the WebView after every "<img" tag gets fixed size attributes. An unsuccessful or failed request
 * only shows a toast. A customer-service icon is shown or hidden from a stored flag and opens
 * ActivityWebs with a stored chat URL.
 */
package com.obdaro.fourth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanLevelUpClick;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsRandomSelect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityLevelUpClick extends AppCompatActivity {

	@BindView(R.id.activity_LevelUp_Click_title)
	TextView activityLevelUpClickTitle;
	@BindView(R.id.activity_LevelUp_Click_qun)
	ImageView activityLevelUpClickQun;
	@BindView(R.id.activity_LevelUp_Click_toolbar)
	Toolbar activityLevelUpClickToolbar;
	@BindView(R.id.activity_LevelUp_Click_WebView)
	WebView activityLevelUpClickWebView;
	@BindView(R.id.activity_LevelUp_Click_progressBar)
	ProgressBar activityLevelUpClickProgressBar;
	@BindView(R.id.startService)
	ImageView startService;
	/**
	 * Set once in onCreate from the intent extras and passed straight to getLevelUpContent.
	 */
	private String articleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_up_click);
		ButterKnife.bind(this);
		
		setSupportActionBar(activityLevelUpClickToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		activityLevelUpClickQun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilsRandomSelect.startString(ActivityLevelUpClick.this, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
			}
		});

        //咨询客服的判断
        if ((String.valueOf(SharedPreferencesUtils.getParam(this, "ShowOnlineChat", "false")).equals("true"))) {
            // The stored "ShowOnlineChat" value, defaulting to "false" when absent, is turned into
            // a String, and only the exact text "true" shows the icon.
            startService.setVisibility(View.VISIBLE);
        } else {
            startService.setVisibility(View.GONE);
        }

        startService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityLevelUpClick.this, ActivityWebs.class);
                Bundle bundle = new Bundle();
                // Uses the stored "OnlineChatUrl", or the literal fallback when nothing is stored;
                // ActivityWebs receives it under "Url" along with a fixed "Title".
                bundle.putString("Url", "" + SharedPreferencesUtils.getParam(ActivityLevelUpClick.this, "OnlineChatUrl", "http://chat.example/Mobile/app/OnlineChat?appid=YOUR_APP_ID"));
                bundle.putString("Title", "联系客服");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // getExtras must be non-null here, so this screen has to be started with a bundle, as
        // ActivityLevelUp does.
        articleId = getIntent().getExtras().getString("articleId");

        // Settings and clients are set before the content is requested, so the first
        // loadDataWithBaseURL already reports progress to the bar.
        initWebSetting();
        //设置进度条
        setProgressBarPlan();
        
        getLevelUpContent(articleId);
    }

    private void initWebSetting() {
        //获取WebView的WebSetting对象
        WebSettings webSettings = activityLevelUpClickWebView.getSettings();
        // SINGLE_COLUMN lays content out in one column; JavaScript and zooming are enabled for the
        // loaded HTML.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
    }

    /**
     * Builds its own Retrofit client and requests the article with a fixed first argument plus the
     * given id; the reply arrives on the main thread.
     */
    private void getLevelUpContent(String articleId) {
        //构建一个Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        //生成一个代理
        InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        //获取一个请求
        Call<BeanLevelUpClick> call = interfacesRetrofit.getLevelUpClickCall("1522916840697", articleId);
        //发起请求（异步）
        call.enqueue(new Callback<BeanLevelUpClick>() {
            @Override
            public void onResponse(Call<BeanLevelUpClick> call, Response<BeanLevelUpClick> response) {
                if (response.isSuccessful()) {
                    // Concatenating with "" makes the TextView show the literal text "null" when
                    // the title is missing.
                    activityLevelUpClickTitle.setText("" + response.body().getData().getTitle());
                    // Each "<img" gets size attributes prepended, so "<img src=a>" becomes "<img
                    // height="250px"; width="100%" src=a>", sizing images to the view width. A
                    // null base URL loads the HTML without a page origin.
                    activityLevelUpClickWebView.loadDataWithBaseURL(null, ("" + response.body().getData().getContent()).replace("<img", "<img height=\"250px\"; width=\"100%\""), "text/html", "UTF-8", null);
                } else {

                    // Reached on a non-2xx HTTP status; the WebView stays empty.
                    Toast.makeText(ActivityLevelUpClick.this, "暂无数据,请联系您的客服哦", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanLevelUpClick> call, Throwable t) {
                // Network and conversion errors end here with a connection hint.
                Toast.makeText(ActivityLevelUpClick.this, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setProgressBarPlan() {
        //设置进度条
        activityLevelUpClickWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                //给progressBar赋值
                activityLevelUpClickProgressBar.setProgress(i);
                //判断webView加载的状态
                if (i == 100) {
                    // Hidden only at exactly 100; onPageStarted makes it visible again for the
                    // next load.
                    activityLevelUpClickProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, i);
            }
        });
        //界面的状态，如界面加载出错，界面加载完成，界面开始，域名重定向
        activityLevelUpClickWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Keeps the default decision on URL loading.
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                //界面加载的过程中设置进度条可见
                super.onPageStarted(webView, s, bitmap);
                // Set after super so that each new page load shows the bar again, even after an
                // earlier load hid it at 100.
                activityLevelUpClickProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
