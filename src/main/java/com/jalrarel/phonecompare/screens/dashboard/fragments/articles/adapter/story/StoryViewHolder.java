package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

/**
 * Base of the story cards, the one set of holders every article list uses (the dashboard's
 * article tab, the home feed, tag lists): the card of a story of list type 36 to 40 in its
 * layout_story_* layout. bind shows the story; {@link #article} is the story last bound, which
 * the lists hand on when the card is tapped.
 */
public abstract class StoryViewHolder<T> extends AdSlot<T> {

    public ArticleListResponse article;

    protected final Picasso picasso;
    private final AppCompatTextView tvTitle;
    private final AppCompatTextView tvDescription;
    private final AppCompatImageView ivThumbnail;
    private final AppCompatTextView tvWriter;
    private final AppCompatTextView tvDate;
    private final AppCompatTextView tvViews;

    public StoryViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
        tvTitle = itemView.findViewById(R.id.story_tvTitle);
        tvDescription = itemView.findViewById(R.id.story_tvDescription);
        ivThumbnail = itemView.findViewById(R.id.story_ivThumbnail);
        tvWriter = itemView.findViewById(R.id.story_tvWriter);
        tvDate = itemView.findViewById(R.id.story_tvDate);
        tvViews = itemView.findViewById(R.id.story_tvViews);
    }

    /** Shows the story: title, the description text and picture where the card has them, writer, date and views. */
    public void bind(ArticleListResponse article) {
        this.article = article;
        tvTitle.setText(TextUtils.isEmpty(article.getTitle()) ? itemView.getContext().getString(R.string.app_name) : article.getTitle());
        if (tvDescription != null) {
            String description = TextUtils.isEmpty(article.getDescription()) ? "" : Html.fromHtml(article.getDescription()).toString().trim();
            tvDescription.setText(description);
        }
        if (ivThumbnail != null) {
            showImage(ivThumbnail, article.getImagePath());
        }
        tvWriter.setText(TextUtils.isEmpty(article.getAuthor_name()) ? itemView.getContext().getString(R.string.app_name) : article.getAuthor_name());
        String date = article.getCreatedAt();
        if (TextUtils.isEmpty(date)) {
            tvDate.setText("");
        } else {
            try {
                tvDate.setText(DateFormatter.formatDate(date));
            } catch (ParseException e) {
                tvDate.setText(date);
            }
        }
        tvViews.setText(TextUtils.isEmpty(article.getViews()) ? "0" : article.getViews());
    }

    /** Loads the picture; without a path the image view is cleared (without Picasso it is left as it is). */
    protected final void showImage(AppCompatImageView view, String path) {
        if (picasso != null && !TextUtils.isEmpty(path)) {
            picasso.load(path).error(R.drawable.icr_no_phone).into(view);
        } else if (TextUtils.isEmpty(path)) {
            if (picasso != null) {
                picasso.cancelRequest(view);
            }
            view.setImageDrawable(null);
        }
    }
}
