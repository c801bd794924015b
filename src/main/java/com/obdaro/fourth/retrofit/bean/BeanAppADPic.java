/*
 * Carries one advert picture: Cover holds the image address and ActionUrl the link to open. Both
 * sit inside a DataBean that stays null unless set, as do the two strings.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanAppADPic {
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

    /**
     * Unlike a BeanBannerPic row, this object has no ActionUrlNative or Title field.
     */
    public static class DataBean {
        private String Cover;
        private String ActionUrl;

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
    }
}
