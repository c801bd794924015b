/*
 * Pairs a float value with its date text, both fixed at construction. The date string is neither
 * parsed nor checked.
 */
package com.obdaro.fourth.chart.entity;

/**
 * 一个带日期（时间）的数值，走势线和 RSI/KDJ 线的点。
 */
public class DateValueEntity {

    private float value;
    private String date;

    public DateValueEntity(float value, String date) {
        this.value = value;
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }
}
