/*
 * Carries a success flag and a DataBean with a Token and RefreshToken pair. These are the same two
 * strings BeanLoginAccount returns, but there are no profile fields and no Message, so a failure
 * shows only as Success being false.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanNewAccountContent {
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
        private String Token;
        private String RefreshToken;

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
    }
}
