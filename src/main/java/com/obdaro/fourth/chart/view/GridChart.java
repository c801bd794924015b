/*
 * Draws the layout shared by all charts. onDraw computes the plot area and draws the border, the
 * horizontal latitude lines and vertical longitude lines with their titles, and the two axes. It
 * then clips to the plot so the subclass can draw its data, and afterwards draws the legend and
 * the touch cross lines. Subclasses supply the value range through minValue/maxValue, which both
 * valueToY and the default latitude titles read. Every step shares one paint. The setters only
 * store fields, so a change shows on the next draw.
 */
package com.obdaro.fourth.chart.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdaro.fourth.chart.entity.LineEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 四种图表共用的部分：边框、经纬线、坐标文字和十字线，以及它们的颜色和开关。
 * 子类给出纵轴范围并画数据。
 */
public abstract class GridChart extends View {
    /**
     * One Paint serves all drawing here and in subclasses, so each step sets style and color
     * before use instead of relying on what the previous step left.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int axisXColor = Color.GRAY;
    protected int axisYColor = Color.GRAY;
    protected int latitudeColor = Color.GRAY;
    protected int longitudeColor = Color.GRAY;
    protected int borderColor = Color.GRAY;
    protected int longitudeFontColor = Color.GRAY;
    protected int latitudeFontColor = Color.GRAY;
    /**
     * Pixels kept free on the right of the plot area, outside the grid.
     */
    protected float axisMarginRight;
    /**
     * Number of gaps between horizontal grid lines, so onDraw draws latitudeNum + 1 lines; 4 gives
     * lines at 0, 25, 50, 75 and 100% of the height, and 0 is divided as 1.
     */
    protected int latitudeNum = 4;
    protected int longitudeNum = 4;
    protected boolean displayAxisXTitle;
    protected boolean displayAxisYTitle = true;
    protected boolean displayLongitude = true;
    protected boolean displayLatitude = true;
    protected boolean displayCrossXOnTouch;
    protected boolean displayCrossYOnTouch;
    protected boolean displayBorder = true;
    protected float fontSize;
    /** 十字线的位置，负数表示不画。 */
    protected float crossX = -1;
    protected float crossY = -1;
    /**
     * Two-decimal format for the default latitude titles, e.g. 12.5 becomes "12.50".
     */
    private final DecimalFormat format = new DecimalFormat("0.00");

