/*
 * Carries six single-letter string values, m, n, p, pf, q and v. Each has a setter and a getter
 * that store and return it unchanged, and all are null until set.
 */
package com.obdaro.fourth.retrofit.bean;

/**
 * 问答的bean类
 */

public class BeanAskAQuestion {
    private String m;
    private String n;
    private String p;
    private String pf;
    private String q;
    private String v;

    public void setN(String n) {
        this.n = n;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getN() {
        return n;
    }

    public String getM() {
        return m;
    }

    public String getQ() {
        return q;
    }

    public String getP() {
        return p;
    }

    public String getPf() {
        return pf;
    }

    public String getV() {
        return v;
    }
}
