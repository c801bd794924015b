/*
 * Carries the data for one trend chart: a date label, three series of DateValueEntity points, and
 * a min and a max value.
 */
package com.obdaro.fourth.chart.entity;

import java.util.ArrayList;
import java.util.List;

public class FutureTrendVO {

    /**
     * Until they are set, min is 1000000 and max is 0, so a freshly built object reports a min
     * greater than its max.
     */
    private float minValue=1000000.00f;
    private float maxValue=0.00f;
    private String date="";
    /**
     * Each of the three series starts empty rather than null. The setters keep the caller's list
     * reference instead of copying it.
     */
    private List<DateValueEntity>dv1=new ArrayList<>();
    private List<DateValueEntity>dv2=new ArrayList<>();
    private List<DateValueEntity>dv3=new ArrayList<>();


    public List<DateValueEntity> getDv1() {
        return dv1;
    }
    public void setDv1(List<DateValueEntity> dv1) {
        this.dv1 = dv1;
    }
    public List<DateValueEntity> getDv2() {
        return dv2;
    }
    public void setDv2(List<DateValueEntity> dv2) {
        this.dv2 = dv2;
    }
    public List<DateValueEntity> getDv3() {
        return dv3;
    }
    public void setDv3(List<DateValueEntity> dv3) {
        this.dv3 = dv3;
    }
    public float getMinValue() {
        return minValue;
    }
    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }
    public float getMaxValue() {
        return maxValue;
    }
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }

}
