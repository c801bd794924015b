/*
 * Binds each deal record to a row of fourteen text views, running from product, type and cycle
 * through the open, win, lose and sold prices to the times and admin. The label beside EarnPoint
 * comes from its leading integer. An account-opening link in each row is shown or hidden by the
 * stored "ShowAcctAndroid" setting and opens ActivityWebs when tapped.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityWebs;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFive;
import com.obdaro.fourth.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterFragmentNewsPageListViewFive extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor stores the caller's list reference, so later changes to that list appear
     * once the adapter is notified.
     */
    private List<BeanFragmentNewsPageListViewFive.DataBean> datasFragmentHomePageNewsFive = new ArrayList<>();


    public AdapterFragmentNewsPageListViewFive(Context mContext, List<BeanFragmentNewsPageListViewFive.DataBean> datasFragmentHomePageNewsFive) {
        this.mContext = mContext;
        this.datasFragmentHomePageNewsFive = datasFragmentHomePageNewsFive;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so ListView never calls getView or getItem for it.
        return datasFragmentHomePageNewsFive == null ? 0 : datasFragmentHomePageNewsFive.size();
    }

    @Override
    public Object getItem(int i) {
        return datasFragmentHomePageNewsFive.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each position, and BaseAdapter's
        // default answers true, so every row stays enabled.
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ListViewFiveViewHolder viewHolder = null;
        if (view == null) {
            // With a null parent, the layout params on the item layout's root are dropped and
            // ListView applies its own defaults; the holder is then built once per inflated row
            // and stored as its tag.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_listview_five_fragment_newspage, null);
            viewHolder = new ListViewFiveViewHolder();
            viewHolder.DealProduct_listView_five = (TextView) view.findViewById(R.id.DealProduct_listView_five);
            viewHolder.DealType_listView_five = (TextView) view.findViewById(R.id.DealType_listView_five);
            viewHolder.Cycle_listView_five = (TextView) view.findViewById(R.id.Cycle_listView_five);
            viewHolder.EarnPointTitle_listView_five = (TextView) view.findViewById(R.id.EarnPointTitle_listView_five);
            viewHolder.OpenTime_listView_five = (TextView) view.findViewById(R.id.OpenTime_listView_five);
            viewHolder.OpenPrice_listView_five = (TextView) view.findViewById(R.id.OpenPrice_listView_five);
            viewHolder.WinPrice_listView_five = (TextView) view.findViewById(R.id.WinPrice_listView_five);
            viewHolder.Percent_listView_five = (TextView) view.findViewById(R.id.Percent_listView_five);
            viewHolder.LosePrice_listView_five = (TextView) view.findViewById(R.id.LosePrice_listView_five);
            viewHolder.SoldPrice_listView_five = (TextView) view.findViewById(R.id.SoldPrice_listView_five);
            viewHolder.EarnPoint_listView_five = (TextView) view.findViewById(R.id.EarnPoint_listView_five);
            viewHolder.SoldTime_listView_five = (TextView) view.findViewById(R.id.SoldTime_listView_five);
            viewHolder.Admin_listView_five = (TextView) view.findViewById(R.id.Admin_listView_five);
            viewHolder.open_listView_five = (TextView) view.findViewById(R.id.open_listView_five);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ListViewFiveViewHolder) view.getTag();
        }


        //设置内容
        viewHolder.DealProduct_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getDealProduct());
        viewHolder.DealType_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getDealType());
        viewHolder.Cycle_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getCycle());
        // EarnPoint must be an integer, or start with one before the first "-" after its sign. Only
        // that leading part decides the label: "12-5" checks 12 and shows "盈利", while "0-3", "0"
        // or "-5" leaves it blank. A non-numeric leading part makes Integer.parseInt throw
        // NumberFormatException. Every branch sets the text, so a reused row never keeps the old label.
        if (datasFragmentHomePageNewsFive.get(position).getEarnPoint().indexOf("-", 1) > 0) {
            int i = datasFragmentHomePageNewsFive.get(position).getEarnPoint().indexOf("-", 1);
            String substring = datasFragmentHomePageNewsFive.get(position).getEarnPoint().substring(0, i);
            if (Integer.parseInt(substring) > 0) {
                viewHolder.EarnPointTitle_listView_five.setText("盈利");
            } else {
                viewHolder.EarnPointTitle_listView_five.setText("");
            }
        } else {
            if (Integer.parseInt(datasFragmentHomePageNewsFive.get(position).getEarnPoint()) > 0) {
                viewHolder.EarnPointTitle_listView_five.setText("盈利");
            } else {
                viewHolder.EarnPointTitle_listView_five.setText("");
            }
        }

        viewHolder.OpenTime_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getOpenTime());
        viewHolder.OpenPrice_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getOpenPrice());
        viewHolder.WinPrice_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getWinPrice());
        // Percent is shown with a trailing percent sign, so a value of 12 becomes "12%".
        viewHolder.Percent_listView_five.setText(String.valueOf(datasFragmentHomePageNewsFive.get(position).getPercent()) + "%");
        viewHolder.LosePrice_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getLosePrice());
        viewHolder.SoldPrice_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getSoldPrice());
        viewHolder.EarnPoint_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getEarnPoint());
        viewHolder.SoldTime_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getSoldTime());
        viewHolder.Admin_listView_five.setText(datasFragmentHomePageNewsFive.get(position).getAdmin());

        //按配置显示开户入口
        if (SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid", "false").equals("true")) {
            viewHolder.open_listView_five.setVisibility(View.VISIBLE);
        } else {
            viewHolder.open_listView_five.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, and the click opens ActivityWebs at the URL
        // stored under "Account" (or the built-in fallback), with the page title passed in the
        // bundle.
        viewHolder.open_listView_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityWebs.class);
                Bundle bundle = new Bundle();
                bundle.putString("Url", SharedPreferencesUtils.getParam(mContext, "Account", "http://app.example/Mobile/app/ApplyAccount?v=CalendarMT4") + "");
                bundle.putString("Title", "开户申请");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return view;
    }


    /**
     * Caches the fourteen text views of one row, including the EarnPoint label and the account
     * link, so rebinding skips findViewById.
     */
    class ListViewFiveViewHolder {
        TextView DealProduct_listView_five;
        TextView DealType_listView_five;
        TextView Cycle_listView_five;
        TextView EarnPointTitle_listView_five;
        TextView open_listView_five;


        TextView OpenTime_listView_five;
        TextView OpenPrice_listView_five;
        TextView WinPrice_listView_five;
        TextView Percent_listView_five;
        TextView LosePrice_listView_five;
        TextView SoldPrice_listView_five;
        TextView EarnPoint_listView_five;
        TextView SoldTime_listView_five;
        TextView Admin_listView_five;
    }
}
