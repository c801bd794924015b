/*
 * Hosts three chart pages for one instrument (FragmentChartTrend, FragmentChartKLine and
 * FragmentFutureQuota) in one container. onCreate sends taps on ChartActionBarView to its
 * setSelection and then selects index 0. showFragment hides every page already built, shows or
 * creates the one asked for, and marks that tab on the bar. Pages reach this activity through the
 * static ichart field. updateStockInfo changes the id and name that later page constructions read.
 */
package com.obdaro.fourth.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obdaro.fourth.R;
import com.obdaro.fourth.fragment.FragmentChartKLine;
import com.obdaro.fourth.fragment.FragmentChartTrend;
import com.obdaro.fourth.fragment.FragmentFutureQuota;
import com.obdaro.fourth.view.ChartActionBarView;

/**
 * 行情图页面：走势、K线、预警三个页面，由底部的 ChartActionBarView 切换。
 */
public class ActivityChart extends AppCompatActivity {
    /** 当前的行情图页面，供各个页面切换标签和品种。 */
    public static ActivityChart ichart;

    /**
     * Indexed by tab position 0 to 2. A null slot means that page has not been built yet, or was
     * dropped after the instrument changed.
     */
    private final Fragment[] fragments = new Fragment[3];
    private ChartActionBarView chartActionBarView;
    private String stockId;
    private String stockName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        stockId = getIntent().getStringExtra("stockId");
        stockName = getIntent().getStringExtra("stockName");
        ichart = this;
        chartActionBarView = (ChartActionBarView) findViewById(R.id.chart_action_bar);
        chartActionBarView.initView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chartActionBarView.setSelection(v.getId());
            }
        });
        chartActionBarView.setSelection(0);
    }

    /** 显示第 position 个页面（0 走势，1 K线，2 预警）。 */
    public void showFragment(int position) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // The page is built with the id and name current at this moment, so a page created after
        // updateStockInfo shows the new instrument.
        if (fragments[position] == null) {
            fragments[position] = position == 0 ? new FragmentChartTrend(stockId, stockName)
                    : position == 1 ? new FragmentChartKLine(stockId, stockName)
                    : new FragmentFutureQuota(stockId, stockName);
            transaction.add(R.id.chart_content, fragments[position]);
        } else {
            transaction.show(fragments[position]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, instead of throwing.
        transaction.commitAllowingStateLoss();
        chartActionBarView.setSelectionTab(position);
    }

    /** 换了品种：当前页面已自己更新，其他页面下次显示时按新品种重建。 */
    public void updateStockInfo(String stockId, String stockName) {
        this.stockId = stockId;
        this.stockName = stockName;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only hidden pages are removed and their slots set back to null, so showFragment
            // rebuilds them later with the new id and name. The page on screen stays attached.
            if (fragments[i] != null && fragments[i].isHidden()) {
                transaction.remove(fragments[i]);
                fragments[i] = null;
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points here, so destroying an older chart activity
        // does not clear a newer one that already replaced it.
        if (ichart == this) {
            ichart = null;
        }
    }
}
