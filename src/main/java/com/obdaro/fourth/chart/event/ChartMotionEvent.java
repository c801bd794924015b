/*
 * Serializable carrier for one touch event: the raw action code, the pointer count and the first
 * two pointers' coordinates. It can travel in a Message bundle to SlipChart's handler, which uses
 * x0/y0 for drag, cross lines and taps.
 */
package com.obdaro.fourth.chart.event;

import java.io.Serializable;

/**
 * 转发给各个图表的触摸事件：原始 action、手指数和前两个手指的位置。
 */
public class ChartMotionEvent implements Serializable {

    private int action;
    private int pointerCount;
    private float x0;
    private float y0;
    /**
     * Second pointer's position, read by SlipChart only to measure the distance between the two
     * pointers.
     */
    private float x1;
    private float y1;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    public void setPointerCount(int pointerCount) {
        this.pointerCount = pointerCount;
    }

    public float getX0() {
        return x0;
    }

    public void setX0(float x0) {
        this.x0 = x0;
    }

    public float getY0() {
        return y0;
    }

    public void setY0(float y0) {
        this.y0 = y0;
    }

    public float getX1() {
        return x1;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public float getY1() {
        return y1;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }
}
