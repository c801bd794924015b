/*
 * Exercises ActivityChart for the product XHAU: trend and K-line readouts, picking another
 * product, refreshing when the screen returns, keeping the product on recreation, and price
 * alerts. Results are checked either against the backend's quote file (lastMa5) or against its
 * request log (requests). The log grows across tests, so log-based tests take a count before an
 * action and wait for it to rise. tab switches the chart's top tabs by child index and idles the
 * looper. pick posts a product change straight to a chart fragment's handler.
 */
package com.obdaro.fourth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obdaro.fourth.Backend;
import com.obdaro.fourth.R;
import com.obdaro.fourth.fragment.FragmentChartKLine;
import com.obdaro.fourth.fragment.FragmentChartTrend;
import com.obdaro.fourth.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChartScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup takes the activity through create, start and resume, so it begins loading as soon as
     * this returns.
     */
    private ActivityController<ActivityChart> start() throws Exception {
        Backend.start();
        Intent intent = new Intent(app, ActivityChart.class).putExtra("stockId", "XHAU").putExtra("stockName", "现货黄金");
        return Robolectric.buildActivity(ActivityChart.class, intent).setup();
    }

    private ActivityChart open() throws Exception {
        return start().get();
    }

    private static String text(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing view reads as "", so settle conditions can poll before the view exists instead
        // of throwing.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /**
     * In these tests, index 1 shows the K-line readouts and index 2 the alert fields.
     */
    private void tab(ActivityChart chart, int index) {
        ((ViewGroup) chart.findViewById(R.id.chart_action_bar)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The moving average of the last five closes of a cycle in the backend's data file. */
    private static double lastMa5(String cycle) throws Exception {
        JSONObject quotes = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/backend/data/quotes/XHAU.json")), StandardCharsets.UTF_8));
        // Candle arrays are keyed by cycle name, such as "D" for daily or "60", and each bar is an
        // array whose index 4 is read as the close.
        JSONArray bars = quotes.getJSONObject("candles").getJSONArray(cycle);
        double sum = 0;
        // Averages the last five closes, so closes 10, 11, 12, 13, 14 give 12. A cycle with fewer
        // than five bars makes the start index negative and the read throws.
        for (int i = bars.length() - 5; i < bars.length(); i++) {
            sum += bars.getJSONArray(i).getDouble(4);
        }
        return sum / 5;
    }

    @Test
    public void chartShowsTrendThenKLineReadoutsPerCycle() throws Exception {
        final ActivityChart chart = open();
        assertTrue(Backend.settleUntil(() -> text(chart, R.id.sell).length() > 0));
        assertTrue(text(chart, R.id.open).startsWith("开"));

        tab(chart, 1);
        assertTrue(Backend.settleUntil(() -> text(chart, R.id.txt_ma5).length() > 0));
        // The 0.011 tolerance accepts the readout being a rounded form of the exact average.
        assertEquals(lastMa5("D"), Double.parseDouble(text(chart, R.id.txt_ma5)), 0.011);
        assertTrue(text(chart, R.id.txt_dif).length() > 0);

        // The daily value is kept so the switch to the 60 cycle can be detected by the readout
        // changing.
        final String daily = text(chart, R.id.txt_ma5);
        chart.findViewById(R.id.btn_60_text).performClick();
        assertTrue(Backend.settleUntil(() -> !daily.equals(text(chart, R.id.txt_ma5))));
        assertEquals(lastMa5("60"), Double.parseDouble(text(chart, R.id.txt_ma5)), 0.011);
    }

    /** How many requests the backend has logged whose line holds the given text. */
    private static long requests(String part) throws Exception {
        // Counts matching lines in the main backend's log only, including lines from earlier
        // tests.
        return Files.readAllLines(Paths.get(System.getProperty("backend.dir"), "backend.log"), StandardCharsets.UTF_8)
                .stream().filter(line -> line.contains(part)).count();
    }

    private static <T> T page(ActivityChart chart, Class<T> type) {
        // Returns the first fragment of the requested type, or null if none is attached.
        for (Fragment page : chart.getFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        return null;
    }

    private static void pick(Handler chart, String stockId, String stockName) {
        // Builds a message with what = -1 and the product in its data bundle; sendMessage only
        // queues it, so the fragment handles it when the looper is next idled.
        Message pick = chart.obtainMessage(-1);
        pick.getData().putString("stockId", stockId);
        pick.getData().putString("stockName", stockName);
        chart.sendMessage(pick);
    }

    @Test
    public void anotherProductPickedOnEitherChartIsLoadedForTheShownPeriod() throws Exception {
        final ActivityChart chart = open();
        chart.findViewById(R.id.btn_72_hours).performClick();
        // Waits both for the 72-hour trend request and for the progress view to hide, so the first
        // load has finished before another product is picked.
        assertTrue(Backend.settleUntil(() -> requests("futuretrend?id=XHAU&time=0600,0600,0600") > 0
                && chart.findViewById(R.id.progress).getVisibility() == View.GONE));
        // The baseline count makes the later check depend on a new request, not on lines from
        // earlier runs.
        final long silver = requests("futuretrend?id=XHAG&time=0600,0600,0600");
        pick(page(chart, FragmentChartTrend.class).mHandler, "XHAG", "现货白银");
        assertTrue(Backend.settleUntil(() -> requests("futuretrend?id=XHAG&time=0600,0600,0600") > silver));

        tab(chart, 1);
        final long hourly = requests("candlestick?id=XHAG&cycleType=60");
        chart.findViewById(R.id.btn_60_text).performClick();
        assertTrue(Backend.settleUntil(() -> requests("candlestick?id=XHAG&cycleType=60") > hourly));
        final long dollar = requests("candlestick?id=ZSUSD&cycleType=60");
        pick(page(chart, FragmentChartKLine.class).mHandler, "ZSUSD", "美元指数");
        assertTrue(Backend.settleUntil(() -> requests("candlestick?id=ZSUSD&cycleType=60") > dollar));
    }

    @Test
    public void quoteHeaderRefreshesAgainWhenTheScreenComesBack() throws Exception {
        ActivityController<ActivityChart> controller = start();
        assertTrue(Backend.settleUntil(() -> text(controller.get(), R.id.sell).length() > 0));
        // Pausing and stopping before taking the count means only requests made after the return
        // are counted.
        controller.pause().stop();
        final long before = requests("futuredetail?id=XHAU");
        controller.restart().start().resume();
        // Advancing the looper clock three seconds runs posts delayed up to that long after
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Backend.settleUntil(() -> requests("futuredetail?id=XHAU") > before));
    }

    @Test
    public void chartKeepsItsProductWhenRecreated() throws Exception {
        ActivityController<ActivityChart> controller = start();
        // Switching to the alert tab first means recreation starts from a non-default tab.
        tab(controller.get(), 2);
        controller.recreate();
        final ActivityChart chart = controller.get();
        assertTrue(Backend.settleUntil(() -> text(chart, R.id.sell).length() > 0));
        // The title must still be the product name from the original intent extras after
        // recreation.
        assertEquals("现货黄金", text(chart, R.id.titleTxt));
    }

    @Test
    public void alertIsSetReadBackAndCleared() throws Exception {
        // The last four digits of nanoTime vary the account between runs, so alerts saved for
        // earlier accounts are unlikely to match.
        SharedPreferencesUtils.setParam(app, "ACCOUNT", "1390000" + System.nanoTime() % 10000);
        final ActivityChart chart = open();
        tab(chart, 2);
        ((EditText) chart.findViewById(R.id.maxTxt)).setText("2700");
        ((EditText) chart.findViewById(R.id.minTxt)).setText("2600");
        ((RadioButton) chart.findViewById(R.id.expired48)).setChecked(true);
        chart.findViewById(R.id.btnsave).performClick();
        assertTrue(Backend.settleUntil(() -> "预警设置成功".equals(ShadowToast.getTextOfLatestToast())));

        // Dropping the stored "quota|XHAU" entry means values shown on the next screen cannot come
        // from that entry.
        app.getSharedPreferences("sp_ifuture.sp", 0).edit().remove("quota|XHAU").commit();
        final ActivityChart again = open();
        tab(again, 2);
        assertTrue(Backend.settleUntil(() -> "2700".equals(text(again, R.id.maxTxt))));
        assertEquals("2600", text(again, R.id.minTxt));
        assertTrue(((RadioButton) again.findViewById(R.id.expired48)).isChecked());

        again.findViewById(R.id.btnclear).performClick();
        assertTrue(Backend.settleUntil(() -> "预警已清除".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(again, R.id.maxTxt));
    }
}
