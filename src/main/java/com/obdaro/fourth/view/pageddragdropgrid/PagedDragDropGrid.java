/*
 * Shows page 0 of an adapter's cells as a grid of fixed 50 dp rows and reorders them by dragging.
 * A tap on a cell or any of its direct children reports the cell to the click listener. When
 * onLongClick is called for a cell, the grid intercepts touches, the cell follows the finger, and
 * it swaps with each cell it passes over, telling the adapter. The cells list is the display order
 * read by both layout and hit-testing.
 */
package com.obdaro.fourth.view.pageddragdropgrid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股表格：每行三个格子，每行 50dp 高。轻点一个格子时把格子交给点击监听；
 * 长按后可拖动，拖到别的格子上就与它交换位置。
 */
public class PagedDragDropGrid extends ViewGroup implements View.OnLongClickListener {
    private static final int DEFAULT_COLUMNS = 3;
    private PagedDragDropGridAdapter adapter;
    private OnClickListener clickListener;
    /**
     * onMeasure reports this height whatever the row count, so rows beyond it fall outside the
     * grid.
     */
    private int defaultHeight;
    private final int rowHeight;
    private final List<View> cells = new ArrayList<>();
    /**
     * Cell being dragged, or null when no drag is active; a non-null value makes the grid take
     * over all touch events.
     */
    private View dragged = null;
    private float downX;
    private float downY;

    public PagedDragDropGrid(Context context, int defaultHeight) {
        super(context);
        this.defaultHeight = defaultHeight;
        rowHeight = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
        requestLayout();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        cells.clear();
        dragged = null;
        // Only page 0 is read; an absent adapter, or one with no pages, leaves the grid empty.
        for (int i = 0; adapter != null && adapter.pageCount() > 0 && i < adapter.itemCountInPage(0); i++) {
            final View cell = adapter.view(0, i);
            OnClickListener tap = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(cell);
                    }
                }
            };
            cell.setOnClickListener(tap);
            // Direct children get the same listener, so a tap that lands on a child still reports
            // the whole cell.
            if (cell instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) cell).getChildCount(); c++) {
                    ((ViewGroup) cell).getChildAt(c).setOnClickListener(tap);
                }
            }
            cells.add(cell);
            addView(cell);
        }
        requestLayout();
    }

    private int columns() {
        return adapter == null || adapter.columnCount() <= 0 ? DEFAULT_COLUMNS : adapter.columnCount();
    }

    /** 长按开始拖动：v 是格子或格子里的视图。 */
    @Override
    public boolean onLongClick(View v) {
        // Walks up from a child view to the direct child of this grid; a view outside the grid
        // ends as null and starts no drag.
        while (v != null && v.getParent() != this) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            return false;
        }
        dragged = v;
        // bringToFront only changes drawing order, so the cell draws above the others; the cells
        // list keeps the real order.
        dragged.bringToFront();
        dragged.setAlpha(0.7f);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down point is kept here because the long click that starts a drag arrives only
            // after the finger is down.
            downX = event.getX();
            downY = event.getY();
        }
        // Once a drag has begun, the rest of the gesture is taken away from the cells.
        return dragged != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragged == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragged.setTranslationX(event.getX() - downX);
                dragged.setTranslationY(event.getY() - downY);
                int target = cellAt(event.getX(), event.getY());
                int from = cells.indexOf(dragged);
                if (target >= 0 && target != from) {
                    adapter.swapItems(0, from, target);
                    cells.set(from, cells.get(target));
                    cells.set(target, dragged);
                    // 拖动的格子从新位置继续跟着手指
                    downX += columnWidth() * (target % columns() - from % columns());
                    downY += rowHeight * (target / columns() - from / columns());
                    // Example: moving from index 1 to 5 with 3 columns of 100 px and 150 px rows
                    // shifts the anchor by 100 in x and 150 in y, so the translation is now
                    // measured from the new slot.
                    dragged.setTranslationX(event.getX() - downX);
                    dragged.setTranslationY(event.getY() - downY);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing translation and alpha drops the cell back into the slot that layout
                // gives its list position.
                dragged.setTranslationX(0);
                dragged.setTranslationY(0);
                dragged.setAlpha(1f);
                dragged = null;
                requestLayout();
                return true;
            default:
                return true;
        }
    }

    private int columnWidth() {
        return Math.max(1, getWidth() / columns());
    }

    /** 坐标处格子的下标，表格外为 -1。 */
    private int cellAt(float x, float y) {
        if (x < 0 || y < 0 || x >= getWidth()) {
            return -1;
        }
        // Row times columns plus column: with 3 columns of 100 px and 150 px rows, the point (250,
        // 160) is row 1, column 2, index 5.
        int index = (int) (y / rowHeight) * columns() + (int) (x / columnWidth());
        // Points below the last cell, including the empty end of a partial row, give -1.
        return index < cells.size() ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (View cell : cells) {
            measureChild(cell, MeasureSpec.makeMeasureSpec(width / columns(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(width, defaultHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < cells.size(); i++) {
            View cell = cells.get(i);
            // Cells fill rows left to right; with 3 columns, index 4 is in row 1, column 1.
            int left = (i % columns()) * columnWidth();
            int top = (i / columns()) * rowHeight;
            cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
        }
    }
}
