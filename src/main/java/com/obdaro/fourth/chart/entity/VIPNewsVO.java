/*
 * Holds one news item with every field kept as a string: time, content, level, category, type,
 * tag, outline type, and the previous, forecast and published values. Nothing is parsed or
 * checked.
 */
package com.obdaro.fourth.chart.entity;

public class VIPNewsVO {

    /**
     * Every field starts null, so a value never set reads back as null, not as an empty string.
     */
    private String time;
    private String content;
    private String level;
    private String category;
    private String type;
    /**
     * The underscore names carry into the accessors, for example getPrevious_value and
     * setForecast_value.
     */
    private String previous_value;
    private String forecast_value;
    private String publish_value;
    private String tag;
    private String outlineType;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrevious_value() {
        return previous_value;
    }

    public void setPrevious_value(String previous_value) {
        this.previous_value = previous_value;
    }

    public String getForecast_value() {
        return forecast_value;
    }

    public void setForecast_value(String forecast_value) {
        this.forecast_value = forecast_value;
    }

    public String getPublish_value() {
        return publish_value;
    }

    public void setPublish_value(String publish_value) {
        this.publish_value = publish_value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getOutlineType() {
        return outlineType;
    }

    public void setOutlineType(String outlineType) {
        this.outlineType = outlineType;
    }
}
