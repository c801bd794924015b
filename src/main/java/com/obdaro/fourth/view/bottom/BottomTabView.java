/*
 * Builds a horizontal bar of equal-width text tabs, optionally with an extra centre view, and
 * marks the tab at the selected index. Tab clicks select the tab and jump the attached ViewPager
 * to the same index without animation. Page changes in the pager select the matching tab, so the
 * bar and the pager stay in step in both directions.
 */
package com.obdaro.fourth.view.bottom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：第 i 个标签对应 ViewPager 的第 i 页，中间的 View（可选）不对应任何页面。
 */
public class BottomTabView extends LinearLayout {
    /**
     * Display order of the tabs; index i here is page i, and select walks this list, not the child
     * views.
     */
    private final List<TabItemView> tabItemViews = new ArrayList<>();
    private ViewPager viewPager;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemViews(List<TabItemView> tabItemViews) {
        setTabItemViews(tabItemViews, null);
    }

    public void setTabItemViews(List<TabItemView> tabItemViews, View centerView) {
        removeAllViews();
        this.tabItemViews.clear();
        this.tabItemViews.addAll(tabItemViews);
        for (int i = 0; i < tabItemViews.size(); i++) {
            // The centre view goes just before tab size / 2: with four tabs it sits between the
            // second and third, and with three tabs between the first and second.
            if (centerView != null && i == tabItemViews.size() / 2) {
                addView(centerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            // Copied to a final local so each listener captures its own index.
            final int position = i;
            TabItemView tab = tabItemViews.get(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (viewPager != null) {
                        // The tab is already selected before the pager moves, so the pager's
                        // page-change callback only repeats that selection.
                        viewPager.setCurrentItem(position, false);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Setting new tabs always starts on the first tab, even if a pager is already on another
        // page.
        select(0);
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the bar with the pager's current page at once, because the listener only fires on
        // later changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            // An index outside the list leaves every tab unselected.
            tabItemViews.get(i).setSelected(i == position);
        }
    }

    /**
     * 一个标签：标题文字，选中时换成选中颜色。
     */
    public static class TabItemView extends TextView {
        private final int normalColor;
        private final int selectedColor;

        public TabItemView(Context context, String title, int normalColor, int selectedColor) {
            super(context);
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
            setText(title);
            setGravity(Gravity.CENTER);
            setTextSize(14);
            setTextColor(normalColor);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Text colour follows the selected state, so select only has to call setSelected.
            setTextColor(selected ? selectedColor : normalColor);
        }
    }
}
