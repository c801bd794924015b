/*
 * Copies a WeChat ID to the clipboard and shows a dialog telling the user to paste it into
 * WeChat's search box. The dialog also has a button that launches WeChat directly. showAlterDialog
 * calls copy before building the dialog, so the clipboard already holds the ID when the dialog
 * appears. An empty ID falls back to the value stored under the "WeChat" preference.
 */
package com.obdaro.fourth.utils;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.obdaro.fourth.R;

public class UtilsStartWeChat {

    /**
     * An empty string copies the stored "WeChat" preference, or its default if none is stored. Any
     * other string is copied as given. weChat must not be null, because equals is called on it.
     */
    public static void copy(Context context, String weChat) {
        if (weChat.equals("")) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(String.valueOf(SharedPreferencesUtils.getParam(context, "WeChat", "example_wechat_id")));
        } else {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(weChat);
        }

    }

    public static void showAlterDialog(final Context mContext, String weChat) {

        if (weChat.equals("")) {
            // The copy happens before the dialog is built, so pasting works even if the user goes
            // straight to WeChat.
            copy(mContext, "");
        } else {
            copy(mContext, weChat);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.wechat_dialog_alter, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialog alert = builder.setView(view)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("温馨提示 ：")
                .setMessage("您已经得到一串神秘的微信号码,\n打开微信搜索框,长按粘贴就能添加好友了哦.")
                .setNegativeButton("已经添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                })
                .setPositiveButton("打开微信", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intentWeChat = new Intent();
                        // This explicit component targets WeChat's launcher activity.
                        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
                        // startActivity throws ActivityNotFoundException when no such activity is
                        // installed.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intentWeChat.setAction(Intent.ACTION_MAIN);
                        intentWeChat.addCategory(Intent.CATEGORY_LAUNCHER);
                        intentWeChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentWeChat.setComponent(cmp);
                        mContext.startActivity(intentWeChat);

                    }

                })

                .create();
        alert.show();

    }


}
