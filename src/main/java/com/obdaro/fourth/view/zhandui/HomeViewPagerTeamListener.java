/*
 * Keeps a row of square dots in step with the endless teacher pager. The constructor fills the
 * indicator layout with one dot per teacher and colors it for page 0. Each later selection
 * recolors every dot: the one for the current teacher gets AppColor and the rest get white2. Child
 * i of the layout must stay dot i.
 */
package com.obdaro.fourth.view.zhandui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.obdaro.fourth.R;

/**
 * 战队轮播的圆点：每位老师一个点，当前老师的点用主题色。
 */
public class HomeViewPagerTeamListener extends ViewPager.SimpleOnPageChangeListener {
    private final Context mContext;
    private final LinearLayout indicator;
    private final int count;

    public HomeViewPagerTeamListener(Context context, LinearLayout indicator, int count) {
        this.mContext = context;
        this.indicator = indicator;
        this.count = count;
        // Clearing first stops a second listener on the same layout from stacking extra dots,
        // which would break the child-index-to-dot mapping.
        indicator.removeAllViews();
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
        // Colors the dots at once, so the first teacher is marked before any page change arrives.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            // The pager position is reduced modulo count: with 4 teachers, position 10 marks dot
            // 2. With count 0 the loop body never runs, so the modulo is never taken.
            indicator.getChildAt(i).setBackgroundColor(ContextCompat.getColor(mContext,
                    i == position % count ? R.color.AppColor : R.color.white2));
        }
    }
}
