/*
 * Supplies cell views by page and index, column and item counts, and records the swaps made by
 * dragging.
 */
package com.obdaro.fourth.view.pageddragdropgrid;

import android.view.View;

/**
 * PagedDragDropGrid 的数据：每页的格子视图，以及拖动后交换两个格子。
 */
public interface PagedDragDropGridAdapter {

    int pageCount();

    View view(int page, int index);

    /** 每行的格子数，-1 表示由表格决定。 */
    int columnCount();

    int itemCountInPage(int page);

    void swapItems(int page, int itemA, int itemB);
}
