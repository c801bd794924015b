/*
 * Keeps screen measures in static fields, which are zero until stored, and offers a pixel-to-dp
 * conversion.
 */
package com.obdaro.fourth.utils;

import android.content.Context;

/**
 * 屏幕测量参数，CustomApplication 启动时写入。
 */
public class MeasureUtils {
    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    /**
     * Rounds half up: 301 px at density 2.0 gives 150.5 + 0.5 = 151. It reads the density from the
     * context, not from the static field above.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
