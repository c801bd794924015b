/*
 * Hands the X5 setup to QbSdk with a callback that only logs the outcome.
 */
package com.obdaro.fourth.utils;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 在后台线程里初始化 X5 内核。
 */
public class X5CorePreLoadService extends IntentService {
    private static final String TAG = "X5CorePreLoadService";

    public X5CorePreLoadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread and stops itself once every queued intent
        // is handled; the callback results arrive later and are only logged.
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d(TAG, "X5 core loaded: " + isX5);
            }
        });
    }
}
