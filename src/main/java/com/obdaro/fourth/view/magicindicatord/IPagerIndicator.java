package com.obdaro.fourth.view.magicindicatord;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * 画在标题下面、跟着选中页移动的指示器。
 */
public interface IPagerIndicator {

    /** 移到 title 下面；duration 为 0 时直接到位。 */
    void moveTo(View title, Interpolator interpolator, int duration);
}
