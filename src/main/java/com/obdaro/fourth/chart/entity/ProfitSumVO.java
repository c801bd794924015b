/*
 * Collects position figures for one instrument in two mirrored groups of fields, a left group and
 * a right group, plus the underlying ProfitVO trades, a price, two unit strings and a
 * decimal-place count. The left/right naming matches the locals in ProfitVO.getProfit, where left
 * gathers trades whose bullbear is "0" and right gathers all others. This class only stores the
 * figures and computes nothing itself.
 */
package com.obdaro.fourth.chart.entity;

import java.util.ArrayList;
import java.util.List;

public class ProfitSumVO {

    /**
     * id, name and the two direction strings start as empty strings, but the setters accept null.
     */
    private String id="";
    private String name="";
    private String bullbearleft="";
    private float zhuanleft=0.00f;
    private float junjialeft=0.00f;//cost
    private float chichangleft=0.00f;
    private float shouyilvleft=0.00f;//profitrate
    /**
     * timesleft is an int, while timesright below is a float, so code that copies a value between
     * the two columns must convert it.
     */
    private int timesleft=0;
    private String bullbearright="";
    private float zhuanright=0.00f;
    private float junjiaright=0.00f;
    private float chichangright=0.00f;
    private float shouyilvright=0.00f;
    private float timesright=0.00f;
    /**
     * Package-private and starts as an empty list. setSubItems stores the caller's list reference,
     * so changes made through either one are shared.
     */
    List<ProfitVO> subItems=new ArrayList<>();
    /**
     * price has no initializer and starts at 0. uom and priceUom start null, but their getters
     * never return null.
     */
    private float price;
    private String uom;
    private String priceUom;
    /**
     * Defaults to 2 decimal places, whereas BourseVO's digitnumber starts at 0.
     */
    private int digitnumber=2;//小数位数

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getBullbearleft() {
        return bullbearleft;
    }
    public void setBullbearleft(String bullbearleft) {
        this.bullbearleft = bullbearleft;
    }
    public float getZhuanleft() {
        return zhuanleft;
    }
    public void setZhuanleft(float zhuanleft) {
        this.zhuanleft = zhuanleft;
    }
    public float getJunjialeft() {
        return junjialeft;
    }
    public void setJunjialeft(float junjialeft) {
        this.junjialeft = junjialeft;
    }
    public float getChichangleft() {
        return chichangleft;
    }
    public void setChichangleft(float chichangleft) {
        this.chichangleft = chichangleft;
    }
    public float getShouyilvleft() {
        return shouyilvleft;
    }
    public void setShouyilvleft(float shouyilvleft) {
        this.shouyilvleft = shouyilvleft;
    }

    public String getBullbearright() {
        return bullbearright;
    }

    public void setBullbearright(String bullbearright) {
        this.bullbearright = bullbearright;
    }

    public float getZhuanright() {
        return zhuanright;
    }

    public void setZhuanright(float zhuanright) {
        this.zhuanright = zhuanright;
    }

    public float getJunjiaright() {
        return junjiaright;
    }

    public void setJunjiaright(float junjiaright) {
        this.junjiaright = junjiaright;
    }

    public float getChichangright() {
        return chichangright;
    }

    public void setChichangright(float chichangright) {
        this.chichangright = chichangright;
    }

    public float getShouyilvright() {
        return shouyilvright;
    }

    public void setShouyilvright(float shouyilvright) {
        this.shouyilvright = shouyilvright;
    }

    public List<ProfitVO> getSubItems() {
        return subItems;
    }
    public void setSubItems(List<ProfitVO> subItems) {
        this.subItems = subItems;
    }
    public float getPrice() {
        return price;
    }
    public void setPrice(float price) {
        this.price = price;
    }
    public int getTimesleft() {
        return timesleft;
    }
    public void setTimesleft(int timesleft) {
        this.timesleft = timesleft;
    }
    public float getTimesright() {
        return timesright;
    }
    public void setTimesright(float timesright) {
        this.timesright = timesright;
    }
    /**
     * Turns a null unit into an empty string so callers can concatenate it without a null check.
     * The field itself stays null.
     */
    public String getUom() {
        if (uom==null) {
            return "";
        }
        return uom;
    }
    public void setUom(String uom) {
        this.uom = uom;
    }
    /**
     * Same null-to-empty mapping as getUom, applied to the price unit.
     */
    public String getPriceUom() {
        if (priceUom==null) {
            return "";
        }
        return priceUom;
    }
    public void setPriceUom(String priceUom) {
        this.priceUom = priceUom;
    }
    public int getDigitnumber() {
        return digitnumber;
    }
    public void setDigitnumber(int digitnumber) {
        this.digitnumber = digitnumber;
    }

}
