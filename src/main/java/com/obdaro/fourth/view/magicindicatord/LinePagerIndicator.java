/*
 * Draws a bar along the bottom edge between left and right; moveTo animates those two edges to
 * span the given title, or a fixed width centred on it, over the requested time.
 */
package com.obdaro.fourth.view.magicindicatord;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 标题下面的一条线。MODE_EXACTLY 时线宽固定为 lineWidth，否则与标题同宽。
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private final float lineHeight;
    private float left;
    private float right;
    private ValueAnimator animator;

    public LinePagerIndicator(Context context) {
        super(context);
        // Three density-independent pixels in screen pixels, e.g. 9 px at density 3.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; a call with no colours throws.
        paint.setColor(colors[0]);
    }

    @Override
    public void moveTo(View title, Interpolator interpolator, int duration) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        // For a title spanning 100..300 in MODE_EXACTLY with lineWidth 40, the centre 200 gives
        // edges 180..220; in any other mode they are 100..300.
        float half = mode == MODE_EXACTLY ? lineWidth / 2f : title.getWidth() / 2f;
        final float fromLeft = left;
        final float fromRight = right;
        final float toLeft = center - half;
        final float toRight = center + half;
        if (animator != null) {
            animator.cancel();
        }
        // An empty bar, such as on the first call when both edges are 0, has nothing to slide
        // from, so it jumps; a zero duration also jumps.
        if (duration <= 0 || fromRight <= fromLeft) {
            left = toLeft;
            right = toRight;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // Each edge is interpolated separately, so the bar can stretch or shrink as it
                // travels.
                left = fromLeft + (toLeft - fromLeft) * f;
                right = fromRight + (toRight - fromRight) * f;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
