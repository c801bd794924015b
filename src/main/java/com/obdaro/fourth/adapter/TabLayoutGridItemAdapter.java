/*
 * Shows a stock list three per row in a ListView, followed by an "add" tile that leads to login or
 * the user's stock list. getCount turns the flat list into rows, and getView binds stock indices
 * position*3 to position*3+2 into the three tiles of row position, hiding slots past the end. When
 * a bound stock's sell price differs from its previous sell price, getView calls startAnimator,
 * which shares one loaded animation and one Handler across all rows to flash a coloured overlay
 * and hide it 1500 ms later. Tapping a filled tile opens ActivityChart with that stock's id and
 * name.
 */
package com.obdaro.fourth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityChart;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.ActivityMyStock;
import com.obdaro.fourth.chart.entity.StockVO;
import com.obdaro.fourth.utils.CommonUtils;
import com.obdaro.fourth.utils.Constants;
import com.obdaro.fourth.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 列表适配器-每行显示三个标的，末尾显示添加自选按钮
 * 
 */
@SuppressLint("ResourceAsColor") 
public class TabLayoutGridItemAdapter extends BaseAdapter {
	/**
	 * Loaded once in the constructor from R.anim.qa_disappear and reused by every price-change
	 * flash this adapter starts.
	 */
	Animation mAnimation = null;
    /**
     * Created on the thread that builds the adapter; startAnimator posts the delayed hide of each
     * flash overlay through it.
     */
    Handler mHandler= new Handler();
    
	private Context context;

	/**
	 * Flat stock list: row r shows entries 3r, 3r+1 and 3r+2.
	 */
	private List<StockVO> items;
	private LayoutInflater inflater;

	public TabLayoutGridItemAdapter(Context context,
			List<StockVO> items) {
		this.context = context;
		this.items = items;
		mAnimation = AnimationUtils.loadAnimation(context,R.anim.qa_disappear);
		// 缓存，提高效率
		inflater = LayoutInflater.from(context);
	}

    /**
     * Only swaps the reference; the list redraws after notifyDataSetChanged is called on this
     * adapter.
     */
    public void setItems(List<StockVO> items) {
        this.items = items;
    }

	/**
	 * One row per full group of three plus one extra row: 7 stocks give 7/3+1 = 3 rows, 6 stocks
	 * also give 3 rows (the last holds only the add tile), an empty list gives 1 row and a null
	 * list gives 0.
	 */
	@Override
	public int getCount() {
		// 每行三个标的，多出的一行用于显示添加按钮
		return items != null ? items.size()/3+1 : 0;
	}

	/**
	 * Always null, so row data cannot be fetched through the adapter; getView reads items directly
	 * by index.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Ids are row numbers, not stock indices.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the views of one row so a recycled row skips findViewById: fields without a suffix
	 * belong to slot 0, "2" to slot 1, "3" to slot 2, and add_layout/addnew_btn to the add tile.
	 */
	class ViewHolder {
		LinearLayout layout, layout2,layout3,add_layout;
		  TextView 
		  name,//名称
		  name2,//名称
		  name3,//名称
		  sell,//最新
		  sell2,//最新
		  sell3,//最新
		  margin,//涨跌
		  margin2,//涨跌
		  margin3,//涨跌
		  mp,//涨跌幅
		  mp2,//涨跌幅
		  mp3;//涨跌幅
		ImageView stateImg, stateImg2,stateImg3,addnew_btn;
		View bglayout, bglayout2,bglayout3;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Set when any of the three slots has no stock; the add tile is shown only then.
		boolean isEnd = false;
		ViewHolder holder = null;
		// A view is reused only if it carries a holder tag, set below when the row is first
		// inflated.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// 动态设置每个item的宽度
			int width = (Constants.DEVICE_WIDTH - CommonUtils.dip2px(context, 10) * 4) / 3;
			// Tile width is Constants.DEVICE_WIDTH minus four 10dp gaps, split three ways, and
			// height is 20 px less: with DEVICE_WIDTH 1080 and 10dp converting to 30 px, width =
			// (1080-120)/3 = 320 and height = 300.
			int height = width-20;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			// The first two tiles share these margins: a 10dp gap on the left and top, and 2dp
			// below.
			params.leftMargin = CommonUtils.dip2px(context, 10);
			params.topMargin = CommonUtils.dip2px(context, 10);
			params.bottomMargin = CommonUtils.dip2px(context, 2);

