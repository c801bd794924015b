/*
 * Forwards page selections to the indicator's navigator with a stored interpolator and duration,
 * doing nothing until a navigator is set.
 */
package com.obdaro.fourth.view.magicindicatord;

import android.view.animation.Interpolator;

/**
 * 把页面的选中变化交给 MagicIndicator，指示器按给定的插值器和时长移动。
 */
public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;
    private Interpolator interpolator;
    /**
     * Starts at 0, so the indicator jumps rather than animates until setDuration is called.
     */
    private int duration;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int position) {
        if (magicIndicator.getNavigator() != null) {
            magicIndicator.getNavigator().onPageSelected(position, interpolator, duration);
        }
    }
}
