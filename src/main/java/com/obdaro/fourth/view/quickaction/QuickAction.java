/*
 * Wraps a focusable PopupWindow that holds a GridLayout of caller-supplied views with a set column
 * count, shown as a dropdown under an anchor. Touching outside closes it. Every close, whether by
 * touch or by dismiss, sends an empty message with what -3 to the handler, if one is set.
 */
package com.obdaro.fourth.view.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;

/**
 * 在某个控件下方弹出的、每行 columns 个的一组视图（品种筛选）。关闭时以 what = -3 通知页面。
 */
public class QuickAction {
    private final PopupWindow window;
    private final GridLayout container;
    private Handler mHandler;

    public QuickAction(Context context, boolean vertical, int columns) {
        container = new GridLayout(context);
        container.setOrientation(vertical ? GridLayout.VERTICAL : GridLayout.HORIZONTAL);
        container.setColumnCount(columns);
        // Focusable, full width, and as tall as the grid's content.
        window = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mHandler != null) {
                    // Sent on every close, so the page also learns of closes it did not start
                    // itself.
                    mHandler.sendEmptyMessage(-3);
                }
            }
        });
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public void addView(View view) {
        container.addView(view);
    }

    public void showFilter(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
