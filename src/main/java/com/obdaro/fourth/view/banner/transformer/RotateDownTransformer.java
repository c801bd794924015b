/*
 * Tilts each page around its bottom center by 18.75 × position degrees.
 */
package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        // -15 × position × -1.25 becomes 18.75 × position, so position 1 gives 18.75° and position
        // -1 gives -18.75°.
        final float rotation = ROT_MOD * position * -1.25f;

        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}