			// The third tile and the add tile also get a 10dp right margin, which is the fourth
			// gap counted in the width.
			LinearLayout.LayoutParams add_layout_params = new LinearLayout.LayoutParams(width, height);
			add_layout_params.leftMargin = CommonUtils.dip2px(context, 10);
			add_layout_params.topMargin = CommonUtils.dip2px(context, 10);
			add_layout_params.rightMargin = CommonUtils.dip2px(context, 10);
			add_layout_params.bottomMargin = CommonUtils.dip2px(context, 2);
			
			convertView = inflater.inflate(R.layout.item_tablayout_gridview, null);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.layout2 = (LinearLayout) convertView.findViewById(R.id.layout2);
			holder.layout3 = (LinearLayout) convertView.findViewById(R.id.layout3);
			
			holder.bglayout = convertView.findViewById(R.id.bglayout);
			holder.bglayout2 = convertView.findViewById(R.id.bglayout2);
			holder.bglayout3 = convertView.findViewById(R.id.bglayout3);
			
			holder.layout.setLayoutParams(params);
			holder.layout2.setLayoutParams(params);
			holder.layout3.setLayoutParams(add_layout_params);
			
			holder.name = (TextView) convertView
					.findViewById(R.id.name);
			holder.name2 = (TextView) convertView
					.findViewById(R.id.name2);
			holder.name3 = (TextView) convertView
					.findViewById(R.id.name3);
			
			holder.sell = (TextView) convertView.findViewById(R.id.sell);
			holder.sell2 = (TextView) convertView.findViewById(R.id.sell2);
			holder.sell3 = (TextView) convertView.findViewById(R.id.sell3);
			
			holder.margin = (TextView) convertView.findViewById(R.id.margin);
			holder.margin2 = (TextView) convertView.findViewById(R.id.margin2);
			holder.margin3 = (TextView) convertView.findViewById(R.id.margin3);
			
			holder.mp = (TextView) convertView.findViewById(R.id.mp);
			holder.mp2 = (TextView) convertView.findViewById(R.id.mp2);
			holder.mp3 = (TextView) convertView.findViewById(R.id.mp3);
			
			holder.stateImg = (ImageView) convertView.findViewById(R.id.stateImg);
			holder.stateImg2 = (ImageView) convertView.findViewById(R.id.stateImg2);
			holder.stateImg3 = (ImageView) convertView.findViewById(R.id.stateImg3);
			
			holder.add_layout = (LinearLayout) convertView.findViewById(R.id.add_layout);
			holder.addnew_btn = (ImageView) convertView.findViewById(R.id.addnew_btn);
			
			holder.add_layout.setLayoutParams(add_layout_params);
			// Stores the holder so a later call with this view takes the reuse branch.
			convertView.setTag(holder);
		}
		