    public GridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten scaled pixels, so the text follows the user's font scale as well as the screen
        // density.
        fontSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** 按屏幕密度定字号。 */
    public void updateSize(Activity activity) {
        fontSize = 10 * activity.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setAxisXColor(int axisXColor) {
        this.axisXColor = axisXColor;
    }

    public void setAxisYColor(int axisYColor) {
        this.axisYColor = axisYColor;
    }

    public void setLatitudeColor(int latitudeColor) {
        this.latitudeColor = latitudeColor;
    }

    public void setLongitudeColor(int longitudeColor) {
        this.longitudeColor = longitudeColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setLongitudeFontColor(int longitudeFontColor) {
        this.longitudeFontColor = longitudeFontColor;
    }

    public void setLatitudeFontColor(int latitudeFontColor) {
        this.latitudeFontColor = latitudeFontColor;
    }

    public void setAxisMarginRight(float axisMarginRight) {
        this.axisMarginRight = axisMarginRight;
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
    }

    public void setLongitudeNum(int longitudeNum) {
        this.longitudeNum = longitudeNum;
    }

    public void setDisplayAxisXTitle(boolean displayAxisXTitle) {
        this.displayAxisXTitle = displayAxisXTitle;
    }

    public void setDisplayAxisYTitle(boolean displayAxisYTitle) {
        this.displayAxisYTitle = displayAxisYTitle;
    }

    public void setDisplayLongitude(boolean displayLongitude) {
        this.displayLongitude = displayLongitude;
    }

    public void setDisplayLatitude(boolean displayLatitude) {
        this.displayLatitude = displayLatitude;
    }

    public void setDisplayCrossXOnTouch(boolean displayCrossXOnTouch) {
        this.displayCrossXOnTouch = displayCrossXOnTouch;
    }

    public void setDisplayCrossYOnTouch(boolean displayCrossYOnTouch) {
        this.displayCrossYOnTouch = displayCrossYOnTouch;
    }

    public void setDisplayBorder(boolean displayBorder) {
        this.displayBorder = displayBorder;
    }

    /** 画数据的区域：右边留 axisMarginRight 个像素，显示横轴文字时底下留一行。 */
    protected RectF plotArea() {
        // The top always leaves 1.5 font heights for the legend that drawTitles writes at baseline
        // fontSize; the bottom leaves the same only when x titles are shown, e.g. fontSize 30 and
        // height 400 give a plot from 45 to 355.
        float bottom = getHeight() - (displayAxisXTitle ? fontSize * 1.5f : 0);
        return new RectF(0, fontSize * 1.5f, getWidth() - axisMarginRight, bottom);
    }

    protected abstract float minValue();

    protected abstract float maxValue();

    protected abstract void drawData(Canvas canvas, RectF plot);

    /** 纵轴文字，默认为各纬线处的数值。 */
    protected String latitudeTitle(int i) {
        // Evenly spaced values from min to max: min 10, max 20 and 4 gaps give 10 + 10 * 1 / 4 =
        // 12.50 for i = 1.
        return format.format(minValue() + (maxValue() - minValue()) * i / Math.max(1, latitudeNum));
    }

    /** 横轴文字，默认不画。 */
    protected String longitudeTitle(int i) {
        return null;
    }

    protected float valueToY(float value, RectF plot) {
        float range = maxValue() - minValue();
        // A flat or inverted range has no usable scale, so every value goes to the vertical
        // middle.
        if (range <= 0) {
            return plot.centerY();
        }
        // Linear map with min at the bottom edge and max at the top: plot 45..355 (height 310),
        // range 10..20 and value 15 give 355 - 0.5 * 310 = 200.
        return plot.bottom - (value - minValue()) / range * plot.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF plot = plotArea();
        paint.setStyle(Paint.Style.STROKE);
        // Width is reset because a subclass may have left a different stroke width on the shared
        // paint.
        paint.setStrokeWidth(1);
        if (displayBorder) {
            paint.setColor(borderColor);
            canvas.drawRect(plot, paint);
        }
        paint.setTextSize(fontSize);
        for (int i = 0; i <= latitudeNum; i++) {
            // Line i sits i / latitudeNum of the height above the bottom, matching
            // latitudeTitle(i); a height of 310 with 4 gaps puts i = 1 at 77.5 px up.
            float y = plot.bottom - plot.height() * i / Math.max(1, latitudeNum);
            if (displayLatitude) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(latitudeColor);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            if (displayAxisYTitle) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(latitudeFontColor);
                // The bottom title is drawn just above its line so it stays inside the plot; every
                // other title hangs below its line.
                canvas.drawText(latitudeTitle(i), plot.left + 2, i == 0 ? y - 2 : y + fontSize, paint);
            }
        }
        for (int i = 0; i <= longitudeNum; i++) {
            float x = plot.left + plot.width() * i / Math.max(1, longitudeNum);
            if (displayLongitude) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(longitudeColor);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            String title = longitudeTitle(i);
            if (displayAxisXTitle && title != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(longitudeFontColor);
                float width = paint.measureText(title);
                // Centers the title under its grid line but clamps the start to 0..width -
                // textWidth, so titles at the ends are not cut off by the view edges.
                canvas.drawText(title, Math.max(0, Math.min(x - width / 2, getWidth() - width)), getHeight() - 2, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axisXColor);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        paint.setColor(axisYColor);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        canvas.save();
        // Clipping keeps data outside the value range from drawing over titles and legend;
        // save/restore limits the clip to drawData.
        canvas.clipRect(plot);
        drawData(canvas, plot);
        canvas.restore();
        // Legend and cross lines come after restore, so they are unclipped and sit on top of the
        // data.
        drawLegend(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        // A cross line appears only when enabled and its coordinate is set; -1, the initial value
        // also set by SlipChart.resetRadio, hides it.
        if (displayCrossXOnTouch && crossX >= 0) {
            canvas.drawLine(crossX, plot.top, crossX, plot.bottom, paint);
        }
        if (displayCrossYOnTouch && crossY >= 0) {
            canvas.drawLine(plot.left, crossY, plot.right, crossY, paint);
        }
    }

    /** 图例，默认没有。 */
    protected void drawLegend(Canvas canvas) {
    }

    /** 在左上角依次写出 label（可为 null，灰色）和每条线的标题（线的颜色）。 */
    protected void drawTitles(Canvas canvas, String label, List<? extends LineEntity<?>> lines) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(fontSize);
        float x = 2;
        // Index -1 stands for the leading label, so one loop body handles the label and every
        // line; null titles are skipped without leaving a gap.
        for (int i = -1; i < lines.size(); i++) {
            String title = i < 0 ? label : lines.get(i).getTitle();
            if (title == null) {
                continue;
            }
            paint.setColor(i < 0 ? Color.GRAY : lines.get(i).getLineColor());
            canvas.drawText(title, x, fontSize, paint);
            // The next title starts after this one's measured width plus one font size of spacing.
            x += paint.measureText(title) + fontSize;
        }
    }
}
