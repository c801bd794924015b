/*
 * Paints a solid rectangle from the left edge whose width is the stored fraction of the view's
 * width.
 */
package com.obdaro.fourth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页顶部的横向加载进度条：setNormalProgress 设置 0-100 的进度，到 100 时隐藏。
 */
public class HProgressBarLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
    }

    public void setNormalProgress(int newProgress) {
        // Clamps the input: -5 becomes 0 and 150 becomes 100. Reaching 100 hides the view, and any
        // later value below 100 shows it again.
        progress = Math.max(0, Math.min(100, newProgress));
        setVisibility(progress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width scales in float: a view 1080 px wide at 40 gets a 432 px bar.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
