/*
 * Declares no members, so an instance carries no reply data.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanGetNewPassWord {
}
