/*
 * Looks up each of ActivityTeamTeacher's ten view fields by resource ID and assigns it, and
 * unbind() clears the same fields. Any ID missing from the layout, or of the wrong type, fails
 * when the constructor runs instead of leaving a null field.
 */
package com.obdaro.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdaro.fourth.R;

public class ActivityTeamTeacher_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null on unbind, which marks the binding as used
   * up.
   */
  private ActivityTeamTeacher target;

  @UiThread
  public ActivityTeamTeacher_ViewBinding(ActivityTeamTeacher target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTeamTeacher_ViewBinding(ActivityTeamTeacher target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view is not the requested class,
    // and the quoted field name appears in that error.
    target.activityTeamTeacherToolbar = Utils.findRequiredViewAsType(source, R.id.activity_team_teacher_toolbar, "field 'activityTeamTeacherToolbar'", Toolbar.class);
    target.activityTeamTeacherQun = Utils.findRequiredViewAsType(source, R.id.activity_team_teacher_qun, "field 'activityTeamTeacherQun'", ImageView.class);
    target.activityTeamTeacherImageView = Utils.findRequiredViewAsType(source, R.id.activity_team_teacher_imageView, "field 'activityTeamTeacherImageView'", ImageView.class);
    target.activityTeamTeacherName = Utils.findRequiredViewAsType(source, R.id.activity_team_teacher_name, "field 'activityTeamTeacherName'", TextView.class);
    target.activityTeamTeacherKind = Utils.findRequiredViewAsType(source, R.id.activity_team_teacher_kind, "field 'activityTeamTeacherKind'", TextView.class);
    target.activityTeamTeacherContent = Utils.findRequiredViewAsType(source, R.id.activity_team_teacher_content, "field 'activityTeamTeacherContent'", TextView.class);
    target.activityTeamTeacherOpenAccount = Utils.findRequiredViewAsType(source, R.id.activity_team_teacher_openAccount, "field 'activityTeamTeacherOpenAccount'", TextView.class);
    target.activityTeamTeacherTitle = Utils.findRequiredViewAsType(source, R.id.activity_team_teacher_title, "field 'activityTeamTeacherTitle'", TextView.class);
    target.activityTeamKefu = Utils.findRequiredViewAsType(source, R.id.activity_team_kefu, "field 'activityTeamKefu'", LinearLayout.class);
    target.activityTeamTiwen = Utils.findRequiredViewAsType(source, R.id.activity_team_tiwen, "field 'activityTeamTiwen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTeamTeacher target = this.target;
    // A second unbind() call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views so they can be collected
    // after teardown.
    target.activityTeamTeacherToolbar = null;
    target.activityTeamTeacherQun = null;
    target.activityTeamTeacherImageView = null;
    target.activityTeamTeacherName = null;
    target.activityTeamTeacherKind = null;
    target.activityTeamTeacherContent = null;
    target.activityTeamTeacherOpenAccount = null;
    target.activityTeamTeacherTitle = null;
    target.activityTeamKefu = null;
    target.activityTeamTiwen = null;
  }
}
