/*
 * Reuses the web page activity. It writes the saved disclaimer address, or a fixed default, and a
 * fixed title into its own intent before the parent onCreate reads them.
 */
package com.obdaro.fourth.activity;

import android.os.Bundle;

import com.obdaro.fourth.utils.SharedPreferencesUtils;

/**
 * 免责声明：网页页面显示启动时保存的免责声明地址。
 */
public class ActivityDisclaimer extends ActivityWebs {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Url", "" + SharedPreferencesUtils.getParam(this, "DisclaimerUrl", "http://web.app.example/Mobile/app/Disclaimer"));
        getIntent().putExtra("Title", "免责声明");
        super.onCreate(savedInstanceState);
    }
}
