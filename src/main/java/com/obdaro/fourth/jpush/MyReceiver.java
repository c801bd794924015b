/*
 * Receives push-service broadcasts and branches on the action string. Registration,
 * notification-arrival, rich-push and connection actions are only logged. A custom message is
 * turned into a URI and launched as an implicit intent, and an opened notification starts
 * ActivityBottomTabView. All handling sits in one try block, so any exception is printed and
 * swallowed rather than crashing the receiver, including a null extras bundle dereferenced by a
 * branch.
 */
package com.obdaro.fourth.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.obdaro.fourth.activity.ActivityBottomTabView;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Each branch calls equals on the constant, so a null action falls through to the
            // unhandled log instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "cn.jpush.android.intent.MESSAGE_RECEIVED" + "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                Intent intentCuston = new Intent();
                // The message text is appended as-is to a fixed URI prefix to form the data of the
                // intent. If the extra is missing, string concatenation inserts the word null.
                intentCuston.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + bundle.getString("cn.jpush.android.MESSAGE")));
                // NEW_TASK is required because a receiver's Context is not an Activity. CLEAR_TOP
                // drops any activities above an existing instance in the task.
                intentCuston.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // If no installed activity can handle the URI, startActivity throws, and a short
                // toast is shown instead of letting the error reach the outer catch.
                try {
                    context.startActivity(intentCuston);
                } catch (Exception e) {
                    Toast.makeText(context, "您好像没有资格享受限时集结令哦", Toast.LENGTH_SHORT).show();
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "cn.jpush.android.intent.NOTIFICATION_RECEIVED" + "[MyReceiver] 接收到推送下来的通知");

                // getInt returns 0 when the extra is absent, so a missing ID logs as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                Intent i = new Intent();
                Bundle b = new Bundle();
                // Marks this launch with the extra ADDialog set to HELLO, so the opened activity
                // can tell it came from a tapped notification.
                b.putString("ADDialog", "HELLO");

                i.putExtras(b);
                //打开自定义的Activity
                i.setClass(context, ActivityBottomTabView.class);
                // Same flags as the message branch, needed because the launch again starts from a
                // non-Activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
