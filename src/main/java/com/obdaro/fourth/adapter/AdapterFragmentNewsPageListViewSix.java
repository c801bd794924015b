/*
 * Binds a list of trade records to ListView rows showing product, deal type, cycle, open time,
 * open price, win price, percent and lose price. getView reuses recycled rows through a holder
 * cached in the view tag. It then reads the stored UserID preference on every bind. Without a
 * non-empty ID, each value is replaced by asterisks of equal length through getLengthStars;
 * otherwise the raw values are shown. The list is held by reference from the constructor, so later
 * changes to it are drawn only once the owner tells the ListView to refresh.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewSix;
import com.obdaro.fourth.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterFragmentNewsPageListViewSix extends BaseAdapter {
    /**
     * Replaced by the constructor argument. A null list yields a count of zero in getCount rather
     * than an error, while getItem and getView index into it directly.
     */
    private List<BeanFragmentNewsPageListViewSix.DataBean> datasFragmentHomePageNewsSix = new ArrayList<>();
    private Context mContext;

    public AdapterFragmentNewsPageListViewSix(Context context, List<BeanFragmentNewsPageListViewSix.DataBean> datas) {
        mContext = context;
        datasFragmentHomePageNewsSix = datas;
    }

    @Override
    public int getCount() {
        return datasFragmentHomePageNewsSix == null ? 0 : datasFragmentHomePageNewsSix.size();
    }

    @Override
    public Object getItem(int position) {
        return datasFragmentHomePageNewsSix.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each position instead of assuming every
        // row is enabled. This class does not override isEnabled, so the inherited BaseAdapter
        // answer applies.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListViewViewHolder viewViewHolder;
        if (convertView == null) {
            // Inflated with no parent, so layout params on the item's root element are not
            // applied. The holder built below is stored as the tag, so later binds of this
            // recycled view skip the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_six_fragment_newspage, null);
            viewViewHolder = new ListViewViewHolder();

            viewViewHolder.DealProduct_listView_six = (TextView) convertView.findViewById(R.id.DealProduct_listView_six);
            viewViewHolder.DealType_listView_six = (TextView) convertView.findViewById(R.id.DealType_listView_six);
            viewViewHolder.Cycle_listView_six = (TextView) convertView.findViewById(R.id.Cycle_listView_six);
            viewViewHolder.OpenTime_listView_six = (TextView) convertView.findViewById(R.id.OpenTime_listView_six);
            viewViewHolder.OpenPrice_listView_six = (TextView) convertView.findViewById(R.id.OpenPrice_listView_six);
            viewViewHolder.WinPrice_listView_six = (TextView) convertView.findViewById(R.id.WinPrice_listView_six);
            viewViewHolder.Percent_listView_six = (TextView) convertView.findViewById(R.id.Percent_listView_six);
            viewViewHolder.LosePrice_listView_six = (TextView) convertView.findViewById(R.id.LosePrice_listView_six);

            convertView.setTag(viewViewHolder);
        } else {
            viewViewHolder = (ListViewViewHolder) convertView.getTag();
        }
        // The preference is read on every bind, so a change of login state shows on the next
        // redraw. An absent UserID falls back to the default and is treated like an empty one,
        // which selects the masked branch.
        if ("".equals(String.valueOf(SharedPreferencesUtils.getParam(mContext, "UserID", "")))) {
            StringBuffer dealProduct = new StringBuffer(datasFragmentHomePageNewsSix.get(position).getDealProduct());
            StringBuffer dealType = new StringBuffer(datasFragmentHomePageNewsSix.get(position).getDealType());
            StringBuffer cycle = new StringBuffer(datasFragmentHomePageNewsSix.get(position).getCycle());
            StringBuffer openTime = new StringBuffer(datasFragmentHomePageNewsSix.get(position).getOpenTime());
            StringBuffer openPrice = new StringBuffer(datasFragmentHomePageNewsSix.get(position).getOpenPrice());
            StringBuffer winPrice = new StringBuffer(datasFragmentHomePageNewsSix.get(position).getWinPrice());
            // The percent sign is appended before masking, so the star count includes it: a
            // percent of 12.5 becomes 12.5% and is shown as five asterisks.
            StringBuffer percent = new StringBuffer(datasFragmentHomePageNewsSix.get(position).getPercent() + "%");
            StringBuffer losePrice = new StringBuffer(datasFragmentHomePageNewsSix.get(position).getLosePrice());
            viewViewHolder.DealProduct_listView_six.setText(getLengthStars(dealProduct));
            viewViewHolder.DealType_listView_six.setText(getLengthStars(dealType));
            viewViewHolder.Cycle_listView_six.setText(getLengthStars(cycle));
            viewViewHolder.OpenTime_listView_six.setText(getLengthStars(openTime));
            viewViewHolder.OpenPrice_listView_six.setText(getLengthStars(openPrice));
            viewViewHolder.WinPrice_listView_six.setText(getLengthStars(winPrice));
            viewViewHolder.Percent_listView_six.setText(getLengthStars(percent));
            viewViewHolder.LosePrice_listView_six.setText(getLengthStars(losePrice));
        } else {
            // With a user ID present, values are set directly, and only the percent gains a
            // trailing % sign.
            viewViewHolder.DealProduct_listView_six.setText(datasFragmentHomePageNewsSix.get(position).getDealProduct());
            viewViewHolder.DealType_listView_six.setText(datasFragmentHomePageNewsSix.get(position).getDealType());
            viewViewHolder.Cycle_listView_six.setText(datasFragmentHomePageNewsSix.get(position).getCycle());
            viewViewHolder.OpenTime_listView_six.setText(datasFragmentHomePageNewsSix.get(position).getOpenTime());
            viewViewHolder.OpenPrice_listView_six.setText(datasFragmentHomePageNewsSix.get(position).getOpenPrice());
            viewViewHolder.WinPrice_listView_six.setText(datasFragmentHomePageNewsSix.get(position).getWinPrice());
            viewViewHolder.Percent_listView_six.setText(datasFragmentHomePageNewsSix.get(position).getPercent() + "%");
            viewViewHolder.LosePrice_listView_six.setText(datasFragmentHomePageNewsSix.get(position).getLosePrice());
        }

        return convertView;
    }

    /**
     * Overwrites every character of the given buffer in place with '*' and returns it as a String.
     * The output length therefore always equals the input length, and an empty buffer gives an
     * empty string.
     */
    private String getLengthStars(StringBuffer str) {
        for (int i = 0; i < str.length(); i++) {
            str.setCharAt(i, '*');
        }
        return String.valueOf(str);
    }

    /**
     * Caches the eight TextViews of one row so a recycled row can be rebound without searching its
     * view tree again.
     */
    class ListViewViewHolder {
        TextView DealProduct_listView_six;
        TextView DealType_listView_six;
        TextView Cycle_listView_six;
        TextView OpenTime_listView_six;
        TextView OpenPrice_listView_six;
        TextView WinPrice_listView_six;
        TextView Percent_listView_six;
        TextView LosePrice_listView_six;
    }
}
