/*
 * Looks up the category icon, background image and name label in a row view and assigns them to
 * the view holder's fields. unbind nulls those three fields, and calling it twice throws. Every
 * lookup is required and type-checked, so a row layout missing one of the ids, or holding a
 * different view type there, fails at bind time.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.articleCategories;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ArticleCategoryViewHolder_ViewBinding implements Unbinder {

    private ArticleCategoryViewHolder target;

    public ArticleCategoryViewHolder_ViewBinding(ArticleCategoryViewHolder target, View source) {
        this.target = target;

        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.article_IvCategory, "field 'ivCategory'", AppCompatImageView.class);
        target.ivCategoryBg = Utils.findRequiredViewAsType(source, R.id.article_IvCategoryBg, "field 'ivCategoryBg'", AppCompatImageView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.article_tvCategoryName, "field 'tvCategoryName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ArticleCategoryViewHolder target = this.target;
        // Clearing target first makes any further unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCategory = null;
        target.ivCategoryBg = null;
        target.tvCategoryName = null;
    }
}