		// Slot 0 of the row, e.g. row 2 reads index 6, then 7 and 8 below.
		if(position*3<items.size()){
			StockVO item = items.get(position*3);
			// 填充数据
			holder.name.setText(item.getName());
			// Names longer than four characters are set to 14sp.
			if(item.getName().length()>4){
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}
			holder.sell.setText(item.getSellPrice());
			holder.margin.setText(item.getMargin());
			// A margin percent of "1.25" is shown as "[1.25%]".
			holder.mp.setText("["+item.getMarginPercent()+"%]");

			// Float.parseFloat throws NumberFormatException on non-numeric text. A strictly
			// positive percent paints the price texts red with the red arrow, and zero or negative
			// paints them green.
			if (Float.parseFloat(item.getMarginPercent()) > 0) {
				holder.sell.setTextColor(context.getResources().getColor(R.color.red));
				holder.margin.setTextColor(context.getResources().getColor(R.color.red));
				holder.mp.setTextColor(context.getResources().getColor(R.color.red));
				holder.stateImg.setBackgroundResource(R.mipmap.red_arrow);
				// The overlay flashes only when the sell price text differs from the previous one,
				// compared ignoring case.
				if(!item.getSellPrice().equalsIgnoreCase(item.getPreviousSellPrice())){
					startAnimator(holder.bglayout,true);
				}
			} else {
				holder.sell.setTextColor(context.getResources().getColor(R.color.green));
				holder.margin.setTextColor(context.getResources().getColor(R.color.green));
				holder.mp.setTextColor(context.getResources().getColor(R.color.green));
				holder.stateImg.setBackgroundResource(R.mipmap.green_arrow);
				if(!item.getSellPrice().equalsIgnoreCase(item.getPreviousSellPrice())){
					startAnimator(holder.bglayout,false);
				}
			}
			holder.layout.setVisibility(View.VISIBLE);
			// A new listener is made on every bind, so a recycled tile opens the chart for the
			// stock it now shows.
			holder.layout.setOnClickListener(new MyClickListener(item.getStockId(),item.getName()));
		}else {
			// No stock for this slot: the tile is removed from layout and the row counts as the
			// end.
			holder.layout.setVisibility(View.GONE);
			isEnd = true;
		}
		
