/*
 * Checks, under Robolectric and against the app's real Android context, four utility classes that
 * the screens rely on. SharedPreferencesUtils must read and write the same shared preferences file
 * that other code opens directly. CommonUtils must report no network when Wi-Fi is off. TimeUtil's
 * hour-and-minute window is tested against the clock. DatabaseHelper must keep watchlists, candles
 * and bourses apart by their keys.
 */
package com.obdaro.fourth.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdaro.fourth.chart.entity.BourseVO;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.chart.entity.OHLCEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesAreTheFileThatScreensReadDirectly() {
        SharedPreferencesUtils.setParam(context, "UserID", "42");
        // The utility writes to the private file named sp_ifuture.sp, so code that opens that file
        // directly sees the same value.
        assertEquals("42", context.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE).getString("UserID", ""));
        // FragmentMine logs out by writing the file directly; the utility must see it.
        context.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE).edit().putString("UserID", "").commit();
        // An empty string stored in the file comes back as is and is not replaced by the default
        // "x".
        assertEquals("", SharedPreferencesUtils.getParam(context, "UserID", "x"));
        assertEquals("false", SharedPreferencesUtils.getParam(context, "ShowAcctAndroid", "false"));
    }

    @Test
    public void aWifiOnlyDeviceWithWifiOffHasNoNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Wi-Fi is marked available but disconnected, and there is no mobile network, so a check
        // on availability alone would return true and fail this assertion.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(CommonUtils.isNetworkAvailable(context));
    }

    @Test
    public void hourWindowHoldsOnlyTheCurrentHour() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At 14:30, for example, the window 14:00 to 15:00 holds the current time and 15:00 to
        // 16:00 does not, while 0:00 to 24:00 spans the whole day.
        assertTrue(TimeUtil.getCurrentTime(hour, 0, hour + 1, 0));
        assertFalse(TimeUtil.getCurrentTime(hour + 1, 0, hour + 2, 0));
        assertTrue(TimeUtil.getCurrentTime(0, 0, 24, 0));
    }

    @Test
    public void databaseKeepsWatchlistsPerAccountAndCandlesPerCycle() {
        SQLiteDatabase db = DatabaseHelper.open(context);
        DatabaseHelper.insertMyStockVO(db, Arrays.asList(stock("XHAU", "101"), stock("XHAG", "101")), "alice");
        DatabaseHelper.insertMyStockVO(db, Collections.singletonList(stock("ZSUSD", "102")), "bob");
        List<MyStockVO> alice = DatabaseHelper.getMyStockList(db, "alice");
        // Alice reads back only her two rows, with XHAU first and the second carrying seqNo 2, and
        // bob's later insert does not add to her count.
        assertEquals(2, alice.size());
        assertEquals("XHAU", alice.get(0).getStockId());
        assertEquals(2, alice.get(1).getSeqNo());

        OHLCEntity bar = new OHLCEntity();
        bar.setOpen(1.5);
        bar.setHigh(2.5);
        bar.setLow(1.0);
        bar.setClose(2.0);
        bar.setDate("20261218");
        DatabaseHelper.insertOHLCEntity(db, Collections.singletonList(bar), "XHAU", "D");
        assertEquals(2.5, DatabaseHelper.getOHLCEntityList(db, "XHAU", "D").get(0).getHigh(), 0);
        // Candles are keyed by both stock and cycle, so the daily bar is not returned for the
        // weekly cycle W.
        assertTrue(DatabaseHelper.getOHLCEntityList(db, "XHAU", "W").isEmpty());

        BourseVO bourse = new BourseVO();
        bourse.setBourseCode("101");
        bourse.setBourseName("贵金属");
        DatabaseHelper.insertBourseList(db, Collections.singletonList(bourse));
        DatabaseHelper.insertProduct(db, Arrays.asList(stock("XHAU", "101"), stock("ZSUSD", "102")));
        // Only inserted bourses come back, each listing the products with a matching bourse code.
        // ZSUSD's code 102 has no bourse row, so it appears under no bourse.
        List<BourseVO> bourses = DatabaseHelper.getBourseList(db);
        assertEquals(1, bourses.size());
        assertEquals("XHAU", bourses.get(0).getStockList().get(0).getStockId());
        assertEquals(1, bourses.get(0).getStockList().size());
        db.close();
    }

    /**
     * Builds a product row whose id doubles as its name, with the same start and end time strings
     * on every row.
     */
    private MyStockVO stock(String id, String bourse) {
        MyStockVO vo = new MyStockVO();
        vo.setStockId(id);
        vo.setStockName(id);
        vo.setBourseCode(bourse);
        vo.setStartTime("0600");
        vo.setEndTime("0400");
        return vo;
    }
}
