/*
 * ButterKnife view binding for ActivityAskAQuestion: the constructor looks up each annotated view
 * by id and writes it into the activity's fields, and unbind sets those fields back to null.
 */
package com.obdaro.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdaro.fourth.R;

public class ActivityAskAQuestion_ViewBinding implements Unbinder {
  private ActivityAskAQuestion target;

  @UiThread
  public ActivityAskAQuestion_ViewBinding(ActivityAskAQuestion target) {
    // Uses the window's decor view as the lookup root, so this must run after setContentView or
    // the views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAskAQuestion_ViewBinding(ActivityAskAQuestion target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
    // naming the field in the message.
    target.activityAskQuestionToolbar = Utils.findRequiredViewAsType(source, R.id.activity_ask_question_toolbar, "field 'activityAskQuestionToolbar'", Toolbar.class);
    target.activityAskQuestionQun = Utils.findRequiredViewAsType(source, R.id.activity_ask_question_qun, "field 'activityAskQuestionQun'", ImageView.class);
    target.activityAskQuestionName = Utils.findRequiredViewAsType(source, R.id.activity_ask_question_name, "field 'activityAskQuestionName'", EditText.class);
    target.activityAskQuestionPhone = Utils.findRequiredViewAsType(source, R.id.activity_ask_question_phone, "field 'activityAskQuestionPhone'", EditText.class);
    target.activityAskQuestionQq = Utils.findRequiredViewAsType(source, R.id.activity_ask_question_qq, "field 'activityAskQuestionQq'", EditText.class);
    target.activityAskQuestionQuestion = Utils.findRequiredViewAsType(source, R.id.activity_ask_question_question, "field 'activityAskQuestionQuestion'", EditText.class);
    target.activityAskQuestionSubmit = Utils.findRequiredViewAsType(source, R.id.activity_ask_question_submit, "field 'activityAskQuestionSubmit'", TextView.class);
    target.activityAskQuestionCall = Utils.findRequiredViewAsType(source, R.id.activity_ask_question_call, "field 'activityAskQuestionCall'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAskAQuestion target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so the binding no longer holds the activity after unbind.
    this.target = null;

    target.activityAskQuestionToolbar = null;
    target.activityAskQuestionQun = null;
    target.activityAskQuestionName = null;
    target.activityAskQuestionPhone = null;
    target.activityAskQuestionQq = null;
    target.activityAskQuestionQuestion = null;
    target.activityAskQuestionSubmit = null;
    target.activityAskQuestionCall = null;
    target.title = null;
  }
}
