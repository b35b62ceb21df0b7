/*
 * Binds the articles section holder to its views with Butter Knife. The constructor fills
 * rvArticles and sends clicks on the see-all view to showMoreArticle. unbind nulls the field and
 * detaches that listener, and it may run only once per binding.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludeProductArticles_ViewBinding implements Unbinder {
  private OverviewFragment.IncludeProductArticles target;

  /**
   * Kept only so unbind can remove the click listener, since the holder has no field for this
   * view.
   */
  private View viewArticleSeeAll;

  public OverviewFragment$IncludeProductArticles_ViewBinding(
      final OverviewFragment.IncludeProductArticles target, View source) {
    this.target = target;

    View view;
    target.rvArticles = Utils.findRequiredViewAsType(source, R.id.product_overview_rvArticles, "field 'rvArticles'", RecyclerView.class);
    // The description names the method, so if the id is missing the IllegalStateException says
    // which handler could not be wired.
    view = Utils.findRequiredView(source, R.id.product_overview_tvArticleSeeAll, "method 'showMoreArticle'");
    viewArticleSeeAll = view;
    // DebouncingOnClickListener ignores taps that arrive right after one it has just handled, so a
    // quick double tap runs showMoreArticle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.showMoreArticle();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludeProductArticles target = this.target;
    // The holder is copied to a local and the field is nulled first, so a second unbind fails here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticles = null;

    viewArticleSeeAll.setOnClickListener(null);
    viewArticleSeeAll = null;
  }
}
