package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class DepthPageTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        if (position <= 0f) {
            // The leaving page slides away as usual.
            view.setTranslationX(0f);
        } else if (position <= 1f) {
            // The coming page waits underneath, growing from 75% and fading in.
            float scale = 0.75f + 0.25f * (1f - position);
            view.setAlpha(1f - position);
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(view.getHeight() * 0.5f);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
