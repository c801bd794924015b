/*
 * Uses Butter Knife to connect a FragmentMine to the views of its inflated layout. The constructor
 * looks up eighteen views by id and stores each one in a field of the fragment. On eleven of those
 * views it also sets a debouncing click listener that passes the tapped view to
 * target.onViewClicked. The eleven clickable views are also kept in this object's own fields,
 * because unbind nulls the fragment's fields first and then still needs those views to detach the
 * listeners. The constructor runs on the UI thread before any click, and unbind may run only once
 * after it.
 */
package com.obdaro.fourth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdaro.fourth.R;

public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null and later checks for null, so a second
   * unbind call is detected.
   */
  private FragmentMine target;

  /**
   * Each of these fields holds a view that received a listener in the constructor, so unbind can
   * remove that listener after the fragment's own fields have been cleared.
   */
  private View registerClickView;
  private View newStudentClickView;
  private View openAnAccountClickView;
  private View clearClickView;
  private View giveAMarkClickView;
  private View disclaimerClickView;
  private View theProfitListClickView;
  private View registerFragmentMineClickView;
  private View loginFragmentMineClickView;
  private View userPicClickView;
  private View openAccountClickView;

  /**
   * For each id, Butter Knife's Utils throw an IllegalStateException if the view is missing or has
   * another type. The message uses the description string, so the layout and the fragment's fields
   * must keep these ids and view types.
   */
  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    // Reused for each clickable view, from its lookup until its listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_mine_register, "field 'fragment_mine_register' and method 'onViewClicked'");
    target.fragment_mine_register = Utils.castView(view, R.id.fragment_mine_register, "field 'fragment_mine_register'", CardView.class);
    registerClickView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all instances and
    // turns it back on by posting to the main thread. For example, if register and newStudent are
    // tapped within the same frame, only the register tap reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method and passes the clicked view, so onViewClicked must
        // tell the eleven views apart from that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_newStudent, "field 'fragmentMineNewStudent' and method 'onViewClicked'");
    target.fragmentMineNewStudent = Utils.castView(view, R.id.fragment_mine_newStudent, "field 'fragmentMineNewStudent'", CardView.class);
    newStudentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_openAnAccount, "field 'fragmentMineOpenAnAccount' and method 'onViewClicked'");
    target.fragmentMineOpenAnAccount = Utils.castView(view, R.id.fragment_mine_openAnAccount, "field 'fragmentMineOpenAnAccount'", CardView.class);
    openAnAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_clear, "field 'fragmentMineClear' and method 'onViewClicked'");
    target.fragmentMineClear = Utils.castView(view, R.id.fragment_mine_clear, "field 'fragmentMineClear'", CardView.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmenr_mine_giveAMark, "field 'fragmenrMineGiveAMark' and method 'onViewClicked'");
    target.fragmenrMineGiveAMark = Utils.castView(view, R.id.fragmenr_mine_giveAMark, "field 'fragmenrMineGiveAMark'", CardView.class);
    giveAMarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This card is looked up and cast in one step and gets no listener, so taps on it never reach
    // onViewClicked.
    target.fragmentMineUmengShare = Utils.findRequiredViewAsType(source, R.id.fragment_mine_umengShare, "field 'fragmentMineUmengShare'", CardView.class);
    view = Utils.findRequiredView(source, R.id.fragment_mine_disclaimer, "field 'fragmentMineDisclaimer' and method 'onViewClicked'");
    target.fragmentMineDisclaimer = Utils.castView(view, R.id.fragment_mine_disclaimer, "field 'fragmentMineDisclaimer'", CardView.class);
    disclaimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_theProfitList, "field 'fragmentMineTheProfitList' and method 'onViewClicked'");
    target.fragmentMineTheProfitList = Utils.castView(view, R.id.fragment_mine_theProfitList, "field 'fragmentMineTheProfitList'", CardView.class);
    theProfitListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_fragment_mine, "field 'registerFragmentMine' and method 'onViewClicked'");
    target.registerFragmentMine = Utils.castView(view, R.id.register_fragment_mine, "field 'registerFragmentMine'", Button.class);
    registerFragmentMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fragment_mine, "field 'loginFragmentMine' and method 'onViewClicked'");
    target.loginFragmentMine = Utils.castView(view, R.id.login_fragment_mine, "field 'loginFragmentMine'", Button.class);
    loginFragmentMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPic_fragment_mine, "field 'userPicFragmentMine' and method 'onViewClicked'");
    target.userPicFragmentMine = Utils.castView(view, R.id.userPic_fragment_mine, "field 'userPicFragmentMine'", ImageView.class);
    userPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views and the others bound with findRequiredViewAsType below get no click
    // listener; the fragment only reads or updates them.
    target.userNameFragmentMine = Utils.findRequiredViewAsType(source, R.id.userName_fragment_mine, "field 'userNameFragmentMine'", TextView.class);
    target.userLVFragmentMine = Utils.findRequiredViewAsType(source, R.id.userLV_fragment_mine, "field 'userLVFragmentMine'", TextView.class);
    target.fragmentMineRegister2 = Utils.findRequiredViewAsType(source, R.id.fragment_mine_register2, "field 'fragmentMineRegister2'", CardView.class);
    // The view with id fragment_mine_openAccount is stored in the field openAnAccount as a
    // TextView. It is a different view from fragmentMineOpenAnAccount, the CardView with id
    // fragment_mine_openAnAccount.
    view = Utils.findRequiredView(source, R.id.fragment_mine_openAccount, "field 'openAnAccount' and method 'onViewClicked'");
    target.openAnAccount = Utils.castView(view, R.id.fragment_mine_openAccount, "field 'openAnAccount'", TextView.class);
    openAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginViewNo = Utils.findRequiredViewAsType(source, R.id.login_view_no, "field 'loginViewNo'", LinearLayout.class);
    target.loginViewYes = Utils.findRequiredViewAsType(source, R.id.login_view_yes, "field 'loginViewYes'", LinearLayout.class);
    target.mineBottomAD = Utils.findRequiredViewAsType(source, R.id.mine_BottomAD, "field 'mineBottomAD'", TextView.class);
  }

  /**
   * Releases the fragment's views and detaches the listeners. It is a one-shot call: calling it
   * again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local first, so the field can be cleared while the fragment's
    // fields are still reachable.
    FragmentMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eighteen fields that the constructor set, so the fragment stops holding views from
    // a layout that is going away.
    target.fragment_mine_register = null;
    target.fragmentMineNewStudent = null;
    target.fragmentMineOpenAnAccount = null;
    target.fragmentMineClear = null;
    target.fragmenrMineGiveAMark = null;
    target.fragmentMineUmengShare = null;
    target.fragmentMineDisclaimer = null;
    target.fragmentMineTheProfitList = null;
    target.registerFragmentMine = null;
    target.loginFragmentMine = null;
    target.userPicFragmentMine = null;
    target.userNameFragmentMine = null;
    target.userLVFragmentMine = null;
    target.fragmentMineRegister2 = null;
    target.openAnAccount = null;
    target.loginViewNo = null;
    target.loginViewYes = null;
    target.mineBottomAD = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable. Nulling the field afterwards drops this object's own hold on
    // the view.
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    newStudentClickView.setOnClickListener(null);
    newStudentClickView = null;
    openAnAccountClickView.setOnClickListener(null);
    openAnAccountClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    giveAMarkClickView.setOnClickListener(null);
    giveAMarkClickView = null;
    disclaimerClickView.setOnClickListener(null);
    disclaimerClickView = null;
    theProfitListClickView.setOnClickListener(null);
    theProfitListClickView = null;
    registerFragmentMineClickView.setOnClickListener(null);
    registerFragmentMineClickView = null;
    loginFragmentMineClickView.setOnClickListener(null);
    loginFragmentMineClickView = null;
    userPicClickView.setOnClickListener(null);
    userPicClickView = null;
    openAccountClickView.setOnClickListener(null);
    openAccountClickView = null;
  }
}
