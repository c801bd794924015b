/*
 * Lays out a list of stock entries three to a row in a list-style adapter, with row r showing
 * entries 3r, 3r + 1 and 3r + 2 and hiding slots past the end of the list. Inflated rows are
 * reused through a ViewHolder kept as the view's tag. Tapping a name sends a Message to the
 * supplied Handler whose data Bundle carries the entry's stockId, name and boursecode strings.
 * setItems only swaps the list reference, so notifyDataSetChanged has to follow it before the grid
 * redraws.
 */
package com.obdaro.fourth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.chart.entity.MyStockVO;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class MyStockGridItemAdapter extends BaseAdapter {
	private Context context;
	private List<MyStockVO> items;
	private LayoutInflater inflater;
	private Handler mHandler;
	private int red = Color.RED;
	private int green = Color.GREEN;
	
	public MyStockGridItemAdapter(Context context, List<MyStockVO> items, Handler mHandler){
		this.context = context;
		this.items = items;
		this.mHandler = mHandler;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setItems(List<MyStockVO> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Rows are items.size() / 3 + 1: 7 items give 3 rows, the last showing only entry 6; an
		// empty list still gives one row with all three slots hidden, and a null list gives none.
		return items != null ? items.size() / 3 + 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		// A row has no single backing object, so null is returned here; getItemId returns the row
		// index instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view without a tag is inflated afresh, so only views that already carry a
		// ViewHolder are reused.
		if (convertView == null || convertView.getTag() == null){
			convertView = inflater.inflate(R.layout.mystock_grid_item_adapter, null);
			holder = new ViewHolder();
			// 初始化view
			holder.item1 = (TextView) convertView.findViewById(R.id.item1);
			holder.item2 = (TextView) convertView.findViewById(R.id.item2);
			holder.item3 = (TextView) convertView.findViewById(R.id.item3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 设置数据与事件
		if(position * 3 < items.size()){
			final MyStockVO item = items.get(position * 3);
			holder.item1.setVisibility(View.VISIBLE);
			holder.item1.setText(item.getStockName());
			
			// Names of five or more characters drop from 16sp to 14sp; a four-character name stays
			// at 16sp.
			if(item.getStockName().length() >= 5){
				holder.item1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			}else{
				holder.item1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			}
			
			holder.item1.setOnClickListener(new MyClickListener(item));
		}else{
			holder.item1.setVisibility(View.INVISIBLE);
		}
		
		if(position * 3 + 1 < items.size()){
			final MyStockVO item = items.get(position * 3 + 1);
			holder.item2.setVisibility(View.VISIBLE);
			if(item != null){
				holder.item2.setText(item.getStockName());
				
				if(item.getStockName().length() >= 5){
					holder.item2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
				}else{
					holder.item2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
				}
			}
			
			holder.item2.setOnClickListener(new MyClickListener(item));
		}else{
			holder.item2.setVisibility(View.INVISIBLE);
		}
		
		if(position * 3 + 2 < items.size()){
			final MyStockVO item = items.get(position * 3 + 2);
			holder.item3.setVisibility(View.VISIBLE);
			if(item != null){
				holder.item3.setText(item.getStockName());
				
				if(item.getStockName().length() >= 5){
					holder.item3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
				}else{
					holder.item3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
				}
			} 
			
			holder.item3.setOnClickListener(new MyClickListener(item));
		}else{
			holder.item3.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Captures the entry at bind time, so a tap reports that entry until the row is bound again.
	 */
	private class MyClickListener implements OnClickListener{
		MyStockVO item;
		MyClickListener(MyStockVO item){
			this.item = item;
		}
		@Override
		public void onClick(View v) {
			Message msg=new Message();
			// what stays at its default of 0, so the receiver tells entries apart only by the
			// three Bundle keys.
			msg.getData().putString("stockId", item.getStockId());
			msg.getData().putString("name", item.getStockName());
			msg.getData().putString("boursecode", item.getBourseCode());
			mHandler.sendMessage(msg);
		}
	}
	
	class ViewHolder{
		TextView item1;
		TextView item2;
		TextView item3;
	}
}
