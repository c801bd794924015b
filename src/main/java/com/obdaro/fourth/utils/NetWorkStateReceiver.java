/*
 * Reacts to each broadcast it is registered for by checking connectivity through CommonUtils.
 */
package com.obdaro.fourth.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 网络状态监听：断网时提示。
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private final Context mContext;

    public NetWorkStateReceiver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checks with the context given at construction, not the one passed in. The intent is
        // never read, and a reconnect shows nothing.
        if (!CommonUtils.howNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "网络连接已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
