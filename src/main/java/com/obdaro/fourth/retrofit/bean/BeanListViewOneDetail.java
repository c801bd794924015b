/*
 * Detail reply for one list entry: a success flag and a DataBean that holds only a Content string;
 * both Data and Content stay null until set.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanListViewOneDetail {
    private boolean Success;
    private DataBean Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String Content;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
