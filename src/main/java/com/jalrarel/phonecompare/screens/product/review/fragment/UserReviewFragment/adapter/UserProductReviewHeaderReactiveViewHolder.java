/*
 * Shows the review summary header: the average rating, a count line, and five rows, one per star
 * level, each with a progress bar, the raw count and the star number. The constructor binds the
 * header's own views through ButterKnife, and bind depends on that having run. On every call, bind
 * builds a fresh Rating wrapper for each row view, and each wrapper binds its three child views.
 * Each bar's progress is that star count as a whole percent of reviewCount.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;

import timber.log.Timber;

public class UserProductReviewHeaderReactiveViewHolder<T> extends ReviewAdapter.SummaryViewHolder<AdItem> {

    private ReviewSummaryItem summary;


    @BindView(R.id.product_review_tvAverageReview)
    AppCompatTextView tvAverageReview;

    @BindView(R.id.product_review_tvReviewCount)
    AppCompatTextView tvReviewCount;

    @BindView(R.id.product_review_rating_5)
    View rating_5;

    @BindView(R.id.product_review_rating_4)
    View rating_4;

    @BindView(R.id.product_review_rating_3)
    View rating_3;

    @BindView(R.id.product_review_rating_2)
    View rating_2;

    @BindView(R.id.product_review_rating_1)
    View rating_1;
    private View view;

    public UserProductReviewHeaderReactiveViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        // Fills tvAverageReview, tvReviewCount and rating_1 to rating_5 from itemView. The fields
        // stay null until this line, so a missing id fails here rather than in bind.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ReviewSummaryItem item) {
        this.summary = item;
        UserProductReviewHeaderReactiveViewHolder.Rating rating1 = new UserProductReviewHeaderReactiveViewHolder.Rating(rating_1);
        UserProductReviewHeaderReactiveViewHolder.Rating rating2 = new UserProductReviewHeaderReactiveViewHolder.Rating(rating_2);
        UserProductReviewHeaderReactiveViewHolder.Rating rating3 = new UserProductReviewHeaderReactiveViewHolder.Rating(rating_3);
        UserProductReviewHeaderReactiveViewHolder.Rating rating4 = new UserProductReviewHeaderReactiveViewHolder.Rating(rating_4);
        UserProductReviewHeaderReactiveViewHolder.Rating rating5 = new UserProductReviewHeaderReactiveViewHolder.Rating(rating_5);

        String avgRating = item.averageRating;
        if (TextUtils.isEmpty(avgRating)) {
            tvAverageReview.setText("0");
        } else {
            tvAverageReview.setText(avgRating);
        }

        String totalRating = item.reviewCount;
        if (TextUtils.isEmpty(totalRating)) {
            tvReviewCount.setText("No Reviews");
        } else {
            tvReviewCount.setText("Based on " + totalRating + " rating");
        }

        // With no ratings every bar stays at zero
        int totalCount = TextUtils.isEmpty(item.reviewCount) ? 0 : Integer.parseInt(item.reviewCount);
        int oneCount = item.oneStar;
        // Integer division truncates: with reviewCount "8" and oneStar 3, 300 / 8 gives 37. Each
        // bar is rounded down on its own, so the five bars can sum to less than 100.
        int onePer = totalCount == 0 ? 0 : (oneCount * 100) / totalCount;
        Timber.i(" -- P " + onePer);
        rating1.product_review_progress.setProgress(onePer);
        rating1.product_review_tvRatingValue.setText(String.valueOf(oneCount));
        rating1.product_review_tvRatingIndex.setText("1");


        int twoCOunt = item.twoStars;
        int twoPer = totalCount == 0 ? 0 : (twoCOunt * 100) / totalCount;
        Timber.i(" -- P " + twoPer);
        rating2.product_review_progress.setProgress(twoPer);
        rating2.product_review_tvRatingValue.setText(String.valueOf(twoCOunt));
        rating2.product_review_tvRatingIndex.setText("2");


        int threeCount = item.threeStars;
        int threePer = totalCount == 0 ? 0 : (threeCount * 100) / totalCount;
        Timber.i(" -- P " + threePer);
        rating3.product_review_progress.setProgress(threePer);
        rating3.product_review_tvRatingValue.setText(String.valueOf(threeCount));
        rating3.product_review_tvRatingIndex.setText("3");


        int fourCount = item.fourStars;
        int fourPer = totalCount == 0 ? 0 : (fourCount * 100) / totalCount;
        Timber.i(" -- P " + fourPer);
        rating4.product_review_progress.setProgress(fourPer);
        rating4.product_review_tvRatingValue.setText(String.valueOf(fourCount));
        rating4.product_review_tvRatingIndex.setText("4");

        int fiveCount = item.fiveStars;
        int fivePer = totalCount == 0 ? 0 : (fiveCount * 100) / totalCount;
        Timber.i(" -- P " + fivePer);
        rating5.product_review_progress.setProgress(fivePer);
        rating5.product_review_tvRatingValue.setText(String.valueOf(fiveCount));
        rating5.product_review_tvRatingIndex.setText("5");
    }


    /**
     * Wraps one star row. The constructor looks up the progress bar and both text views by id
     * inside the given row view only, so the five rows can reuse the same ids without clashing.
     */
    static class Rating {
        @BindView(R.id.product_review_progress)
        ProgressBar product_review_progress;

        @BindView(R.id.product_review_tvRatingValue)
        AppCompatTextView product_review_tvRatingValue;

        @BindView(R.id.product_review_tvRatingIndex)
        AppCompatTextView product_review_tvRatingIndex;

        private View view;

        public Rating(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }


}
