/*
 * Shows a horizontally paged strip of text tabs, four per page, whose labels are string resource
 * ids from an int array; array index i sits on page i / 4 in slot i % 4. Tapping a tab posts an
 * empty message to the supplied Handler, with the tab's array index as the what code. The adapter
 * does not mark the tapped tab itself; the highlight moves only when setSelectedPos stores a new
 * index. Because getItemPosition reports every page as gone, each notifyDataSetChanged (from
 * refresh or setSelectedPos) makes the ViewPager destroy and reinflate all pages, which redraws
 * labels and highlight.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaro.fourth.R;

public class IFutureCycleTypeViewPagerAdapter extends PagerAdapter {
	private Context mContext;
	private Handler mHandler;
	private int[] items = null;
	/**
	 * Absolute array index of the highlighted tab, not a page number; starts at 0, so the first
	 * tab is highlighted until setSelectedPos is called.
	 */
	private int selectedPos = 0;
	
	public IFutureCycleTypeViewPagerAdapter(Context context, int[] items, Handler mHandler){
		this.mContext = context;
		this.items = items;
		this.mHandler = mHandler;
	}
	
	
	/**
	 * POSITION_NONE makes ViewPager treat every existing page as removed after
	 * notifyDataSetChanged, which is what lets new labels or a new selection appear; without it
	 * the old pages would stay on screen.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.ifuture_cycletype_viewpager_adapter, null);
		LinearLayout layout1 = (LinearLayout)view.findViewById(R.id.layout1);
		LinearLayout layout2 = (LinearLayout)view.findViewById(R.id.layout2);
		LinearLayout layout3 = (LinearLayout)view.findViewById(R.id.layout3);
		LinearLayout layout4 = (LinearLayout)view.findViewById(R.id.layout4);
		
		TextView btn1 = (TextView)view.findViewById(R.id.btn_1);
		TextView btn2 = (TextView)view.findViewById(R.id.btn_2);
		TextView btn3 = (TextView)view.findViewById(R.id.btn_3);
		TextView btn4 = (TextView)view.findViewById(R.id.btn_4);
		View btn_1_selector = view.findViewById(R.id.btn_1_selector);
		View btn_2_selector = view.findViewById(R.id.btn_2_selector);
		View btn_3_selector = view.findViewById(R.id.btn_3_selector);
		View btn_4_selector = view.findViewById(R.id.btn_4_selector);
		
		// Each slot checks its absolute index against the array length: with 10 items, page 2
		// covers indices 8 to 11, so slots 1 and 2 are filled and slots 3 and 4 become INVISIBLE,
		// which keeps their space so the filled tabs do not shift.
		if(position * 4 < items.length){
			layout1.setVisibility(View.VISIBLE);
			// setText with an int looks the value up as a string resource, so every array entry
			// must be a valid string resource id or the lookup throws.
			btn1.setText(items[position * 4]);
			btn1.setOnClickListener(new MyClickListener(position * 4));
			
			// The selected tab gets AppColor text and a visible underline view; every other filled
			// tab gets AppColor_blue and a hidden underline.
			if(position * 4 == selectedPos){
				btn1.setTextColor(mContext.getResources().getColor(R.color.AppColor));
				btn_1_selector.setVisibility(View.VISIBLE);
			}else{
				btn1.setTextColor(mContext.getResources().getColor(R.color.AppColor_blue));
				btn_1_selector.setVisibility(View.INVISIBLE);
			}
		}else{
			layout1.setVisibility(View.INVISIBLE);
		}
		
		if(position * 4 + 1 < items.length){
			
			layout2.setVisibility(View.VISIBLE);
			
			btn2.setText(items[position * 4 + 1]);
			btn2.setOnClickListener(new MyClickListener(position * 4 + 1));
			
			if(position * 4 + 1 == selectedPos){
				btn2.setTextColor(mContext.getResources().getColor(R.color.AppColor));
				btn_2_selector.setVisibility(View.VISIBLE);
			}else{
				btn2.setTextColor(mContext.getResources().getColor(R.color.AppColor_blue));
				btn_2_selector.setVisibility(View.INVISIBLE);
			}
		}else{
			layout2.setVisibility(View.INVISIBLE);
		}
		
		if(position * 4 + 2 < items.length){
			layout3.setVisibility(View.VISIBLE);
			btn3.setText(items[position * 4 + 2]);
			btn3.setOnClickListener(new MyClickListener(position * 4 + 2));
			
			if(position * 4 + 2 == selectedPos){
				btn3.setTextColor(mContext.getResources().getColor(R.color.AppColor));
				btn_3_selector.setVisibility(View.VISIBLE);
			}else{
				btn3.setTextColor(mContext.getResources().getColor(R.color.AppColor_blue));
				btn_3_selector.setVisibility(View.INVISIBLE);
			}
		}else{
			layout3.setVisibility(View.INVISIBLE);
		}
		
		if(position * 4 + 3 < items.length){
			layout4.setVisibility(View.VISIBLE);
			btn4.setText(items[position * 4 + 3]);
			btn4.setOnClickListener(new MyClickListener(position * 4 + 3));
			
			if(position * 4 + 3 == selectedPos){
				btn4.setTextColor(mContext.getResources().getColor(R.color.AppColor));
				btn_4_selector.setVisibility(View.VISIBLE);
			}else{
				btn4.setTextColor(mContext.getResources().getColor(R.color.AppColor_blue));
				btn_4_selector.setVisibility(View.INVISIBLE);
			}
		}else{
			layout4.setVisibility(View.INVISIBLE);
		}
		
		((ViewPager) container).addView(view);
		return view;
	}
	
	public void refresh(int[] items){
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Ceiling of length / 4: 10 items give 10 / 4 + 1 = 3 pages, 8 items give exactly 2, and a
		// null array gives 0 pages, so instantiateItem never runs on a null array.
		return items != null ? (items.length % 4 == 0 ? items.length / 4 : items.length / 4 + 1) : 0;
	} 

	@Override
	public boolean isViewFromObject(View view, Object object) {
	    return view == object;
	}
	
	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
		IFutureCycleTypeViewPagerAdapter.this.notifyDataSetChanged();
	}
	
	/**
	 * Captures the absolute index at bind time; the handler receives it only as Message.what, with
	 * no other payload.
	 */
	private class MyClickListener implements View.OnClickListener{
		int pos;
		MyClickListener(int pos){
			this.pos = pos;
		}
		@Override
		public void onClick(View v) {
			mHandler.sendEmptyMessage(pos);
		}
	}
	
}
