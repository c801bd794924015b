/*
 * Routes a target string to one of three actions. A URL opens ActivityWebs, a longer string goes
 * to UtilsTencent.joinQQGroup, and a short one opens the WeChat copy dialog. A null or empty
 * string instead opens the stored "AccountUrl" page, titled for account opening.
 */
package com.obdaro.fourth.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdaro.fourth.activity.ActivityWebs;

public class UtilsWhereAreWeGoing {
    //判断去哪
    public static void tryToDo(Context mContext, String mString, String mTitle) {
        // String.valueOf turns a null reference into "null", so null, the literal text "null" and
        // "" all take the fallback branch.
        if (!String.valueOf(mString).equals("null") && String.valueOf(mString).length() != 0) {
            //进入网页
            if (mString.startsWith("http")) {
                startActivityWebView(mContext, mString, mTitle);
            } else if (mString.length() > 20) {
                UtilsTencent.joinQQGroup(mString, mContext);
            } else if (mString.length() <= 20) {
                UtilsStartWeChat.showAlterDialog(mContext, mString);
            }
        } else {
            //如果“参数”为空
            startActivityWebView(mContext, String.valueOf(SharedPreferencesUtils.getParam(mContext, "AccountUrl", "http://yjy.broker.example/Mobile/app/ApplyAccount?v=CalendarMT4")), "我要开户");

        }

    }

    private static void startActivityWebView(Context mContext, String mString, String mTitle) {
        // The URL and title travel in a Bundle under the keys "Url" and "Title".
        Intent intent = new Intent(mContext, ActivityWebs.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", mString);
        bundle.putString("Title", mTitle);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
