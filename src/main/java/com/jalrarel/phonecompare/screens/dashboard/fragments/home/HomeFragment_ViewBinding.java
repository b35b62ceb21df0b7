/*
 * Binds the home screen's views into a HomeFragment: list views, search field, price range
 * seekbar, swipe refresh, app bar and several containers. Only the price find icon gets a click
 * listener, which calls onPriceFindFilter, so that icon is the only view this binding tracks
 * itself. unbind() nulls all thirteen fragment fields and then detaches that one listener. A
 * second unbind() throws because target is already null.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.jalrarel.phonecompare.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind() can remove the click listener. This is the only view given one here.
   */
  private View viewIvPriceFind;

  /**
   * Each lookup throws IllegalStateException if its id is missing under source or the typed
   * lookups find another class, so a layout lacking any of these views fails while binding.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rlPhoneFinder = Utils.findRequiredViewAsType(source, R.id.home_phone_finder, "field 'rlPhoneFinder'", ConstraintLayout.class);
    target.home_coordinateLayout = Utils.findRequiredViewAsType(source, R.id.home_coordinateLayout, "field 'home_coordinateLayout'", CoordinatorLayout.class);
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.home_rvCategoryList, "field 'rvCategoryList'", RecyclerView.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.home_rvBanner, "field 'rvBanner'", RecyclerView.class);
    // Bound with findRequiredView and no cast, so view_progress is only checked to exist and is
    // stored as a plain View. home_compare below is handled the same way.
    target.view_progress = Utils.findRequiredView(source, R.id.home_progress, "field 'view_progress'");
    target.etSearchPhone = Utils.findRequiredViewAsType(source, R.id.etSearchPhone, "field 'etSearchPhone'", EditText.class);
    target.tvTitlePriceAround = Utils.findRequiredViewAsType(source, R.id.home_tvTitlePriceAround, "field 'tvTitlePriceAround'", AppCompatTextView.class);
    target.tvPriceUpperLimit = Utils.findRequiredViewAsType(source, R.id.home_tvPriceUpperLimit, "field 'tvPriceUpperLimit'", AppCompatTextView.class);
    target.home_swipeRefresh = Utils.findRequiredViewAsType(source, R.id.home_swipeRefresh, "field 'home_swipeRefresh'", SwipeRefreshLayout.class);
    // The seekbar type comes from the CrystalRangeSeekbar library, so the layout must use that
    // widget class for this id.
    target.seekbarPriceRange = Utils.findRequiredViewAsType(source, R.id.home_sbPriceRange, "field 'seekbarPriceRange'", CrystalSeekbar.class);
    // Fetched untyped first, so the same view can be cast into ivPriceFind and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.home_ivPriceFind, "field 'ivPriceFind' and method 'onPriceFindFilter'");
    target.ivPriceFind = Utils.castView(view, R.id.home_ivPriceFind, "field 'ivPriceFind'", AppCompatImageView.class);
    viewIvPriceFind = view;
    // The listener captures target, so the icon keeps the fragment reachable until unbind() clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPriceFindFilter();
      }
    });
    target.home_compare = Utils.findRequiredView(source, R.id.home_compare, "field 'home_compare'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.home_appBar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated call fails here, because the first unbind() set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhoneFinder = null;
    target.home_coordinateLayout = null;
    target.rvCategoryList = null;
    target.rvBanner = null;
    target.view_progress = null;
    target.etSearchPhone = null;
    target.tvTitlePriceAround = null;
    target.tvPriceUpperLimit = null;
    target.home_swipeRefresh = null;
    target.seekbarPriceRange = null;
    target.ivPriceFind = null;
    target.home_compare = null;
    target.appBar = null;

    // Detaching the listener releases the captured fragment. The reference is nulled after that,
    // so this must run after the null check above.
    viewIvPriceFind.setOnClickListener(null);
    viewIvPriceFind = null;
  }
}
