/*
 * Candlestick chart for the sliding window. Before each draw, computeRange sets the y range from
 * every visible bar's low and high, the visible overlay line values and each positive quota.
 * GridChart's onDraw then calls drawData for the bars, the overlay lines and one orange horizontal
 * line per positive quota. Touches arrive through SlipChart's handler under the key "event2", and
 * a tap on a bar sends that bar's date to kHandler.
 */
package com.obdaro.fourth.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.obdaro.fourth.chart.entity.LineEntity;
import com.obdaro.fourth.chart.entity.OHLCEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 蜡烛图，叠加均线或布林线（每根柱子一个值），以及大于 0 的预警价位横线。
 * 轻点一根柱子时把它的日期（键 t）以 what = -2 发给 K 线页。
 */
public class MASlipCandleStickChart extends SlipChart {
    private List<OHLCEntity> ohlcData = new ArrayList<>();
    private List<LineEntity<Float>> lineData = new ArrayList<>();
    private String cycleType;
    private Handler kHandler;
    /**
     * Quota prices start at -1; only values above 0 join the range and get a line, so 0 or a
     * negative value hides one.
     */
    private float minQuota = -1;
    private float maxQuota = -1;
    private float buyingpriceQuota = -1;
    private float sallingpriceQuota = -1;
    private float lineQuota = -1;
    private float targetQuota = -1;
    private float min;
    /**
     * Range computed at the start of each draw and returned by minValue/maxValue for the rest of
     * it.
     */
    private float max;

    public MASlipCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs, "event2");
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public void setKHandler(Handler kHandler) {
        this.kHandler = kHandler;
    }

    public void setLineData(List<LineEntity<Float>> lineData) {
        this.lineData = lineData;
    }

    public void setOHLCData(List<OHLCEntity> ohlcData) {
        this.ohlcData = ohlcData;
    }

    public void setMinQuota(float minQuota) {
        this.minQuota = minQuota;
    }

    public void setMaxQuota(float maxQuota) {
        this.maxQuota = maxQuota;
    }

    public void setBuyingpriceQuota(float buyingpriceQuota) {
        this.buyingpriceQuota = buyingpriceQuota;
    }

    public void setSallingpriceQuota(float sallingpriceQuota) {
        this.sallingpriceQuota = sallingpriceQuota;
    }

    public void setLineQuota(float lineQuota) {
        this.lineQuota = lineQuota;
    }

    public void setTargetQuota(float targetQuota) {
        this.targetQuota = targetQuota;
    }

    @Override
    protected int dataSize() {
        return ohlcData.size();
    }

    private float[] quotas() {
        return new float[]{minQuota, maxQuota, buyingpriceQuota, sallingpriceQuota, lineQuota, targetQuota};
    }

    /** 纵轴范围：窗口里的最高最低价、均线和预警价。 */
    private void computeRange() {
        // Start from the opposite extremes so the first value replaces them.
        min = Float.MAX_VALUE;
        max = -Float.MAX_VALUE;
        // The window may run past the last bar, so the end index is clipped to the bar count.
        int end = Math.min(ohlcData.size(), displayFrom + displayNumber);
        for (int i = displayFrom; i < end; i++) {
            min = Math.min(min, (float) ohlcData.get(i).getLow());
            max = Math.max(max, (float) ohlcData.get(i).getHigh());
            for (LineEntity<Float> line : lineData) {
                // Overlay lines may be null or shorter than the bars; a line value counts only
                // where one exists at the bar's index.
                if (line.getLineData() != null && i < line.getLineData().size()) {
                    min = Math.min(min, line.getLineData().get(i));
                    max = Math.max(max, line.getLineData().get(i));
                }
            }
        }
        for (float quota : quotas()) {
            if (quota > 0) {
                min = Math.min(min, quota);
                max = Math.max(max, quota);
            }
        }
        // With no visible bars and no positive quota, min stays above max; 0..0 then makes
        // valueToY put everything in the middle.
        if (min > max) {
            min = 0;
            max = 0;
        }
    }

    @Override
    protected float minValue() {
        return min;
    }

    @Override
    protected float maxValue() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The range must be ready before super.onDraw, since the grid titles and valueToY both
        // read it.
        computeRange();
        super.onDraw(canvas);
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot) {
        float stick = stickWidth(plot);
        int end = Math.min(ohlcData.size(), displayFrom + displayNumber);
        for (int i = displayFrom; i < end; i++) {
            OHLCEntity bar = ohlcData.get(i);
            // Positions are relative to displayFrom, so the first visible bar takes the leftmost
            // slot.
            float left = plot.left + (i - displayFrom) * stick;
            float center = left + stick / 2;
            // Close equal to open counts as rising and is drawn red; falling bars are green.
            boolean rise = bar.getClose() >= bar.getOpen();
            paint.setColor(rise ? Color.RED : Color.rgb(0, 150, 0));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawLine(center, valueToY((float) bar.getHigh(), plot), center, valueToY((float) bar.getLow(), plot), paint);
            float top = valueToY((float) Math.max(bar.getOpen(), bar.getClose()), plot);
            float bottom = valueToY((float) Math.min(bar.getOpen(), bar.getClose()), plot);
            // The body fills the middle 70% of the slot, and a flat body still gets at least 1 px
            // of height.
            canvas.drawRect(left + stick * 0.15f, top, left + stick * 0.85f, Math.max(bottom, top + 1), paint);
        }
        drawLines(canvas, plot, lineData);
        paint.setColor(Color.rgb(255, 140, 0));
        // Every positive quota gets a full-width line in the same orange.
        for (float quota : quotas()) {
            if (quota > 0) {
                canvas.drawLine(plot.left, valueToY(quota, plot), plot.right, valueToY(quota, plot), paint);
            }
        }
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        drawTitles(canvas, cycleType, lineData);
    }

    @Override
    protected void onTap(float x, float y, int what) {
        // indexAt gives -1 outside the visible bars, so a tap on empty space sends nothing.
        int index = indexAt(x);
        if (index >= 0 && kHandler != null) {
            // Message what -2 carries the bar's date in its data bundle under key "t".
            Message msg = kHandler.obtainMessage(-2);
            msg.getData().putString("t", ohlcData.get(index).getDate());
            kHandler.sendMessage(msg);
        }
    }
}
