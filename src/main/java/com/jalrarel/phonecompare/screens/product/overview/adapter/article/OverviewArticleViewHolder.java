/*
 * Displays one story in the product overview article list and opens it in the article screen when
 * tapped. The constructor binds the row's views. bind stores the story and fills in the title,
 * date, thumbnail and author, clearing any view whose value is empty. openStory later reads that
 * stored story, so bind must run before a click. The date goes through DateFormatter and falls
 * back to the raw text if parsing fails.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

import org.parceler.Parcels;

public class OverviewArticleViewHolder<T> extends ArticleAdapter.BaseViewHolder<AdItem> {

    @BindView(R.id.product_overview_tvDateArticle) AppCompatTextView tvDateArticle;
    @BindView(R.id.product_overview_tvTitleArticle) AppCompatTextView tvTitleArticle;
    @BindView(R.id.product_overview_tvPublishedByArticle) AppCompatTextView tvPublishedByArticle;
    @BindView(R.id.product_overview_videos_ivThumnail) AppCompatImageView ivThumnail;
    @BindView(R.id.product_overview_article_parent) ConstraintLayout parent;

    /**
     * Kept for its context, which both builds and starts the article intent.
     */
    private View rootView;

    private ProductOverviewResponse.StoriesWithoutYoutube story;
    /**
     * May be null, in which case bind neither loads nor cancels images but still clears an empty
     * thumbnail.
     */
    private Picasso picasso;

    public OverviewArticleViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        rootView = itemView;
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final ProductOverviewResponse.StoriesWithoutYoutube getStory() {
        return story;
    }

    @Override
    public final void bind(final ProductOverviewResponse.StoriesWithoutYoutube story) {
        this.story = story;

        // An empty value clears its view, so a reused holder does not keep what it had before.
        String title = story.getTitle();
        if (!TextUtils.isEmpty(title))
            tvTitleArticle.setText(title);
        else
            tvTitleArticle.setText(null);

        // A date that DateFormatter cannot parse is shown exactly as received, so the row still
        // shows a date instead of staying blank.
        String updatedAt = story.getUpdatedAt();
        if (!TextUtils.isEmpty(updatedAt)) {
            try {
                tvDateArticle.setText(DateFormatter.formatDate(updatedAt));
            } catch (ParseException ex) {
                tvDateArticle.setText(updatedAt);
                ex.printStackTrace();
            }
        } else {
            tvDateArticle.setText(null);
        }

        String imageUrl = story.getImagePath();
        // Loading into the same view replaces any earlier request for that view, so a recycled row
        // shows only the new story's image.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (picasso != null) {
                picasso.load(imageUrl).into(ivThumnail);
            }
        } else {
            // Cancelling first keeps an earlier load that is still running from filling the
            // cleared thumbnail after this row was rebound.
            if (picasso != null) {
                picasso.cancelRequest(ivThumnail);
            }
            // Runs even without Picasso, so the previous story's image never stays visible.
            ivThumnail.setImageDrawable(null);
        }

        String authorName = story.getAuthor_name();
        if (!TextUtils.isEmpty(authorName))
            tvPublishedByArticle.setText(authorName);
        else
            tvPublishedByArticle.setText(null);
    }

    @OnClick(R.id.product_overview_article_parent)
    public void openStory() {
        // Only the image path, tags, title, story id and id are copied into a new
        // ArticleListResponse; the author and date are not passed on.
        Intent articleIntent = new Intent(rootView.getContext(), ArticleActivity.class);
        Bundle articleBundle = new Bundle();
        ArticleListResponse articlesListResponse = new ArticleListResponse();
        articlesListResponse.setImagePath(story.getImagePath());
        articlesListResponse.setTags(story.getTags());
        articlesListResponse.setTitle(story.getTitle());
        articlesListResponse.setStoryId(story.getStoryId());
        articlesListResponse.setId(story.getId());

        // Parceler's wrap makes the plain response object storable in the Bundle under the key
        // "af_article".
        articleBundle.putParcelable("af_article", Parcels.wrap(articlesListResponse));
        articleIntent.putExtras(articleBundle);
        rootView.getContext().startActivity(articleIntent);

        // The click is tracked after the activity starts, labelled with the story title.
        EventTracker.trackEvent("click", "article", story.getTitle());
    }
}
