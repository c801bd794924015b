/*
 * Holds a success flag and a single instructor record rather than a list. Both the outer class and
 * the record implement Serializable, so the pair can be serialized together. The record repeats
 * the instructor list fields and adds a Description string and two Object-typed fields, Kind and
 * Corps, whose contents the code does not constrain. Every accessor stores or returns its field
 * unchanged.
 */
package com.obdaro.fourth.retrofit.bean;

import java.io.Serializable;

public class BeanTeamTeacher implements Serializable {

    private boolean Success;
    /**
     * Holds one record, which is null until setData runs, so check for null before calling its
     * getters.
     */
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
     * Serializable because the outer class holds it in the non-transient field Data. Without it,
     * serializing BeanTeamTeacher throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String Description;
        private String Summary;
        private String AvatarS;
        private String Avatar;
        private String WeChat;
        private String NativeLink;
        private String WebLink;
        private String InstructorID;
        private String NickName;
        /**
         * Kind and Corps are Object, so any value fits. Callers must test the runtime type before
         * casting, and the value must be serializable when the outer object is written.
         */
        private Object Kind;
        private Object Corps;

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

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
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

        public Object getKind() {
            return Kind;
        }

        public void setKind(Object Kind) {
            this.Kind = Kind;
        }

        public Object getCorps() {
            return Corps;
        }

        public void setCorps(Object Corps) {
            this.Corps = Corps;
        }
    }
}
