/*
 * Holds the banner picture list: each DataBean gives a Cover image, an ActionUrl, an
 * ActionUrlNative string and a Title. Banner's setImages and setBannerTitles take two separate
 * lists and pair them by index, so feeding it means putting row i's Cover and Title at index i in
 * both lists.
 */
package com.obdaro.fourth.retrofit.bean;

import java.util.List;

public class BeanBannerPic {
    private boolean Success;
    private List<DataBean> Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * ActionUrl and ActionUrlNative are kept apart, so one row can carry two different links.
     */
    public static class DataBean {
        private String Cover;
        private String ActionUrl;
        private String ActionUrlNative;
        private String Title;

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public String getActionUrl() {
            return ActionUrl;
        }

        public void setActionUrl(String ActionUrl) {
            this.ActionUrl = ActionUrl;
        }

        public String getActionUrlNative() {
            return ActionUrlNative;
        }

        public void setActionUrlNative(String ActionUrlNative) {
            this.ActionUrlNative = ActionUrlNative;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
