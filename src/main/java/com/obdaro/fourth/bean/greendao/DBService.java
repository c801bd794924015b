/*
 * Declares an empty public class with no fields or methods.
 */
package com.obdaro.fourth.bean.greendao;

public class DBService {


}
