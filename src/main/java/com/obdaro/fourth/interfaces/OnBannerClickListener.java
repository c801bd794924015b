/*
 * Deprecated callback taking a clicked position, with the same method signature as
 * OnBannerListener.
 */
package com.obdaro.fourth.interfaces;

/**
 * Banner的点击事件
 *
 */
@Deprecated
public interface OnBannerClickListener {
    public void OnBannerClick(int position);
}
