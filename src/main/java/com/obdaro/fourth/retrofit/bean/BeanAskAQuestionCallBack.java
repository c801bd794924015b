/*
 * Reply to a submitted question, reduced to a success flag that defaults to false.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanAskAQuestionCallBack {
    private boolean Success;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}
