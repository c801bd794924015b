/*
 * Wraps a list of GridItem and moves items within it. swapItems exchanges two positions,
 * removeItem returns the item it takes out, deleteItem drops it, and addItem appends. Bad indexes
 * fail in the list itself; for example, swapping index 5 in a three-item list throws
 * IndexOutOfBoundsException.
 */
package com.obdaro.fourth.chart.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拖放表格的一页。持有传进来的列表本身（不复制），页面上的调整直接改动调用方的列表。
 */
public class GridPage {

    private List<GridItem> items = new ArrayList<>();

    public List<GridItem> getItems() {
        return items;
    }

    public void setItems(List<GridItem> items) {
        this.items = items;
    }

    public void swapItems(int itemA, int itemB) {
        Collections.swap(items, itemA, itemB);
    }

    public GridItem removeItem(int itemIndex) {
        return items.remove(itemIndex);
    }

    public void addItem(GridItem item) {
        items.add(item);
    }

    public void deleteItem(int itemIndex) {
        items.remove(itemIndex);
    }
}
