/*
 * Fills one review card from HomeResponse.ReviewFeedData and routes taps to three screens. bind
 * stores the review and writes every view, putting fixed fallback text in place of empty values
 * and loading the author's avatar through Picasso with a circle crop. The @OnClick methods are
 * wired by the generated binding that ButterKnife.bind installs, and they read the stored review,
 * so each tap acts on the review bound last. The avatar, author name and date open the author's
 * profile; the title, description and "View" label open the full review; the reply label opens its
 * comments.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.review;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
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

/**
 * Review view holder
 */
public class ReviewViewHolder<T> extends ReviewAdapter.FeedViewHolder<AdItem> {
    @BindView(R.id.home_tvTitleUserReview)
    AppCompatTextView tvTitleUserReview;
    @BindView(R.id.home_tvRatingUserReview)
    AppCompatTextView tvRatingUserReview;
    @BindView(R.id.home_tvReviwedFor)
    AppCompatTextView home_tvReviwedFor;
    @BindView(R.id.home_llRatingUserReview)
    LinearLayoutCompat llRatingUserReview;
    @BindView(R.id.home_tvDescriptionUserReview)
    AppCompatTextView tvDescriptionUserReview;
    @BindView(R.id.home_user_review_ivAuthorImg)
    AppCompatImageView ivAuthorImg;
    @BindView(R.id.home_user_review_tvAuthorName)
    AppCompatTextView tvAuthorName;
    @BindView(R.id.home_user_review_tvReviewDate)
    AppCompatTextView tvReviewDate;
    @BindView(R.id.home_user_review_tvLike)
    AppCompatTextView tvLike;
    @BindView(R.id.home_user_review_tvReply)
    AppCompatTextView tvReply;

    private HomeResponse.ReviewFeedData review;
    /**
     * bind calls this without a null check, so the constructor must receive a non-null Picasso.
     */
    private Picasso picasso;

    public ReviewViewHolder(View itemView, Picasso picasso) {
        super(itemView);

        this.picasso = picasso;

        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(HomeResponse.ReviewFeedData review) {
        this.review = review;

        // With no URL, the launcher icon is loaded as the avatar; with a URL, a failed load falls
        // back to the drawer profile icon, and both paths go through CircleTransform.
        String profileImageUrl = review.getProfileImageUrl();
        if (TextUtils.isEmpty(profileImageUrl)) {
            picasso.load(R.mipmap.ic_launcher_round)
                    .error(R.mipmap.ic_launcher_round)
                    .transform(new CircleTransform())
                    .into(ivAuthorImg);
        } else {
            picasso.load(profileImageUrl)
                    .error(R.drawable.icr_home_drawer_profile)
                    .transform(new CircleTransform())
                    .into(ivAuthorImg);
        }

        String username = review.getUsername();
        if (TextUtils.isEmpty(username)) {
            tvAuthorName.setText("UnKnown");
        } else {
            tvAuthorName.setText(username);
        }

        String description = review.getDescription();
        if (TextUtils.isEmpty(description)) {
            tvDescriptionUserReview.setText("No Description");
        } else {
            tvDescriptionUserReview.setText(description);
        }
        // The like view is reused as a fixed "View" label that opens the full review through
        // onParentClick.
        tvLike.setText("View");

        // The rating is kept as text; an empty value shows "0" rather than a blank.
        String averageRating = review.getAverageRating();
        if (TextUtils.isEmpty(averageRating)) {
            tvRatingUserReview.setText("0");
        } else {
            tvRatingUserReview.setText(averageRating);
        }

        // No fallback here: a null product name leaves the view empty.
        home_tvReviwedFor.setText(review.getProductName());

        String dateUpdated = review.getDateUpdated();
        if (!TextUtils.isEmpty(dateUpdated)) {
            try {
                // The date is trimmed before parsing, but a parse failure shows the untrimmed raw
                // string.
                tvReviewDate.setText(DateFormatter.formatDate(dateUpdated.trim()));
            } catch (ParseException e) {
                tvReviewDate.setText(dateUpdated);
                e.printStackTrace();
            }
        } else {
            tvReviewDate.setText("");
        }

        String title = review.getTitle();
        if (TextUtils.isEmpty(title))
            tvTitleUserReview.setText(R.string.app_name);
        else
            tvTitleUserReview.setText(title);
        tvReviewDate.setText(tvReviewDate.getText());
    }

    /**
     * The profile id is sent under a key read from the string resource target rather than under a
     * literal.
     */
    @OnClick({R.id.home_user_review_ivAuthorImg, R.id.home_user_review_tvAuthorName, R.id.home_user_review_tvReviewDate})
    public void onProfileClick() {
        Intent intent = new Intent(itemView.getContext(), UserProfileActivity.class);
        intent.putExtra(itemView.getContext().getString(R.string.target), review.getProfileId());
        itemView.getContext().startActivity(intent);
    }

    @OnClick({R.id.home_tvTitleUserReview, R.id.home_tvDescriptionUserReview, R.id.home_user_review_tvLike})
    public void onParentClick() {
        Intent intent = new Intent(itemView.getContext(), ViewReviewActivity.class);
        intent.putExtra("product_id", review.getProductId());
        intent.putExtra("profile_id", review.getProfileId());
        intent.putExtra("product_name", review.getProductName());
        intent.putExtra("review_id", review.getReviewId());
        // review_type is sent as the fixed value "review_view" alongside the ids and product name.
        intent.putExtra("review_type", "review_view");

        itemView.getContext().startActivity(intent);
        EventTracker.trackEvent("click", "review", review.getProductName());
    }

    @OnClick(R.id.home_user_review_tvReply)
    public void onCommentClick() {
        // Comments are requested by type "review_id", with the review's id as the matching value.
        Intent intent = new Intent(itemView.getContext(), CommentsActivity.class);
        intent.putExtra("type", "review_id");
        intent.putExtra("id", review.getReviewId());
        itemView.getContext().startActivity(intent);
    }
}
