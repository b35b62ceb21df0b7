/*
 * Looks up the tab layout and view pager by id, casting each to its type, and assigns them to the
 * fragment when constructed. On unbind it nulls both fields so the fragment holds no views. A
 * second unbind throws.
 */
package com.jalrarel.phonecompare.screens.product.review;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  public ReviewFragment_ViewBinding(ReviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is of another
    // type.
    target.review_tabView = Utils.findRequiredViewAsType(source, R.id.review_tabView, "field 'review_tabView'", TabLayout.class);
    target.review_vpView = Utils.findRequiredViewAsType(source, R.id.review_vpView, "field 'review_vpView'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.review_tabView = null;
    target.review_vpView = null;
  }
}
