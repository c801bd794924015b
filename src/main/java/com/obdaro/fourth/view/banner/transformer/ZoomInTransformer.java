/*
 * Scales each page about its center and hides pages whose position lies beyond -1 or 1.
 */
package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Position -0.25 gives scale 0.75, and position 0.25 gives |1 − 0.25| = 0.75.
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        // Inside the range the alpha is 2 − scale; outside it, e.g. at position 1.5, the alpha is
        // 0.
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }

}
