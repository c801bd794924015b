/*
 * Builds a horizontal bar of three equally wide tabs, each an inflated action_bar_tab with an icon
 * and a label. initView has to run before any selection call, because it creates the children that
 * updateUI walks. Each child's view id equals its tab index, and updateUI compares that id with
 * selectedPosition. A match gets the hover icon and the AppMain colour; the other tabs get the
 * normal icon and white7. setSelection also asks ActivityChart.ichart to show the matching
 * fragment, while setSelectionTab only repaints.
 */
package com.obdaro.fourth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityChart;
import com.obdaro.fourth.utils.UIUtil;

// 关键点1：继承LinearLayout[定义自定义角标头ActionBar
public class ChartActionBarView extends LinearLayout {

    private Context context;
    // 关键点2：LayoutInflater下面初始化各个
    private LayoutInflater inflater;
    /**
     * TAB_NAMES, TAB_ICONS and TAB_ICONS_HOVER are indexed in parallel by tab position, so they
     * need the same length.
     */
    public static final String[] TAB_NAMES = {"走势", "K线", "预警"};

    public static final int[] TAB_ICONS = {R.mipmap.zoushi, R.mipmap.kxian, R.mipmap.quote};
    public static final int[] TAB_ICONS_HOVER = {R.mipmap.zoushi_hover, R.mipmap.kxian_hover, R.mipmap.quote_hover};

    /**
     * The value -1 matches no tab id, so every tab draws in its normal state until a position is
     * chosen.
     */
    private int selectedPosition = -1;

    public ChartActionBarView(Context context) {
        super(context);
        this.context = context;
    }

    public ChartActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @SuppressLint("NewApi")
    public ChartActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void initView(android.view.View.OnClickListener onItemOnClick) {
        // Clearing first lets initView run again without adding duplicate tabs.
        this.removeAllViews();
        // 关键点3：通过context.getSystemService获取LayoutInflater
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 关键点5：确定标题模块的数量
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // 关键点6：获取布局
            View item = inflater.inflate(R.layout.action_bar_tab, null);
            ActionBarHolder tag = new ActionBarHolder();
            //设置它整个根布局的宽度，主要用来权重
            LinearLayout.LayoutParams layoutParams = new LayoutParams(UIUtil.dip2px(context, 0), LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            item.setLayoutParams(layoutParams);
            // The id equals the tab index, which updateUI relies on to find the selected tab.
            item.setId(i);
            item.setOnClickListener(onItemOnClick);
            tag.text = (TextView) item.findViewById(R.id.tab_text);
            tag.text.setTextSize(12);
            tag.actionbar_pic = (ImageView) item.findViewById(R.id.actionbar_pic);
            tag.text.setText(TAB_NAMES[i]);
            tag.actionbar_pic.setImageResource(TAB_ICONS[i]);
            // The holder is stored as the tag so updateUI can reach the icon and text without
            // findViewById.
            item.setTag(tag);
            this.addView(item);
        }
    }

    /**
     * 选中一个选项卡并切换片段
     *
     * @param position 标记
     */
    public void setSelection(int position) {
        // A position of 3 or more leaves the selection unchanged. showFragment is still called
        // with whatever position was passed.
        if (position < TAB_NAMES.length) {
            selectedPosition = position;
            updateUI();
        }
        // ActivityChart.ichart must be non-null when setSelection runs.
        ActivityChart.ichart.showFragment(position);
    }

    /**
     * 选中一个选项卡，只更新界面
     *
     * @param position 标记
     */
    public void setSelectionTab(int position) {
        if (position < TAB_NAMES.length) {
            selectedPosition = position;
            updateUI();
        }

    }

    /**
     * 更新界面的状态的变化
     */
    public void updateUI() {
        // 关键点7：遍历选项卡，更新其状态
        for (int i = 0; i < this.getChildCount(); i++) {
            View item = this.getChildAt(i);
            ActionBarHolder tag = (ActionBarHolder) item.getTag();
            // 关键点8：区分选中和未选中状态
            if (item.getId() == selectedPosition) {
                // The icon arrays are indexed by the child index i. This agrees with the id match
                // because initView gives child i the id i.
                tag.actionbar_pic.setImageResource(TAB_ICONS_HOVER[i]);
                tag.text.setTextColor(context.getResources().getColor(
                        R.color.AppMain));
            } else {
                tag.actionbar_pic.setImageResource(TAB_ICONS[i]);
                tag.text.setTextColor(context.getResources().getColor(
                        R.color.white7));
            }
        }

    }

    // 关键点10：存放选项卡的图标和文字
    private class ActionBarHolder {
        /**
         * These two views are looked up once per tab in initView.
         */
        TextView text;
        ImageView actionbar_pic;
    }

}
