/*
 * Holds the login reply: a success flag, a Message and a DataBean with the user's ID, an access
 * Token, a RefreshToken and the same profile fields found in BeanAccountContent.
 * BeanNewAccountContent carries the same Token and RefreshToken pair without the profile.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanLoginAccount {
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
     * All six values are strings and stay null until set; UserID is text, not a number.
     */
    public static class DataBean {
        private String UserID;
        private String Token;
        private String RefreshToken;
        private String Avatar;
        /**
         * Level is a string here too, matching BeanAccountContent, so the value can be copied
         * between the two without conversion.
         */
        private String Level;
        private String NickName;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getRefreshToken() {
            return RefreshToken;
        }

        public void setRefreshToken(String RefreshToken) {
            this.RefreshToken = RefreshToken;
        }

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
