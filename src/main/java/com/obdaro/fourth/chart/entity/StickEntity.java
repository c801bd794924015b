/*
 * Both fields start at 0, so a bar that sets only one side reads 0 on the other.
 */
package com.obdaro.fourth.chart.entity;

/**
 * MACD 柱：正值记在 high，负值记在 low。
 */
public class StickEntity {

    private double high;
    private double low;

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }
}
