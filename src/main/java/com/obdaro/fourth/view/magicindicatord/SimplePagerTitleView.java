/*
 * A centred, single-line text title with 10 dp side padding that swaps between a normal and a
 * selected text colour on selection callbacks.
 */
package com.obdaro.fourth.view.magicindicatord;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字标题：选中时用选中颜色，否则用普通颜色。
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mNormalColor;
    protected int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Applied at once, so the title shows the normal colour before any selection arrives;
        // setSelectedColor only stores its colour.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Switches instantly; ColorTransitionPagerTitleView overrides both callbacks to fade
        // instead.
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
