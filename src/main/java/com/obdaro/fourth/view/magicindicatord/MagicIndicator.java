/*
 * Holds one CommonNavigator as its only child, filling the frame; setting another replaces it, and
 * the package-level getter lets FragmentContainerHelper reach it.
 */
package com.obdaro.fourth.view.magicindicatord;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 页面指示器的容器：显示它的 CommonNavigator。
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    CommonNavigator getNavigator() {
        return navigator;
    }
}
