/*
 * Fills ActivityWebs' seven view fields by resource ID, including the web view, the
 * HProgressBarLoading progress bar and the toolbar, and unbind() clears them again. Each lookup
 * must find a view of the stated class, or the constructor fails.
 */
package com.obdaro.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdaro.fourth.R;
import com.obdaro.fourth.view.HProgressBarLoading;

public class ActivityWebs_ViewBinding implements Unbinder {
  private ActivityWebs target;

  @UiThread
  public ActivityWebs_ViewBinding(ActivityWebs target) {
    // Searches from the window's decor view, so IDs anywhere in the activity's layout can be
    // matched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebs_ViewBinding(ActivityWebs target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The view under top_progress must be an HProgressBarLoading, or this lookup throws.
    target.mTopProgress = Utils.findRequiredViewAsType(source, R.id.top_progress, "field 'mTopProgress'", HProgressBarLoading.class);
    target.mTvCenterBadnet = Utils.findRequiredViewAsType(source, R.id.tv_center_badnet, "field 'mTvCenterBadnet'", TextView.class);
    target.activityBasicWeb = Utils.findRequiredViewAsType(source, R.id.activity_basic_web, "field 'activityBasicWeb'", LinearLayout.class);
    target.toolbarActivityNeicandocument = Utils.findRequiredViewAsType(source, R.id.toolbar_activity_neicandocument, "field 'toolbarActivityNeicandocument'", Toolbar.class);
    target.titleActivityWebs = Utils.findRequiredViewAsType(source, R.id.title_Activity_Webs, "field 'titleActivityWebs'", TextView.class);
    target.titleActivityQun = Utils.findRequiredViewAsType(source, R.id.activity_neican_qun, "field 'titleActivityQun'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebs target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTopProgress = null;
    target.mTvCenterBadnet = null;
    target.activityBasicWeb = null;
    target.toolbarActivityNeicandocument = null;
    target.titleActivityWebs = null;
    target.titleActivityQun = null;
  }
}
