/*
 * Finds the home page's views in an inflated layout, stores them in the fields of a
 * FragmentHomePage, and clears those fields again on demand. The constructor binds everything in
 * one pass over the source view. unbind undoes that binding and may run only once. The calls must
 * come in this order: construct once the layout exists, then unbind at most once.
 */
package com.obdaro.fourth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdaro.fourth.R;
import com.obdaro.fourth.view.ListViewForScrollView;
import com.obdaro.fourth.view.MineViewFlipper;
import com.obdaro.fourth.view.banner.Banner;

public class FragmentHomePage_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which object to clear; null afterwards marks the binding as spent.
   */
  private FragmentHomePage target;

  /**
   * Must run on the main thread because it reads the view tree. Each lookup searches source by id
   * and casts the view to the named class. Butterknife throws IllegalStateException quoting the
   * field string if the id is absent or the type does not match, so a layout missing any of these
   * views fails here rather than later with a NullPointerException.
   */
  @UiThread
  public FragmentHomePage_ViewBinding(FragmentHomePage target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // For each of entries 1 to 4 the same lookups repeat: title, price, margin and mp text views
    // plus an iron container. huangjinState is bound only for entry 1.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.margin1 = Utils.findRequiredViewAsType(source, R.id.margin1, "field 'margin1'", TextView.class);
    target.mp1 = Utils.findRequiredViewAsType(source, R.id.mp1, "field 'mp1'", TextView.class);
    target.huangjinState = Utils.findRequiredViewAsType(source, R.id.huangjin_state, "field 'huangjinState'", LinearLayout.class);
    target.iron1 = Utils.findRequiredViewAsType(source, R.id.iron1, "field 'iron1'", LinearLayout.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.margin2 = Utils.findRequiredViewAsType(source, R.id.margin2, "field 'margin2'", TextView.class);
    target.mp2 = Utils.findRequiredViewAsType(source, R.id.mp2, "field 'mp2'", TextView.class);
    target.iron2 = Utils.findRequiredViewAsType(source, R.id.iron2, "field 'iron2'", LinearLayout.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
    target.margin3 = Utils.findRequiredViewAsType(source, R.id.margin3, "field 'margin3'", TextView.class);
    target.mp3 = Utils.findRequiredViewAsType(source, R.id.mp3, "field 'mp3'", TextView.class);
    target.iron3 = Utils.findRequiredViewAsType(source, R.id.iron3, "field 'iron3'", LinearLayout.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.price4 = Utils.findRequiredViewAsType(source, R.id.price4, "field 'price4'", TextView.class);
    target.margin4 = Utils.findRequiredViewAsType(source, R.id.margin4, "field 'margin4'", TextView.class);
    target.mp4 = Utils.findRequiredViewAsType(source, R.id.mp4, "field 'mp4'", TextView.class);
    target.iron4 = Utils.findRequiredViewAsType(source, R.id.iron4, "field 'iron4'", LinearLayout.class);
    // The four cards are bound after all four entries' contents, using the same numbering.
    target.theCard1 = Utils.findRequiredViewAsType(source, R.id.theCard1, "field 'theCard1'", CardView.class);
    target.theCard2 = Utils.findRequiredViewAsType(source, R.id.theCard2, "field 'theCard2'", CardView.class);
    target.theCard3 = Utils.findRequiredViewAsType(source, R.id.theCard3, "field 'theCard3'", CardView.class);
    target.theCard4 = Utils.findRequiredViewAsType(source, R.id.theCard4, "field 'theCard4'", CardView.class);
    target.fragmentHomeListView = Utils.findRequiredViewAsType(source, R.id.fragment_home_listView, "field 'fragmentHomeListView'", ListViewForScrollView.class);
    target.fragmentHomeMineViewFlipper = Utils.findRequiredViewAsType(source, R.id.fragmentHome_mineViewFlipper, "field 'fragmentHomeMineViewFlipper'", MineViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHomePage target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy taken above is what the following lines clear, so the field can be dropped
    // first.
    this.target = null;

    // Nulling every view field lets the discarded layout be garbage-collected while the fragment
    // lives on. The fragment's later reads of these fields then see null.
    target.banner = null;
    target.title1 = null;
    target.price1 = null;
    target.margin1 = null;
    target.mp1 = null;
    target.huangjinState = null;
    target.iron1 = null;
    target.title2 = null;
    target.price2 = null;
    target.margin2 = null;
    target.mp2 = null;
    target.iron2 = null;
    target.title3 = null;
    target.price3 = null;
    target.margin3 = null;
    target.mp3 = null;
    target.iron3 = null;
    target.title4 = null;
    target.price4 = null;
    target.margin4 = null;
    target.mp4 = null;
    target.iron4 = null;
    target.theCard1 = null;
    target.theCard2 = null;
    target.theCard3 = null;
    target.theCard4 = null;
    target.fragmentHomeListView = null;
    target.fragmentHomeMineViewFlipper = null;
  }
}
