/*
 * Supplies tile views and item bookkeeping for a PagedDragDropGrid, keeping items in a list of
 * GridPage objects; the constructor creates exactly one page holding every item passed in. view()
 * wraps each item's name in a fixed-width rounded TextView inside a LinearLayout tagged with the
 * item's stock id, and hands long presses to the grid's own onLongClick. swapItems, the two move
 * methods and deleteItem address items by page and item index and delegate the change to the
 * GridPage involved.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.chart.entity.GridItem;
import com.obdaro.fourth.chart.entity.GridPage;
import com.obdaro.fourth.utils.CommonUtils;
import com.obdaro.fourth.view.pageddragdropgrid.PagedDragDropGrid;
import com.obdaro.fourth.view.pageddragdropgrid.PagedDragDropGridAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IFuturePagedDragDropGridAdapter implements PagedDragDropGridAdapter {
	
	/**
	 * Package-visible list; every page index used in this class is a position in this list.
	 */
	List<GridPage> pages = new ArrayList<GridPage>();

	private Context context;
	private PagedDragDropGrid gridview;
	/**
	 * Pixel width given to every tile's TextView; the height is fixed separately at 40dp.
	 */
	private int defaultWidth;
	
	public IFuturePagedDragDropGridAdapter(Context context, PagedDragDropGrid gridview, List<GridItem> items, int defaultWidth){
		this.context = context;
		this.gridview = gridview;
		this.defaultWidth = defaultWidth;
		
		GridPage page = new GridPage();
		page.setItems(items);
		pages.add(page);
	}
	
	public int pageCount() {
		return pages.size();
	}

	private List<GridItem> itemsInPage(int page) {
		// A page number past the end yields an empty list instead of throwing, so itemCountInPage
		// returns 0 for it; getItem still throws on a bad item index.
		return pages.size() > page ? pages.get(page).getItems() : Collections.<GridItem>emptyList();
	}
	
	public View view(int page, int index) {
		LinearLayout linearlayout = new LinearLayout(context);
		GridItem item = getItem(page, index);
		TextView textview = new TextView(context);
		// The outer LinearLayout, not the TextView, carries the stock id as its tag, so code
		// mapping a view back to a stock must look at the wrapper.
		linearlayout.setTag(item.getStockid());
		textview.setText(item.getName());
		textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		textview.setTextColor(Color.WHITE);
		textview.setGravity(Gravity.CENTER);
		textview.setBackgroundResource(R.drawable.btn_oval_gradient);
		
		LayoutParams params = new LayoutParams(defaultWidth, CommonUtils.dip2px(context, 40f));
		textview.setLayoutParams(params);
		
		// The wrapper is 41dp tall, 1dp more than the 40dp tile inside it, and wraps its content
		// horizontally.
		linearlayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, CommonUtils.dip2px(context, 41f)));
		// Horizontal padding follows a three-column layout: indices 0, 3, 6 get 8dp left and 2dp
		// right, indices 1, 4, 7 get 5dp and 2dp, and indices 2, 5, 8 get 5dp and 8dp, giving the
		// outer columns wider edges.
		if(index % 3 == 0){
			linearlayout.setPadding(CommonUtils.dip2px(context, 8f), CommonUtils.dip2px(context, 0f), CommonUtils.dip2px(context, 2f), CommonUtils.dip2px(context, 0f));
		}else if(index % 3 == 1){
			linearlayout.setPadding(CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 0f), CommonUtils.dip2px(context, 2f), CommonUtils.dip2px(context, 0f));
		}else if(index % 3 == 2){
			linearlayout.setPadding(CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 0f), CommonUtils.dip2px(context, 8f), CommonUtils.dip2px(context, 0f));
		}
		
		textview.setClickable(true);
		// Long presses land on the clickable TextView, so they are passed to the grid's
		// onLongClick, and the grid's return value decides whether the press is consumed.
		textview.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				return gridview.onLongClick(v);
			}
		});
		
		linearlayout.addView(textview);
		return linearlayout;
	}

	private GridItem getItem(int page, int index) {
		List<GridItem> items = itemsInPage(page);
		return items.get(index);
	}

	public int rowCount() {
		return -1;
	}

	public int columnCount() {
		return -1;
	}

	// return the number of items actually in this page of the grid
	public int itemCountInPage(int page) {
		return itemsInPage(page).size();
	}

	/**
	 * Debug helper that logs each page number followed by the ids of its items.
	 */
	public void printLayout() {
		int pageIndex = 0;
		for (GridPage page : pages) {
			Log.d("Page", Integer.toString(pageIndex++));
			for (GridItem item: page.getItems()) {
				Log.d("Item", Long.toString(item.getId()));
			}
		}
	}

	private GridPage getPage(int pageIndex) {
		return pages.get(pageIndex);
	}
	
	public void swapItems(int pageIndex, int itemIndexA, int itemIndexB) {
		getPage(pageIndex).swapItems(itemIndexA, itemIndexB);
	}

	/**
	 * The move happens only when the neighbouring page exists, so while pages holds just the
	 * constructor's single page, both moves do nothing; the removed item is handed to the target
	 * page's addItem.
	 */
	public void moveItemToPreviousPage(int pageIndex, int itemIndex) {
		int leftPageIndex = pageIndex - 1;
		if (leftPageIndex >= 0) {
			GridPage startpage = getPage(pageIndex);
			GridPage landingPage = getPage(leftPageIndex);
			GridItem item = startpage.removeItem(itemIndex);
			landingPage.addItem(item);
		}
	}

	public void moveItemToNextPage(int pageIndex, int itemIndex) {
		int rightPageIndex = pageIndex + 1;
		if (rightPageIndex < pageCount()) {
			GridPage startpage = getPage(pageIndex);
			GridPage landingPage = getPage(rightPageIndex);
			GridItem item = startpage.removeItem(itemIndex);
			landingPage.addItem(item);
		}
	}

	public void deleteItem(int pageIndex, int itemIndex) {
		getPage(pageIndex).deleteItem(itemIndex);
	}

	// location of the delete drop zone
	public int deleteDropZoneLocation() {
		return 2;
	}

	// whether to make the delete drop zone visible or not
	public boolean showRemoveDropZone() {
		return true;
	}

}
