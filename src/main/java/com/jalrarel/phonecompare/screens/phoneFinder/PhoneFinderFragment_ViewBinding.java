/*
 * Wires the views of a phone-finder fragment's layout into that fragment's fields and sends clicks
 * on two of those views to fragment methods. The constructor finds each required view by id and
 * casts it to the field's type. It also keeps the two clickable views so that unbind can detach
 * their listeners. unbind may run only once: it nulls the fragment reference first, so a second
 * call throws.
 */
package com.jalrarel.phonecompare.screens.phoneFinder;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.jalrarel.phonecompare.R;

public class PhoneFinderFragment_ViewBinding implements Unbinder {
  private PhoneFinderFragment fragment;

  /**
   * Held only so that unbind can remove the click listener from the find button.
   */
  private View fBtnFindView;

  private View ivPriceFindView;

  public PhoneFinderFragment_ViewBinding(final PhoneFinderFragment fragment, View view) {
    this.fragment = fragment;

    fragment.progressBar = Utils.findRequiredView(view, R.id.phone_finder_progress, "field 'progressBar'");
    // The view is looked up as a plain View first so that one reference serves the cast, the
    // listener and the stored field. The description string is used in the error Utils raises if
    // the id is missing from the layout.
    View view2 =Utils.findRequiredView(view, R.id.phone_finder_fBtnFind, "field 'fBtnFind' and method 'filterClick'");
    fragment.fBtnFind = Utils.castView(view2, R.id.phone_finder_fBtnFind, "field 'fBtnFind'", FloatingActionButton.class);
    fBtnFindView = view2;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap runs filterClick only once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view1) {
        fragment.filterClick();
      }
    });
    fragment.rlPhoneFinder = Utils.findRequiredViewAsType(view, R.id.phone_finder_priceParent,
        "field 'rlPhoneFinder'", RelativeLayout.class);
    fragment.tvPriceUpperLimit = Utils.findRequiredViewAsType(view, R.id.phone_finder_tvPriceUpperLimit,
        "field 'tvPriceUpperLimit'", AppCompatTextView.class);
    fragment.switchEnablePrice = Utils.findRequiredViewAsType(view, R.id.phone_finder_switchEnablePrice,
        "field 'switchEnablePrice'", SwitchCompat.class);
    fragment.sbPriceRange =
        Utils.findRequiredViewAsType(view, R.id.phone_finder_sbPriceRange, "field 'sbPriceRange'",
            CrystalSeekbar.class);
    // view2 is reused here because the find button's reference is already kept in fBtnFindView.
    view2 = Utils.findRequiredView(view, R.id.phone_finder_ivPriceFind, "field 'ivPriceFind' and method 'onPriceFindFilter'");
    fragment.ivPriceFind = Utils.castView(view2, R.id.phone_finder_ivPriceFind, "field 'ivPriceFind'",
        AppCompatImageView.class);
    ivPriceFindView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view1) {
        fragment.onPriceFindFilter();
      }
    });
    fragment.rvFiltersCategory = Utils.findRequiredViewAsType(view, R.id.phone_finder_rvFilters,
        "field 'rvFiltersCategory'", RecyclerView.class);
    fragment.swipe = Utils.findRequiredViewAsType(view, R.id.phone_finder_swipe_container, "field 'swipe'",
        SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhoneFinderFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so the check above makes any later unbind call
    // fail fast.
    this.fragment = null;

    fragment.progressBar = null;
    fragment.fBtnFind = null;
    fragment.rlPhoneFinder = null;
    fragment.tvPriceUpperLimit = null;
    fragment.switchEnablePrice = null;
    fragment.sbPriceRange = null;
    fragment.ivPriceFind = null;
    fragment.rvFiltersCategory = null;
    fragment.swipe = null;

    // Removing the listeners drops the anonymous click handlers, which still capture the fragment.
    fBtnFindView.setOnClickListener(null);
    fBtnFindView = null;
    ivPriceFindView.setOnClickListener(null);
    ivPriceFindView = null;
  }
}
