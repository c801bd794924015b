/*
 * Static helpers shared across the app: network checks and toggles, a blocking HTTP request, SHA-1
 * hex digests, chunked logging, a double-click guard, a single progress dialog, cached asset
 * bitmaps, dp/px conversion, number formatting, and init, which builds endpoint URLs in Constants.
 * Several methods share static state. connManager is cached lazily by isNetworkAvailable and
 * reused by getConnectionType. lastClickTime is read and written only by isFastDoubleClick.
 * dialogProgress is created by showProgressDialog and dismissed by cancelProgressDialog, and
 * imageMap caches decoded bitmaps. Each call to init prefixes the existing Constants values again,
 * so it is meant to run once before those URLs are read.
 */
package com.obdaro.fourth.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdaro.fourth.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 各种工具集合
 */
public class CommonUtils {

    public static boolean isNetworkAvailable(Context c) {

        // Caches the ConnectivityManager in the static field on first use, so later calls and
        // getConnectionType reuse it instead of looking it up again.
        if (connManager == null) {
            connManager = (ConnectivityManager) c
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        // Wi-Fi and mobile are queried separately by legacy type, and either one being connected
        // gives true; a null NetworkInfo, as on a device without that radio, counts as not
        // connected.
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifi != null && wifi.isConnected())
                || (mobile != null && mobile.isConnected());
    }

    public static boolean toggleWiFi(Context c, boolean enabled) {

        // The result is whatever the WifiManager reports for the enable/disable request; no state
        // check follows.
        WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);

