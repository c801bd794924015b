/*
 * Holds one trade record: an item id, a stock id, a price, a quantity, direction and buy/sell
 * flags as strings, and a timestamp string. From these it derives a short display time and the
 * floating profit of that trade at a given price.
 */
package com.obdaro.fourth.chart.entity;

public class ProfitVO {

    private String itemId;//序号
    private String stockid;
    private float price;//价格
    private float count;//数量
    private String bullbear;//多0 空1
    private String salesbuy;//买卖 卖0 买1
    private String createddate ;//时间


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getStockid() {
        return stockid;
    }
    public void setStockid(String stockid) {
        this.stockid = stockid;
    }
    public float getPrice() {
        return price;
    }
    public void setPrice(float price) {
        this.price = price;
    }
    public float getCount() {
        return count;
    }
    public void setCount(float count) {
        this.count = count;
    }
    public String getBullbear() {
        return bullbear;
    }
    public void setBullbear(String bullbear) {
        this.bullbear = bullbear;
    }

    public String getSalesbuy() {
        return salesbuy;
    }

    public void setSalesbuy(String salesbuy) {
        this.salesbuy = salesbuy;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    /**
     * Builds "MM-dd HH:mm" from characters 4 to 11 of createddate and drops the year. A null
     * createddate throws NullPointerException, and a value shorter than 12 characters throws
     * StringIndexOutOfBoundsException.
     */
    public String getDateByYYYYMMDD(){
        String date=createddate.substring(4,6)+"-"+createddate.substring(6,8)+" "
                +createddate.substring(8,10)+":"+createddate.substring(10,12);
        return date;
    }
    /**
     * Returns the unrealised profit of this one trade at currentPrice. When bullbear is "0" the
     * profit is (currentPrice - price) * count. For any other bullbear value, null included, it is
     * (price - currentPrice) * count. A count of zero or less yields 0. For example, with price
     * 100, count 2 and currentPrice 105 the result is 10 for "0" and -10 otherwise.
     */
    public float getProfit(float currentPrice) {
        float zhuanleft=0;
        float zhuanright=0;
        float chicangleft=0;
        float chicangright=0;
        float junjialeft=0;
        float junjiaright=0;

        // equals is called on the literal, so a null bullbear takes the else branch instead of
        // throwing.
        if ("0".equals(getBullbear())) {
            if (getCount()>0){
                zhuanleft+=(currentPrice-getPrice())*getCount();
                chicangleft+=getCount();
                junjialeft+=getPrice()*getCount();
            }
        } else {
            if (getCount()>0){
                zhuanright+=(getPrice()-currentPrice)*getCount();
                chicangright+=getCount();
                junjiaright+=getPrice()*getCount();
            }
        }

        if (chicangleft>0) {
            junjialeft=junjialeft/chicangleft;
        }

        if (junjialeft>0) {
            float shouyilvleft=zhuanleft/(junjialeft*chicangleft)*100;
        }
        if (chicangright>0) {
            junjiaright=junjiaright/chicangright;
        }
        if (junjiaright>0) {
            float shouyilvright=zhuanright/(junjiaright*chicangright)*100;
        }
        return zhuanleft+zhuanright;
    }

}
