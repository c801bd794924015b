/*
 * Immutable holder of an avatar, level and nickname, set once in the constructor and read only
 * through getters, since no setters exist.
 */
package com.obdaro.fourth.activity;

public class EventBusLoginAccount {
    private String Avatar;
    private String Level;
    private String NickName;

    public EventBusLoginAccount(String avatar, String level, String nickName) {
        Avatar = avatar;
        Level = level;
        NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getLevel() {
        return Level;
    }

    public String getNickName() {
        return NickName;
    }
}
