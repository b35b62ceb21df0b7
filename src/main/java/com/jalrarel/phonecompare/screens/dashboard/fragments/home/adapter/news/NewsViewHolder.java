/*
 * Fills one news card from a HomeResponse.Story and makes the whole card open the article screen.
 * The constructor binds the annotated views through ButterKnife, so they are set before bind runs.
 * bind writes the title, date, thumbnail and author, clearing each view when its value is empty so
 * a holder bound again keeps no text or image from its previous story, and it replaces the card's
 * click listener. A click copies part of the story into an ArticleListResponse, hands it to
 * ArticleActivity through a Parceler-wrapped extra and then logs a click event.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.news;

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

public class NewsViewHolder<T> extends NewsAdapter.FeedViewHolder<AdItem>{
    @BindView(R.id.home_article_tvDateArticle)
    AppCompatTextView tvDateArticle;
    @BindView(R.id.home_article_tvTitleArticle)
    AppCompatTextView tvTitleArticle;
    @BindView(R.id.home_article_tvPublishedByArticle)
    AppCompatTextView tvPublishedByArticle;
    @BindView(R.id.home_article_videos_ivThumnail)
    AppCompatImageView ivThumnail;

    private HomeResponse.Story story;
    private View view;
    private Picasso picasso;

    public NewsViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.view = itemView;
        this.picasso = picasso;

        // Looks up each @BindView id inside itemView and assigns the matching field; bind
        // dereferences these fields, so this call must stay in the constructor.
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(HomeResponse.Story story) {
        this.story = story;

        String title = story.getTitle();
        if (!TextUtils.isEmpty(title))
            tvTitleArticle.setText(title);
        else
            tvTitleArticle.setText(null);

        String updatedAt = story.getUpdatedAt();
        // The date goes through DateFormatter; if it cannot be parsed, the raw string is shown as
        // is, so a bad format still shows something instead of failing the bind.
        if (!TextUtils.isEmpty(updatedAt)) {
            try {
                tvDateArticle.setText(DateFormatter.formatDate(updatedAt));
            } catch (ParseException e) {
                tvDateArticle.setText(updatedAt);
                e.printStackTrace();
            }
        } else {
            tvDateArticle.setText(null);
        }


        String imagePath = story.getImagePath();
        // The thumbnail is only requested when there is a path and a Picasso instance was passed
        // in. Otherwise any pending request is cancelled and the image view is cleared.
        if (!TextUtils.isEmpty(imagePath) && picasso != null)
            picasso.load(imagePath)
                    .into(ivThumnail);
        else {
            if (picasso != null)
                picasso.cancelRequest(ivThumnail);
            ivThumnail.setImageDrawable(null);
        }


        String name = story.getAuthorName();
        if (!TextUtils.isEmpty(name))
            tvPublishedByArticle.setText(name);
        else
            tvPublishedByArticle.setText(null);

        // Set on every bind so the lambda captures the story just passed; a reused card never
        // opens the story it showed before.
        view.setOnClickListener(v -> onArticleClick(story, v));
    }

    private void onArticleClick(HomeResponse.Story story, View v) {
        Intent intent = new Intent(view.getContext(), ArticleActivity.class);
        Bundle args = new Bundle();

        // Only the image path, tags, title, story id and id are carried over; the author and date
        // are not passed on.
        ArticleListResponse articleListResponse = new ArticleListResponse();
        articleListResponse.setImagePath(story.getImagePath());
        articleListResponse.setTags(story.getTags());
        articleListResponse.setTitle(story.getTitle());
        articleListResponse.setStoryId(story.getStoryId());
        articleListResponse.setId(story.getId());

        args.putParcelable("af_article", Parcels.wrap(articleListResponse));
        intent.putExtras(args);
        view.getContext().startActivity(intent);

        // Logged after startActivity, with the story title as the label.
        EventTracker.trackEvent("click", "article", story.getTitle());
    }
}
