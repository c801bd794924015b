/*
 * Shows one stock per ListView row with name, buy and sell prices, change, and a coloured
 * percentage badge. getCount is the stock count, and getView binds entry position into a cached
 * ViewHolder. It shrinks long texts, colours by the sign of the margin percent and, when the sell
 * price changed, calls startAnimator. startAnimator flashes an overlay through the shared
 * animation and Handler, then clears it after 2000 ms. Tapping the row layout opens ActivityChart
 * for that stock.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityChart;
import com.obdaro.fourth.chart.entity.StockVO;

import java.util.List;

/**
 * 列表适配器-每行显示一个标的
 * 
 */
public class TabLayoutListViewItemAdapter extends BaseAdapter {


	/**
	 * Loaded once in the constructor and shared by every flash this adapter starts.
	 */
	Animation mAnimation = null;
    /**
     * Bound to the constructing thread; carries the delayed reset of each flash overlay.
     */
    Handler mHandler= new Handler();
    
	private Context context;

	private List<StockVO> items;
	private LayoutInflater inflater;
	private CardView cardView;
	public TabLayoutListViewItemAdapter(Context context, List<StockVO> items) {
		this.context = context;
		this.items = items;
		mAnimation = AnimationUtils.loadAnimation(context,R.anim.qa_disappear);
		// 缓存，提高效率
		inflater = LayoutInflater.from(context);
	}

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the rows to
     * change.
     */
    public void setItems(List<StockVO> items) {
        this.items = items;
    }

	/**
	 * One row per stock; a null list gives no rows.
	 */
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		//点击进入K线图
		LinearLayout layout;
		LinearLayout mp_layout;
		//标的名
		TextView name;
		//买价
		TextView buy;
		//最新价格
		TextView sell;
		//涨跌
		TextView margin;
		//涨跌幅，同时有背景
		TextView mp;
		//如果价格变动了显示动画
		View bglayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Reuse happens only when the view already carries a holder tag.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_tablayout_listview, null);
			holder = new ViewHolder();
			cardView = (CardView)convertView.findViewById(R.id.cardView);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.mp_layout = (LinearLayout) convertView.findViewById(R.id.mp_layout);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.buy = (TextView) convertView.findViewById(R.id.buy);
			holder.sell = (TextView) convertView.findViewById(R.id.sell);
			holder.margin = (TextView) convertView.findViewById(R.id.margin);
			holder.mp = (TextView) convertView.findViewById(R.id.mp);
			// The flash overlay has the id bglayouttest in the row layout.
			holder.bglayout = convertView.findViewById(R.id.bglayouttest);
			convertView.setTag(holder);
		}
		
		if(position<items.size()){
			StockVO item = items.get(position);
			if (item != null) {
				holder.name.setText(item.getName());
				holder.sell.setText(item.getSellPrice());
				holder.buy.setText(item.getBuyPrice());
				//如果名字超过5个字(就显示不下)，则降低名字的字体大小
				if(holder.name.getText().toString().length()>5){
					// Both branches set a size, so a row that was shrunk for a long name returns
					// to 16sp when recycled for a short one.
					holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}else{
					holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				}
				//同理如果价格超过7个字就显示不下
				if(holder.sell.getText().toString().length()>7){
					holder.sell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}else{
					holder.sell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				}
				//同理如果买价超过7个字就显示不下
				if(holder.buy.getText().toString().length()>7){
					holder.buy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}else{
					holder.buy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				}
				holder.margin.setText(item.getMargin());
				// A margin percent of "-0.8" is shown as "-0.8%" on the badge.
				holder.mp.setText(item.getMarginPercent()+"%");

				// The value is parsed as a float, so non-numeric text throws
				// NumberFormatException. A value above zero gives red change text and the red oval
				// badge; zero or below gives green.
				if (Float.parseFloat(item.getMarginPercent()) > 0) {

					holder.margin.setTextColor(context.getResources().getColor(R.color.red));
					holder.mp.setBackgroundResource(R.drawable.btn_oval_gradient_red);
					// The overlay flashes only when the sell price text differs from the previous
					// one, ignoring case.
					if(!item.getSellPrice().equalsIgnoreCase(item.getPreviousSellPrice())){
						startAnimator(holder.bglayout,true);
					}
				} else {
					holder.margin.setTextColor(context.getResources().getColor(R.color.green));
					holder.mp.setBackgroundResource(R.drawable.btn_oval_gradient_green);
					if(!item.getSellPrice().equalsIgnoreCase(item.getPreviousSellPrice())){
						startAnimator(holder.bglayout,false);
					}
				}

				// Rebound on every call so a recycled row opens the stock it now shows.
				holder.layout.setOnClickListener(new MyClickListener(item.getStockId(),item.getName()));
			}
		}

		return convertView;
	}

	/**
	 * Colours overlay v, shows it and starts the shared animation. After 2000 ms it hides v and
	 * sets its background to transparent.
	 */
	private void startAnimator(final View v, boolean isred){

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
                v.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        }, 2000);
	}

	/**
	 * Holds the id and name captured when the row was bound; onClick sends them as "stockId" and
	 * "stockName" extras to ActivityChart.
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
			//进入期货K线图
			Intent intent = new Intent();
			// 绑定期货标的ID
			intent.putExtra("stockId", stockId);
			intent.putExtra("stockName", stockName);
			intent.setClass(context, ActivityChart.class);
			context.startActivity(intent);
		}
	}

}
