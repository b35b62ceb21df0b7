/*
 * Connects the fields of ViewReviewActivity.IncludedToolbarLayout to views found under a source
 * view, and sends clicks on the back, edit and check images to the matching handler methods. The
 * constructor does every lookup and sets every listener. unbind undoes this: it nulls the target's
 * fields and removes each listener, so the views stop holding the target. A binding can be cleared
 * only once.
 */
package com.jalrarel.phonecompare.screens.review.view;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ViewReviewActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private ViewReviewActivity.IncludedToolbarLayout target;

  /**
   * The clickable views are kept here because unbind must still reach them after it has nulled the
   * target's fields.
   */
  private View backView;

  private View editView;

  private View checkView;

  public ViewReviewActivity$IncludedToolbarLayout_ViewBinding(
      final ViewReviewActivity.IncludedToolbarLayout target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing from the
    // layout. A layout change that drops this view therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.toolbar_back, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a tap that comes in the same frame as an earlier debounced
    // tap. A quick double tap on back therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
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
      public final void doClick(View p0) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_review_view_ivCheck, "field 'ivCheck' and method 'onIvCheckClicked'");
    target.ivCheck = Utils.castView(view, R.id.toolbar_review_view_ivCheck, "field 'ivCheck'", AppCompatImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onIvCheckClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViewReviewActivity.IncludedToolbarLayout target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivEdit = null;
    target.ivCheck = null;

    // Listeners are removed through the stored views because the target no longer references them.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
