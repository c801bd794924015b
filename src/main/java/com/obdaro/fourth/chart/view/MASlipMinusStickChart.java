/*
 * MACD panel for the sliding window. onDraw first finds the largest absolute value among the
 * visible stick highs and lows and line values, and uses it as a symmetric range so zero sits in
 * the middle. drawData then draws each stick up or down from the zero line and draws the lines
 * over them. Touches arrive under the key "event".
 */
package com.obdaro.fourth.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;

import com.obdaro.fourth.chart.entity.LineEntity;
import com.obdaro.fourth.chart.entity.StickEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * MACD 副图：以 0 为界的柱子（正值向上，负值向下）和 DIF、DEA 两条线。
 * 在 K 线图以外的图上轻点时，以 what = -4 通知 K 线页切换副图。
 */
public class MASlipMinusStickChart extends SlipChart {
    private List<StickEntity> stickData = new ArrayList<>();
    private List<LineEntity<Float>> lineData = new ArrayList<>();
    private Handler mKHandler;
    private int stickBorderColor = Color.GREEN;
    private int stickFillColor = Color.GREEN;
    /**
     * Half-height of the symmetric range, recomputed at the start of every draw.
     */
    private float range;

    public MASlipMinusStickChart(Context context, AttributeSet attrs) {
        super(context, attrs, "event");
    }

    public void setLineData(List<LineEntity<Float>> lineData) {
        this.lineData = lineData;
    }

    public void setStickData(List<StickEntity> stickData) {
        this.stickData = stickData;
    }

    public void setmKHandler(Handler mKHandler) {
        this.mKHandler = mKHandler;
    }

    public void setStickBorderColor(int stickBorderColor) {
        this.stickBorderColor = stickBorderColor;
    }

    public void setStickFillColor(int stickFillColor) {
        this.stickFillColor = stickFillColor;
    }

    @Override
    protected int dataSize() {
        return stickData.size();
    }

    @Override
    protected float minValue() {
        return -range;
    }

    @Override
    protected float maxValue() {
        return range;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        range = 0;
        int end = Math.min(stickData.size(), displayFrom + displayNumber);
        for (int i = displayFrom; i < end; i++) {
            // High and low both count as absolute values, e.g. high 0.3 with low -0.8 makes range
            // at least 0.8.
            range = Math.max(range, (float) Math.max(Math.abs(stickData.get(i).getHigh()), Math.abs(stickData.get(i).getLow())));
            for (LineEntity<Float> line : lineData) {
                if (line.getLineData() != null && i < line.getLineData().size()) {
                    range = Math.max(range, Math.abs(line.getLineData().get(i)));
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot) {
        float stick = stickWidth(plot);
        // The symmetric range puts zero at the vertical middle, and when range stays 0, valueToY
        // returns the middle too.
        float zero = valueToY(0, plot);
        int end = Math.min(stickData.size(), displayFrom + displayNumber);
        for (int i = displayFrom; i < end; i++) {
            StickEntity entity = stickData.get(i);
            // A stick fills the middle 60% of its slot.
            float left = plot.left + (i - displayFrom) * stick + stick * 0.2f;
            float right = left + stick * 0.6f;
            // A positive high wins: that stick is drawn only upward in red even if its low is
            // negative, and a stick with high <= 0 and low >= 0 draws nothing.
            if (entity.getHigh() > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawRect(left, valueToY((float) entity.getHigh(), plot), right, zero, paint);
            } else if (entity.getLow() < 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(stickFillColor);
                canvas.drawRect(left, zero, right, valueToY((float) entity.getLow(), plot), paint);
                // Negative sticks get a fill and then an outline, each in its own settable color.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(stickBorderColor);
                canvas.drawRect(left, zero, right, valueToY((float) entity.getLow(), plot), paint);
            }
        }
        drawLines(canvas, plot, lineData);
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        drawTitles(canvas, "MACD", lineData);
    }

    @Override
    protected void onTap(float x, float y, int what) {
        // what 0 means the touch began on the candle chart, so only what 1 sends the -4 message.
        if (what == 1 && mKHandler != null) {
            mKHandler.sendEmptyMessage(-4);
        }
    }
}
