/*
 * Multi-line panel for the sliding window, with a value range set by the caller. dataSize is the
 * longest line's length, so panning and zooming follow that line. drawData turns each line's
 * points into plain values in a new LineEntity and hands them to SlipChart.drawLines, which draws
 * point i in slot i - displayFrom.
 */
package com.obdaro.fourth.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.obdaro.fourth.chart.entity.DateValueEntity;
import com.obdaro.fourth.chart.entity.LineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * RSI、KDJ 副图：在同一个窗口里画几条线，纵轴范围由页面给出。
 */
public class SlipLineChart extends SlipChart {
    private List<LineEntity<DateValueEntity>> linesData = new ArrayList<>();
    private float maxValue;
    private float minValue;

    public SlipLineChart(Context context, AttributeSet attrs) {
        super(context, attrs, "event3");
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setLinesData(List<LineEntity<DateValueEntity>> linesData) {
        this.linesData = linesData;
    }

    @Override
    protected int dataSize() {
        // A line with null data counts as length 0; with no points at all slideTo pins displayFrom
        // to 0.
        int size = 0;
        for (LineEntity<DateValueEntity> line : linesData) {
            size = Math.max(size, line.getLineData() == null ? 0 : line.getLineData().size());
        }
        return size;
    }

    @Override
    protected float minValue() {
        return minValue;
    }

    @Override
    protected float maxValue() {
        return maxValue;
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot) {
        // The copies are rebuilt on every draw and carry only color and values, the two things
        // drawLines reads.
        List<LineEntity<Float>> lines = new ArrayList<>();
        for (LineEntity<DateValueEntity> line : linesData) {
            List<Float> values = new ArrayList<>();
            for (DateValueEntity point : line.getLineData()) {
                values.add(point.getValue());
            }
            LineEntity<Float> copy = new LineEntity<>();
            copy.setLineColor(line.getLineColor());
            copy.setLineData(values);
            lines.add(copy);
        }
        drawLines(canvas, plot, lines);
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        drawTitles(canvas, null, linesData);
    }
}
