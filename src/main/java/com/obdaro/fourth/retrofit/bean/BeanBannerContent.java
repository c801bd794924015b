/*
 * Holds a banner list reply in which each DataBean pairs a Title with an ActionUrlNative string
 * and has no picture address. Data is a List that stays null unless set, so callers must check it
 * before taking its size.
 */
package com.obdaro.fourth.retrofit.bean;

import java.util.List;

public class BeanBannerContent {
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
     * Has the same Title and ActionUrlNative pair as BeanBannerPic.DataBean, without Cover or
     * ActionUrl.
     */
    public static class DataBean {
        private String Title;
        private String ActionUrlNative;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getActionUrlNative() {
            return ActionUrlNative;
        }

        public void setActionUrlNative(String ActionUrlNative) {
            this.ActionUrlNative = ActionUrlNative;
        }
    }
}
