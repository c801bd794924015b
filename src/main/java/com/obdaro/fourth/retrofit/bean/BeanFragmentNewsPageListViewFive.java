/*
 * Wraps a list of deal records (DataBean) together with a success flag. Both levels implement
 * Serializable, so a whole result can pass through Java object serialization. Each record keeps
 * its prices and times as strings, with only Percent as an int. Every accessor stores or returns
 * its field unchanged.
 */
package com.obdaro.fourth.retrofit.bean;

import java.io.Serializable;
import java.util.List;

public class BeanFragmentNewsPageListViewFive implements Serializable {
    /**
     * This class must stay Serializable itself, because serializing the outer list would otherwise
     * throw NotSerializableException on the first record.
     */
    public static class DataBean implements Serializable {

    private String DealProduct;
    private String DealType;
    private String OpenTime;
    private String EarnPoint;
    private String OpenPrice;
    private String SoldPrice;
    private String Admin;
    private String DealID;
    private String Cycle;
    private String WinPrice;
    /**
     * The only numeric field. It is 0 when never set, which a reader cannot tell apart from a real
     * zero.
     */
    private int Percent;
    private String SoldTime;
    private String LosePrice;
    /**
     * Declared as Object, so whatever value it holds must itself be serializable at the time the
     * outer object is serialized, or writing fails.
     */
    private Object Remark;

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

    public String getSoldTime() {
        return SoldTime;
    }

    public void setSoldTime(String soldTime) {
        SoldTime = soldTime;
    }

    public String getSoldPrice() {
        return SoldPrice;
    }

    public void setSoldPrice(String soldPrice) {
        SoldPrice = soldPrice;
    }

    public String getEarnPoint() {
        return EarnPoint;
    }

    public void setEarnPoint(String earnPoint) {
        EarnPoint = earnPoint;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object remark) {
        Remark = remark;
    }

    public String getAdmin() {
        return Admin;
    }

    public void setAdmin(String admin) {
        Admin = admin;
    }
    }

    /**
     * Declared after the nested class but still an ordinary instance field. It is null until
     * setData runs, and setData keeps the caller's list reference instead of copying it.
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
