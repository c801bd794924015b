/*
 * Holds one watch-list instrument's data: a sequence number and a digit count as ints, plus
 * account, id, name, exchange code, start and end times, two units and a duration as strings.
 * Every field is set and read through its own accessor, with no checks, so values are kept exactly
 * as given.
 */
package com.obdaro.fourth.chart.entity;

public class MyStockVO {

    /**
     * Both int fields are 0 until set, while every String field starts as null.
     */
    private int seqNo;
    private int digitnumber;
    private String account;
    private String stockId;
    private String stockName;
    private String bourseCode;
    /**
     * The times, units and duration stay as raw strings. Nothing here parses or validates them, so
     * any code that reads them has to interpret the format itself.
     */
    private String startTime;
    private String endTime;
    private String uom;
    private String priceUom;
    private String duration;

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public int getDigitnumber() {
        return digitnumber;
    }

    public void setDigitnumber(int digitnumber) {
        this.digitnumber = digitnumber;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getBourseCode() {
        return bourseCode;
    }

    public void setBourseCode(String bourseCode) {
        this.bourseCode = bourseCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getPriceUom() {
        return priceUom;
    }

    public void setPriceUom(String priceUom) {
        this.priceUom = priceUom;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
