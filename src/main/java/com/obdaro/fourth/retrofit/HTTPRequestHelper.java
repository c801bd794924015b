/*
 * Wraps each server endpoint in a static method that returns the raw response text, or null when
 * anything inside throws, since every method catches Exception. Read calls build a URL from a
 * Constants template, filling #name# placeholders where there are any, and pass a null body with
 * the flags true,false to CommonUtils.getConnResponse. Write calls serialise a JSONObject and pass
 * its string with false,true. No state is shared apart from the log tag, so methods can run in any
 * order and callers must parse and null-check the result. getHomeFutureList reads a bundled raw
 * resource instead and returns a string, never null.
 */
package com.obdaro.fourth.retrofit;

import android.content.Context;
import android.util.Log;

import com.obdaro.fourth.R;
import com.obdaro.fourth.utils.CommonUtils;
import com.obdaro.fourth.utils.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.json.JSONObject;

public class HTTPRequestHelper {
    private static String TAG = HTTPRequestHelper.class.getSimpleName();

    /**
     * Reads the bundled raw resource data1 line by line and returns its whole text. The Context is
     * needed only to reach the app's resources.
     */
    public static String getHomeFutureList(Context context) {
        StringBuffer response = new StringBuffer();
        JSONObject jsonResponse = new JSONObject();

        try {
            Log.d(TAG, "getHomeFutureList...");
            // If the resource cannot be opened, the outer catch prints the error and the method
            // returns an empty string rather than null.
            InputStream is = context.getResources().openRawResource(R.raw.data1);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            try {
                String readLine = null;
                while ((readLine = reader.readLine()) != null) {
                    // readLine strips line endings, so lines are glued together directly: the
                    // lines [1, and 2] come back as [1,2].
                    response.append(readLine);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        // Closing the BufferedReader also closes the wrapped InputStreamReader and
                        // resource stream, so one close releases the file.
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response.toString();
    }


    /**
     * Substitutes both ids and exchange into the template. The ids string is inserted exactly as
     * given, so any separator between ids is the caller's responsibility.
     */
    public static String getBatchFutures(String ids, String exchange) {
        String responseMsg = null;

        try {
            // replaceAll reads its first argument as a regex, which is harmless for these #...#
            // tokens. Its replacement argument, however, treats $ and backslash specially, and a
            // null value throws. Either case ends in the catch, and the method returns null
            // without a response.
            responseMsg = CommonUtils.getConnResponse(Constants.API_URL_GETBATCHFUTURES.replaceAll("#ids#", ids).replaceAll("#exchange#", exchange), null, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Fills four placeholders in sequence. A null for any of them throws inside replaceAll, so the
     * method returns null before any request is made.
     */
    public static String getNewsCount(String agentcode, String customerlevel, String ndatetime, String odatetime) {
        String responseMsg = null;

        try {
            Log.d(TAG, "getNewsCount...");
            responseMsg = CommonUtils.getConnResponse(Constants.API_URL_GETNEWSCOUNT.replaceAll("#agentcode#", agentcode).replaceAll("#customerlevel#", customerlevel).replaceAll("#ndatetime#", ndatetime).replaceAll("#odatetime#", odatetime), null, true, false);
            Log.d(TAG, "getNewsCount..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Sends nickName under the key name and openid under the key key, together with agentcode, as
     * a JSON body.
     */
    public static String registerThirdAccount(String nickName,String openid,String agentcode) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            // With Android's org.json, putting a null value removes the key, so a null argument is
            // left out of the body rather than sent as JSON null. The same holds for every JSON
            // body built in this class.
            jsonRequest.put("name", nickName);
            jsonRequest.put("key", openid);
            jsonRequest.put("agentcode", agentcode);

            String url = Constants.API_URL_REGISTERTHIRDACCOUNT;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "registerThirdAccount..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * The body contains only the account field, and the server's reply text is returned unchanged.
     */
    public static String forgetPassword(String account) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("account", account);

            String url = Constants.API_URL_FORGETPASSWORD;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "forgetPassword..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }
    /**
     * Fills time and type first, then agent and levelcode after defaulting blank values. replace
     * matches literally, so unlike replaceAll, values containing $ or backslash are inserted
     * as-is.
     */
    public static String getNewsList(String time, String type, String agent, String levelcode) {
        String responseMsg = null;

        try {
            String url = Constants.API_URL_GETNEWSLIST.replace("#time#", time).replace("#type#", type);
            // A null or empty agent becomes JZH and a blank levelcode becomes ?. For example,
            // getNewsList(t, y, "", null) requests the URL with JZH and ? in those two slots. time
            // and type get no default, so a null there throws and the method returns null.
            agent = (null == agent || "".equals(agent)) ? "JZH" : agent;
            levelcode = (null == levelcode || "".equals(levelcode)) ? "?" : levelcode;
            responseMsg = CommonUtils.getConnResponse(url.replace("#agent#", agent).replace("#levelcode#", levelcode).toString(), null, true, false);
            Log.d(TAG, "getNewsList..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Uses the same blank-value defaults for agent and levelcode as getNewsList, but the template
     * is keyed by category instead of time and type.
     */
    public static String getOutlineList(String category, String agent, String levelcode) {
        String responseMsg = null;

        try {
            String url = Constants.API_URL_GETOUTLINELIST.replace("#category#", category);
            agent = (null == agent || "".equals(agent)) ? "JZH" : agent;
            levelcode = (null == levelcode || "".equals(levelcode)) ? "?" : levelcode;
            responseMsg = CommonUtils.getConnResponse(url.replace("#agent#", agent).replace("#levelcode#", levelcode).toString(), null, true, false);
            Log.d(TAG, "getOutlineList..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Uses the same template and defaults as getNewsList plus a #token# substitution, so the token
     * only takes effect where that template contains the placeholder. A null token throws and the
     * method returns null.
     */
    public static String getVIPNewsList(String time, String type, String agent, String levelcode, String token) {
        String responseMsg = null;

        try {
            String url = Constants.API_URL_GETNEWSLIST.replace("#time#", time).replace("#type#", type);
            agent = (null == agent || "".equals(agent)) ? "JZH" : agent;
            levelcode = (null == levelcode || "".equals(levelcode)) ? "?" : levelcode;
            responseMsg = CommonUtils.getConnResponse(url.replace("#agent#", agent).replace("#levelcode#", levelcode).replace("#token#", token).toString(), null, true, false);
            Log.d(TAG, "getVIPNewsList..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String getCandleStickList(Context context, String id, String cycleType) {
        String responseMsg = null;

        try {
            // Fills #id# and #cycleType# with replaceAll, so the $, backslash and null rules noted
            // for getBatchFutures apply here too.
            responseMsg = CommonUtils.getConnResponse(Constants.API_URL_GETCANDLESTICK.replaceAll("#id#", id).replaceAll("#cycleType#", cycleType), null, true, false);
            Log.d(TAG, "getCandleStickList..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Combines up to three times into one comma-separated #time# value before sending.
     */
    public static String getFutureTrend(Context context, String id, String time1, String time2, String time3) {
        String responseMsg = null;

        try {
            String url = Constants.API_URL_GETFUTURETREND.replaceAll("#id#", id);
            // Starting from an empty string, each non-null later time is prefixed with a comma
            // even if earlier ones were null. So (a, null, c) gives a,c, (null, b, null) gives ,b,
            // and all null gives an empty value.
            String time = "";
            if (null != time1) {
                time = time1;
            }
            if (null != time2) {
                time += "," + time2;
            }
            if (null != time3) {
                time += "," + time3;
            }
            url = url.replaceAll("#time#", time);
            responseMsg = CommonUtils.getConnResponse(url, null, true, false);
            Log.d(TAG, "getFutureTrend..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String getBourseList(Context context) {
        String responseMsg = null;

        try {
            // Requests a fixed URL with no substitutions, so this call cannot fail on its
            // arguments.
            responseMsg = CommonUtils.getConnResponse(Constants.API_URL_GETBOURSELIST, null, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }


    public static String getExchangeRate() {
        String responseMsg = null;

        try {
            // Fixed URL with no parameters; only a connection failure leads to null.
            responseMsg = CommonUtils.getConnResponse(Constants.API_URL_GETEXCHANGERATE, null, true, false);
            Log.d(TAG, "getExchangeRate..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String getConverstionList() {
        String responseMsg = null;

        try {
            // Fixed URL with no parameters, returned raw like the other read calls.
            responseMsg = CommonUtils.getConnResponse(Constants.API_URL_GETCONVERSTIONLIST, null, true, false);
            Log.d(TAG, "getConverstionList..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }


    /**
     * Adds a fixed platform value of Android to the body, and sends the phone argument under the
     * key contact.
     */
    public static String postFeedback(String account, String content, String phone) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("account", account);
            jsonRequest.put("content", content);
            jsonRequest.put("platform", "Android");
            jsonRequest.put("contact", phone);

            String url = Constants.API_URL_POSTFEEDBACK;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "postFeedback..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Posts the account with its new agentcode as a two-field JSON body.
     */
    public static String changeAgentCode(String account, String agentcode) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("account", account);
            jsonRequest.put("agentcode", agentcode);

            String url = Constants.API_URL_CHANGEAGENTCODE;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "changeAgentCode..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * The password is sent under the key newPassword, and the body holds only that and the
     * account.
     */
    public static String changePassword(String account, String password) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("account", account);
            jsonRequest.put("newPassword", password);

            String url = Constants.API_URL_CHANGEPASSWORD;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "changePassword..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String getAgentName(String agentcode) {
        String responseMsg = null;

        try {
            // A null agentcode throws inside replaceAll, so the method returns null without
            // contacting the server.
            String url = Constants.API_URL_GETAGENTNAME.replaceAll("#agentcode#", agentcode);

            responseMsg = CommonUtils.getConnResponse(url, null, true, false);
            Log.d(TAG, "getAgentName..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String getFutureDetail(String stockId) {
        String responseMsg = null;

        try {
            String url = Constants.API_URL_GETFUTUREDETAIL;

            // Uses literal replace for #id#, so any characters in stockId are inserted unchanged.
            responseMsg = CommonUtils.getConnResponse(url.replace("#id#", stockId), null, true, false);
            Log.d(TAG, "getFutureDetail..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String getNotification(String agentcode, String customerlevel) {
        String responseMsg = null;

        try {
            String url = Constants.API_URL_GETNOTIFICATION;

            // A null or empty agentcode becomes * via literal replace. customerlevel goes through
            // replaceAll with no default, so a null value there makes the method return null.
            responseMsg = CommonUtils.getConnResponse(url.replace("#agentcode#", (null == agentcode || "".equals(agentcode)) ? "*" : agentcode).replaceAll("#customerlevel#", customerlevel).toString(), null, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String login(String account, String password) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            String url = Constants.API_URL_LOGIN;

            // Sends the credentials as a query string rather than a JSON body. Both values are
            // URL-encoded as UTF-8 so reserved characters cannot split the query: an account of a
            // b&c is sent as a+b%26c. URLEncoder.encode throws on a null argument, which also
            // yields null.
            responseMsg = CommonUtils.getConnResponse(url + "?account=" + URLEncoder.encode(account, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8") + "&device=" + "Android", null, true, false);
            Log.d(TAG, "login..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Posts account, password and agentcode as JSON, using the same body-sending path as the other
     * write calls.
     */
    public static String register(String account, String password, String agentcode) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("account", account);
            jsonRequest.put("password", password);
            jsonRequest.put("agentcode", agentcode);

            String url = Constants.API_URL_REGISTER;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "register..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Posts id, max, min, expirehour and account. Each is put as a Java String, so the JSON
     * carries them as strings even when they hold numbers.
     */
    public static String setQuota(String stockid, String max, String min, String expire_hour, String account) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("id", stockid);
            jsonRequest.put("max", max);
            jsonRequest.put("min", min);
            jsonRequest.put("expirehour", expire_hour);
            jsonRequest.put("account", account);

            String url = Constants.API_URL_SETQUOTA;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "register..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Posts only id and account, the same two keys that getQuota and getBackQuota use to look an
     * entry up.
     */
    public static String deleteQuota(String stockid, String account) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("id", stockid);
            jsonRequest.put("account", account);

            String url = Constants.API_URL_DELQUOTA;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "deleteQuota..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String getQuota(String stockid, String account) {
        String responseMsg = null;

        try {
            // Both getQuota and getBackQuota fill #stockid# and #account#; they differ only in the
            // template constant they start from.
            String url = Constants.API_URL_GETQUOTA.replaceAll("#stockid#", stockid).replaceAll("#account#", account);

            responseMsg = CommonUtils.getConnResponse(url, null, true, false);
            Log.d(TAG, "getQuota..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String getBackQuota(String stockid, String account) {
        String responseMsg = null;

        try {
            String url = Constants.API_URL_GETBACKQUOTA.replaceAll("#stockid#", stockid).replaceAll("#account#", account);

            responseMsg = CommonUtils.getConnResponse(url, null, true, false);
            Log.d(TAG, "getBackQuota..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }


    public static String getLastDayFuture(String stockid) {
        String responseMsg = null;

        try {
            // The placeholder here is #id#, not #stockid# as in the quota lookups, so the template
            // and this call must agree.
            String url = Constants.API_URL_GETLASTDAYFUTURE.replaceAll("#id#", stockid);

            responseMsg = CommonUtils.getConnResponse(url, null, true, false);
            Log.d(TAG, "getLastDayFuture..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }


    public static String getAccounting(String account, String stockid) {
        String responseMsg = null;

        try {
            // Fills #account# and #id#. A null for either argument throws inside replaceAll, and
            // the method then returns null.
            String url = Constants.API_URL_GETACCOUNTING.replaceAll("#account#", account).replaceAll("#id#", stockid);

            responseMsg = CommonUtils.getConnResponse(url, null, true, false);
            Log.d(TAG, "getProfit..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    /**
     * Posts one entry with seven string-valued fields. deleteAccounting sends the same account and
     * itemid keys, which is how an entry is addressed after creation.
     */
    public static String setAccounting(String account, String stockid, String itemid, String quality, String price, String salesbuy, String bullbear) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("account", account);
            jsonRequest.put("id", stockid);
            jsonRequest.put("itemid", itemid);
            jsonRequest.put("quality", quality);
            jsonRequest.put("price", price);
            jsonRequest.put("salesbuy", salesbuy);
            jsonRequest.put("bullbear", bullbear);

            String url = Constants.API_URL_SETACCOUNTING;
            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "setAccounting..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String setFocusFuture(String account, String ids) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("account", account);
            // ids is stored as a single JSON string, not an array, so the caller must format the
            // list exactly as the server expects.
            jsonRequest.put("ids", ids);

            String url = Constants.API_URL_SETFOCUSFUTURE;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "setFocusFuture..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String getSelectedStock(String account) {
        String responseMsg = null;

        try {
            // Fetches by account alone. A null account throws in replaceAll and the method returns
            // null.
            String url = Constants.API_URL_GETSELECTEDSTOCK.replaceAll("#account#", account);

            responseMsg = CommonUtils.getConnResponse(url, null, true, false);
            Log.d(TAG, "getSelectedStock..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String deleteAccounting(String account, String itemid) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("account", account);
            jsonRequest.put("itemid", itemid);

            String url = Constants.API_URL_DELACCOUNTING;
            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "deleteAccounting..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String postOpenAccount(String investname, String investlevel, String contactname, String phoneno, String remarks) {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("investname", investname);
            jsonRequest.put("investlevel", investlevel);
            jsonRequest.put("contactname", contactname);
            jsonRequest.put("phoneno", phoneno);
            // The remarks argument is sent under the key qq, while the other four fields keep
            // their parameter names.
            jsonRequest.put("qq", remarks);

            String url = Constants.API_URL_POSTOPENACCOUNT;

            responseMsg = CommonUtils.getConnResponse(url, jsonRequest.toString(), false, true);
            Log.d(TAG, "postFeedback..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }

    public static String GETLIVEINFO() {
        String responseMsg = null;

        JSONObject jsonRequest = new JSONObject();
        try {

            String url = Constants.API_URL_GETLIVEINFO;

            // Plain read of a fixed URL with no parameters and a null body, returning the raw
            // response or null on failure.
            responseMsg = CommonUtils.getConnResponse(url, null, true, false);
            Log.d(TAG, "postFeedback..." + responseMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMsg;
    }


}
