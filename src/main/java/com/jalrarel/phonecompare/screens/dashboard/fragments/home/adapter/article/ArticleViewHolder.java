/*
 * Fills one article row in a list from a story: title, formatted update date, Picasso thumbnail
 * and author name. A tap opens ArticleActivity and records a click event. ButterKnife binds the
 * four views in the constructor, so bind() must only be called after construction. Every field
 * follows one rule: empty or null values clear the view, so a recycled row shows no text or image
 * left over from its previous item. The click builds a new ArticleListResponse that holds only
 * part of the story's fields.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

import org.parceler.Parcels;

public class ArticleViewHolder<T> extends ArticleAdapter.ItemViewHolder<AdItem> {

    @BindView(R.id.home_article_tvDateArticle)
    AppCompatTextView tvDateArticle;

    @BindView(R.id.home_article_tvTitleArticle)
    AppCompatTextView tvTitleArticle;

    @BindView(R.id.home_article_tvPublishedByArticle)
    AppCompatTextView tvPublishedByArticle;
    @BindView(R.id.home_article_videos_ivThumnail)
    AppCompatImageView ivThumnail;

    /**
     * May be null; then images are neither loaded nor cancelled, though an empty image path still
     * clears the drawable.
     */
    private Picasso picasso;
    private View itemView;
    /**
     * Set on each bind, but openArticle uses the item captured by the click lambda, not this
     * field.
     */
    private HomeResponse.StoriesWithoutYoutube story;

    public ArticleViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(HomeResponse.StoriesWithoutYoutube item) {
        this.story = item;

        final String title = item.getTitle();
        // An empty title clears the view's text. The date, image and author
        // checks below follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            tvTitleArticle.setText(title);
        } else {
            tvTitleArticle.setText("");
        }

        final String date = item.getUpdatedAt();
        if (!TextUtils.isEmpty(date)) {
            try {
                tvDateArticle.setText(DateFormatter.formatDate(date));
            } catch (ParseException e) {
                tvDateArticle.setText(date);
                e.printStackTrace();
            }
        } else {
            tvDateArticle.setText("");
        }

        final String img = item.getImagePath();
        if (!TextUtils.isEmpty(img)) {
            if (picasso != null) {
                picasso.load(img).into(ivThumnail);
            }
        } else {
            // The pending load is cancelled before the image is cleared; otherwise a load started
            // for the previous item could finish later and fill the recycled view.
            if (picasso != null) {
                picasso.cancelRequest(ivThumnail);
            }
            ivThumnail.setImageDrawable(null);
        }

        final String publishedBy = item.getAuthorName();
        if (!TextUtils.isEmpty(publishedBy)) {
            tvPublishedByArticle.setText(publishedBy);
        } else {
            tvPublishedByArticle.setText("");
        }

        itemView.setOnClickListener(v -> openArticle(item, v));
    }

    private void openArticle(HomeResponse.StoriesWithoutYoutube item, View view) {


        Intent intent = new Intent(itemView.getContext(), ArticleActivity.class);
        Bundle bundle = new Bundle();
        // Only the image path, tags, title, story id and id are copied. ArticleActivity reads them
        // under the "af_article" key and gets nothing else from the story.
        ArticleListResponse listResponse = new ArticleListResponse();
        listResponse.setImagePath(item.getImagePath());
        listResponse.setTags(item.getTags());
        listResponse.setTitle(item.getTitle());
        listResponse.setStoryId(item.getStoryId());
        listResponse.setId(item.getId());


        bundle.putParcelable("af_article", Parcels.wrap(listResponse));

        intent.putExtras(bundle);
        // The event is tracked after startActivity, and the story title is used as its label.
        itemView.getContext().startActivity(intent);

        //tracking event
        EventTracker.trackEvent("click", "article", item.getTitle());
    }

}
