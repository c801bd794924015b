/*
 * The outer class holds no fields; only the nested DataBean carries data, a Title and a
 * CreateTime, both strings that stay null until set.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanFragmentNewsPageListViewOne {

    public static class DataBean {
        private String CreateTime;
        private String Title;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
