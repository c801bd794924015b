/*
 * Shows a full-screen X5 WebView that loads the home page address saved in preferences, or a fixed
 * default when none is stored. Links open inside the view, and the back key walks back through the
 * page history before it leaves the activity.
 */
package com.obdaro.fourth.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 浏览器：用 X5 内核打开启动时保存的默认首页，链接在页内打开。
 */
public class ActivityBrowser extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Concatenating with the empty string turns whatever object getParam returns into the
        // String that loadUrl needs.
        webView.loadUrl("" + SharedPreferencesUtils.getParam(this, "DefaultHomeUrl", "http://web.app.example/Mobile/app/Home"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
