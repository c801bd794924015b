/*
 * Keeps pages at negative positions in place and shifts pages at zero or positive positions back
 * by width × position.
 */
package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class StackTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // On a 400 px page, position 0.5 gives an offset of -200.
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }

}
