/*
 * Holds a list reply of feed rows, each DataBean carrying a Type code, two IDs, the author's
 * avatar and nickname, an image, a release date, a title, the content and an ActionUrlNative
 * string. BeanHomeListData extends this class without adding members, so the home list and this
 * list share one row shape and any field added here reaches both. Data, and every string in a row,
 * stays null until set.
 */
package com.obdaro.fourth.retrofit.bean;

import java.util.List;

/**
 * Type 决定列表行的样式：R 分析师观点，P 公告，其他为图文。
 */
public class BeanBigStar {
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
     * All ten fields are strings, ReleaseDate included, so ordering rows by time needs parsing
     * first.
     */
    public static class DataBean {
        /**
         * Only R and P have styles of their own; any other value gets the image-text layout.
         */
        private String Type;
        private String ID;
        private String AdminID;
        private String Avatar;
        private String Image;
        private String NickName;
        private String ReleaseDate;
        private String Content;
        private String Title;
        private String ActionUrlNative;

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getAdminID() {
            return AdminID;
        }

        public void setAdminID(String AdminID) {
            this.AdminID = AdminID;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setReleaseDate(String ReleaseDate) {
            this.ReleaseDate = ReleaseDate;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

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
