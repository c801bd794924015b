/*
 * Shows a short toast at the screen centre, shifted by the given pixel offsets.
 */
package com.obdaro.fourth.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class UtilsToast {

    //启动Toast
    public static void startToast(Context mContext, String Content, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(mContext, Content, Toast.LENGTH_SHORT);
        // With Gravity.CENTER the offsets count from the centre, so 0, 0 places the toast exactly
        // in the middle.
        toast.setGravity(Gravity.CENTER, xOffset, yOffset);
        toast.show();

    }

}