        return wm.setWifiEnabled(enabled);
    }

    public static boolean checkAppExist(Context context, String packageName) {
        // A null or empty package name returns false without querying the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, so reaching
            // the return means it exists; GET_UNINSTALLED_PACKAGES also matches packages removed
            // with their data kept.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reaches the connectivity service's hidden setMobileDataEnabled through reflection, waits,
     * then judges success by the active network type; every reflection failure is logged and falls
     * through to return false.
     */
    public static boolean toggleMobileData(Context c, boolean enabled) {
        ConnectivityManager conMgr = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            // Get the hidden "mService" field of the ConnectivityManager.
            Field iConMgrField = Class.forName(
                    conMgr.getClass().getName()).getDeclaredField("mService");
            // Ensure that the mService field is accessible.
            iConMgrField.setAccessible(true);
            // Get the underlying connectivity service object.
            Object iConMgr = iConMgrField.get(conMgr);

            // Get the class of the connectivity service.
            Class<?> iConMgrClass = Class.forName(iConMgr.getClass().getName());
            // Get the "setMobileDataEnabled" method.
            Method setMobileDataEnabledMethod = iConMgrClass
                    .getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            // Ensure that the setMobileDataEnabledMethod field is accessible.
            setMobileDataEnabledMethod.setAccessible(true);

            // Enable or disable the mobile network.
            setMobileDataEnabledMethod.invoke(iConMgr, enabled);

            try {
                // Blocks the calling thread for five seconds so the network switch can settle
                // before the type is checked; on the UI thread this stalls the interface for that
                // long.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Returns true only when the active connection is mobile after the wait, whatever
            // value enabled had.
            if (CommonUtils.getConnectionType(c) == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the ConnectivityManager type constant of the active network, or -1 when no network
     * is active.
     */
    public static int getConnectionType(Context c) {

        int type = -1;

        if (connManager != null) {

            NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info != null) {

                type = info.getType();
            }
        } else {

            // With no cached manager, isNetworkAvailable fills connManager first, so the recursive
            // call takes the first branch and stops after one level.
            isNetworkAvailable(c);
            type = getConnectionType(c);
        }

        return type;
    }

    /**
     * Hashes the message with SHA-1 and returns the 20-byte digest as 40 lowercase hex characters.
     */
    public static String getSHA1Token(String message)
            throws NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance("SHA1");

        // getBytes with no charset uses the platform default, which is UTF-8 on Android.
        byte[] bs = md.digest(message.getBytes());

        StringBuffer sb = new StringBuffer();
        // Adding 0x100 makes every byte print as three hex digits and substring(1) drops the
        // leading 1, so each byte gives exactly two digits, e.g. 0x0a becomes 0x10a, then "10a",
        // then "0a".
        for (byte b : bs)
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));

        return sb.toString();
    }

    /**
     * Sends a blocking request and returns the response body with "\n" after every line, or "" if
     * reading the response fails; errors while opening or writing the connection propagate as
     * IOException.
     */
    public static String getConnResponse(String baseURL, String parameter,
                                         boolean isGet, boolean isJson) throws IOException {

        HttpURLConnection conn = null;
        if (isGet) {

            // A null parameter requests baseURL bare; otherwise the parameter is appended verbatim
            // after "?", so it must already be URL-encoded.
            if (parameter == null)
                conn = (HttpURLConnection) new URL(baseURL).openConnection();
            else
                conn = (HttpURLConnection) new URL(baseURL + "?" + parameter)
                        .openConnection();

            conn.setDoOutput(false);
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Accept", "application/json,text/html");
            conn.setRequestProperty("Content-Type", "application/json");
        } else {
            // For POST the parameter is written as the UTF-8 body, so it must be non-null here;
            // only a 10 s read timeout is set, with no explicit connect timeout.
            conn = (HttpURLConnection) new URL(baseURL).openConnection();
            conn.setDoOutput(true);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", isJson ? "application/json"
                    : "application/x-www-form-urlencoded");

            OutputStream os = conn.getOutputStream();
            os.write(parameter.getBytes("UTF-8"));

            os.flush();
            os.close();
        }

        // Reading failures, including HTTP error statuses that make getInputStream throw, are
        // logged and end in the empty-string return below.
        try {

            InputStream is = conn.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(is,
                    "UTF-8"));
            StringBuffer sb = new StringBuffer();
            String line = null;

            // readLine strips line terminators, so each line is re-terminated with "\n", including
            // the last one.
            while ((line = br.readLine()) != null)
                sb.append(line).append("\n");

            br.close();
            is.close();

            conn.disconnect();

            return sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Logs str at error level in 2000-character slices labeled with method and the slice index,
     * between two marker lines; a null str logs nothing at all.
     */
    public static void printout(String tag, String method, String str) {

        if (str != null) {
            int v = 2000;
            // count is the ceiling of length/2000, e.g. 4500 chars gives 2 + 1 = 3 slices:
            // [0,2000), [2000,4000), [4000,4500); an empty string gives 0, so only the two markers
            // are logged.
            int count = str.length() / v
                    + ((str.length() % v == 0) ? 0 : 1);
            Log.e(tag, method + "\n");
            for (int i = 0; i < count; i++) {
                // The last slice takes the remainder with one-argument substring, so the end index
                // never passes the string length.
                if (i == count - 1)
                    Log.e(tag, method + i + "- " + str.substring(v * i));
                else
                    Log.e(tag,
                            method + i + "- "
                                    + str.substring(v * i, (i + 1) * v));
            }
            Log.e(tag, method + "\n");
        }
    }

    /**
     * Returns true for a click within 800 ms of the last accepted one; rejected clicks leave
     * lastClickTime unchanged, e.g. clicks at 0, 500 and 900 ms give accepted, rejected (500 ms),
     * accepted (900 ms). A difference of zero or less counts as accepted.
     */
    public static boolean isFastDoubleClick() {

        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 800) {
            return true;
        }

        lastClickTime = time;
        return false;
    }

    /**
     * Keeps at most one progress dialog; if one is already showing, the call does nothing and msg
     * is not applied.
     */
    public static void showProgressDialog(Context con, String msg) {

        if (dialogProgress != null && dialogProgress.isShowing()) {

        } else {

            // A leftover dialog that is not showing is dismissed and dropped, so the new one is
            // bound to the Context given now.
            if (dialogProgress != null) {

                dialogProgress.dismiss();
                dialogProgress = null;
            }

            // Full-screen translucent theme without a title; the back key can cancel it but
            // touches outside cannot.
            dialogProgress = new Dialog(con,
                    android.R.style.Theme_Translucent_NoTitleBar);
            dialogProgress.setContentView(R.layout.dialog_progress);

            TextView vMsg = (TextView) dialogProgress.findViewById(R.id.pb_msg);
            vMsg.setText(msg);

            dialogProgress.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogProgress.setCancelable(true);
            dialogProgress.setCanceledOnTouchOutside(false);

            dialogProgress.show();
        }
    }

    /**
     * Any exception from dismiss, such as when the owning window is already gone, is swallowed;
     * the reference stays and is replaced on the next show.
     */
    public static void cancelProgressDialog() {

        try {

            if (dialogProgress != null && dialogProgress.isShowing())
                dialogProgress.dismiss();

        } catch (Throwable e) {
        }
    }

    /**
     * Bitmap cache keyed by file name under assets/images; entries are never removed, so each
     * decoded image stays in memory for the process lifetime.
     */
    public static HashMap<String, Bitmap> imageMap = new HashMap<String, Bitmap>();

    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {

        Bitmap image = null;

        // A cache hit returns the stored bitmap without reopening the asset.
        if (imageMap.containsKey(fileName)) {

            image = imageMap.get(fileName);
        } else {
            AssetManager am = context.getResources().getAssets();

            try {
                // If the asset cannot be opened, the exception is logged, null is returned and
                // nothing is cached, so the next call tries again.
                InputStream is = am.open("images/" + fileName);
                image = BitmapFactory.decodeStream(is);

                imageMap.put(fileName, image);

                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return image;
    }

    /**
     * Converts dp to px using the display density, adding 0.5 before truncating to round positive
     * values to nearest, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px; a null context gives 0.
     */
    public static int dip2px(Context context, float dpValue) {

        if (context == null)
            return 0;

        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding, e.g. 7 px at density 2 gives 3.5 + 0.5 = 4 dp; a
     * null context gives 0.
     */
    public static int px2dip(Context context, float pxValue) {

        if (context == null)
            return 0;

        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (pxValue / scale + 0.5f);
    }



    /*
     * 刷新配置信息
     */
    public static void init(Context mContext) {

        // Sets the base URL, then builds each endpoint as base + a path segment from string
        // resources + the value the constant held before, which therefore acts as a suffix.
        Constants.API_URL = "http://futures.example:9300/ifuture/";
        Constants.API_URL_GETNEWSLIST = Constants.API_URL
                + mContext.getResources().getString(R.string.newslist)
                + Constants.API_URL_GETNEWSLIST;
        Constants.API_URL_GETOUTLINELIST = Constants.API_URL
                + mContext.getResources().getString(R.string.outlinelist)
                + Constants.API_URL_GETOUTLINELIST;
        Constants.API_URL_GETCANDLESTICK = Constants.API_URL
                + mContext.getResources().getString(R.string.candlestick)
                + Constants.API_URL_GETCANDLESTICK;
        Constants.API_URL_GETFUTURETREND = Constants.API_URL
                + mContext.getResources().getString(R.string.futuretrend)
                + Constants.API_URL_GETFUTURETREND;
        Constants.API_URL_GETBOURSELIST = Constants.API_URL
                + mContext.getResources().getString(R.string.bourselist)
                + Constants.API_URL_GETBOURSELIST;
        Constants.API_URL_GETBATCHFUTURES = Constants.API_URL
                + mContext.getResources().getString(R.string.batchfutures)
                + Constants.API_URL_GETBATCHFUTURES;
        Constants.API_URL_GETEXCHANGERATE = Constants.API_URL
                + mContext.getResources().getString(R.string.exchangerate)
                + Constants.API_URL_GETEXCHANGERATE;
        Constants.API_URL_GETCONVERSTIONLIST = Constants.API_URL
                + mContext.getResources().getString(R.string.converstionlist)
                + Constants.API_URL_GETCONVERSTIONLIST;
        Constants.API_URL_GETFUTUREDETAIL = Constants.API_URL
                + mContext.getResources().getString(R.string.futuredetail)
                + Constants.API_URL_GETFUTUREDETAIL;
        Constants.API_URL_GETNOTIFICATION = Constants.API_URL
                + mContext.getResources().getString(R.string.notification)
                + Constants.API_URL_GETNOTIFICATION;

        Constants.API_URL_SETQUOTA = Constants.API_URL
                + mContext.getResources().getString(R.string.setquote)
                + Constants.API_URL_SETQUOTA;
        Constants.API_URL_GETQUOTA = Constants.API_URL
                + mContext.getResources().getString(R.string.getquote)
                + Constants.API_URL_GETQUOTA;
        Constants.API_URL_GETBACKQUOTA = Constants.API_URL
                + mContext.getResources().getString(R.string.backquote)
                + Constants.API_URL_GETBACKQUOTA;
        Constants.API_URL_DELQUOTA = Constants.API_URL
                + mContext.getResources().getString(R.string.delquote)
                + Constants.API_URL_DELQUOTA;

        Constants.API_URL_FORGETPASSWORD = Constants.API_URL
                + mContext.getResources().getString(R.string.forgetpassword)
                + Constants.API_URL_FORGETPASSWORD;
        Constants.API_URL_CHANGEAGENTCODE = Constants.API_URL
                + mContext.getResources().getString(R.string.changeagentcode)
                + Constants.API_URL_CHANGEAGENTCODE;
        Constants.API_URL_CHANGEPASSWORD = Constants.API_URL
                + mContext.getResources().getString(R.string.changepassword)
                + Constants.API_URL_CHANGEPASSWORD;

        Constants.API_URL_GETAGENTNAME = Constants.API_URL
                + mContext.getResources().getString(R.string.getagentname)
                + Constants.API_URL_GETAGENTNAME;

        Constants.API_URL_POSTFEEDBACK = Constants.API_URL
                + mContext.getResources().getString(R.string.postfeedback)
                + Constants.API_URL_POSTFEEDBACK;

        Constants.API_URL_DELETEQUOTA = Constants.API_URL
                + mContext.getResources().getString(R.string.deletequote)
                + Constants.API_URL_DELETEQUOTA;

        Constants.API_URL_GETLASTDAYFUTURE = Constants.API_URL
                + mContext.getResources().getString(R.string.lastdayfuture)
                + Constants.API_URL_GETLASTDAYFUTURE;

        Constants.API_URL_GETACCOUNTING = Constants.API_URL
                + mContext.getResources().getString(R.string.getaccounting)
                + Constants.API_URL_GETACCOUNTING;
        Constants.API_URL_SETACCOUNTING = Constants.API_URL
                + mContext.getResources().getString(R.string.setaccounting)
                + Constants.API_URL_SETACCOUNTING;
        Constants.API_URL_DELACCOUNTING = Constants.API_URL
                + mContext.getResources().getString(R.string.deleteaccounting)
                + Constants.API_URL_DELACCOUNTING;
        Constants.API_URL_GETGUIDE = Constants.API_URL
                + mContext.getResources().getString(R.string.getguide)
                + Constants.API_URL_GETGUIDE;

        Constants.API_URL_SETFOCUSFUTURE = Constants.API_URL
                + mContext.getResources().getString(R.string.setfocusfuture)
                + Constants.API_URL_SETFOCUSFUTURE;

        Constants.API_URL_GETSELECTEDSTOCK = Constants.API_URL
                + mContext.getResources().getString(R.string.getselectedstock)
                + Constants.API_URL_GETSELECTEDSTOCK;

        Constants.API_URL_GETNEWSCOUNT = Constants.API_URL
                + mContext.getResources().getString(R.string.getnewscount)
                + Constants.API_URL_GETNEWSCOUNT;

        Constants.API_URL_GETABOUTUS = Constants.API_URL
                + mContext.getResources().getString(R.string.aboutus)
                + Constants.API_URL_GETABOUTUS;

        Constants.API_URL_REGISTERTHIRDACCOUNT = Constants.API_URL
                + mContext.getResources().getString(R.string.registerthirdaccount)
                + Constants.API_URL_REGISTERTHIRDACCOUNT;

        Constants.API_URL_REGISTER = Constants.API_URL
                + mContext.getResources().getString(R.string.registeraccount)
                + Constants.API_URL_REGISTER;

        Constants.API_URL_LOGIN = Constants.API_URL
                + mContext.getResources().getString(R.string.validateuser)
                + Constants.API_URL_LOGIN;

        Constants.API_URL_GETLIVEINFO = Constants.API_URL
                + mContext.getResources().getString(R.string.getLiveInfo)
                + Constants.API_URL_GETLIVEINFO;

        // This endpoint takes its path segment from a literal instead of a string resource.
        Constants.API_URL_POSTOPENACCOUNT = Constants.API_URL
                + "postOpenAccount"
                + Constants.API_URL_POSTOPENACCOUNT;

    }

    /**
     * Unlike isNetworkAvailable, this queries a fresh ConnectivityManager for the active network
     * of any type and gives true only when it is connected and its state is CONNECTED.
     */
    public static boolean howNetworkAvailable(Context context) {
        boolean netState = false;

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {

            // 获取当前活动网络的信息
            NetworkInfo info = connectivity.getActiveNetworkInfo();

            if (info != null && info.isConnected()) {

                // 判断当前网络是否已经连接
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    netState = true;
                }
            }
        }

        return netState;
    }


    /**
     * Formats with two decimals, or four when Constants.decimal_format is 4, e.g. 1.23456 becomes
     * "1.23" or "1.2346"; DecimalFormat rounds half-even and uses the default locale's decimal
     * separator.
     */
    public static String formatNumber(double d) {

        DecimalFormat df = new DecimalFormat("0.00");

        if (Constants.decimal_format == 4)
            df = new DecimalFormat("0.0000");

        return df.format(d);
    }


    private static final String TAG = CommonUtils.class.getSimpleName();
    /**
     * Shared by isNetworkAvailable and getConnectionType; it stays null until isNetworkAvailable
     * runs.
     */
    private static ConnectivityManager connManager;
    /**
     * Starts at 0, so the first call to isFastDoubleClick is always accepted.
     */
    private static long lastClickTime;
    /**
     * The single shared dialog; it keeps a reference to the Context it was built with until it is
     * replaced.
     */
    private static Dialog dialogProgress;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", new Locale("en", "SG"));
    private static SimpleDateFormat df = new SimpleDateFormat(
            "MM/d/yyyy hh:mm:ss a", new Locale("en", "SG"));
    private static String remindMeStr = "";
    private static List<String> remindMeList = new ArrayList<>();


}
