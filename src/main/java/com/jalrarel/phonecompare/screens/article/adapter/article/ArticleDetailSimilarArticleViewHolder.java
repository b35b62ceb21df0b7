/*
 * Fills one row of a similar-articles list from an ArticleDetailSimilarArticleResponse. The
 * constructor keeps a Picasso instance, which may be null, and binds the row's views. bind stores
 * the item, so getItem returns whatever bind last received and returns null before the first bind.
 * It then writes each text with a fallback for empty values and either loads or clears the
 * thumbnail.
 */
package com.jalrarel.phonecompare.screens.article.adapter.article;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ArticleDetailResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

public class ArticleDetailSimilarArticleViewHolder<T>
        extends ArticleAdapter.ItemViewHolder<AdItem>{

    //<editor-fold desc="ButterKnife Views">
    @BindView(R.id.story_tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.story_tvDescription)
    AppCompatTextView tvDescription;
    @BindView(R.id.article_llTitle)
    LinearLayout llTitle;
    @BindView(R.id.story_ivThumbnail)
    AppCompatImageView ivThumbnail;
    @BindView(R.id.story_tvWriter)
    AppCompatTextView tvWriter;
    @BindView(R.id.story_tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.story_ivViews)
    AppCompatImageView ivViews;
    @BindView(R.id.story_tvViews)
    AppCompatTextView tvViews;
    @BindView(R.id.parent)
    ConstraintLayout parent;
    //</editor-fold>
    private Picasso picasso;

    private ArticleDetailResponse.ArticleDetailSimilarArticleResponse similarArticle;

    public ArticleDetailSimilarArticleViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final ArticleDetailResponse.ArticleDetailSimilarArticleResponse getItem() {
        return similarArticle;
    }

    @Override
    public final void bind(ArticleDetailResponse.ArticleDetailSimilarArticleResponse item) {
        // The item is stored before any view is touched, so getItem reflects it even if a later
        // step throws.
        similarArticle = item;
        String title = item.getTitle();
        // TextUtils.isEmpty treats null and "" alike, so a missing title and a blank one both show
        // the app name string.
        if(TextUtils.isEmpty(title))
            tvTitle.setText(R.string.app_name);
        else
            tvTitle.setText(title);

        String description = item.getDescription();
        if(TextUtils.isEmpty(description))
            tvDescription.setText(R.string.app_name);
        else
            tvDescription.setText(description);

        String created_by = "";
        if(TextUtils.isEmpty(created_by))
            tvWriter.setText(R.string.app_name);
        else
            tvWriter.setText(created_by);

        // tvDate is cleared when no date is present. A date that DateFormatter cannot parse is
        // shown exactly as received.
        String date = item.getCreated_at();
        if(!TextUtils.isEmpty(date))
            try {
                tvDate.setText(DateFormatter.formatDate(date));
            } catch (ParseException e) {
                tvDate.setText(date);
                e.printStackTrace();
            }
        else
            tvDate.setText("");

        String image_path = item.getImage_path();
        // If there is no Picasso instance or no path, any pending request for this ImageView is
        // cancelled before the drawable is cleared. A load started for an earlier item bound to
        // this reused row therefore cannot finish later and show the wrong image.
        if(picasso != null && !TextUtils.isEmpty(image_path))
            picasso.load(image_path).into(ivThumbnail);
        else {
            if(picasso != null)
                picasso.cancelRequest(ivThumbnail);
            ivThumbnail.setImageDrawable(null);
        }
        String views = "";
        if(TextUtils.isEmpty(views))
            tvViews.setText("0");
        else
            tvViews.setText(views);
    }
}
