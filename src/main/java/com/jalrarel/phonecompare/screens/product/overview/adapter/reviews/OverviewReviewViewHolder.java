/*
 * Shows one user review in the product overview and opens related screens from it. The constructor
 * receives the shared Picasso instance and the product's id and name, then binds the annotated
 * views; bind fills them from a ReviewItem, using placeholder text or images where a field is
 * empty. The three click handlers read the stored item, so they rely on bind having run first, and
 * pass its profile and review ids, plus the constructor's product values, to the opened
 * activities.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.reviews;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.review.view.ViewReviewActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

public class OverviewReviewViewHolder<T> extends ReviewsAdapter.ItemViewHolder<AdItem> {
    private Picasso picasso;

    @BindView(R.id.product_overview_tvTitleUserReview)
    AppCompatTextView tvTitleUserReview;
    @BindView(R.id.product_overview_tvRatingUserReview)
    AppCompatTextView tvRatingUserReview;
    @BindView(R.id.product_overview_llRatingUserReview)
    LinearLayout llRatingUserReview;
    @BindView(R.id.product_overview_tvDescriptionUserReview)
    AppCompatTextView tvDescriptionUserReview;
    @BindView(R.id.product_overview_user_review_ivAuthorImg)
    AppCompatImageView ivAuthorImg;
    @BindView(R.id.product_overview_user_review_tvAuthorName)
    AppCompatTextView tvAuthorName;
    @BindView(R.id.product_overview_user_review_tvReviewDate)
    AppCompatTextView tvReviewDate;
    @BindView(R.id.product_overview_user_review_tvLike)
    AppCompatTextView tvLike;
    @BindView(R.id.product_overview_user_review_tvReply)
    AppCompatTextView tvReply;

    /**
     * Last bound review; the click handlers dereference it, so a click before bind would throw
     * NullPointerException.
     */
    private ReviewItem item;
    private String productId;
    private String productName;

    public OverviewReviewViewHolder(View view, Picasso picasso, String productId, String productName) {
        super(view);
        this.picasso = picasso;
        this.productId = productId;
        this.productName = productName;
        ButterKnife.bind(this, view);
    }

    @Override
    public final ReviewItem getItem() {
        return item;
    }

    @Override
    public final void bind(ReviewItem item) {
        this.item = item;
        String avatarUrl = item.avatarUrl;
        // With no avatar URL the launcher icon is loaded instead; with a URL, a failed load shows
        // the drawer profile icon. Both paths are cropped by CircleTransform.
        if (TextUtils.isEmpty(avatarUrl))
            picasso.load(R.mipmap.ic_launcher_round)
                    .error(R.mipmap.ic_launcher_round)
                    .transform(new CircleTransform())
                    .into(ivAuthorImg);
        else
            picasso.load(avatarUrl)
                    .error(R.drawable.icr_home_drawer_profile)
                    .transform(new CircleTransform())
                    .into(ivAuthorImg);


        String authorName = item.authorName;
        if (TextUtils.isEmpty(authorName))
            tvAuthorName.setText("UnKnown");
        else
            tvAuthorName.setText(authorName);


        String description = item.description;
        if (TextUtils.isEmpty(description))
            tvDescriptionUserReview.setText("No Description");
        else
            tvDescriptionUserReview.setText(description);


        // The like view is relabelled, and its click opens the full review rather than liking it.
        tvLike.setText("View");
        String rating = item.rating;
        if (TextUtils.isEmpty(rating))
            tvRatingUserReview.setText("0");
        else
            tvRatingUserReview.setText(rating);


        // A parsable date is reformatted by DateFormatter; if parsing throws, the raw string is
        // shown instead, and an empty date clears the view so a recycled row drops the old date.
        String date = item.date;
        if (!TextUtils.isEmpty(date))
            try {
                tvReviewDate.setText(DateFormatter.formatDate(date));
            } catch (ParseException e) {
                tvReviewDate.setText(date);
                e.printStackTrace();
            }
        else
            tvReviewDate.setText("");
        String title = item.title;
        if (TextUtils.isEmpty(title))
            tvTitleUserReview.setText(R.string.app_name);
        else
            tvTitleUserReview.setText(title);
    }


    @OnClick({R.id.product_overview_user_review_ivAuthorImg, R.id.product_overview_user_review_tvAuthorName, R.id.product_overview_user_review_tvReviewDate})
    public void onProfileClick() {
        Intent intent = new Intent(itemView.getContext(), UserProfileActivity.class);
        // The extra key is the text of the target string resource rather than a literal, and its
        // value is the review author's profile id.
        intent.putExtra(itemView.getContext().getString(R.string.target), item.profileId);
        itemView.getContext().startActivity(intent);

        EventTracker.trackEvent("click", "profile", item.profileId);
    }

    /**
     * Title, description and the like view all open the full review, passing product and review
     * identifiers and a review_type of review_view.
     */
    @OnClick({R.id.product_overview_tvTitleUserReview, R.id.product_overview_tvDescriptionUserReview, R.id.product_overview_user_review_tvLike})
    public void onParentClick() {
        Intent intent = new Intent(itemView.getContext(), ViewReviewActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("profile_id", item.profileId);
        intent.putExtra("product_name", productName);
        intent.putExtra("review_id", item.reviewId);
        intent.putExtra("review_type", "review_view");
        itemView.getContext().startActivity(intent);

        // The event is logged after the activity start call, tagged with the product name rather
        // than a review id.
        EventTracker.trackEvent("click", "review", productName);
    }

    @OnClick(R.id.product_overview_user_review_tvReply)
    public void onCommentClick() {
        // Comments are opened by review: type names the kind of id and id carries the review's id.
        Intent intent = new Intent(itemView.getContext(), CommentsActivity.class);
        intent.putExtra("type", "review_id");
        intent.putExtra("id", item.reviewId);
        itemView.getContext().startActivity(intent);
    }
}
