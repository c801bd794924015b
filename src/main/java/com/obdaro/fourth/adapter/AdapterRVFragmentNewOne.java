/*
 * Supplies a RecyclerView with rows built from a list of news entries. onCreateViewHolder inflates
 * the row layout, and the holder constructor looks up its two TextViews once. onBindViewHolder
 * then fills them for each position. The entry's createTime, formatted by
 * TimeUtil.simpleDateFormat, goes into the view named title, and the entry's title goes into the
 * view named time.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewOne;
import com.obdaro.fourth.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView控件的adapter
 */

public class AdapterRVFragmentNewOne extends RecyclerView.Adapter<AdapterRVFragmentNewOne.fragmentNewOneViewHolder> {

    private List<BeanFragmentNewsPageListViewOne.DataBean> datasFragmentHomePageNewsOne = new ArrayList<>();

    private Context mContext;

    public AdapterRVFragmentNewOne(Context context, List<BeanFragmentNewsPageListViewOne.DataBean> datas) {
        mContext = context;
        datasFragmentHomePageNewsOne = datas;
    }

    @Override
    public fragmentNewOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the row's layout params
        // while leaving the attaching to RecyclerView.
        return new fragmentNewOneViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_one_fragment_newspage
                        , parent, false));
    }

    @Override
    public void onBindViewHolder(fragmentNewOneViewHolder holder, int position) {
        // createTime is turned into a String by concatenation before formatting, so its text form
        // is what TimeUtil.simpleDateFormat receives.
        holder.item_listView_one_title.setText(TimeUtil.simpleDateFormat(datasFragmentHomePageNewsOne.get(position).getCreateTime()
                + ""));
        holder.item_listView_one_time.setText(datasFragmentHomePageNewsOne.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return datasFragmentHomePageNewsOne == null ? 0 : datasFragmentHomePageNewsOne.size();
    }

    public class fragmentNewOneViewHolder extends RecyclerView.ViewHolder {

        //定义变量,设置可见性
        private TextView item_listView_one_title = null;
        private TextView item_listView_one_time = null;

        public fragmentNewOneViewHolder(View view) {
            super(view);
            //一次性加载所有控件,其后每次滑动页面时直接使用不再调用该构造方法
            item_listView_one_title = (TextView) view.findViewById(R.id.item_listView_one_title);
            item_listView_one_time = (TextView) view.findViewById(R.id.item_listView_one_time);
        }
    }
}

/***
 listview常用优化方式
 1.使用ViewHolder
 2.不要在 getView 中执行耗时操作
 3.分页/异步加载
 4.图片优化啦,图片优化啦
 */
