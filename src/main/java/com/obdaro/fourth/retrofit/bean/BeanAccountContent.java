/*
 * Holds the account-info reply: a success flag, a Message string and a DataBean with the user's
 * avatar, level and nickname. Success stays false and the other fields stay null unless a setter
 * fills them, so a caller should test isSuccess and Message before it reads Data.
 */
package com.obdaro.fourth.retrofit.bean;

/**
 * Message 在令牌过期时是 EXPIRED，令牌无效时是 INVALID。
 */
public class BeanAccountContent {
    private boolean Success;
    private String Message;
    private DataBean Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Avatar, Level and NickName are all strings, so Level is text here and not a number.
     */
    public static class DataBean {
        private String Avatar;
        private String Level;
        private String NickName;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getLevel() {
            return Level;
        }

        public void setLevel(String Level) {
            this.Level = Level;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }
    }
}
