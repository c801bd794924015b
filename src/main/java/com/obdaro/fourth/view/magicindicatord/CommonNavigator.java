/*
 * Shows a horizontally scrolling row of title views from an adapter, with the adapter's indicator
 * in a layer beneath them. setAdapter rebuilds both and reapplies the remembered selection.
 * onPageSelected tells every title whether it is selected, moves the indicator under the chosen
 * title and scrolls so that title is centred where possible.
 */
package com.obdaro.fourth.view.magicindicatord;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 一行可横向滚动的标题，下面叠一层指示器。
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private final HorizontalScrollView scrollView;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    /**
     * Index of the selected title; starts at 0 and is kept across setAdapter.
     */
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator layer is added first, so the titles draw on top of it.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each title must also be a View; the cast throws for any other IPagerTitleView.
            titleContainer.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Reapplies the selection without animation; titles have no bounds yet at this point,
        // which onLayout later corrects.
        onPageSelected(selected, null, 0);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Once the titles have real bounds, the indicator jumps under the selected one; the count
        // check covers an adapter with fewer titles.
        if (changed && indicator != null && selected < titleContainer.getChildCount()) {
            indicator.moveTo(titleContainer.getChildAt(selected), null, 0);
        }
    }

    /** 选中第 index 个标题，指示器在 duration 毫秒内移过去。 */
    void onPageSelected(int index, Interpolator interpolator, int duration) {
        // Out-of-range indexes and calls before setAdapter are ignored.
        if (adapter == null || index < 0 || index >= titleContainer.getChildCount()) {
            return;
        }
        selected = index;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        View target = titleContainer.getChildAt(index);
        indicator.moveTo(target, interpolator, duration);
        // Centres the title: in a 360 px navigator, a 100 px title at left 500 scrolls to 500 -
        // 130 = 370; results below 0 become 0.
        scrollView.smoothScrollTo(Math.max(0, target.getLeft() - (getWidth() - target.getWidth()) / 2), 0);
    }
}
