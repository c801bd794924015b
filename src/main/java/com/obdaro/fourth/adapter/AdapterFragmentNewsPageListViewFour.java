/*
 * Binds each record's release date, product and four descriptive texts to a row, showing "无" for
 * any descriptive text that is null. getCount treats a null list as empty, and the holder stored
 * as each row's tag lets recycled rows skip findViewById.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFour;

import java.util.ArrayList;
import java.util.List;

public class AdapterFragmentNewsPageListViewFour extends BaseAdapter {

    private Context mContext;
    private List<BeanFragmentNewsPageListViewFour.DataBean> datasFragmentHomePageNewsFour = new ArrayList<>();


    public AdapterFragmentNewsPageListViewFour(Context mContext, List<BeanFragmentNewsPageListViewFour.DataBean> datasFragmentHomePageNewsFour) {
        this.mContext = mContext;
        this.datasFragmentHomePageNewsFour = datasFragmentHomePageNewsFour;
    }


    @Override
    public int getCount() {
        return datasFragmentHomePageNewsFour == null ? 0 : datasFragmentHomePageNewsFour.size();
    }

    @Override
    public Object getItem(int i) {
        return datasFragmentHomePageNewsFour.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView check isEnabled per position; BaseAdapter's default
        // returns true, so every row stays enabled.
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ListViewFourViewHolder viewHolder = null;
        if (view == null) {
            // With a null parent, the root layout params of the item layout are dropped and
            // ListView applies default ones.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_listview_four_fragment_newspage, null);
            viewHolder = new ListViewFourViewHolder();
            viewHolder.ReleaseDate_listView_four = (TextView) view.findViewById(R.id.ReleaseDate_listView_four);
            viewHolder.Product_listView_four = (TextView) view.findViewById(R.id.Product_listView_four);
            viewHolder.ShortDesc_listView_four = (TextView) view.findViewById(R.id.ShortDesc_listView_four);
            viewHolder.DailyDesc_listView_four = (TextView) view.findViewById(R.id.DailyDesc_listView_four);
            viewHolder.Result_listView_four = (TextView) view.findViewById(R.id.Result_listView_four);
            viewHolder.Remark_listView_four = (TextView) view.findViewById(R.id.Remark_listView_four);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ListViewFourViewHolder) view.getTag();
        }


        //设置内容

        viewHolder.ReleaseDate_listView_four.setText(datasFragmentHomePageNewsFour.get(position).getReleaseDate());
        viewHolder.Product_listView_four.setText(datasFragmentHomePageNewsFour.get(position).getProduct());

        // Only null is replaced; an empty string shows an empty field. Each of the four fields is
        // set in both branches, so a recycled row keeps nothing from the item it showed before.
        if (datasFragmentHomePageNewsFour.get(position).getShortDesc() == null) {
            viewHolder.ShortDesc_listView_four.setText("无");
        } else {
            viewHolder.ShortDesc_listView_four.setText(datasFragmentHomePageNewsFour.get(position).getShortDesc());
        }

        if (datasFragmentHomePageNewsFour.get(position).getDailyDesc() == null) {
            viewHolder.DailyDesc_listView_four.setText("无");
        } else {
            viewHolder.DailyDesc_listView_four.setText(datasFragmentHomePageNewsFour.get(position).getDailyDesc());
        }

        if (datasFragmentHomePageNewsFour.get(position).getResult() == null) {
            viewHolder.Result_listView_four.setText("无");
        } else {
            viewHolder.Result_listView_four.setText(datasFragmentHomePageNewsFour.get(position).getResult());
        }

        if (datasFragmentHomePageNewsFour.get(position).getRemark() == null) {
            viewHolder.Remark_listView_four.setText("无");
        } else {
            // Remark alone is appended to "", which turns its value into a String before display.
            viewHolder.Remark_listView_four.setText(datasFragmentHomePageNewsFour.get(position).getRemark() + "");
        }

        return view;
    }


    /**
     * Caches the six text views of one row and is stored as the row's tag.
     */
    class ListViewFourViewHolder {
        TextView ReleaseDate_listView_four;
        TextView Product_listView_four;
        TextView ShortDesc_listView_four;
        TextView DailyDesc_listView_four;
        TextView Result_listView_four;
        TextView Remark_listView_four;
    }
}
