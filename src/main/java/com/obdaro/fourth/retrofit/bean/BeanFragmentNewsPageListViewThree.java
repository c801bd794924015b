/*
 * Same shape as BeanFragmentNewsPageListViewOne except that the time string is named ReleaseDate
 * instead of CreateTime; the outer class itself holds nothing.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanFragmentNewsPageListViewThree {

    public static class DataBean {
        private String Title;
        private String ReleaseDate;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setReleaseDate(String ReleaseDate) {
            this.ReleaseDate = ReleaseDate;
        }
    }
}
