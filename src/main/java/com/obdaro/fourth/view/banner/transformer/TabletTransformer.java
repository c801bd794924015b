package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class TabletTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Pages slide and lean back by up to 30 degrees, like tablets standing on a shelf.
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(-30f * position);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
