/*
 * Base for banner page transitions: each transformPage call resets the page's rotation, scale,
 * pivot, translation and alpha before the subclass applies its effect, so values left from an
 * earlier frame or another transformer never carry over.
 */
package com.obdaro.fourth.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图切换动画的基类：每次先把页面复位，再交给子类的 onTransform。
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * @param position 页面相对当前页的位置：0 是当前页，-1 在左边，1 在右边
     */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    /**
     * 返回 true 时页面照常随滑动移动；false 时页面留在原位，全部动画由 onTransform 完成。
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // With paging off, this cancels the pager's own slide: at position 1 on a 400 px page it
        // is -400, pinning the page in place.
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }
}
