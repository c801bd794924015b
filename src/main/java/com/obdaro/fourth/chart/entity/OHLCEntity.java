/*
 * Holds one candle's open, high, low and close prices with a date string. Nothing here makes high
 * the largest of the four or low the smallest, so the code that fills the object must supply
 * consistent values.
 */
package com.obdaro.fourth.chart.entity;

public class OHLCEntity {

    private double open;
    private double high;
    private double low;
    private double close;
    private String date;

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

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

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
