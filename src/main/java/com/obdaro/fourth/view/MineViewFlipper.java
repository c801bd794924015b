/*
 * The constructor fixes the interval and the slide animations once, and setViews replaces all
 * children and restarts flipping.
 */
package com.obdaro.fourth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖向滚动的公告栏：每 3 秒向上换下一条。
 */
public class MineViewFlipper extends ViewFlipper {

    public MineViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: the new view moves from 1 to 0 and the
        // old one from 0 to -1, each over 500 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setViews(List<View> views) {
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        // A single view stays still, and an empty list leaves the flipper blank and stopped.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
