/*
 * Holds a success flag and a list of instructor entries. Each DataBean carries an ID, a nickname,
 * a summary, two avatar strings, a WeChat ID, and native and web links, all plain strings stored
 * and returned unchanged by their accessors. Unlike the team instructor result, neither class
 * implements Serializable, so instances cannot go through Java object serialization as they stand.
 */
package com.obdaro.fourth.retrofit.bean;

import java.util.List;

public class BeanTeacherList {

    /**
     * False until set. setSuccess does not touch Data, so the flag and the list can disagree.
     */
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

    public static class DataBean {
        /**
         * AvatarS and Avatar are two independent strings, and setting one leaves the other null.
         */
        private String AvatarS;
        private String Avatar;
        private String WeChat;   //微信号
        private String NativeLink;   //讲师原生连接
        private String WebLink;  //讲师Web连接
        private String InstructorID;  //讲师Id
        private String NickName;   //讲师名称
        private String Summary;  //讲师简介

        public String getInstructorID() {
            return InstructorID;
        }

        public void setInstructorID(String InstructorID) {
            this.InstructorID = InstructorID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getAvatarS() {
            return AvatarS;
        }

        public void setAvatarS(String AvatarS) {
            this.AvatarS = AvatarS;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getWeChat() {
            return WeChat;
        }

        public void setWeChat(String WeChat) {
            this.WeChat = WeChat;
        }

        public String getNativeLink() {
            return NativeLink;
        }

        public void setNativeLink(String NativeLink) {
            this.NativeLink = NativeLink;
        }

        public String getWebLink() {
            return WebLink;
        }

        public void setWebLink(String WebLink) {
            this.WebLink = WebLink;
        }
    }
}
