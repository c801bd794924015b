/*
 * Renders a list of stocks by name, highlights the one whose ID matches currentStockId, and
 * reports taps to a Handler. Each bind colours the name and attaches a fresh click listener
 * carrying that row's ID and name. The listener posts a message with what set to -1 and both
 * values in its data bundle. setCurrentStockId moves the highlight and refreshes the list, whereas
 * setItems only swaps the list and leaves the refresh to the caller.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.chart.entity.MyStockVO;

import java.util.List;

public class BourseProductListViewItemAdapter extends BaseAdapter {

    private Context context;
    private List<MyStockVO> items;
    private LayoutInflater inflater;
    private String currentStockId;
    private Handler mHandler;


    public BourseProductListViewItemAdapter(Context context, List<MyStockVO> items,
                                            String currentStockId, Handler mHandler) {
        this.context = context;
        this.items = items;
        this.mHandler = mHandler;
        this.currentStockId = currentStockId;
        inflater = LayoutInflater.from(context);

    }
    /**
     * Only replaces the reference. The ListView reads the new list on its next refresh, which this
     * method does not trigger.
     */
    public void setItems(List<MyStockVO> items) {
        this.items = items;
    }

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyStockVO item = items.get(position);
        ViewHolder holder;
        // A recycled view without a tag is inflated anew, so only views that carry a holder are
        // reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.bourse_product_listview_item_adapter, null);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.stock_name =(TextView) convertView.findViewById(R.id.stock_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When the entry is null, the row keeps whatever text, colour and listener a recycled view
        // already had.
        if(item != null) {
            holder.stock_name.setText(item.getStockName());
            if(item.getStockId().equals(currentStockId)){
                holder.stock_name.setTextColor(context.getResources().getColor(R.color.nav_color_hover));

            }else{
                holder.stock_name.setTextColor(context.getResources().getColor(R.color.white));
            }
            // The listener is replaced on every bind, so a recycled row never reports the stock it
            // showed before.
            holder.layout.setOnClickListener(new MyClickListener(item.getStockId(),item.getStockName()));
        }
        return convertView;
    }
    public void setCurrentStockId(String stockId){
        currentStockId = stockId;
        this.notifyDataSetChanged();//通知适配器此数据已发生改变 立即更新适配器
    }
    private class MyClickListener implements View.OnClickListener{
        private String stockId ;
        private String stockName ;
        public MyClickListener(String stockId,String stockName) {
            this.stockId = stockId;
            this.stockName = stockName;
        }
        @Override
        public void onClick(View v) {
            // getData creates the Bundle on first access, so both keys are written into a bundle
            // owned by this message.
            Message msg = new Message();
            msg.what = -1;
            msg.getData().putString("stockId", stockId);
            msg.getData().putString("stockName", stockName);
            mHandler.sendMessage(msg);
        }
    }

    class ViewHolder {
        LinearLayout layout;
        TextView stock_name;

    }
}
