/*
 * Feeds a ViewPager with one ListView per exchange. Each ListView is backed by a
 * MyStockGridItemAdapter over that exchange's stock list, and all of them get the same Handler.
 * Pages are built in instantiateItem and removed in destroyItem. getItemPosition forces every page
 * to be rebuilt on notifyDataSetChanged, so changes made directly to the shared lists appear.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obdaro.fourth.chart.entity.BourseVO;

import java.util.List;

/**
 * 自选编辑页的品种页：每个交易所一页，三个一行列出它还能添加的品种。
 */
public class MyStockViewPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<BourseVO> bourseVOs;
    private final Handler mHandler;

    public MyStockViewPagerAdapter(Context context, List<BourseVO> bourseVOs, Handler mHandler) {
        this.mContext = context;
        this.bourseVOs = bourseVOs;
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        return bourseVOs.size();
    }

    /** 品种列表会就地修改，刷新时重建每一页。 */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListView listView = new ListView(mContext);
        listView.setDividerHeight(0);
        // Each page's adapter gets the exchange's own stock list object and the same Handler as
        // the others.
        listView.setAdapter(new MyStockGridItemAdapter(mContext, bourseVOs.get(position).getStockList(), mHandler));
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
