/*
 * A Dialog whose whole content is a single LinearLayout container that callers fill through
 * addView. The four-argument constructor gives the container an explicit width and height.
 * Dismissing the dialog empties the container, so the same child views can be added again the next
 * time it is shown.
 */
package com.obdaro.fourth.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MyPopupView extends Dialog {

    private int height;
    private int width;
    private LinearLayout contentView;

    public MyPopupView(Context context, int theme) {
        super(context, theme);
        contentView = new LinearLayout(context);

        setContentView(contentView);
    }

    public MyPopupView(Context context, int theme, int width, int height) {
        super(context, theme);
        contentView = new LinearLayout(context);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        setContentView(contentView, params);
    }

    public void addView(View body) {
        if (contentView != null)
            contentView.addView(body);
    }

    public void addView(View body, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        if (contentView != null) {
            // A view may have only one parent, so it is detached from its current parent first;
            // without that, addView would throw an IllegalStateException.
            if (body.getParent() == null) {
                contentView.addView(body, params);
            } else {
                ((ViewGroup) body.getParent()).removeView(body);
                contentView.addView(body, params);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (contentView != null) {
            // Clearing the children after dismissal frees them to be attached elsewhere or to this
            // dialog again.
            contentView.removeAllViews();
        }
    }
}
