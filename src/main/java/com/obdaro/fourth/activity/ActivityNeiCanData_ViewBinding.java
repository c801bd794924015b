/*
 * Connects the 13 view fields of ActivityNeiCanData to views found by id, and clears them again on
 * unbind. The one-argument constructor searches under the window's decor view, so it only works
 * after the activity's content view has been set. Each lookup fails with an exception naming the
 * field if the id is absent or the view has a different type. A binding can be unbound only once.
 */
package com.obdaro.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.obdaro.fourth.R;

public class ActivityNeiCanData_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were assigned, so unbind can clear them; it is null once
   * unbound.
   */
  private ActivityNeiCanData target;

  @UiThread
  public ActivityNeiCanData_ViewBinding(ActivityNeiCanData target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout,
    // including the toolbar, are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNeiCanData_ViewBinding(ActivityNeiCanData target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when the view is missing or
    // has the wrong type.
    target.activityNeicanTitle = Utils.findRequiredViewAsType(source, R.id.activity_neican_title, "field 'activityNeicanTitle'", TextView.class);
    target.activityNeicanQun = Utils.findRequiredViewAsType(source, R.id.activity_neican_qun, "field 'activityNeicanQun'", ImageView.class);
    target.activityTeamTeacherToolbar = Utils.findRequiredViewAsType(source, R.id.activity_team_teacher_toolbar, "field 'activityTeamTeacherToolbar'", Toolbar.class);
    target.activityNeicanHead = Utils.findRequiredViewAsType(source, R.id.activity_neican_head, "field 'activityNeicanHead'", ImageView.class);
    target.activityNeicanName = Utils.findRequiredViewAsType(source, R.id.activity_neican_name, "field 'activityNeicanName'", TextView.class);
    target.activityNeicanDate = Utils.findRequiredViewAsType(source, R.id.activity_neican_date, "field 'activityNeicanDate'", TextView.class);
    target.activityNeicanKefu = Utils.findRequiredViewAsType(source, R.id.activity_neican_kefu, "field 'activityNeicanKefu'", TextView.class);
    target.activityNeicanDianZan = Utils.findRequiredViewAsType(source, R.id.activity_neican_dianzan, "field 'activityNeicanDianZan'", TextView.class);
    target.activityNeicanWebView = Utils.findRequiredViewAsType(source, R.id.activity_neican_webview, "field 'activityNeicanWebView'", WebView.class);
    target.activityNeicanImage = Utils.findRequiredViewAsType(source, R.id.activity_neican_image, "field 'activityNeicanImage'", ImageView.class);
    target.activityNeicanOpenAccount = Utils.findRequiredViewAsType(source, R.id.activity_neican_openAccount, "field 'activityNeicanOpenAccount'", TextView.class);
    target.activityNeicanTeacherData = Utils.findRequiredViewAsType(source, R.id.activity_neican_teacherData, "field 'activityNeicanTeacherData'", LinearLayout.class);
    target.activityNeicanProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_neican_progressBar, "field 'activityNeicanProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNeiCanData target = this.target;
    // A second unbind throws instead of silently doing nothing. The target reference is cleared
    // before the fields, so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views once the binding is
    // released.
    target.activityNeicanTitle = null;
    target.activityNeicanQun = null;
    target.activityTeamTeacherToolbar = null;
    target.activityNeicanHead = null;
    target.activityNeicanName = null;
    target.activityNeicanDate = null;
    target.activityNeicanKefu = null;
    target.activityNeicanDianZan = null;
    target.activityNeicanWebView = null;
    target.activityNeicanImage = null;
    target.activityNeicanOpenAccount = null;
    target.activityNeicanTeacherData = null;
    target.activityNeicanProgressBar = null;
  }
}
