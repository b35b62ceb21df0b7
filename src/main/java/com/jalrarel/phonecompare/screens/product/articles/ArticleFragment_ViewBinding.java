/*
 * Binds the fragment's article list RecyclerView and its progress container view from the inflated
 * layout, and clears both fields again on unbind. The constructor does the lookups and fails when
 * a required view is missing. A second unbind throws IllegalStateException, because target is
 * already null.
 */
package com.jalrarel.phonecompare.screens.product.articles;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ArticleFragment_ViewBinding
implements Unbinder {
    private ArticleFragment target;

    public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
        this.target = target;
        target.rvArticleList = Utils.findRequiredViewAsType(source, R.id.article_rvArticleList, "field 'rvArticleList'", RecyclerView.class);
        target.article_progress = Utils.findRequiredView(source, R.id.article_progress, "field 'article_progress'");
    }

    @Override
    public void unbind() {
        ArticleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvArticleList = null;
        target.article_progress = null;
    }
}
