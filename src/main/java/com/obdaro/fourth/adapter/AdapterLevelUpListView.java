/*
 * Lists level entries in a ListView, each row showing a background picture loaded by Glide and a
 * title. A row's views are looked up once per inflated view, with a holder kept in the tag. Every
 * bind then reloads the image for the current position, with disk caching enabled, and sets the
 * title text.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanLevelUp;

import java.util.ArrayList;
import java.util.List;

public class AdapterLevelUpListView extends BaseAdapter {


    private List<BeanLevelUp.DataBeanX.DataBean> datas = new ArrayList<>();

    private Context mContext;

    public AdapterLevelUpListView(Context context, List<BeanLevelUp.DataBeanX.DataBean> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LevelUpViewHolder levelUpViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_level_up, null);
            levelUpViewHolder = new LevelUpViewHolder();

            levelUpViewHolder.item_level_image = (ImageView) convertView.findViewById(R.id.item_level_image);
            levelUpViewHolder.item_level_content = (TextView) convertView.findViewById(R.id.item_level_content);

            convertView.setTag(levelUpViewHolder);
        } else {
            levelUpViewHolder = (LevelUpViewHolder) convertView.getTag();
        }
        // DiskCacheStrategy.ALL keeps both the fetched source and the decoded result on disk.
        // Scrolling back to a row can then reuse the cached image instead of fetching it again.
        Glide.with(mContext).load(datas.get(position).getBackgroundPic()).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(levelUpViewHolder.item_level_image);
        levelUpViewHolder.item_level_content.setText(datas.get(position).getTitle());

        return convertView;
    }

    class LevelUpViewHolder {
        ImageView item_level_image;
        TextView item_level_content;
    }
}
