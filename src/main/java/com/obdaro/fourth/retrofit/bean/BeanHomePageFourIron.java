/*
 * Holds a batch of quotes under a lowercase data list and, unlike the other beans, has no success
 * flag. Each row adds an id, a margin and a rise flag to the short-named fields. Every number
 * arrives as a String, so s, margin or mp must be parsed before any math, and a missing value is
 * null rather than zero.
 */
package com.obdaro.fourth.retrofit.bean;

import java.util.List;

/**
 * 行情服务器的批量报价，键名是小写的短名：n 名称，s 卖价，mp 涨跌幅。
 */
public class BeanHomePageFourIron {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String n;
        private String s;
        private String margin;
        private String mp;
        /**
         * rise is the only boolean in a row and defaults to false, so a row without it reads as
         * not rising.
         */
        private boolean rise;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getMargin() {
            return margin;
        }

        public void setMargin(String margin) {
            this.margin = margin;
        }

        public String getMp() {
            return mp;
        }

        public void setMp(String mp) {
            this.mp = mp;
        }

        public boolean isRise() {
            return rise;
        }

        public void setRise(boolean rise) {
            this.rise = rise;
        }
    }
}
