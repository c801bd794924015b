/*
 * Feeds a ViewPager of stock pages: page 0 shows homeFutureVOs in a three-per-row grid, and each
 * later page n shows the list stored in othersMap under the key n-1 as text. Each instantiateItem
 * inflates a new page view with a new adapter and adds it to the pager. destroyItem removes the
 * page view again. The page count comes from titles and the tab text from mTitle, while
 * getItemPosition returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityChart;
import com.obdaro.fourth.chart.entity.StockVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 期货分类ViewPager适配器
 * 
 */
public class TabLayoutViewPagerAdapter extends PagerAdapter {
	/**
	 * Tab texts; getPageTitle wraps the index modulo its size.
	 */
	List<String> mTitle = null;
	private Context mContext;
	private List<StockVO> homeFutureVOs = null;
	/**
	 * Keys are decimal strings: page 3 reads the list under "2". A missing key yields a null list,
	 * which the list adapter shows as an empty page.
	 */
	private Map<String,ArrayList<StockVO>> othersMap = null;
	/**
	 * Only its size is used; it sets the number of pages.
	 */
	private ArrayList<String> titles; 
	/**
	 * Each field holds the adapter of the most recently built page of its kind.
	 */
	TabLayoutGridItemAdapter homeFutureGridItemAdapter = null;
	TabLayoutListViewItemAdapter homeFutureListViewItemAdapter = null;

	public TabLayoutViewPagerAdapter(List<String> mTitle,Context mContext,
			List<StockVO> homeFutureVOs,Map<String,ArrayList<StockVO>> othersMap,ArrayList<String> titles) {
		this.mTitle = mTitle;
		this.homeFutureVOs = homeFutureVOs;
		this.othersMap = othersMap;
		this.mContext = mContext;
		this.titles = titles;
	}

	/**
	 * Reports every page as gone, so the pager destroys and re-creates all pages on each data
	 * change.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	/**
	 * Removes the page view that instantiateItem added and returned as its key.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With 5 titles, position 7 reads index 7 % 5 = 2.
		return mTitle.get(position % mTitle.size());
	}

	@Override
	public Object instantiateItem(View container, int position) {
		//列表数据
		View view=null;
		// Only the first page uses the grid layout and adapter.
		if(position==0){
			view = LayoutInflater.from(mContext).inflate(
					R.layout.tablayout_gridview, null);
			ListView home_listview = (ListView) view
					.findViewById(R.id.home_listview);
			homeFutureGridItemAdapter = new TabLayoutGridItemAdapter(mContext, homeFutureVOs);
			homeFutureGridItemAdapter.notifyDataSetChanged();
			home_listview.setAdapter(homeFutureGridItemAdapter);
		}else{
			 view=LayoutInflater.from(mContext).inflate(
					 R.layout.tablayout_listview, null);
			 ListView home_listview = (ListView) view
						.findViewById(R.id.home_listview);
			 // 其余分页的数据按 position-1 取自othersMap
			 List<StockVO> specFutureVOs = othersMap.get(""+(position-1));
			 // The list adapter gets the map entry as is, so a null entry gives a page with zero
			 // rows.
			 homeFutureListViewItemAdapter = new TabLayoutListViewItemAdapter(mContext, specFutureVOs);
			 homeFutureListViewItemAdapter.notifyDataSetChanged();
			 home_listview.setAdapter(homeFutureListViewItemAdapter);
			 // A row click here opens ActivityChart without stock extras. Rows also set their own
			 // listener on the inner layout, which passes stockId and stockName.
			 home_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							//进入期货K线图
							Intent intent = new Intent();
							intent.setClass(mContext, ActivityChart.class);
							mContext.startActivity(intent);
						}

					});

		}
		
	    
		((ViewPager) container).addView(view);
		// The view itself is the page key, matching the identity check in isViewFromObject.
		return view;
	}

	/**
	 * Driven by titles, not mTitle, so both lists need matching entries for every page to get a
	 * title.
	 */
	@Override
	public int getCount() {
		//这里的getCount来自titles
		return titles!=null?titles.size():0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
