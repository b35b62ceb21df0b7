/*
 * Binds the toolbar views inside a source view onto an IncludedToolbarLayout target. It also wires
 * the back, edit and check images to the target's click handlers through debouncing listeners. The
 * constructor does all the binding at once. unbind reverses it by nulling the target's view fields
 * and detaching the three listeners, and it may run only once.
 */
package com.jalrarel.phonecompare.screens.review.add;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class AddViewReviewActivity$IncludedToolbarLayout_ViewBinding implements
    Unbinder {
  private AddViewReviewActivity.IncludedToolbarLayout target;

  private View backView;

  private View editView;

  private View checkView;

  /**
   * Each required lookup throws if its id is absent from source. A toolbar layout missing any of
   * the five ids therefore fails at construction, not at the first click.
   */
  public AddViewReviewActivity$IncludedToolbarLayout_ViewBinding(
      final AddViewReviewActivity.IncludedToolbarLayout target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.toolbar_back, "field 'ivBack'", AppCompatImageView.class);
    // The clickable views are kept in their own fields so unbind can still detach their listeners
    // after the target's fields are nulled.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIvBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_review_view_ivEdit, "field 'ivEdit' and method 'onEditClicked'");
    target.ivEdit = Utils.castView(view, R.id.toolbar_review_view_ivEdit, "field 'ivEdit'", AppCompatImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_review_view_ivCheck, "field 'ivCheck' and method 'onIvCheckClicked'");
    target.ivCheck = Utils.castView(view, R.id.toolbar_review_view_ivCheck, "field 'ivCheck'", AppCompatImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIvCheckClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddViewReviewActivity.IncludedToolbarLayout target = this.target;
    // Nulling target first makes a second unbind throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivEdit = null;
    target.ivCheck = null;

    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
