/*
 * Pages a list of titles into a ViewPager four at a time, with slot k of page p showing titleList
 * entry p * 4 + k. Each tap sends a Message with what set to 1 and arg1 set to the tapped title's
 * absolute index to the supplied Handler. The adapter's selection changes only through
 * setSelectedPosition, which stores the index and calls notifyDataSetChanged. Since
 * getItemPosition always returns POSITION_NONE, that call rebuilds every page, and instantiateItem
 * repaints all four tabs in default colours before highlighting the one that matches. saveState
 * returns null and restoreState ignores its input, so the pager keeps no adapter state across
 * restores.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdaro.fourth.R;

import java.util.List;

public class IFutureHomeNavViewPagerAdapter extends PagerAdapter {
	private LayoutInflater inflater = null;
	private List<String> titleList;
	private Context mContext;
	private Handler mHandler;
	/**
	 * Absolute title index, not a page index; defaults to 0, so the first title is highlighted
	 * until setSelectedPosition is called.
	 */
	private int selectedPos;

	public IFutureHomeNavViewPagerAdapter(Context context, List<String> titleList, Handler mHandler){
		this.titleList = titleList;
		this.mContext = context;
		this.mHandler = mHandler;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// Ceiling division: 9 titles give 9 / 4 = 2 full pages plus 1 for the remainder, so 3
		// pages; an empty list gives 0 pages.
		return (titleList.size() / 4) + (titleList.size() % 4 == 0 ? 0 : 1);
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		
		View view = inflater.inflate(R.layout.ifuture_home_nav_viewpager_adapter, null);
		TextView bourse1 = (TextView) view.findViewById(R.id.bourse1);
		TextView bourse2 = (TextView) view.findViewById(R.id.bourse2);
		TextView bourse3 = (TextView) view.findViewById(R.id.bourse3);
		TextView bourse4 = (TextView) view.findViewById(R.id.bourse4);
		View bourse1_selector = view.findViewById(R.id.bourse1_selector);
		View bourse2_selector = view.findViewById(R.id.bourse2_selector);
		View bourse3_selector = view.findViewById(R.id.bourse3_selector);
		View bourse4_selector = view.findViewById(R.id.bourse4_selector);
		
		// All four tabs are first reset to AppColor2 text with a white underline, so at most one
		// tab ends up highlighted by the chain below; the selection falls on this page only when
		// it lies between position * 4 and position * 4 + 3.
		bourse1.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
		bourse2.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
		bourse3.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
		bourse4.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
		bourse1_selector.setVisibility(View.VISIBLE);
		bourse2_selector.setVisibility(View.VISIBLE);
		bourse3_selector.setVisibility(View.VISIBLE);
		bourse4_selector.setVisibility(View.VISIBLE);
		bourse1_selector.setBackgroundResource(R.color.white);
		bourse2_selector.setBackgroundResource(R.color.white);
		bourse3_selector.setBackgroundResource(R.color.white);
		bourse4_selector.setBackgroundResource(R.color.white);
		
		if(selectedPos == position * 4){
			bourse1.setTextColor(mContext.getResources().getColor(R.color.AppColor));
			bourse1_selector.setBackgroundResource(R.color.AppColor);
		}else if(selectedPos == position * 4 + 1){
			bourse2.setTextColor(mContext.getResources().getColor(R.color.AppColor));
			bourse2_selector.setBackgroundResource(R.color.AppColor);
		}else if(selectedPos == position * 4 + 2){
			bourse3.setTextColor(mContext.getResources().getColor(R.color.AppColor));
			bourse3_selector.setBackgroundResource(R.color.AppColor);
		}else if(selectedPos == position * 4 + 3){
			bourse4.setTextColor(mContext.getResources().getColor(R.color.AppColor));
			bourse4_selector.setBackgroundResource(R.color.AppColor);
		}
		
		// The first slot is read without a bounds check; getCount guarantees position * 4 is below
		// the list size for every page the pager can request.
		String title = titleList.get(position * 4);
		bourse1.setText(title);
		bourse1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// position is final, so each listener keeps its own page's index; for example, the
				// third tab on page 1 sends arg1 = 1 * 4 + 2 = 6.
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = position * 4;
				mHandler.sendMessage(msg);
			}
		});
		
		// Slots past the end of the list get no text from here; with 9 titles, page 2 fills only
		// its first slot.
		if(position * 4 + 1 < titleList.size()){
			String title1 = titleList.get(position * 4 + 1);
			bourse2.setText(title1);
		}
		bourse2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = position * 4 + 1;
				mHandler.sendMessage(msg);
			}
		});
		
		if(position * 4 + 2 < titleList.size()){
			String title2 = titleList.get(position * 4 + 2);
			bourse3.setText(title2);
		}
		bourse3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = position * 4 + 2;
				mHandler.sendMessage(msg);
			}
		});
		
 		if(position * 4 + 3 < titleList.size()){
 			String title3 = titleList.get(position * 4 + 3);
 			bourse4.setText(title3);
 		}
 		
		bourse4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = position * 4 + 3;
				mHandler.sendMessage(msg);
			}
		});
		
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void startUpdate(View view) {
	}

	/**
	 * Every page is reported as removed, forcing a full rebuild on each notifyDataSetChanged so a
	 * new selection is repainted.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}
	
	/**
	 * Returning null means the pager saves nothing for this adapter.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}
	
	public void setSelectedPosition(int pos){
		this.selectedPos = pos;
		this.notifyDataSetChanged();
	}
	
	public int getSelectedPosition(){
		return selectedPos;
	}
}
