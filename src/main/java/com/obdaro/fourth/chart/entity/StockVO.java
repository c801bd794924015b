/*
 * Holds one stock quote as strings: ids, a name, a time, a cycle type, an exchange code, several
 * prices and the margin values. The price and margin getters replace missing values with "0" and
 * write that back into the field, so a get can change the object. isRise reads margin to decide
 * direction, and getPreviousSellPrice falls back to the current sell price.
 */
package com.obdaro.fourth.chart.entity;

public class StockVO {

    /**
     * String keys for the quote attributes. Nothing in this class reads them, and NAME and TIME
     * differ from the field names name and timeStr.
     */
    public static final String ID = "id";
    public static final String STOCK_ID = "stockId";
    public static final String OPEN_PRICE = "openPrice";
    public static final String CLOSE_PRICE = "closePrice";
    public static final String SELL_PRICE = "sellPrice";
    public static final String BUY_PRICE = "buyPrice";
    public static final String MARGIN = "margin";
    public static final String MARGIN_PERCENT = "marginPercent";
    public static final String LOW_PRICE = "lowPrice";
    public static final String TOP_PRICE = "topPrice";
    public static final String NAME = "stockName";
    public static final String TIME = "stockTime";
    public static final String CYCLE_TYPE = "cycleType";
    public static final String PRICE = "price";
    public static final String BOURSE_CODE = "bourseCode";

    private String stockId;
    /**
     * The six price and margin fields here, openPrice through topPrice, start as "0". stockId,
     * name, timeStr, cycleType, previousSellPrice, bourseCode and price start null.
     */
    private String openPrice="0";
    private String closePrice="0";
    private String sellPrice="0";
    private String buyPrice="0";
    private String margin="0";
    private String marginPercent="0";
    private String lowPrice="0";
    private String topPrice = "0";
    private String name;
    private String timeStr;
    private String cycleType;
    private String previousSellPrice;
    private String bourseCode;
    private String price;

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getOpenPrice() {
        // Null, empty and the literal text "null" all count as missing. The "0" is written back,
        // so after setOpenPrice(null) a call to getOpenPrice returns "0" and the field no longer
        // holds null.
        if (openPrice==null||"".equals(openPrice)||"null".equals(openPrice)) {
            openPrice="0";
        }
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getClosePrice() {
        if (closePrice==null||"".equals(closePrice)||"null".equals(closePrice)) {
            closePrice="0";
        }
        return closePrice;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public String getSellPrice() {
        // Same three missing cases and the same write-back as getOpenPrice.
        if (sellPrice==null||"".equals(sellPrice) ||"null".equals(sellPrice)) {
            sellPrice="0";
        }
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getBuyPrice() {
        if (buyPrice==null||"".equals(buyPrice)||"null".equals(buyPrice)) {
            buyPrice="0";
        }
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getMargin() {
        if (margin==null||"".equals(margin)||"null".equals(margin)) {
            margin="0";
        }
        return margin;
    }

    public void setMargin(String margin) {

        this.margin = margin;
    }

    public String getMarginPercent() {
        if (marginPercent==null||"".equals(marginPercent)|| "null".equals(marginPercent)) {
            marginPercent="0";
        }

        return marginPercent;
    }

    public void setMarginPercent(String marginPercent) {
        this.marginPercent = marginPercent;
    }

    public String getLowPrice() {
        // Only null and empty are replaced here. The text "null" passes through unchanged, unlike
        // in the getters above.
        if (lowPrice==null||"".equals(lowPrice)){
            lowPrice="0";
        }
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getTopPrice() {
        // Handles the same two cases as getLowPrice.
        if (topPrice==null||"".equals(topPrice)){
            topPrice="0";
        }
        return topPrice;
    }

    public void setTopPrice(String topPrice) {
        this.topPrice = topPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    /**
     * Parses the margin field directly rather than through getMargin, so the value is not
     * normalised first. Only a strictly positive number returns true: "0.5" gives true, while "0"
     * and "-1.2" give false.
     */
    public boolean isRise() {
        try {
            float temp = Float.parseFloat(margin);
            return temp > 0 ? true : false;
        } catch (Exception e) {
            // an unparsable margin counts as rising
            return true;
        }
    }

    /**
     * While no previous value is stored, copies the raw sellPrice field rather than calling
     * getSellPrice, so the copy may be null or empty. Once a non-null value is stored it is kept,
     * and later sell price changes do not alter it until setPreviousSellPrice is called.
     */
    public String getPreviousSellPrice() {
        if (previousSellPrice==null) {
            previousSellPrice=sellPrice;
        }
        return previousSellPrice;
    }

    public void setPreviousSellPrice(String previousSellPrice) {
        this.previousSellPrice = previousSellPrice;
    }

    public String getBourseCode() {
        return bourseCode;
    }

    public void setBourseCode(String bourseCode) {
        this.bourseCode = bourseCode;
    }

    /**
     * price is a separate string from the buy and sell prices and, unlike them, has no default and
     * no normalisation.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
