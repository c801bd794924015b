package com.obdaro.fourth.retrofit.bean;

/**
 * 首页观点列表，与大咖列表同一种数据（DataBean 即 BeanBigStar.DataBean）。
 */
public class BeanHomeListData extends BeanBigStar {
}
