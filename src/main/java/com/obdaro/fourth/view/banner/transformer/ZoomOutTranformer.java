package com.obdaro.fourth.view.banner.transformer;

import android.view.View;

public class ZoomOutTranformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // A page shrinks to half size and fades out as it moves one page away.
        float scale = Math.max(0.5f, 1f - 0.5f * Math.abs(position));
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
