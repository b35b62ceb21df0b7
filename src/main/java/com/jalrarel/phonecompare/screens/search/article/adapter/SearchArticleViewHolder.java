/*
 * Shows one article search result as a list row. The constructor stores the Picasso instance,
 * which may be null, and binds the view fields through ButterKnife. Each call to bind fills the
 * title and thumbnail from the result and sets a new click listener on the whole row. A click
 * copies the result into an ArticleListResponse, opens ArticleActivity with it and logs a tracking
 * event.
 */
package com.jalrarel.phonecompare.screens.search.article.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.SearchArticleResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class SearchArticleViewHolder<T> extends ArticleAdapter.BaseViewHolder<AdItem> {

    private View rootView;

    @BindView(R.id.story_ivThumbnail) AppCompatImageView ivThumbnail;

    @BindView(R.id.story_ivViews) AppCompatImageView ivViews;

    @BindView(R.id.story_tvViews) AppCompatTextView tvViews;

    @BindView(R.id.story_tvDate) AppCompatTextView tvDate;

    @BindView(R.id.story_tvTitle) AppCompatTextView tvTitle;

    @BindView(R.id.story_tvDescription) AppCompatTextView tvDescription;

    @BindView(R.id.story_tvWriter) AppCompatTextView tvWriter;

    @BindView(R.id.article_llTitle) LinearLayout llTitle;

    @BindView(R.id.parent) ConstraintLayout parent;

    /**
     * Holds the most recently bound result and is replaced on every call to bind.
     */
    private SearchArticleResponse article;

    private Picasso picasso;





    public SearchArticleViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        rootView = itemView;
        this.picasso = picasso;
        // Must run before bind, because bind writes to tvTitle and ivThumbnail, which are only set
        // here.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(final SearchArticleResponse article) {
        this.article = article;



        final String title = article.getTitle();

        // Fall back to the app name when the article has no title
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(R.string.app_name);
        } else {
            tvTitle.setText(title);
        }

        String imagePath = article.getImagePath();

        // Loads only when a Picasso instance was passed in and the article has a path; otherwise
        // the thumbnail view is cleared.
        if (picasso != null && !TextUtils.isEmpty(imagePath)) {
            // Picasso loads the image asynchronously, so the thumbnail may appear after bind has
            // already returned.
            picasso.load(imagePath).into(ivThumbnail);
        } else {
            if (picasso != null) {
                // A recycled row may still have a load pending from its earlier result; cancelling
                // it stops that image from landing after the view is cleared.
                picasso.cancelRequest(ivThumbnail);
            }
            ivThumbnail.setImageDrawable(null);
        }

        // The listener is replaced on every bind, so a recycled row opens the result it shows now;
        // the lambda captures the bind parameter, not the field.
        rootView.setOnClickListener(view -> openArticle(article, view));

    }

    private void openArticle(SearchArticleResponse article, View view){

        // Convert the search result into the model the article screen expects
        ArticleListResponse articleListResponse = new ArticleListResponse();
        articleListResponse.setImagePath(article.getImagePath());
        // Tags are always set to an empty string rather than copied from the search result.
        articleListResponse.setTags("");
        articleListResponse.setTitle(article.getTitle());
        articleListResponse.setStoryId(article.getStoryId());
        articleListResponse.setId(article.getId());

        Intent intent = new Intent(view.getContext(), ArticleActivity.class);
        Bundle bundle = new Bundle();
        // Parceler wraps the plain model so it can be stored in the Bundle as a Parcelable under
        // the key "af_article".
        bundle.putParcelable("af_article", Parcels.wrap(articleListResponse));

        intent.putExtras(bundle);
        view.getContext().startActivity(intent);

        // Runs after startActivity is called and logs category "search", action "article" and the
        // article title as the label.
        EventTracker.trackEvent( "search","article",  article.getTitle());
    }
}
