/*
 * Connects BrandFragment's four bound fields to views under the inflated layout root and clears
 * them on unbind. findRequiredView and findRequiredViewAsType fail when an id is missing or a view
 * has another type. unbind may run only once, because it nulls target before it clears the fields.
 */
package com.jalrarel.phonecompare.screens.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    // Kept as a plain View: it is the root of the included layout that BrandFragment binds again
    // to reach the inner ProgressBar.
    target.progressBar = Utils.findRequiredView(source, R.id.brand_progress, "field 'progressBar'");
    target.rvPopular = Utils.findRequiredViewAsType(source, R.id.brand_rvPopular, "field 'rvPopular'", RecyclerView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.brand_rvMore, "field 'rvMore'", RecyclerView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.parent, "field 'group'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.rvPopular = null;
    target.rvMore = null;
    target.group = null;
  }
}
