/*
 * Supplies a count, one title per index and a single indicator; every returned object must also be
 * a View.
 */
package com.obdaro.fourth.view.magicindicatord;

import android.content.Context;

/**
 * 提供 CommonNavigator 的标题和指示器。
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
