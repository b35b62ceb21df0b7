/*
 * Binds the article row's four content views and its parent layout to the holder's fields, and
 * makes taps on the parent call openStory. unbind reverses both and may run only once.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.article;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewArticleViewHolder_ViewBinding implements Unbinder {
    private OverviewArticleViewHolder target;

    /**
     * The parent view, kept so unbind can detach its listener.
     */
    private View clickView;

    public OverviewArticleViewHolder_ViewBinding(final OverviewArticleViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a row layout missing one of these ids throws while binding,
        // with the field named in the message, and a view of another class fails the type check.
        target.tvDateArticle = Utils.findRequiredViewAsType(source, R.id.product_overview_tvDateArticle, "field 'tvDateArticle'", AppCompatTextView.class);
        target.tvTitleArticle = Utils.findRequiredViewAsType(source, R.id.product_overview_tvTitleArticle, "field 'tvTitleArticle'", AppCompatTextView.class);
        target.tvPublishedByArticle = Utils.findRequiredViewAsType(source, R.id.product_overview_tvPublishedByArticle, "field 'tvPublishedByArticle'", AppCompatTextView.class);
        target.ivThumnail = Utils.findRequiredViewAsType(source, R.id.product_overview_videos_ivThumnail, "field 'ivThumnail'", AppCompatImageView.class);
        // The parent is looked up untyped first, so the same View can take the click listener
        // after being cast to ConstraintLayout for the field.
        view = Utils.findRequiredView(source, R.id.product_overview_article_parent, "field 'parent' and method 'openStory'");
        target.parent = Utils.castView(view, R.id.product_overview_article_parent, "field 'parent'", ConstraintLayout.class);
        clickView = view;
        // Debouncing ignores further clicks until the next frame, so a quick double tap opens the
        // article once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openStory();
            }
        });
    }

    @Override
    public void unbind() {
        OverviewArticleViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDateArticle = null;
        target.tvTitleArticle = null;
        target.tvPublishedByArticle = null;
        target.ivThumnail = null;
        target.parent = null;

        // Clearing the listener frees the holder from the anonymous listener still attached to the
        // parent view.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
