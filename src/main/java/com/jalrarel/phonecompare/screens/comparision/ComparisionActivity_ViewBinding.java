/*
 * Connects the comparison screen to its layout: the constructor finds eleven views by id and
 * assigns them to the screen's fields. The four floating action buttons (add product, share,
 * screenshot, report) also get click listeners that call the screen's matching handler. Those four
 * buttons are kept in private fields so unbind can detach their listeners after the screen's own
 * fields are cleared. unbind works once; a second call throws.
 */
package com.jalrarel.phonecompare.screens.comparision;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class ComparisionActivity_ViewBinding implements Unbinder {
  private ComparisionActivity target;

  private View viewAddProduct;

  private View viewShare;

  private View viewScreenshot;

  private View viewReport;

  public ComparisionActivity_ViewBinding(final ComparisionActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is bound as a plain View with no type check, unlike the fields that follow,
    // which use findRequiredViewAsType.
    target.comparision_toolbar = Utils.findRequiredView(source, R.id.comparision_toolbar, "field 'comparision_toolbar'");
    target.rvView = Utils.findRequiredViewAsType(source, R.id.comparision_rvView, "field 'rvView'", RecyclerView.class);
    target.compare_appBar = Utils.findRequiredViewAsType(source, R.id.compare_appBar, "field 'compare_appBar'", AppBarLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.comparision_llHeader = Utils.findRequiredViewAsType(source, R.id.comparision_llHeader, "field 'comparision_llHeader'", LinearLayout.class);
    // The menu gets no click listener; only the four buttons bound next have click handlers.
    target.fabProdParentMenu = Utils.findRequiredViewAsType(source, R.id.comparision_fabSpecMenu, "field 'fabProdParentMenu'", FloatingActionMenu.class);
    // Add-product button: bound to field fabProdCompare, clicks routed to onAddProductClicked; a
    // missing id fails here with this description in the message.
    view = Utils.findRequiredView(source, R.id.comparision_fabAddProduct, "field 'fabProdCompare' and method 'onAddProductClicked'");
    target.fabProdCompare = Utils.castView(view, R.id.comparision_fabAddProduct, "field 'fabProdCompare'", FloatingActionButton.class);
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProductClicked();
      }
    });
    // Share, screenshot and report repeat the same three steps: bind the field, save the view,
    // attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.comparision_fabShare, "field 'fabProdShare' and method 'onFabProdShareClicked'");
    target.fabProdShare = Utils.castView(view, R.id.comparision_fabShare, "field 'fabProdShare'", FloatingActionButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabProdShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.comparision_fabScreenshot, "field 'fabProdScreenshot' and method 'onFabProdScreenshotClicked'");
    target.fabProdScreenshot = Utils.castView(view, R.id.comparision_fabScreenshot, "field 'fabProdScreenshot'", FloatingActionButton.class);
    viewScreenshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabProdScreenshotClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.comparision_fabReport, "field 'fabProdReport' and method 'onFabProdReportClicked'");
    target.fabProdReport = Utils.castView(view, R.id.comparision_fabReport, "field 'fabProdReport'", FloatingActionButton.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabProdReportClicked();
      }
    });
    // container is cast only to ViewGroup, so any ViewGroup subclass under this id passes.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ComparisionActivity target = this.target;
    // Because this.target is nulled right after this check, a repeat unbind reaches this line with
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comparision_toolbar = null;
    target.rvView = null;
    target.compare_appBar = null;
    target.progressbar = null;
    target.comparision_llHeader = null;
    target.fabProdParentMenu = null;
    target.fabProdCompare = null;
    target.fabProdShare = null;
    target.fabProdScreenshot = null;
    target.fabProdReport = null;
    target.container = null;

    // Listeners are removed through the saved fields because the screen's button fields were
    // nulled just above.
    viewAddProduct.setOnClickListener(null);
    viewAddProduct = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewScreenshot.setOnClickListener(null);
    viewScreenshot = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
