/*
 * Holds app-wide mutable statics: the account, the screen size, the news type codes, a running
 * value range and one field per server API. None is final, so any code can change them at runtime,
 * and every reader sees the latest write. The API_URL_* query templates mark each parameter with a
 * #name# token, for example ?id=#id# for API_URL_GETFUTUREDETAIL, and an empty template means the
 * call takes no query string.
 */
package com.obdaro.fourth.utils;

/**
 * 全局常量。API_URL_* 的初始值是请求参数模板，CommonUtils.init 在启动时给它们加上服务器地址和路径。
 */
public class Constants {

    /**
     * Starts as an empty string and not null, so calling methods on it does not throw before a
     * value is stored.
     */
    public static String ACCOUNT = "";
    public static int REFRESH_DURATION = 2;
    /**
     * Both stay 0 until something stores the screen size, so integer division by them before then
     * throws.
     */
    public static int DEVICE_WIDTH;
    public static int DEVICE_HEIGHT;
    public static String TAG_REGISTER = "CalendarMT4";
    public static String NEWS_TYPE_NT01 = "NT01";
    public static String NEWS_TYPE_NT02 = "NT02";
    public static int decimal_format = 2;
    /**
     * Seeds for a running range: MIN_VALUE starts at Double.MAX_VALUE, so the first finite value
     * compared with it is smaller, and MAX_VALUE starts at 0. Being shared statics, both must be
     * reset before a new range is taken.
     */
    public static double MAX_VALUE = 0;
    public static double MIN_VALUE = Double.MAX_VALUE;

    public static String API_URL = "";
    public static String API_URL_GETNEWSLIST = "?time=#time#&type=#type#&agent=#agent#&levelcode=#levelcode#&token=#token#";
    public static String API_URL_GETOUTLINELIST = "?category=#category#&agent=#agent#&levelcode=#levelcode#";
    public static String API_URL_GETCANDLESTICK = "?id=#id#&cycleType=#cycleType#";
    public static String API_URL_GETFUTURETREND = "?id=#id#&time=#time#";
    public static String API_URL_GETBOURSELIST = "";
    public static String API_URL_GETBATCHFUTURES = "?ids=#ids#&exchange=#exchange#";
    public static String API_URL_GETEXCHANGERATE = "";
    public static String API_URL_GETCONVERSTIONLIST = "";
    public static String API_URL_GETFUTUREDETAIL = "?id=#id#";
    public static String API_URL_GETNOTIFICATION = "?agentcode=#agentcode#&customerlevel=#customerlevel#";
    public static String API_URL_SETQUOTA = "";
    public static String API_URL_GETQUOTA = "?stockid=#stockid#&account=#account#";
    public static String API_URL_GETBACKQUOTA = "?stockid=#stockid#&account=#account#";
    public static String API_URL_DELQUOTA = "";
    public static String API_URL_FORGETPASSWORD = "";
    public static String API_URL_CHANGEAGENTCODE = "";
    public static String API_URL_CHANGEPASSWORD = "";
    public static String API_URL_GETAGENTNAME = "?agentcode=#agentcode#";
    public static String API_URL_POSTFEEDBACK = "";
    public static String API_URL_DELETEQUOTA = "";
    public static String API_URL_GETLASTDAYFUTURE = "?id=#id#";
    public static String API_URL_GETACCOUNTING = "?account=#account#&id=#id#";
    public static String API_URL_SETACCOUNTING = "";
    public static String API_URL_DELACCOUNTING = "";
    public static String API_URL_GETGUIDE = "";
    public static String API_URL_SETFOCUSFUTURE = "";
    public static String API_URL_GETSELECTEDSTOCK = "?account=#account#";
    public static String API_URL_GETNEWSCOUNT = "?agentcode=#agentcode#&customerlevel=#customerlevel#&ndatetime=#ndatetime#&odatetime=#odatetime#";
    public static String API_URL_GETABOUTUS = "";
    public static String API_URL_REGISTERTHIRDACCOUNT = "";
    public static String API_URL_REGISTER = "";
    public static String API_URL_LOGIN = "";
    public static String API_URL_GETLIVEINFO = "";
    public static String API_URL_POSTOPENACCOUNT = "";
}