		if(position*3+1<items.size()){
			StockVO item2 = items.get(position*3+1);
			if (item2 != null) {
				holder.name2.setText(item2.getName());
				if(item2.getName().length()>4){
					holder.name2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				holder.sell2.setText(item2.getSellPrice());
				holder.margin2.setText(item2.getMargin());
				holder.mp2.setText("["+item2.getMarginPercent()+"%]");
				if (Float.parseFloat(item2.getMarginPercent()) > 0) {
					holder.sell2.setTextColor(context.getResources().getColor(R.color.red));
					holder.margin2.setTextColor(context.getResources().getColor(R.color.red));
					holder.mp2.setTextColor(context.getResources().getColor(R.color.red));
					holder.stateImg2.setBackgroundResource(R.mipmap.red_arrow);
					if(!item2.getSellPrice().equalsIgnoreCase(item2.getPreviousSellPrice())){
						startAnimator(holder.bglayout2,true);
					}
				} else {
					holder.sell2.setTextColor(context.getResources().getColor(R.color.green));
					holder.margin2.setTextColor(context.getResources().getColor(R.color.green));
					holder.mp2.setTextColor(context.getResources().getColor(R.color.green));
					holder.stateImg2.setBackgroundResource(R.mipmap.green_arrow);
					if(!item2.getSellPrice().equalsIgnoreCase(item2.getPreviousSellPrice())){
						startAnimator(holder.bglayout2,false);
					}
				}
			}
			holder.layout2.setVisibility(View.VISIBLE);
			holder.layout2.setOnClickListener(new MyClickListener(item2.getStockId(),item2.getName()));
			
			//如果有新增的自选股，则不用显示
			holder.addnew_btn.setVisibility(View.GONE);
		}else {
			holder.layout2.setVisibility(View.GONE);
			isEnd = true;
		}
		
		if(position*3+2<items.size()){
			StockVO item3 = items.get(position*3+2);
			if (item3 != null) {
				holder.name3.setText(item3.getName());
				if(item3.getName().length()>4){
					holder.name3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				holder.sell3.setText(item3.getSellPrice());
				holder.margin3.setText(item3.getMargin());
				holder.mp3.setText("["+item3.getMarginPercent()+"%]");
				if (Float.parseFloat(item3.getMarginPercent()) > 0) {
					holder.sell3.setTextColor(context.getResources().getColor(R.color.red));
					holder.margin3.setTextColor(context.getResources().getColor(R.color.red));
					holder.mp3.setTextColor(context.getResources().getColor(R.color.red));
					holder.stateImg3.setBackgroundResource(R.mipmap.red_arrow);
					if(!item3.getSellPrice().equalsIgnoreCase(item3.getPreviousSellPrice())){
						startAnimator(holder.bglayout3,true);
					}
				} else {
					holder.sell3.setTextColor(context.getResources().getColor(R.color.green));
					holder.margin3.setTextColor(context.getResources().getColor(R.color.green));
					holder.mp3.setTextColor(context.getResources().getColor(R.color.green));
					holder.stateImg3.setBackgroundResource(R.mipmap.green_arrow);
					if(!item3.getSellPrice().equalsIgnoreCase(item3.getPreviousSellPrice())){
						startAnimator(holder.bglayout3,false);
					}
				}
			}
			holder.layout3.setVisibility(View.VISIBLE);
			holder.layout3.setOnClickListener(new MyClickListener(item3.getStockId(),item3.getName()));
			
			//如果有新增的自选股，则不用显示
			holder.addnew_btn.setVisibility(View.GONE);
		}else {
			holder.layout3.setVisibility(View.GONE);
			isEnd = true;
		}
		
		// Rows before the last always fill all three slots, while the last row's third index
		// 3*(size/3)+2 is always at or past the end. The add tile therefore shows on the last row
		// only; with 7 stocks, row 2 shows stock 6 beside it.
		if(isEnd){
			holder.add_layout.setVisibility(View.VISIBLE);
			holder.addnew_btn.setVisibility(View.VISIBLE);
			holder.add_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The user counts as logged in only when the "ACCOUNT" entry in the
					// "sp_ifuture.sp" preferences holds a non-empty string.
					SharedPreferences user_sp = context.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
					String account = user_sp.getString("ACCOUNT", "");
					String mobile = (String) SharedPreferencesUtils.getParam(context, "UserMobbile", "18800000001");
					
					//如果没有登录，弹出提示框提示用户去登录
					if (account.equals("")) {
						// Opens the login screen with a "login" extra naming this adapter as the
						// caller.
						Toast.makeText(context, "必须登录才能使用添加自选哦~", Toast.LENGTH_LONG).show();
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("login", "TabLayoutGridItemAdapter");
						intent.putExtras(bundle);
						intent.setClass(context, ActivityLoginAccount.class);
						context.startActivity(intent);
					} else {
						// Logged in users go straight to ActivityMyStock.
						Intent intent = new Intent();
						intent.setClass(context, ActivityMyStock.class);
						context.startActivity(intent);
					}
				}
			});
		} else {
			// Needed because a recycled view may come from the last row with the add tile showing.
			holder.add_layout.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Paints overlay v red or green, shows it and runs the shared animation, then hides it 1500 ms
	 * later through mHandler. The hide runs on whatever view v is at that moment, even if its row
	 * has since been rebound.
	 */
	private void startAnimator(final View v,boolean isred){

		if(isred){
			v.setBackgroundColor(context.getResources().getColor(R.color.red));
		}else{
			v.setBackgroundColor(context.getResources().getColor(R.color.green));
		}
		v.setVisibility(View.VISIBLE);
		v.startAnimation(mAnimation);
		mHandler.postDelayed(new Runnable() {            
            @Override
            public void run() {
                v.setVisibility(View.GONE);
            }
        }, 1500);
	}

	/**
	 * Captures the stock id and name at bind time and passes them as the "stockId" and "stockName"
	 * extras when opening ActivityChart.
	 */
	private class MyClickListener implements View.OnClickListener {
		private String stockId;
		private String stockName;

		public MyClickListener(String stockId,String stockName) {
			this.stockId = stockId;
			this.stockName = stockName;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("stockId", stockId);
			intent.putExtra("stockName", stockName);
			intent.setClass(context, ActivityChart.class);
			context.startActivity(intent);
		}
	}

}
