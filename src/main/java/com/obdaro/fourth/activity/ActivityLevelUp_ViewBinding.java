/*
 * Finds each @BindView field of ActivityLevelUp in a view tree and assigns it, and sets those
 * fields back to null on unbind. Binding happens through a constructor, after the activity has
 * inflated its layout, and unbind is allowed once; after it, any use of a cleared field in the
 * activity would hit null.
 */
package com.obdaro.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdaro.fourth.R;

public class ActivityLevelUp_ViewBinding implements Unbinder {
  private ActivityLevelUp target;

  @UiThread
  public ActivityLevelUp_ViewBinding(ActivityLevelUp target) {
    // Searches from the window's decor view, which holds the activity's content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLevelUp_ViewBinding(ActivityLevelUp target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the found view is not of the
    // declared class; the quoted field name appears in that error.
    target.activityLevelUpTitle = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_title, "field 'activityLevelUpTitle'", TextView.class);
    target.activityLevelUpQun = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_qun, "field 'activityLevelUpQun'", ImageView.class);
    target.activityLevelUpToolbar = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_toolbar, "field 'activityLevelUpToolbar'", Toolbar.class);
    target.activityLevelUpLeftText = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_left_text, "field 'activityLevelUpLeftText'", TextView.class);
    // The underline fields are declared as plain View, so they are looked up without a type check.
    target.activityLevelUpLeftView = Utils.findRequiredView(source, R.id.activity_LevelUp_left_view, "field 'activityLevelUpLeftView'");
    target.activityLevelUpLeftLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_left_LinearLayout, "field 'activityLevelUpLeftLinearLayout'", LinearLayout.class);
    target.activityLevelUpRightText = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_right_text, "field 'activityLevelUpRightText'", TextView.class);
    target.activityLevelUpRightView = Utils.findRequiredView(source, R.id.activity_LevelUp_right_view, "field 'activityLevelUpRightView'");
    target.activityLevelUpRightLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_right_LinearLayout, "field 'activityLevelUpRightLinearLayout'", LinearLayout.class);
    // Both ListViews are bound here, and the activity later attaches adapters to them once each
    // list request succeeds.
    target.activityLevelUpLeftListView = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_left_listView, "field 'activityLevelUpLeftListView'", ListView.class);
    target.activityLevelUpRightListView = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_right_listView, "field 'activityLevelUpRightListView'", ListView.class);
    target.activityLevelUpError = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_error, "field 'activityLevelUpError'", TextView.class);
    target.activityLevelUpFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_frameLayout, "field 'activityLevelUpFrameLayout'", FrameLayout.class);
    target.activityLevelUpPic = Utils.findRequiredViewAsType(source, R.id.activity_LevelUp_pic, "field 'activityLevelUpPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLevelUp target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so the binding keeps nothing alive after unbind.
    this.target = null;

    // Every field assigned in the constructor is cleared here; a field added to one list must be
    // added to the other too.
    target.activityLevelUpTitle = null;
    target.activityLevelUpQun = null;
    target.activityLevelUpToolbar = null;
    target.activityLevelUpLeftText = null;
    target.activityLevelUpLeftView = null;
    target.activityLevelUpLeftLinearLayout = null;
    target.activityLevelUpRightText = null;
    target.activityLevelUpRightView = null;
    target.activityLevelUpRightLinearLayout = null;
    target.activityLevelUpLeftListView = null;
    target.activityLevelUpRightListView = null;
    target.activityLevelUpError = null;
    target.activityLevelUpFrameLayout = null;
    target.activityLevelUpPic = null;
  }
}
