/*
 * Wires a ProductActivity's view fields and floating-button click handlers from an inflated view
 * hierarchy, and undoes that wiring later. The constructor looks up each view by id in source,
 * casts it to the expected type and stores it on the target. For the six action buttons it also
 * keeps the raw view and attaches a listener that forwards each click to the matching handler
 * method on the target. unbind is meant to run once after construction: it clears the activity's
 * fields, detaches every listener and drops the held references, and a second call throws.
 */
package com.jalrarel.phonecompare.screens.product;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private ProductActivity target;

  /**
   * Raw button views are kept here separately from the activity's fields, so unbind can still
   * detach their listeners after it has nulled those fields.
   */
  private View fabProdCompareView;
  private View fabProdShareView;
  private View fabProdReviewView;
  private View fabProdScreenshotView;
  private View fabProdReportView;
  private View fabProdFavouriteView;

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // The Utils lookup throws if the id is absent or the view has a different type, naming the
    // field in the message, so the layout must contain every id used here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.fabProdParentMenu = Utils.findRequiredViewAsType(source, R.id.fabProdSpecMenu, "field 'fabProdParentMenu'", FloatingActionMenu.class);
    // The view is fetched untyped first so that one reference serves the typed field, the stored
    // view and the listener.
    view = Utils.findRequiredView(source, R.id.fabProdCompare, "field 'fabProdCompare' and method 'onFabProdCompareClicked'");
    target.fabProdCompare = Utils.castView(view, R.id.fabProdCompare, "field 'fabProdCompare'", FloatingActionButton.class);
    fabProdCompareView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabProdCompareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabProdShare, "field 'fabProdShare' and method 'onFabProdShareClicked'");
    target.fabProdShare = Utils.castView(view, R.id.fabProdShare, "field 'fabProdShare'", FloatingActionButton.class);
    fabProdShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabProdShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabProdReview, "field 'fabProdReview' and method 'onFabProdReviewClicked'");
    target.fabProdReview = Utils.castView(view, R.id.fabProdReview, "field 'fabProdReview'", FloatingActionButton.class);
    fabProdReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabProdReviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabProdScreenshot, "field 'fabProdScreenshot' and method 'onFabProdScreenshotClicked'");
    target.fabProdScreenshot = Utils.castView(view, R.id.fabProdScreenshot, "field 'fabProdScreenshot'", FloatingActionButton.class);
    fabProdScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabProdScreenshotClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabProdReport, "field 'fabProdReport' and method 'onFabProdReportClicked'");
    target.fabProdReport = Utils.castView(view, R.id.fabProdReport, "field 'fabProdReport'", FloatingActionButton.class);
    fabProdReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabProdReportClicked();
      }
    });
    // The handler called here is onFabFavouriteClicked, without the Prod part that the field and
    // the other handlers use.
    view = Utils.findRequiredView(source, R.id.fabProdFavourite, "field 'fabProdFavourite' and method 'onFabFavouriteClicked'");
    target.fabProdFavourite = Utils.castView(view, R.id.fabProdFavourite, "field 'fabProdFavourite'", FloatingActionButton.class);
    fabProdFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabFavouriteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the code below can still null the
    // activity's fields.
    ProductActivity target = this.target;
    // After the first unbind this.target is null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.appbar = null;
    target.fabProdParentMenu = null;
    target.fabProdCompare = null;
    target.fabProdShare = null;
    target.fabProdReview = null;
    target.fabProdScreenshot = null;
    target.fabProdReport = null;
    target.fabProdFavourite = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding no longer calls into the activity.
    fabProdCompareView.setOnClickListener(null);
    fabProdCompareView = null;
    fabProdShareView.setOnClickListener(null);
    fabProdShareView = null;
    fabProdReviewView.setOnClickListener(null);
    fabProdReviewView = null;
    fabProdScreenshotView.setOnClickListener(null);
    fabProdScreenshotView = null;
    fabProdReportView.setOnClickListener(null);
    fabProdReportView = null;
    fabProdFavouriteView.setOnClickListener(null);
    fabProdFavouriteView = null;
  }
}
