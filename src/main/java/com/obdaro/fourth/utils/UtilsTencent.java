/*
 * Opens a QQ group join page through a deep link.
 */
package com.obdaro.fourth.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UtilsTencent {

    /**
     * 用 key 加入 QQ 群，没有安装手 Q 时返回 false。
     */
    public static boolean joinQQGroup(String key, Context context) {
        Intent intent = new Intent();
        // key is appended as is to an already URL-encoded query, so it must not itself need
        // encoding.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // Lets a non-Activity context start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
}
