/*
 * Holds a list of articles nested two levels deep: the outer data field is a DataBeanX object, and
 * that object's own data field is the List of DataBean rows. Reaching the rows takes
 * getData().getData(), and either level may be null when unset.
 */
package com.obdaro.fourth.retrofit.bean;

import java.util.List;

public class BeanLevelUp {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Each row gives articleId, title and backgroundPic, all as strings.
         */
        public static class DataBean {
            private String articleId;
            private String title;
            private String backgroundPic;

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBackgroundPic() {
                return backgroundPic;
            }

            public void setBackgroundPic(String backgroundPic) {
                this.backgroundPic = backgroundPic;
            }
        }
    }
}
