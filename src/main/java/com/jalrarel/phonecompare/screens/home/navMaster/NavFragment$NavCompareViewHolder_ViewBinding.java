/*
 * Wires the compare panel's two product fields and its compare button to a NavCompareViewHolder.
 * Each view is stored into the holder's field and given a click listener that calls the holder's
 * matching method. The three views are also kept on this object. Unbind clears the holder's fields
 * before it detaches the listeners, so without these copies it could no longer reach the views.
 */
package com.jalrarel.phonecompare.screens.home.navMaster;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class NavFragment$NavCompareViewHolder_ViewBinding implements Unbinder {
  private NavFragment.NavCompareViewHolder target;

  /**
   * These three references exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View topProductView;
  private View bottomProductView;
  private View compareView;

  public NavFragment$NavCompareViewHolder_ViewBinding(final NavFragment.NavCompareViewHolder target, View source) {
    this.target = target;

    View topView;
    // One lookup serves as both the field value and the click source, and the description names
    // both uses so an error for a missing ID reports each.
    topView = Utils.findRequiredView(source, R.id.nav_compare_tvProductTop, "field 'tvProductTop' and method 'selectProductTop'");
    target.tvProductTop = Utils.castView(topView, R.id.nav_compare_tvProductTop, "field 'tvProductTop'", EditText.class);
    topProductView = topView;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap does not open the search twice.
    topView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectProductTop();
      }
    });
    View bottomView;
    bottomView = Utils.findRequiredView(source, R.id.nav_compare_tvProductBottom, "field 'tvProductBottom' and method 'selectProductBottom'");
    target.tvProductBottom = Utils.castView(bottomView, R.id.nav_compare_tvProductBottom, "field 'tvProductBottom'", EditText.class);
    bottomProductView = bottomView;
    bottomView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectProductBottom();
      }
    });
    View buttonView;
    buttonView = Utils.findRequiredView(source, R.id.nav_compare_btnCompare, "field 'btnCompare' and method 'compareClick'");
    target.btnCompare = Utils.castView(buttonView, R.id.nav_compare_btnCompare, "field 'btnCompare'", FloatingActionButton.class);
    compareView = buttonView;
    buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.compareClick();
      }
    });
  }

  @Override
  public void unbind() {
    NavFragment.NavCompareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw instead of running the clearing again.
    this.target = null;


    target.tvProductTop = null;
    target.tvProductBottom = null;
    target.btnCompare = null;

    // Removing the listeners drops their references to the holder, so the holder can be released
    // even if these views stay alive.
    topProductView.setOnClickListener(null);
    topProductView = null;
    bottomProductView.setOnClickListener(null);
    bottomProductView = null;
    compareView.setOnClickListener(null);
    compareView = null;
  }
}
