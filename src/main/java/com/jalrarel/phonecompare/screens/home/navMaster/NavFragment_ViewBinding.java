/*
 * Wires the navigation fragment's views after its layout is inflated. The constructor looks up
 * three views and stores them in the fragment's fields. It then finds four menu icons and sends
 * each click to the fragment's single onViewClicked handler, which receives the clicked view so it
 * can tell the icons apart. unbind reverses this by clearing the fragment's fields and the icons'
 * listeners, and it may run only once per binding.
 */
package com.jalrarel.phonecompare.screens.home.navMaster;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class NavFragment_ViewBinding implements Unbinder {
  private NavFragment target;

  /**
   * These icon references are kept only so unbind can remove their listeners; the fragment itself
   * never receives them.
   */
  private View likeView;

  private View shareView;

  private View emailView;

  private View settingsView;

  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    target.navList = Utils.findRequiredViewAsType(source, R.id.nav_list, "field 'navList'", RecyclerView.class);
    target.nav_header = Utils.findRequiredViewAsType(source, R.id.nav_header, "field 'nav_header'", LinearLayout.class);
    target.nav_compare = Utils.findRequiredView(source, R.id.nav_compare, "field 'nav_compare'");
    // Each required lookup fails with the quoted description if the id is absent from the inflated
    // layout. The one local view variable is reused for all four icons, so each icon is copied
    // into its own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.menu_ivLike, "method 'onViewClicked'");
    likeView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_ivShare, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_ivEmail, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_ivSettings, "method 'onViewClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NavFragment target = this.target;
    // A second unbind finds target already null and throws, so the owning fragment must call it
    // exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navList = null;
    target.nav_header = null;
    target.nav_compare = null;

    // Removing the listeners means the anonymous listeners, which capture target, no longer keep
    // the fragment reachable from the icons.
    likeView.setOnClickListener(null);
    likeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
