/*
 * Shows a web page in a layout bound with ButterKnife. The caller passes the address and title as
 * the intent extras Url and Title. The page loads with JavaScript on, a progress bar follows
 * loading, and a load error swaps the web view for the bad-network text. The back key steps back
 * through page history before leaving, and the toolbar home arrow closes the activity. Subclasses
 * can supply the extras by writing them into the intent before calling this onCreate.
 */
package com.obdaro.fourth.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.utils.UtilsRandomSelect;
import com.obdaro.fourth.view.HProgressBarLoading;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 网页页面：显示 Url，标题栏显示 Title。
 */
public class ActivityWebs extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.top_progress)
    HProgressBarLoading mTopProgress;
    @BindView(R.id.tv_center_badnet)
    TextView mTvCenterBadnet;
    @BindView(R.id.activity_basic_web)
    LinearLayout activityBasicWeb;
    @BindView(R.id.toolbar_activity_neicandocument)
    Toolbar toolbarActivityNeicandocument;
    @BindView(R.id.title_Activity_Webs)
    TextView titleActivityWebs;
    @BindView(R.id.activity_neican_qun)
    ImageView titleActivityQun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webs);
        // bind has to run after setContentView and before any bound field is used, because it
        // fills those fields from the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbarActivityNeicandocument);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("Url");
        titleActivityWebs.setText(bundle.getString("Title"));

        titleActivityQun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header icon passes the banner action addresses and titles held in
                // CustomApplication's static fields to UtilsRandomSelect.
                UtilsRandomSelect.startString(ActivityWebs.this, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100. The bar is set back to 0 just before the load
                // below, so it starts empty.
                mTopProgress.setNormalProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mTvCenterBadnet.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
        mTopProgress.setNormalProgress(0);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate arrives as android.R.id.home, and finishing here
        // returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
