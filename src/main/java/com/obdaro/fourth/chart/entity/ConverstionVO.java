/*
 * Keeps seven values for one quote, all as strings and filled one by one through setters. No value
 * is parsed or checked, so numbers keep whatever text form they arrive in.
 */
package com.obdaro.fourth.chart.entity;

public class ConverstionVO {

    private String id;
    private String sell;
    private String buy;
    private String price;
    private String name;
    private String agoverflow;
    private String sbdiff;

    public void setId(String id) {
        this.id = id;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAgoverflow(String agoverflow) {
        this.agoverflow = agoverflow;
    }

    public void setSbdiff(String sbdiff) {
        this.sbdiff = sbdiff;
    }
}
