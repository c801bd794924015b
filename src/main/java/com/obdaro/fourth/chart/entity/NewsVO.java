/*
 * Holds one economic calendar entry: a timestamp string, a title, the previous, expected and
 * impact texts, an impact rate, and integer codes for impact type, type, priority and value type.
 */
package com.obdaro.fourth.chart.entity;

/**
 * 经济信息，传入的json中有该对象
 */
public class NewsVO {

    private String datetime;//时间。格式yyyyMMddHHmmss
    private String title;//标题
    private String previous_value;//前次值，00：--
    private String expert_value;//预测值，00:
    private String impact_msg;//影响分析，00：
    private String impact_rate;//影响百分比
    private int impact_type;
    private int type;//33表示数据、44表示分析、55表示规划、66表示重点
    private int priority;//优先级
    private int  value_type;//数值类型

    /**
     * Cuts the hour (characters 8-9) and the minute (characters 10-11) out of datetime and joins
     * them with a colon. For example, an entry whose hour part is 09 and minute part is 30 yields
     * "09:30". A null datetime gives an empty string. A non-null value shorter than 12 characters
     * throws StringIndexOutOfBoundsException.
     */
    public String getTime() {
        if (datetime != null) {
            return datetime.substring(8, 10) + ":" + datetime.substring(10, 12);
        }
        return "";
    }
    /**
     * Returns the raw string, which may be null, unlike getTime.
     */
    public String getDatetime() {
        return datetime;
    }
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getPrevious_value() {
        return previous_value;
    }
    public void setPrevious_value(String previous_value) {
        this.previous_value = previous_value;
    }
    public String getExpert_value() {
        return expert_value;
    }
    public void setExpert_value(String expert_value) {
        this.expert_value = expert_value;
    }
    public String getImpact_msg() {
        return impact_msg;
    }
    public void setImpact_msg(String impact_msg) {
        this.impact_msg = impact_msg;
    }
    public String getImpact_rate() {
        return impact_rate;
    }
    public void setImpact_rate(String impact_rate) {
        this.impact_rate = impact_rate;
    }
    public int getImpact_type() {
        return impact_type;
    }
    public void setImpact_type(int impact_type) {
        this.impact_type = impact_type;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }


    public int getValue_type() {
        return value_type;
    }
    public void setValue_type(int value_type) {
        this.value_type = value_type;
    }
}
