/*
 * Supplies the base tab activity with four pages and their matching bottom tab items. Both lists
 * are built together on the first call to either getter, so they stay the same length and in the
 * same order. Every tab item gets the same pair of colours, one normal and one highlighted.
 */
package com.obdaro.fourth.activity;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.custom_bottom_view.BottomTabBaseActivity;
import com.obdaro.fourth.fragment.FragmentHomePage;
import com.obdaro.fourth.fragment.FragmentMine;
import com.obdaro.fourth.fragment.FragmentNewsPage;
import com.obdaro.fourth.fragment.FragmentOptional;
import com.obdaro.fourth.view.bottom.BottomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：底部四个标签。
 */
public class ActivityBottomTabView extends BottomTabBaseActivity {
    private List<Fragment> fragments;
    private List<BottomTabView.TabItemView> tabItemViews;

    @Override
    protected List<BottomTabView.TabItemView> getTabViews() {
        // Either getter may run first. initTabs fills both lists at once, so checking one field is
        // enough and the two lists never get out of step.
        if (tabItemViews == null) {
            initTabs();
        }
        return tabItemViews;
    }

    @Override
    protected List<Fragment> getFragments() {
        if (fragments == null) {
            initTabs();
        }
        return fragments;
    }

    /** 页面和标签一一对应、顺序相同，只建一次。 */
    private void initTabs() {
        fragments = new ArrayList<>();
        tabItemViews = new ArrayList<>();
        addTab("首页", new FragmentHomePage(this));
        addTab("自选", new FragmentOptional());
        addTab("新闻", new FragmentNewsPage(this));
        addTab("我的", new FragmentMine(this));
    }

    /**
     * Index i of tabItemViews belongs to index i of fragments, so a tab added here lines up with
     * its page.
     */
    private void addTab(String title, Fragment fragment) {
        tabItemViews.add(new BottomTabView.TabItemView(this, title,
                ContextCompat.getColor(this, R.color.AppColor2), ContextCompat.getColor(this, R.color.nav_color_hover)));
        fragments.add(fragment);
    }
}
