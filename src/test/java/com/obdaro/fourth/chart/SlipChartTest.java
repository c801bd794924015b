/*
 * Drives the slip candle chart and the lower minus-stick chart by posting ChartMotionEvent
 * messages to their handlers instead of dispatching real touches. Replies go to the Handler named
 * fragment, which records copies of them. setUp loads 100 identical bars dated bar0 to bar99 and
 * shows bars 50 to 99 across a 500 by 300 px layout. Each send idles the main looper, so the chart
 * handles the message and its reply is recorded before the next step. A tap is answered with what
 * -2 and the bar's date under "t".
 */
package com.obdaro.fourth.chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.obdaro.fourth.chart.entity.OHLCEntity;
import com.obdaro.fourth.chart.event.ChartMotionEvent;
import com.obdaro.fourth.chart.view.MASlipCandleStickChart;
import com.obdaro.fourth.chart.view.MASlipMinusStickChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlipChartTest {
    private final List<Message> received = new ArrayList<>();
    /**
     * A Looper recycles each Message once handleMessage returns, so a copy is stored. Keeping msg
     * itself would leave the list holding reused, cleared objects.
     */
    private final Handler fragment = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = Message.obtain();
            copy.copyFrom(msg);
            received.add(copy);
        }
    };
    private MASlipCandleStickChart candles;

    @Before
    public void setUp() {
        candles = new MASlipCandleStickChart(RuntimeEnvironment.getApplication(), null);
        List<OHLCEntity> bars = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            OHLCEntity bar = new OHLCEntity();
            bar.setOpen(10);
            bar.setHigh(12);
            bar.setLow(9);
            bar.setClose(11);
            bar.setDate("bar" + i);
            bars.add(bar);
        }
        candles.setOHLCData(bars);
        candles.setKHandler(fragment);
        // Showing 50 bars from bar 50 puts the newest 50 of the 100 bars in view. A minimum of 5
        // bounds how far a pinch can zoom in.
        candles.setDisplayFrom(50);
        candles.setDisplayNumber(50);
        candles.setMinDisplayNumber(5);
        // measure and layout give the chart its 500 px width. The x-to-bar mapping used below
        // depends on that width.
        candles.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        candles.layout(0, 0, 500, 300);
    }

    /**
     * key names the Bundle entry the chart reads: "event2" for candles and "event" for the lower
     * chart. xs holds one x per pointer, all at y 100, and the pointer count is xs.length.
     */
    private void send(Handler chart, String key, int what, int action, float... xs) {
        ChartMotionEvent event = new ChartMotionEvent();
        event.setAction(action);
        event.setPointerCount(xs.length);
        event.setX0(xs[0]);
        event.setY0(100);
        if (xs.length > 1) {
            event.setX1(xs[1]);
            event.setY1(100);
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.getData().putSerializable(key, event);
        chart.sendMessage(msg);
        // Runs everything queued on the main looper, including any reply the chart posts to
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and an up at the same x form a tap. The first recorded reply must be what -2, and its
     * "t" string names the bar under x.
     */
    private String tapAt(float x) {
        received.clear();
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_DOWN, x);
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_UP, x);
        assertEquals(-2, received.get(0).what);
        return received.get(0).getData().getString("t");
    }

    @Test
    public void tapReportsTheTouchedBarAndDragAndZoomMoveTheWindow() {
        // 50 bars over 500 px: 10 px a bar, the window starting at bar 50.
        assertEquals("bar50", tapAt(5));
        // At 10 px per bar, x 495 falls in slot 49, and 50 + 49 gives bar99.
        assertEquals("bar99", tapAt(495));

        // Dragging 100 px to the right shows bars 10 earlier.
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_DOWN, 300);
        // A 100 px move equals 10 bars, so the window now starts at bar 40 and spans bars 40 to
        // 89.
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_MOVE, 400);
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_UP, 400);
        assertEquals("bar40", tapAt(5));

        // Spreading two fingers to twice their distance halves the window, keeping its right end.
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_DOWN, 200);
        // The two fingers go from 100 px apart to 200 px. The 50-bar window halves to 25 and keeps
        // its right end at 89, so it spans 65 to 89. That gives 20 px per bar: x 5 maps to bar65
        // and x 495 to bar89.
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_POINTER_DOWN, 200, 300);
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_MOVE, 150, 350);
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_UP, 150);
        assertEquals("bar65", tapAt(5));
        assertEquals("bar89", tapAt(495));

        // The window never slides past the newest bar.
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_DOWN, 400);
        // Dragging 400 px left at 20 px per bar would move the window 20 bars, to 85 through 109.
        // It is clamped so that bar99 stays the last bar.
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_MOVE, 0);
        send(candles.getmHandler(), "event2", 0, MotionEvent.ACTION_UP, 0);
        assertEquals("bar99", tapAt(495));
    }

    @Test
    public void tapOnTheLowerChartsSwitchesTheIndicator() {
        MASlipMinusStickChart macd = new MASlipMinusStickChart(RuntimeEnvironment.getApplication(), null);
        macd.setmKHandler(fragment);
        // On the lower chart, a tap with what 0 sends nothing back, while a tap with what 1 makes
        // the chart send what -4.
        send(macd.getmHandler(), "event", 0, MotionEvent.ACTION_DOWN, 10);
        send(macd.getmHandler(), "event", 0, MotionEvent.ACTION_UP, 10);
        assertEquals(0, received.size());
        send(macd.getmHandler(), "event", 1, MotionEvent.ACTION_DOWN, 10);
        send(macd.getmHandler(), "event", 1, MotionEvent.ACTION_UP, 10);
        assertEquals(-4, received.get(0).what);
    }
}
