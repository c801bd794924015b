/*
 * Time-share line chart with a value range fixed by the caller. Setting the title lists also sets
 * the grid counts so each title lands on its own grid line. drawData joins each line's points left
 * to right in slots of width / maxPointNum, and the legend lists the line titles.
 */
package com.obdaro.fourth.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.obdaro.fourth.chart.entity.DateValueEntity;
import com.obdaro.fourth.chart.entity.LineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势图：最多三天的分时线画在同一条时间轴上，第 i 个点在横轴的 i / maxPointNum 处。
 */
public class LineChart extends GridChart {
    private List<LineEntity<DateValueEntity>> lineData = new ArrayList<>();
    private List<String> axisXTitles = new ArrayList<>();
    private List<String> axisYTitles = new ArrayList<>();
    private float maxValue;
    private float minValue;
    /**
     * Number of point slots across the x axis; shorter lines stop early and points past this count
     * are not drawn.
     */
    private int maxPointNum = 1;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAxisXTitles(List<String> axisXTitles) {
        this.axisXTitles = axisXTitles;
        // n titles need n - 1 gaps so grid line i matches title i, e.g. 5 titles give 4 gaps; an
        // empty or one-item list still gives 1.
        longitudeNum = Math.max(1, axisXTitles.size() - 1);
    }

    public void setAxisYTitles(List<String> axisYTitles) {
        this.axisYTitles = axisYTitles;
        latitudeNum = Math.max(1, axisYTitles.size() - 1);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxPointNum(int maxPointNum) {
        this.maxPointNum = maxPointNum;
    }

    public void setLineData(List<LineEntity<DateValueEntity>> lineData) {
        this.lineData = lineData;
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
    protected String latitudeTitle(int i) {
        // Missing y titles become empty strings because GridChart draws every latitude title
        // without a null check.
        return i < axisYTitles.size() ? axisYTitles.get(i) : "";
    }

    @Override
    protected String longitudeTitle(int i) {
        // A null result makes GridChart skip that x title.
        return i < axisXTitles.size() ? axisXTitles.get(i) : null;
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f);
        // Width of one point slot, e.g. a 600 px plot with maxPointNum 240 gives 2.5 px.
        float step = plot.width() / Math.max(1, maxPointNum);
        for (LineEntity<DateValueEntity> line : lineData) {
            List<DateValueEntity> points = line.getLineData();
            paint.setColor(line.getLineColor());
            // Starts at 1 because each segment joins point i - 1 to point i; a null point list
            // draws nothing.
            for (int i = 1; points != null && i < Math.min(points.size(), maxPointNum); i++) {
                canvas.drawLine(plot.left + (i - 1) * step, valueToY(points.get(i - 1).getValue(), plot),
                        plot.left + i * step, valueToY(points.get(i).getValue(), plot), paint);
            }
        }
        // Restores width 1 because the cross lines drawn later in onDraw use the paint without
        // setting a width.
        paint.setStrokeWidth(1);
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        drawTitles(canvas, null, lineData);
    }
}
