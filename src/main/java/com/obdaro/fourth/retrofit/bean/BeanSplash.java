/*
 * Wraps one DataBean of four strings (Account, Lesson, Live and Ranking), with no status flag or
 * message, unlike the other results in this package. Data is null until setData runs, so callers
 * must check it before reading the strings, which are themselves null until set.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanSplash {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String Account;
        private String Lesson;
        private String Live;
        private String Ranking;

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getRanking() {
            return Ranking;
        }

        public void setRanking(String Ranking) {
            this.Ranking = Ranking;
        }

        public String getLesson() {
            return Lesson;
        }

        public void setLesson(String Lesson) {
            this.Lesson = Lesson;
        }

        public String getLive() {
            return Live;
        }

        public void setLive(String Live) {
            this.Live = Live;
        }
    }
}
