/*
 * Result of a register-code request: only a success flag, false by default, and a Message string
 * that stays null unless set.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanActivityRegisterCode {
    private boolean Success;
    private String Message;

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
}
