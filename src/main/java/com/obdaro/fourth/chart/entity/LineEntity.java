/*
 * Holds one chart line, with the point type left generic so the same class can carry, for example,
 * DateValueEntity points. lineData stays null until it is set, and is kept as the list that was
 * passed in.
 */
package com.obdaro.fourth.chart.entity;

import java.util.List;

/**
 * 图上的一条线：标题、颜色和每个点的值。
 */
public class LineEntity<T> {

    private String title;
    private int lineColor;
    private List<T> lineData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public List<T> getLineData() {
        return lineData;
    }

    public void setLineData(List<T> lineData) {
        this.lineData = lineData;
    }
}
