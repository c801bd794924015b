/*
 * Finds each @BindView field of ActivityLevelUpClick in a view tree and assigns it, then sets
 * those fields back to null on unbind. One of the two constructors is used at bind time, and
 * unbind may run once per binding.
 */
package com.obdaro.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.obdaro.fourth.R;

public class ActivityLevelUpClick_ViewBinding implements Unbinder {
  private ActivityLevelUpClick target;

  @UiThread
  public ActivityLevelUpClick_ViewBinding(ActivityLevelUpClick target) {
    // The decor view is used as the search root, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLevelUpClick_ViewBinding(ActivityLevelUpClick target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.activityLevelUpClickTitle = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_Click_title, "field 'activityLevelUpClickTitle'", TextView.class);
    target.activityLevelUpClickQun = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_Click_qun, "field 'activityLevelUpClickQun'", ImageView.class);
    target.activityLevelUpClickToolbar = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_Click_toolbar, "field 'activityLevelUpClickToolbar'", Toolbar.class);
    target.activityLevelUpClickWebView = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_Click_WebView, "field 'activityLevelUpClickWebView'", WebView.class);
    target.activityLevelUpClickProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_Click_progressBar, "field 'activityLevelUpClickProgressBar'", ProgressBar.class);
    target.startService = Utils.findRequiredViewAsType(source, R.id.startService, "field 'startService'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLevelUpClick target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.activityLevelUpClickTitle = null;
    target.activityLevelUpClickQun = null;
    target.activityLevelUpClickToolbar = null;
    target.activityLevelUpClickWebView = null;
    target.activityLevelUpClickProgressBar = null;
    target.startService = null;
  }
}
