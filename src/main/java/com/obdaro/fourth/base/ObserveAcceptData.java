/*
 * Callback contract for pushing a serializable data update to an observer.
 */
package com.obdaro.fourth.base;

import java.io.Serializable;

/**
 * 观察者（监听到数据被更改时触发更新）
 */
public interface ObserveAcceptData {
    public void notifyFragmentUpdateData(Serializable data);
}
