/*
 * Measures and draws a single string with one Paint that every constructor creates. onMeasure and
 * onDraw each recompute the string's bounds with getTextBounds. onMeasure passes those bounds to
 * measureWidth and measureHeight. onDraw centres the text horizontally by its bound width and
 * vertically using font metrics.
 */
package com.obdaro.fourth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a fixed string in blue at 99 px, centred in the view. Under AT_MOST or UNSPECIFIED
 * measuring, the view shrinks to the text bounds.
 */
public class CustomView extends View {
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getTextRect();

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        Paint.FontMetrics metrics = paint.getFontMetrics();

        // For example, a 1000 px wide view with 480 px text gives x = 260.
        int x = (width - rect.width()) / 2;
        //文字的基线
        int y = (int) (height / 2 + (metrics.descent - metrics.ascent) / 2 - metrics.descent);
        // The baseline is the view's half height plus half the text height, minus descent, which
        // puts the glyphs' middle at the view centre. Ascent is negative, so with ascent -80,
        // descent 20 and height 200 the baseline is 100 + 50 - 20 = 130.
        canvas.drawText(TEXT_CONTENT, 0, TEXT_CONTENT.length(), x, y, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect rect = getTextRect();

        int textWidth = rect.width();
        int textHeight = rect.height();

        // With EXACTLY the parent's size is used. With AT_MOST or UNSPECIFIED the text's
        // bounding-box size is used.
        int width = measureWidth(widthMeasureSpec, textWidth);
        // Padding is not added to the text size in either dimension.
        int height = measureHeight(heightMeasureSpec, textHeight);
        setMeasuredDimension(width, height);
    }

    /**
     * Each of the three modes is covered, so 0 is never returned from a valid spec. Under AT_MOST
     * the text height is used even when it exceeds size.
     */
    private int measureHeight(int heightMeasureSpec, int textHeight) {
        int height = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = size;
        }
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            height = textHeight;
        }
        return height;
    }

    /**
     * Same rule as measureHeight. Under AT_MOST the text width is returned without capping it at
     * the parent's offered size.
     */
    private int measureWidth(int widthMeasureSpec, int textWidth) {
        int width = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            width = size;
        }
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            width = textWidth;
        }
        return width;
    }

    /**
     * Every constructor calls initPaint, so paint is set before any measure or draw.
     */
    private Paint paint;
    private static final String TEXT_CONTENT = "小明和小红";

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    public CustomView(Context context) {
        super(context);
        initPaint();
    }

    public CustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public CustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The size is in raw pixels and is not scaled by screen density.
        paint.setTextSize(99);
        paint.setColor(Color.BLUE);
    }

    private Rect getTextRect() {
        // A new Rect is built on each call. Its size hugs the glyph ink, so the height depends on
        // which characters are drawn.
        Rect rect = new Rect();
        paint.getTextBounds(TEXT_CONTENT, 0, TEXT_CONTENT.length(), rect);
        return rect;
    }
}
