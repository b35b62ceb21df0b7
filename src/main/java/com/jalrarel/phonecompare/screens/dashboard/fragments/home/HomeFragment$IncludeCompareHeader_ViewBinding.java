/*
 * Binds the compare header's views into a HomeFragment.IncludeCompareHeader and maps its taps onto
 * six handlers, one action per side plus the shared compare action. Each side has a close icon, a
 * product image and name that both open that side's product, a change label, a price label and a
 * LinearLayout container. The constructor stores every found view on the header and keeps a second
 * reference to each of the nine clickable views. unbind() uses those references to detach the
 * listeners after nulling all fourteen header fields. A binding can be unbound once; a second call
 * throws.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class HomeFragment$IncludeCompareHeader_ViewBinding implements Unbinder {
  /**
   * Header receiving the views. It is nulled by unbind(), which makes any later unbind() call fail
   * fast.
   */
  private HomeFragment.IncludeCompareHeader target;

  /**
   * Nine listener-carrying views are tracked, one per click registration, even where two views
   * share a handler. Each must be cleared separately in unbind().
   */
  private View viewIvCloseProductLeft;

  private View viewIvProductLeft;

  private View viewTvProductLeft;

  private View viewIvCloseProductRight;

  private View viewIvProductRight;

  private View viewBtnCompare;

  private View viewTvProductChangeRight;

  private View viewTvProductRight;

  private View viewTvProductChangeLeft;

  /**
   * Lookups run in a fixed order, and each throws IllegalStateException if its id is absent under
   * source or its view is not the requested class. The header is left partly filled when one
   * fails, with every earlier field already set.
   */
  public HomeFragment$IncludeCompareHeader_ViewBinding(final HomeFragment.IncludeCompareHeader target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a plain View, so the same object is cast into the field, recorded for unbind()
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.comparision_header_ivCloseProduct_left, "field 'ivCloseProductLeft' and method 'closeLeft'");
    target.ivCloseProductLeft = Utils.castView(view, R.id.comparision_header_ivCloseProduct_left, "field 'ivCloseProductLeft'", AppCompatImageView.class);
    viewIvCloseProductLeft = view;
    // Each anonymous listener captures target, so the header stays reachable from the view until
    // unbind() replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeLeft();
      }
    });
    // The left image and the left name below both call openProductLeft, so a change to that action
    // affects taps on either view.
    view = Utils.findRequiredView(source, R.id.comparision_header_ivProduct_left, "field 'ivProductLeft' and method 'openProductLeft'");
    target.ivProductLeft = Utils.castView(view, R.id.comparision_header_ivProduct_left, "field 'ivProductLeft'", AppCompatImageView.class);
    viewIvProductLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openProductLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.comparision_header_tvProduct_left, "field 'tvProductLeft' and method 'openProductLeft'");
    target.tvProductLeft = Utils.castView(view, R.id.comparision_header_tvProduct_left, "field 'tvProductLeft'", AppCompatTextView.class);
    viewTvProductLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openProductLeft();
      }
    });
    // The container and the compare label are bound without listeners, so unbind() only nulls
    // their fields.
    target.llProductLeft = Utils.findRequiredViewAsType(source, R.id.comparision_header_llProduct_left, "field 'llProductLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comparision_header_ivCloseProduct_right, "field 'ivCloseProductRight' and method 'closeRight'");
    target.ivCloseProductRight = Utils.castView(view, R.id.comparision_header_ivCloseProduct_right, "field 'ivCloseProductRight'", AppCompatImageView.class);
    viewIvCloseProductRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeRight();
      }
    });
    // Mirrors the left side: the right image and name both call openProductRight.
    view = Utils.findRequiredView(source, R.id.comparision_header_ivProduct_right, "field 'ivProductRight' and method 'openProductRight'");
    target.ivProductRight = Utils.castView(view, R.id.comparision_header_ivProduct_right, "field 'ivProductRight'", AppCompatImageView.class);
    viewIvProductRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openProductRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.comparision_header_tvProduct_right, "field 'tvProductRight' and method 'openProductRight'");
    target.tvProductRight = Utils.castView(view, R.id.comparision_header_tvProduct_right, "field 'tvProductRight'", AppCompatTextView.class);
    viewTvProductRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openProductRight();
      }
    });
    target.tvCompare = Utils.findRequiredViewAsType(source, R.id.comparision_header_tvCompare, "field 'tvCompare'", AppCompatTextView.class);
    target.llProductRight = Utils.findRequiredViewAsType(source, R.id.comparision_header_llProduct_right, "field 'llProductRight'", LinearLayout.class);
    // The compare button is the only view here wired to compare().
    view = Utils.findRequiredView(source, R.id.comparision_header_btnCompare, "field 'btnCompare' and method 'compare'");
    target.btnCompare = Utils.castView(view, R.id.comparision_header_btnCompare, "field 'btnCompare'", AppCompatButton.class);
    viewBtnCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.compare();
      }
    });
    // The price labels take no clicks, while the change label beside each one calls changeRight or
    // changeLeft, separate from the open and close handlers of that side.
    target.tvProductPriceRight = Utils.findRequiredViewAsType(source, R.id.comparision_header_tvProductPrice_right, "field 'tvProductPriceRight'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.comparision_header_tvProductChange_right, "field 'tvProductChangeRight' and method 'changeRight'");
    target.tvProductChangeRight = Utils.castView(view, R.id.comparision_header_tvProductChange_right, "field 'tvProductChangeRight'", AppCompatTextView.class);
    viewTvProductChangeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeRight();
      }
    });
    target.tvProductPriceLeft = Utils.findRequiredViewAsType(source, R.id.comparision_header_tvProductPrice_left, "field 'tvProductPriceLeft'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.comparision_header_tvProductChange_left, "field 'tvProductChangeLeft' and method 'changeLeft'");
    target.tvProductChangeLeft = Utils.castView(view, R.id.comparision_header_tvProductChange_left, "field 'tvProductChangeLeft'", AppCompatTextView.class);
    viewTvProductChangeLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeLeft();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment.IncludeCompareHeader target = this.target;
    // Reads target into a local first, so the null check and the field clearing below work on the
    // same object after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so adding a binding in the constructor needs
    // a matching line in this list.
    target.ivCloseProductLeft = null;
    target.ivProductLeft = null;
    target.tvProductLeft = null;
    target.llProductLeft = null;
    target.ivCloseProductRight = null;
    target.ivProductRight = null;
    target.tvProductRight = null;
    target.tvCompare = null;
    target.llProductRight = null;
    target.btnCompare = null;
    target.tvProductPriceRight = null;
    target.tvProductChangeRight = null;
    target.tvProductPriceLeft = null;
    target.tvProductChangeLeft = null;

    // Listeners are removed view by view. Each view tracked above needs its own pair here, or its
    // listener keeps the header reachable.
    viewIvCloseProductLeft.setOnClickListener(null);
    viewIvCloseProductLeft = null;
    viewIvProductLeft.setOnClickListener(null);
    viewIvProductLeft = null;
    viewTvProductLeft.setOnClickListener(null);
    viewTvProductLeft = null;
    viewIvCloseProductRight.setOnClickListener(null);
    viewIvCloseProductRight = null;
    viewIvProductRight.setOnClickListener(null);
    viewIvProductRight = null;
    viewTvProductRight.setOnClickListener(null);
    viewTvProductRight = null;
    viewBtnCompare.setOnClickListener(null);
    viewBtnCompare = null;
    viewTvProductChangeRight.setOnClickListener(null);
    viewTvProductChangeRight = null;
    viewTvProductChangeLeft.setOnClickListener(null);
    viewTvProductChangeLeft = null;
  }
}
