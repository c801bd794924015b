package com.obdaro.fourth;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.obdaro.fourth.permission.JPUSH_MESSAGE";
    }
}
