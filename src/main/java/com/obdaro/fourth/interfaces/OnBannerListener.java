/*
 * Callback taking a clicked position, with the same signature as the deprecated
 * OnBannerClickListener.
 */
package com.obdaro.fourth.interfaces;

public interface OnBannerListener {
    
    void OnBannerClick(int position);
    
}
