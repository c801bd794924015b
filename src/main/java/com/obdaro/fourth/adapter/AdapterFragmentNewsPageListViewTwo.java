/*
 * Builds ListView rows from a list of entries. Each row shows an icon loaded by Glide from the
 * entry's ico_state value, the predicted time, and an effect label parsed from a bar-delimited
 * string. Five further text fields are copied as they are. Rows are recycled through a holder kept
 * in the view tag, and the effect parsing runs on every bind, so the label always matches the
 * current entry.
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
import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewTwo;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView控件的adapter
 */

public class AdapterFragmentNewsPageListViewTwo extends BaseAdapter {

    /**
     * Set to the constructor's list. getCount here calls size() on it directly, so the caller must
     * supply a non-null list.
     */
    private List<BeanFragmentNewsPageListViewTwo.DataBean> datasFragmentNewsPageDatasTwo = new ArrayList<>();
    private Context mContext;

    public AdapterFragmentNewsPageListViewTwo(Context context, List<BeanFragmentNewsPageListViewTwo.DataBean> datas) {
        mContext = context;
        datasFragmentNewsPageDatasTwo = datas;
    }

    @Override
    public int getCount() {
        return datasFragmentNewsPageDatasTwo.size();
    }

    @Override
    public Object getItem(int position) {
        return datasFragmentNewsPageDatasTwo.get(position);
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

        ListViewTwoViewHolder viewViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_two_fragment_newspage, null);
            viewViewHolder = new ListViewTwoViewHolder();

            viewViewHolder.item_listView_two_fragment_newspage_Img = (ImageView) convertView.findViewById(R.id.item_listView_two_fragment_newspage_img);
            viewViewHolder.item_listView_two_fragment_newspage_Time = (TextView) convertView.findViewById(R.id.item_listView_two_fragment_newspage_time);
            viewViewHolder.item_listView_two_fragment_newspage_Effect = (TextView) convertView.findViewById(R.id.item_listView_two_fragment_newspage_Effect);
            viewViewHolder.item_listView_two_fragment_newspage_Nature = (TextView) convertView.findViewById(R.id.item_listView_two_fragment_newspage_nature);
            viewViewHolder.item_listView_two_fragment_newspage_NFI = (TextView) convertView.findViewById(R.id.item_listView_two_fragment_newspage_NFI);
            viewViewHolder.item_listView_two_fragment_newspage_Before = (TextView) convertView.findViewById(R.id.item_listView_two_fragment_newspage_Before);
            viewViewHolder.item_listView_two_fragment_newspage_Forecast = (TextView) convertView.findViewById(R.id.item_listView_two_fragment_newspage_Forecast);
            viewViewHolder.item_listView_two_fragment_newspage_Reality = (TextView) convertView.findViewById(R.id.item_listView_two_fragment_newspage_Reality);

            convertView.setTag(viewViewHolder);
        } else {
            viewViewHolder = (ListViewTwoViewHolder) convertView.getTag();
        }

        // Glide ties the request to the ImageView, so a recycled row's earlier load is replaced by
        // this one rather than finishing over it.
        Glide.with(mContext).load(datasFragmentNewsPageDatasTwo.get(position).getIco_state()).into(viewViewHolder.item_listView_two_fragment_newspage_Img);
        viewViewHolder.item_listView_two_fragment_newspage_Time.setText(datasFragmentNewsPageDatasTwo.get(position).getPredictTime());

        String v = datasFragmentNewsPageDatasTwo.get(position).getEffect();
        int barIndex;
        // The explicit "||" exclusion is needed because "||" also starts with a bar. Without it,
        // "||" would enter this branch and become "利空" with nothing after it.
        if (v.startsWith("|") && !v.equals("||")) {
            // The value follows the first "|", up to a closing "|" if there is one: "|X|" and "|X"
            // both give "利空X".
            v = v.substring(1);
            barIndex = v.indexOf("|");
            v = "利空" + (barIndex < 0 ? v : v.substring(0, barIndex));
        } else if (v.equals("")) {
            v = "未公布";
        } else if (v.equals("||")) {
            v = "影响较小";
        } else {
            // Any other value carries its figure before the first bar: "2|" and "2||" both yield
            // "利多2".
            barIndex = v.indexOf("|");
            v = "利多" + v.substring(0, barIndex);
        }
        viewViewHolder.item_listView_two_fragment_newspage_Effect.setText(v);

        viewViewHolder.item_listView_two_fragment_newspage_Nature.setText(datasFragmentNewsPageDatasTwo.get(position).getNature());
        viewViewHolder.item_listView_two_fragment_newspage_NFI.setText(datasFragmentNewsPageDatasTwo.get(position).getNFI());
        viewViewHolder.item_listView_two_fragment_newspage_Before.setText(datasFragmentNewsPageDatasTwo.get(position).getBefore());
        viewViewHolder.item_listView_two_fragment_newspage_Forecast.setText(datasFragmentNewsPageDatasTwo.get(position).getForecast());
        viewViewHolder.item_listView_two_fragment_newspage_Reality.setText(datasFragmentNewsPageDatasTwo.get(position).getReality());

        return convertView;
    }

    /**
     * Holds the image view and seven text views of one row, so rebinding a recycled row needs no
     * view lookups.
     */
    class ListViewTwoViewHolder {
        ImageView item_listView_two_fragment_newspage_Img;
        TextView item_listView_two_fragment_newspage_Time;
        TextView item_listView_two_fragment_newspage_Effect;
        TextView item_listView_two_fragment_newspage_Nature;
        TextView item_listView_two_fragment_newspage_NFI;
        TextView item_listView_two_fragment_newspage_Before;
        TextView item_listView_two_fragment_newspage_Forecast;
        TextView item_listView_two_fragment_newspage_Reality;
    }
}
