/*
 * Rotates each page around its vertical axis, pivoting on the page's top edge, e.g. position 0.5
 * gives -45°.
 */
package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        // Positive positions pivot on the left edge, zero and negative positions on the right
        // edge.
        page.setPivotX(position > 0 ? 0 : page.getWidth());
        page.setPivotY(0);
        page.setRotationY(-90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
