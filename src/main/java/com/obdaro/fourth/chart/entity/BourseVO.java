/*
 * Holds one exchange's display data: a name and a code, both starting as empty strings, a sequence
 * number, a digit count that starts at 0, and the exchange's MyStockVO entries.
 */
package com.obdaro.fourth.chart.entity;

import java.util.ArrayList;
import java.util.List;

public class BourseVO {

    private String bourseName="";
    private String bourseCode="";
    private int seqNo;
    /**
     * Starts as an empty list, so getStockList returns null only after setStockList(null). The
     * setter stores the caller's list reference, so later edits made through either one are
     * shared.
     */
    private List<MyStockVO> stockList=new ArrayList<>();
    private int digitnumber;


    public String getBourseName() {
        return bourseName;
    }
    public void setBourseName(String bourseName) {
        this.bourseName = bourseName;
    }
    public String getBourseCode() {
        return bourseCode;
    }
    public void setBourseCode(String bourseCode) {
        this.bourseCode = bourseCode;
    }
    public List<MyStockVO> getStockList() {
        return stockList;
    }
    public void setStockList(List<MyStockVO> stockList) {
        this.stockList = stockList;
    }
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

}
