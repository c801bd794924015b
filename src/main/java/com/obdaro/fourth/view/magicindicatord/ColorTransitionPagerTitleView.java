/*
 * A pager title that fades its text colour over 200 ms to the selected or the normal colour,
 * instead of switching at once.
 */
package com.obdaro.fourth.view.magicindicatord;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;

/**
 * 选中与取消选中时颜色渐变的文字标题。
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private ValueAnimator animator;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        fadeTo(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        fadeTo(mNormalColor);
    }

    private void fadeTo(int color) {
        if (animator != null) {
            // Cancelling the running fade first stops two animators writing the colour together;
            // the new fade starts from whatever colour is showing, so a half-finished fade carries
            // on smoothly.
            animator.cancel();
        }
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), getCurrentTextColor(), color);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTextColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
