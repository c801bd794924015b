/*
 * Holds a coded result: an int code, a message string and a list of DataBean entries, whereas the
 * other list results in this package use a boolean Success. Each entry is mostly string fields,
 * plus three int fields (AutoID, ShowKey and Classify) and one snake-case field, ico_state. The
 * outer class and the entries are Serializable, so a full result can be serialized in one piece.
 * Every accessor simply stores or returns its field.
 */
package com.obdaro.fourth.retrofit.bean;

import java.io.Serializable;
import java.util.List;

public class BeanFragmentNewsPageListViewTwo implements Serializable {

    /**
     * An int with no defined values here. A result never given a code reads as 0.
     */
    private int code;
    private String msg;
    /**
     * The outer fields use lower-case names, unlike the capitalized names of the entry fields
     * below. This list is null until setData runs.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must remain Serializable, because serializing data writes each element, and a
     * non-serializable element throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String Effect;
        private String Nature;
        /**
         * AutoID, ShowKey and Classify are ints and read 0 when unset, so a zero from a getter
         * does not show whether the value was ever assigned.
         */
        private int AutoID;
        private String Time;
        private String Site;
        private String NFI;
        private String PredictTime;
        private String State;
        private String Reality;
        private int ShowKey;
        private String Date;
        private String Forecast;
        private String Type;
        private int Classify;
        private String Before;
        /**
         * Named in snake case, so its accessors are getIco_state and setIco_state rather than the
         * camel-case form used by the other fields.
         */
        private String ico_state;

        public String getEffect() {
            return Effect;
        }

        public void setEffect(String effect) {
            Effect = effect;
        }

        public String getNature() {
            return Nature;
        }

        public void setNature(String nature) {
            Nature = nature;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getSite() {
            return Site;
        }

        public void setSite(String Site) {
            this.Site = Site;
        }

        public String getNFI() {
            return NFI;
        }

        public void setNFI(String NFI) {
            this.NFI = NFI;
        }

        public String getPredictTime() {
            return PredictTime;
        }

        public void setPredictTime(String PredictTime) {
            this.PredictTime = PredictTime;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getReality() {
            return Reality;
        }

        public void setReality(String Reality) {
            this.Reality = Reality;
        }

        public int getShowKey() {
            return ShowKey;
        }

        public void setShowKey(int ShowKey) {
            this.ShowKey = ShowKey;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getForecast() {
            return Forecast;
        }

        public void setForecast(String Forecast) {
            this.Forecast = Forecast;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public int getClassify() {
            return Classify;
        }

        public void setClassify(int Classify) {
            this.Classify = Classify;
        }

        public String getBefore() {
            return Before;
        }

        public void setBefore(String Before) {
            this.Before = Before;
        }

        public String getIco_state() {
            return ico_state;
        }

        public void setIco_state(String ico_state) {
            this.ico_state = ico_state;
        }
    }
}
