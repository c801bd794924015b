/*
 * Has the same shape as the five-field deal list result: a success flag plus a list of
 * Serializable DataBean records. These records carry product, type, open time and price, cycle,
 * win and lose prices, percent, admin and ID. They have no sold time, sold price, earn point or
 * remark fields, so code that needs those must use the other deal bean.
 */
package com.obdaro.fourth.retrofit.bean;

import java.io.Serializable;
import java.util.List;

public class BeanFragmentNewsPageListViewSix implements Serializable {
    /**
     * Serializable so that serializing the outer object, which writes every element of Data, does
     * not throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
    private String DealProduct;
    private String DealType;
    private String OpenTime;
    private String OpenPrice;
    private String Admin;
    private String DealID;
    private String Cycle;
    private String WinPrice;
    /**
     * Kept as an int while the prices are strings. An unset value reads as 0.
     */
    private int Percent;
    private String LosePrice;
    public String getDealID() {
        return DealID;
    }

    public void setDealID(String dealID) {
        DealID = dealID;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public String getDealType() {
        return DealType;
    }

    public void setDealType(String dealType) {
        DealType = dealType;
    }

    public String getCycle() {
        return Cycle;
    }

    public void setCycle(String cycle) {
        Cycle = cycle;
    }

    public String getDealProduct() {
        return DealProduct;
    }

    public void setDealProduct(String dealProduct) {
        DealProduct = dealProduct;
    }

    public int getPercent() {
        return Percent;
    }

    public void setPercent(int percent) {
        Percent = percent;
    }

    public String getOpenPrice() {
        return OpenPrice;
    }

    public void setOpenPrice(String openPrice) {
        OpenPrice = openPrice;
    }

    public String getWinPrice() {
        return WinPrice;
    }

    public void setWinPrice(String winPrice) {
        WinPrice = winPrice;
    }

    public String getLosePrice() {
        return LosePrice;
    }

    public void setLosePrice(String losePrice) {
        LosePrice = losePrice;
    }

    public String getAdmin() {
        return Admin;
    }

    public void setAdmin(String admin) {
        Admin = admin;
    }
    }

    /**
     * Null until setData runs. The setter keeps the given list reference, so later changes to that
     * list show through getData.
     */
    private List<DataBean> Data;
    private boolean Success;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }
}
