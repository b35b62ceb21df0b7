/*
 * ButterKnife binding for HomeArticleCategoryViewHolder. It binds the icon, background and name
 * views to the holder's fields and gives each one a debouncing click listener that calls
 * openArticleCategory(). It keeps its own references to the three views so unbind() can remove
 * those listeners after the holder's fields have been cleared.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.articleCategory;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class HomeArticleCategoryViewHolder_ViewBinding implements Unbinder {
  private HomeArticleCategoryViewHolder target;

  private View ivCategoryView;
  private View ivCategoryBgView;
  private View tvCategoryNameView;

  public HomeArticleCategoryViewHolder_ViewBinding(final HomeArticleCategoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The view is found first and cast separately because the uncast view is also needed to attach
    // the listener and for unbind().
    view = Utils.findRequiredView(source, R.id.article_IvCategory, "field 'ivCategory' and method 'openArticleCategory'");
    target.ivCategory = Utils.castView(view, R.id.article_IvCategory, "field 'ivCategory'", AppCompatImageView.class);
    ivCategoryView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap does not start TagArticleActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target, so it keeps the holder reachable until
        // unbind() removes the listener.
        target.openArticleCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.article_IvCategoryBg, "field 'ivCategoryBg' and method 'openArticleCategory'");
    target.ivCategoryBg = Utils.castView(view, R.id.article_IvCategoryBg, "field 'ivCategoryBg'", AppCompatImageView.class);
    ivCategoryBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openArticleCategory();
      }
    });
    // The name text is also clickable, so a tap anywhere on the three views opens the same
    // category.
    view = Utils.findRequiredView(source, R.id.article_tvCategoryName, "field 'tvCategoryName' and method 'openArticleCategory'");
    target.tvCategoryName = Utils.castView(view, R.id.article_tvCategoryName, "field 'tvCategoryName'", AppCompatTextView.class);
    tvCategoryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openArticleCategory();
      }
    });
  }

  @Override
  public void unbind() {
    HomeArticleCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind() throws instead of touching
    // views that are already null.
    this.target = null;

    target.ivCategory = null;
    target.ivCategoryBg = null;
    target.tvCategoryName = null;

    // The listeners must be removed here; only these private references still point to the views
    // once the target's fields are null.
    ivCategoryView.setOnClickListener(null);
    ivCategoryView = null;
    ivCategoryBgView.setOnClickListener(null);
    ivCategoryBgView = null;
    tvCategoryNameView.setOnClickListener(null);
    tvCategoryNameView = null;
  }
}
