/*
 * Shrinks and fades pages next to the current one while they slide normally.
 */
package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class ZoomOutSlideTransformer extends ABaseTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    protected void onTransform(View view, float position) {
        if (position >= -1f && position <= 1f) {
            // Neighbouring pages slide at 85% size and half faded.
            float scale = Math.max(MIN_SCALE, 1f - Math.abs(position));
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(view.getHeight() * 0.5f);
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Alpha maps scale 0.85..1 onto 0.5..1: at position 0.1, scale is 0.9, so alpha is 0.5
            // + 0.05 / 0.15 * 0.5 ≈ 0.67.
            view.setAlpha(0.5f + (scale - MIN_SCALE) / (1f - MIN_SCALE) * 0.5f);
        }
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
