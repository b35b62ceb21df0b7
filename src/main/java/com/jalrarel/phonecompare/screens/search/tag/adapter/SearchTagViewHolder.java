/*
 * Fills one search-result row from a SearchTagResponse and opens the matching article when the row
 * is tapped. The constructor binds the row's views with ButterKnife and keeps the Picasso loader.
 * bind writes the title, tags and thumbnail into those views and sets a click listener that hands
 * the same response to openArticle. Rows are reused, so bind resets every view it touches instead
 * of relying on earlier state.
 */
package com.jalrarel.phonecompare.screens.search.tag.adapter;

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
import com.jalrarel.phonecompare.Application.network.response.SearchTagResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class SearchTagViewHolder<T> extends SearchTagAdapter.BaseViewHolder<AdItem> {

    @BindView(R.id.parent)
    ConstraintLayout parent;

    @BindView(R.id.article_tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.article_tvDescription)
    AppCompatTextView tvDescription;
    @BindView(R.id.article_llTitle)
    LinearLayout llTitle;
    @BindView(R.id.article_ivThumbnail)
    AppCompatImageView ivThumbnail;
    @BindView(R.id.article_tvTags)
    AppCompatTextView tvTags;
    /**
     * Image loader passed in by the adapter; when it is null, thumbnails are only cleared, never
     * loaded.
     */
    private Picasso picasso;
    private SearchTagResponse response;

    public SearchTagViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(SearchTagResponse response) {
        this.response = response;
        String title = response.getTitle();
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(R.string.app_name);
        } else {
            tvTitle.setText(title);
        }

        String tag = response.getTags();
        // The tags view is hidden on empty or null tags and otherwise shown with the text.
        if (TextUtils.isEmpty(tag)) {
            tvTags.setVisibility(View.GONE);
        } else {
            tvTags.setVisibility(View.VISIBLE);
            tvTags.setText(tag);
        }

        String imgUrl = response.getImagePath();
        // Without a loader or an image path, the thumbnail is cleared.
        if (picasso != null && !TextUtils.isEmpty(imgUrl)) {
            picasso.load(imgUrl).into(ivThumbnail);
        } else {
            if (picasso != null) {
                picasso.cancelRequest(ivThumbnail);
            }
            ivThumbnail.setImageDrawable(null);
        }

        // Replacing the listener on every bind ties a tap to the result shown now, not to one from
        // an earlier bind.
        itemView.setOnClickListener(view -> openArticle(response, view));
    }


    /**
     * Copies the image path, title, story id and id into a new ArticleListResponse with its tags
     * set to an empty string. Parceler wraps it under the "af_article" extra for ArticleActivity.
     */
    private void openArticle(SearchTagResponse response, View view) {
        ArticleListResponse articleListResponse = new ArticleListResponse();
        articleListResponse.setImagePath(response.getImagePath());
        articleListResponse.setTags("");
        articleListResponse.setTitle(response.getTitle());
        articleListResponse.setStoryId(response.getStoryId());
        articleListResponse.setId(response.getId());
        Intent intent = new Intent(view.getContext(), ArticleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("af_article", Parcels.wrap(articleListResponse));
        intent.putExtras(bundle);
        view.getContext().startActivity(intent);

        // Runs after the activity is started, passing "search", "article" and the result's title.
        EventTracker.trackEvent("search", "article", response.getTitle());
    }
}
