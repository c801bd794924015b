/*
 * Fills ListView rows with a title and a release date from a list of news entries supplied at
 * construction. getView inflates a row only when no recycled view is offered, and caches that
 * row's two TextViews in a holder stored as the view tag. It then sets both texts from the entry
 * at the requested position.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewThree;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView控件的adapter
 */

public class AdapterFragmentNewsPageListViewThree extends BaseAdapter {

    /**
     * Holds the caller's list by reference. getCount treats null as empty, while getItem and
     * getView index into the list directly.
     */
    private List<BeanFragmentNewsPageListViewThree.DataBean> datasFragmentHomePageNewsThree = new ArrayList<>();
    private Context mContext;

    public AdapterFragmentNewsPageListViewThree(Context context, List<BeanFragmentNewsPageListViewThree.DataBean> datas) {
        mContext = context;
        datasFragmentHomePageNewsThree = datas;
    }

    @Override
    public int getCount() {
        return datasFragmentHomePageNewsThree == null ? 0 : datasFragmentHomePageNewsThree.size();
    }

    @Override
    public Object getItem(int position) {
        return datasFragmentHomePageNewsThree.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Makes ListView consult isEnabled for each row instead of assuming every row is enabled.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListViewThreeViewHolder viewThreeViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_three_fragment_newspage, null);
            viewThreeViewHolder = new ListViewThreeViewHolder();

            viewThreeViewHolder.item_listView_three_title = (TextView) convertView.findViewById(R.id.item_listView_three_title);
            viewThreeViewHolder.item_listView_three_time = (TextView) convertView.findViewById(R.id.item_listView_three_time);

            convertView.setTag(viewThreeViewHolder);
        } else {
            // A recycled view always carries the holder set when it was first inflated, because
            // this adapter tags every view it creates.
            viewThreeViewHolder = (ListViewThreeViewHolder) convertView.getTag();
        }

        viewThreeViewHolder.item_listView_three_title.setText(datasFragmentHomePageNewsThree.get(position).getTitle());
        viewThreeViewHolder.item_listView_three_time.setText(datasFragmentHomePageNewsThree.get(position).getReleaseDate());

        return convertView;
    }

    class ListViewThreeViewHolder {
        TextView item_listView_three_title;
        TextView item_listView_three_time;
    }
}
