/*
 * Assigns NewsViewHolder's four view fields from views found by id under the given root, and sets
 * them back to null on unbind. Each lookup throws if the id is missing or the view is not of the
 * expected type, with the quoted field name in the message.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.news;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class NewsViewHolder_ViewBinding implements Unbinder {
    private NewsViewHolder target;

    public NewsViewHolder_ViewBinding(NewsViewHolder target, View source) {
        this.target = target;

        target.tvDateArticle = Utils.findRequiredViewAsType(source, R.id.home_article_tvDateArticle, "field 'tvDateArticle'", AppCompatTextView.class);
        target.tvTitleArticle = Utils.findRequiredViewAsType(source, R.id.home_article_tvTitleArticle, "field 'tvTitleArticle'", AppCompatTextView.class);
        target.tvPublishedByArticle = Utils.findRequiredViewAsType(source, R.id.home_article_tvPublishedByArticle, "field 'tvPublishedByArticle'", AppCompatTextView.class);
        target.ivThumnail = Utils.findRequiredViewAsType(source, R.id.home_article_videos_ivThumnail, "field 'ivThumnail'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        NewsViewHolder target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDateArticle = null;
        target.tvTitleArticle = null;
        target.tvPublishedByArticle = null;
        target.ivThumnail = null;
    }
}
