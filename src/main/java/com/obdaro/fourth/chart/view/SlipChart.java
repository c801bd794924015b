/*
 * Sliding-window base: subclasses draw the bars from displayFrom up to displayFrom +
 * displayNumber, clipped to dataSize, and share stickWidth, drawLines and indexAt for positions.
 * Gesture state (downX, lastX, lastDistance, moved) changes only in onChartTouch. onChartTouch
 * runs on the main thread for each message posted to getmHandler(), pans or zooms the window,
 * moves the cross lines, may call onTap, then invalidates. Each subclass passes the bundle key its
 * events are read from.
 */
package com.obdaro.fourth.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdaro.fourth.chart.entity.LineEntity;
import com.obdaro.fourth.chart.event.ChartMotionEvent;

import java.util.List;

/**
 * K 线页三个图表的基类：显示从 displayFrom 开始的 displayNumber 根柱子。
 * 图表不自己处理触摸，页面把每个触摸事件转成 ChartMotionEvent 发到 getmHandler()，
 * 单指拖动平移窗口，双指缩放窗口（以右端为基准，zoomBaseLine 为 0 时），轻点交给子类。
 */
public abstract class SlipChart extends GridChart {
    protected int displayFrom;
    /**
     * Bars shown at once; it splits the plot width into slots, e.g. 600 px / 50 = 12 px.
     */
    protected int displayNumber = 50;
    protected int minDisplayNumber = 5;
    /**
     * 0 keeps the window's right end fixed while zooming; any other value keeps displayFrom,
     * clamped to the data.
     */
    protected int zoomBaseLine;
    private final String eventKey;
    private float downX;
    private float lastX;
    private float lastDistance;
    private boolean moved;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages without an event under this chart's key are ignored; msg.what is passed on
            // as the tap origin.
            ChartMotionEvent event = (ChartMotionEvent) msg.getData().getSerializable(eventKey);
            if (event != null) {
                onChartTouch(event, msg.what);
            }
        }
    };

    public SlipChart(Context context, AttributeSet attrs, String eventKey) {
        super(context, attrs);
        this.eventKey = eventKey;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public void setDisplayFrom(int displayFrom) {
        this.displayFrom = displayFrom;
    }

    public void setDisplayNumber(int displayNumber) {
        this.displayNumber = displayNumber;
    }

    public void setMinDisplayNumber(int minDisplayNumber) {
        this.minDisplayNumber = minDisplayNumber;
    }

    public void setZoomBaseLine(int zoomBaseLine) {
        this.zoomBaseLine = zoomBaseLine;
    }

    /** 新数据到来后清掉手势和十字线的状态。 */
    public void resetRadio() {
        lastDistance = 0;
        moved = false;
        crossX = -1;
        crossY = -1;
    }

    /** 数据的根数。 */
    protected abstract int dataSize();

    /** 轻点（按下后没有移动就抬起）；what 为 0 表示触摸开始于 K 线图。 */
    protected void onTap(float x, float y, int what) {
    }

    protected float stickWidth(RectF plot) {
        return plot.width() / Math.max(1, displayNumber);
    }

    /** 画窗口里的几条线，每根柱子一个值，画在柱子中间。 */
    protected void drawLines(Canvas canvas, RectF plot, List<LineEntity<Float>> lines) {
        float stick = stickWidth(plot);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        for (LineEntity<Float> line : lines) {
            List<Float> values = line.getLineData();
            paint.setColor(line.getLineColor());
            // Starts one past displayFrom so each segment's left point is in the window.
            for (int i = displayFrom + 1; values != null && i < Math.min(values.size(), displayFrom + displayNumber); i++) {
                // Points sit at slot centers (+0.5), so with displayFrom 100 and 12 px slots,
                // value 101 is drawn at x 18.
                canvas.drawLine(plot.left + (i - 1 - displayFrom + 0.5f) * stick, valueToY(values.get(i - 1), plot),
                        plot.left + (i - displayFrom + 0.5f) * stick, valueToY(values.get(i), plot), paint);
            }
        }
    }

    /** x 处那根柱子在数据里的下标，没有则为 -1。 */
    protected int indexAt(float x) {
        // The offset is truncated to a whole slot: x 30 with 12 px slots and displayFrom 100 gives
        // 100 + 2 = 102.
        int index = displayFrom + (int) ((x - plotArea().left) / stickWidth(plotArea()));
        return index >= displayFrom && index < Math.min(dataSize(), displayFrom + displayNumber) ? index : -1;
    }

    private void onChartTouch(ChartMotionEvent event, int what) {
        // Slot width is read once per event for the drag threshold and the pan step.
        float stick = stickWidth(plotArea());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A down starts a possible tap: remember where it began, clear any pinch and put
                // the cross at the finger.
                downX = lastX = event.getX0();
                moved = false;
                lastDistance = 0;
                crossX = event.getX0();
                crossY = event.getY0();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                // A second finger ends any chance of a tap and starts a pinch from the current
                // distance.
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastDistance > 0 means a second-finger down has set a starting distance;
                // POINTER_UP clears it, stopping the pinch.
                if (event.getPointerCount() >= 2 && lastDistance > 0) {
                    float distance = distance(event);
                    // Spreading the fingers shows fewer bars: 50 bars with distance going 100 to
                    // 200 gives round(50 * 100 / 200) = 25; a distance below 1 counts as 1.
                    int number = Math.round(displayNumber * lastDistance / Math.max(1, distance));
                    zoomTo(number);
                    lastDistance = distance;
                } else if (event.getPointerCount() == 1) {
                    // Moving more than half a slot from the down point makes this a drag, so the
                    // up will not count as a tap.
                    if (Math.abs(event.getX0() - downX) > stick / 2) {
                        moved = true;
                    }
                    // Whole slots moved since the last step, truncated toward zero: lastX 300, x
                    // 270 and 12 px slots give 2 bars later; dragging right gives a negative count
                    // and earlier bars.
                    int bars = (int) ((lastX - event.getX0()) / Math.max(1, stick));
                    if (bars != 0) {
                        slideTo(displayFrom + bars);
                        // lastX moves only by the counted slots, so the leftover fraction carries
                        // into the next move.
                        lastX -= bars * stick;
                    }
                    crossX = event.getX0();
                    crossY = event.getY0();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
                // Only a touch that never became a drag or pinch is a tap.
                if (!moved) {
                    onTap(event.getX0(), event.getY0(), what);
                }
                break;
            default:
                break;
        }
        // Every handled event redraws, so the cross lines and the window follow the finger.
        invalidate();
    }

    private void slideTo(int from) {
        // from is clamped to 0..dataSize - displayNumber, and to 0 when there are fewer bars than
        // the window.
        displayFrom = Math.max(0, Math.min(from, dataSize() - displayNumber));
    }

    private void zoomTo(int number) {
        // The count is at least minDisplayNumber and at most dataSize, unless dataSize is smaller
        // than minDisplayNumber.
        number = Math.max(minDisplayNumber, Math.min(number, Math.max(minDisplayNumber, dataSize())));
        // The old right end is taken before displayNumber changes: end 150 and a new count of 25
        // give displayFrom 125 when zoomBaseLine is 0.
        int end = Math.min(dataSize(), displayFrom + displayNumber);
        displayNumber = number;
        // 以右端为基准：最右边那根保持不动
        displayFrom = zoomBaseLine == 0 ? Math.max(0, end - number) : Math.max(0, Math.min(displayFrom, dataSize() - number));
    }

    private float distance(ChartMotionEvent event) {
        float dx = event.getX1() - event.getX0();
        float dy = event.getY1() - event.getY0();
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
