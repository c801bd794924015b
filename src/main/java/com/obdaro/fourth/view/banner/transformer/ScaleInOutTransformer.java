/*
 * Shrinks pages as they move off center, using scale 1 − |position|.
 */
package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class ScaleInOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setPivotY(view.getHeight() / 2f);

        // Position -0.25 gives 0.75 with the pivot at the left edge, and position 0.25 gives 0.75
        // with the pivot at the right edge.
        float scale = position < 0 ? position + 1f : 1f - position;

        view.setScaleX(scale);
        view.setScaleY(scale);
    }

}
