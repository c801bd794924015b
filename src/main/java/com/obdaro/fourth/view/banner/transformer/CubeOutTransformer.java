/*
 * Rotates pages around the Y axis at vertical center by 90 × position, so position -1 gives -90°.
 */
package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        // Negative positions hinge on the right edge, zero and positive positions on the left.
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
