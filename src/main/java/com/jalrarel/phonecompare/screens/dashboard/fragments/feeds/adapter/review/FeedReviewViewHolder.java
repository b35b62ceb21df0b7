/*
 * Shows one review card in the feeds list and handles taps on it. bind copies the review's text,
 * date, author image, view count and counters into the card, then hands the same review object to
 * the inner ReviewBottomView, which runs the like, dislike, share and comment bar. A like or
 * dislike tap first updates the counts and icons on screen, then sends the change through the
 * presenter. When the response arrives it is written into that shared review; on error the bar is
 * redrawn from the review's unchanged values. The constructor must bind views before it builds the
 * bottom bar, and bind must run before any click handler.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.review;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.FeedReviewResponse;
import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.KeyFeature;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.FeedItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.FeedsPresenter;
import com.jalrarel.phonecompare.screens.review.view.ViewReviewActivity;
import com.jalrarel.phonecompare.screens.share.ShareHelper;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

public class FeedReviewViewHolder extends KeyFeature.ItemViewHolder<FeedReviewResponse> {
    /**
     * Null until the first bind; the profile and card click handlers read ids from it.
     */
    private FeedReviewResponse review;
    /**
     * Shares the review object with this holder through its own review field, set in bind.
     */
    ReviewBottomView bottomView;
    @BindView(R.id.review_tvCustomerReviewCounts)
    AppCompatTextView tvCustomerReviewCounts;
    @BindView(R.id.review_tvProductRatingCount)
    AppCompatTextView tvProductRatingCount;
    @BindView(R.id.review_tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.review_tvDescription)
    AppCompatTextView tvDescription;
    @BindView(R.id.review_tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.review_tvWriter)
    AppCompatTextView tvWriter;
    @BindView(R.id.review_tvViews)
    AppCompatTextView tvViews;
    @BindView(R.id.review_ivViews)
    AppCompatImageView ivViews;
    @BindView(R.id.review_ivThumbnail)
    AppCompatImageView ivWrtierImg;

    @BindView(R.id.review_bottom_view)
    View review_bottom_view;

    private Picasso picasso;
    private FeedsPresenter<FeedItem> presenter;
    private View itemView;
    private BaseActivity activity;

    public FeedReviewViewHolder(View itemView,
                                FeedsPresenter<FeedItem> presenter,
                                BaseActivity activity) {
        super(itemView);
        this.itemView = itemView;
        // The Picasso instance comes from the presenter, so image loading uses whatever
        // configuration the presenter holds.
        this.picasso = presenter.getPicasso();
        this.presenter = presenter;
        this.activity = activity;
        // Must come before the next line: review_bottom_view is null until ButterKnife fills the
        // @BindView fields.
        ButterKnife.bind(this, itemView);

        // The bar gets its own bind on the bottom view, so its ids are looked up only inside that
        // subtree.
        bottomView = new ReviewBottomView(review_bottom_view,presenter,activity);
    }

    @Override
    public final void bind(FeedReviewResponse item) {
        this.review = item;
        String avg_rating = item.getAverage_rating();
        // A missing average rating is shown as "0", not hidden.
        if(TextUtils.isEmpty(avg_rating)){
            tvProductRatingCount.setText("0");
        }else{
            tvProductRatingCount.setText(avg_rating);
        }

        String product_name = item.getProduct_name();
        if(TextUtils.isEmpty(product_name)){
            tvCustomerReviewCounts.setText("");
        }
        tvCustomerReviewCounts.setText(product_name);

        String device_name = item.getDevice_name();

        String title = item.getTitle();
        if(TextUtils.isEmpty(title)){
            tvTitle.setText(R.string.data_na);
        }else{
            tvTitle.setText(title);
        }

        String description = item.getDescription();
        if(TextUtils.isEmpty(description)){
            tvDescription.setText(R.string.data_na);
        }else{
            tvDescription.setText(description);
        }

        String username = item.getUsername();
        if(TextUtils.isEmpty(username)){
            tvWriter.setText(R.string.data_na);
        }else{
            tvWriter.setText(username);
        }

        // An unparsable date falls back to the raw server string, so the card still shows
        // something; an empty date clears the text so a recycled card does not keep the previous
        // review's date.
        String date_updated = item.getDate_updated();
        if(!TextUtils.isEmpty(date_updated)){
            try {
                tvDate.setText(DateFormatter.formatDate(date_updated));
            } catch (ParseException e) {
                tvDate.setText(date_updated);
                e.printStackTrace();
            }
        }else{
            tvDate.setText("");
        }

        String profile_image_url = item.getProfile_image_url();
        // With no URL the launcher icon is loaded; with a URL a failed load shows the profile
        // drawable. Both paths are cropped to a circle.
        if(TextUtils.isEmpty(profile_image_url)){
            picasso.load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).transform(new CircleTransform()).into(ivWrtierImg);
        }else{
            picasso.load(profile_image_url).error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(ivWrtierImg);
        }


        String views = item.getViews();
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift between
        // cards with and without a view count.
        if(TextUtils.isEmpty(views)){
            tvViews.setVisibility(View.INVISIBLE);
            ivViews.setVisibility(View.INVISIBLE);
        }else{
            tvViews.setVisibility(View.VISIBLE);
            ivViews.setVisibility(View.VISIBLE);
        }
        tvViews.setText(views);


        // Must be set before the bar's click handlers run, since they read and update this same
        // object; a later bind on a recycled holder points the bar at the new review.
        bottomView.review = item;

        bottomView.showLikes(item.getLikes());

        bottomView.showComments(item.getComments());

        bindDislikes(item.getDislikes());

        // Runs last so the icons match the review's is_like value; the count setters above only
        // change text.
        bindIsLike(item.getIs_like());
    }


    public final void bindDislikes(String dislikes) {
        bottomView.showDislikes(dislikes);
    }

    public final void bindIsLike(String is_like) {
        bottomView.updateLikeIcons(is_like);
    }



    @OnClick({R.id.review_ivThumbnail, R.id.review_tvDate, R.id.review_tvWriter})
    public void onProfileClick() {
        // The extra's key is read from a string resource, so it matches the receiving screen only
        // while that resource holds the same value.
        Intent in=new Intent(itemView.getContext(), UserProfileActivity.class);
        in.putExtra(itemView.getContext().getString(R.string.target),review.getProfile_id());
        itemView.getContext().startActivity(in);
        // Track
        EventTracker.trackEvent("click", "profile", review.getProfile_id());
    }

    @OnClick({R.id.review_root_view})
    public void onParentClick() {
        // ViewReviewActivity receives the ids as separate string keys; review_type is fixed to
        // "review_view" for cards opened from the feed.
        Intent in=new Intent(itemView.getContext(), ViewReviewActivity.class);
        in.putExtra("product_id",review.getProduct_id());
        in.putExtra("profile_id",review.getProfile_id());
        in.putExtra("product_name",review.getProduct_name());
        in.putExtra("review_id",review.getReview_id());
        in.putExtra("review_type","review_view");
        itemView.getContext().startActivity(in);

        // Track
        EventTracker.trackEvent("click", "review", review.getProduct_id());
    }



    /**
     * Inner (non-static) so handlers can use the outer holder's itemView for context and the outer
     * bindDislikes and bindIsLike methods when redrawing after an error.
     */
    public class ReviewBottomView {
        @BindView(R.id.review_ivLike)
        AppCompatImageView ivLike;
        @BindView(R.id.review_ivDisLike)
        AppCompatImageView ivDisLike;

        @BindView(R.id.review_tvLike)
        AppCompatTextView tvLike;
        @BindView(R.id.review_tvDisLike)
        AppCompatTextView tvDisLike;
        @BindView(R.id.review_tvComment)
        AppCompatTextView tvComment;

        @BindView(R.id.review_llShare)
        LinearLayout llShare;

        @BindView(R.id.review_llLike)
        LinearLayout review_llLike;
        @BindView(R.id.review_llDislike)
        LinearLayout review_llDislike;
        @BindView(R.id.review_llLikeProgress)
        LinearLayout review_llLikeProgress;
        @BindView(R.id.review_llDislikeProgress)
        LinearLayout review_llDislikeProgress;

        @BindView(R.id.review_llComment)
        LinearLayout review_llComment;

        /**
         * Package-private so the outer bind can assign it directly. It is the same object as the
         * outer review, so updates here show up there too.
         */
        FeedReviewResponse review;
        private FeedsPresenter<FeedItem> presenter;
        /**
         * This is the bottom bar view, not the card root; the count texts read resources through
         * it, while share and comment start activities from the outer card's context.
         */
        private View itemView;
        private BaseActivity activity;

        ReviewBottomView(View itemView, FeedsPresenter<FeedItem> presenter, BaseActivity activity) {

            this.itemView = itemView;
            this.presenter = presenter;
            this.activity = activity;

            ButterKnife.bind(this, itemView);
        }


        private void updateLikeIcons(String is_like) {
            // is_like "1" means liked and "0" means disliked. Any other value, including empty,
            // shows both icons unselected. For example, "1" gives a selected thumb-up and an
            // unselected thumb-down.
            if (!TextUtils.isEmpty(is_like)) {
                if (is_like.equalsIgnoreCase("0")) {
                    ivLike.setImageResource(R.drawable.icr_like_unselected);
                    ivDisLike.setImageResource(R.drawable.icr_dislike_selected);
                } else if (is_like.equalsIgnoreCase("1")) {
                    ivLike.setImageResource(R.drawable.icr_like_selected);
                    ivDisLike.setImageResource(R.drawable.icr_dislike_unselected);
                } else {
                    ivLike.setImageResource(R.drawable.icr_like_unselected);
                    ivDisLike.setImageResource(R.drawable.icr_dislike_unselected);
                }

            }else {
                ivLike.setImageResource(R.drawable.icr_like_unselected);
                ivDisLike.setImageResource(R.drawable.icr_dislike_unselected);
            }
        }

        @OnClick(R.id.review_llShare)
        public void onReviewClicked() {

            // Sends the review, product and profile ids to the share helper, using the card's
            // context.
            ShareHelper.shareReview(
                    FeedReviewViewHolder.this.itemView.getContext(),
                    review.getReview_id(),
                    review.getProduct_name(),
                    review.getProduct_id(),
                    review.getProfile_id()
            );
        }

        @OnClick(R.id.review_llComment)
        public void onCommentClicked() {
            Intent in = new Intent(FeedReviewViewHolder.this.itemView.getContext(), CommentsActivity.class);
            // CommentsActivity is told which kind of id it receives through the "type" extra; here
            // it is a review id.
            in.putExtra("type", "review_id");
            in.putExtra("id", review.getReview_id());
            FeedReviewViewHolder.this.itemView.getContext().startActivity(in);
        }

        private void showComments(String comments) {

            // The count must be a numeric string, because parseInt throws otherwise. 0 uses its
            // own string instead of the plural resource, and for example "3" becomes
            // getQuantityString(R.plurals.comments, 3, 3). An empty count shows the plain label
            // "Comments".
            if (!TextUtils.isEmpty(comments)) {
                int n = Integer.parseInt(comments);
                if (n == 0) {
                    tvComment.setText(itemView.getContext().getResources().getString(R.string.story_zero_comments));
                } else {
                    tvComment.setText(itemView.getContext().getResources().getQuantityString(R.plurals.comments, n, n));
                }
            } else {
                tvComment.setText("Comments");
            }
        }

        public final void showLikes(String likes) {

            // Same scheme as showComments: "0" uses the zero-likes string, "5" uses the likes
            // plural with 5, and empty shows "Like". This one is public final, unlike its two
            // siblings.
            if (!TextUtils.isEmpty(likes)) {
                int n = Integer.parseInt(likes);
                if (n == 0) {
                    tvLike.setText(itemView.getContext().getResources().getString(R.string.story_zero_like));
                } else {
                    tvLike.setText(itemView.getContext().getResources().getQuantityString(R.plurals.likes, n, n));
                }
            } else {
                tvLike.setText("Like");
            }
        }

        private void showDislikes(String dislikes) {

            // Same scheme for dislikes; an empty value shows the literal "DisLike".
            if (!TextUtils.isEmpty(dislikes)) {
                int n = Integer.parseInt(dislikes);
                if (n == 0) {
                    tvDisLike.setText(itemView.getContext().getResources().getString(R.string.story_zero_dislike));
                } else {
                    tvDisLike.setText(itemView.getContext().getResources().getQuantityString(R.plurals.dislikes, n, n));
                }

            }else {
                tvDisLike.setText("DisLike");
            }
        }

        /**
         * false shows the progress layout in place of the like button and disables it, so it
         * cannot be tapped again while a request is pending; INVISIBLE keeps both in the same
         * spot.
         */
        private void setLikeProgress(boolean likeEnabled) {
            review_llLikeProgress.setVisibility(likeEnabled ? View.INVISIBLE : View.VISIBLE);
            review_llLike.setVisibility(likeEnabled ? View.VISIBLE : View.INVISIBLE);
            review_llLike.setEnabled(likeEnabled);
            review_llLike.setClickable(likeEnabled);
        }

        private void setDislikeProgress(boolean dislikeEnabled) {
            review_llDislikeProgress.setVisibility(dislikeEnabled ? View.INVISIBLE : View.VISIBLE);
            review_llDislike.setVisibility(dislikeEnabled ? View.VISIBLE : View.INVISIBLE);
            review_llDislike.setEnabled(dislikeEnabled);
            review_llDislike.setClickable(dislikeEnabled);
        }

        @SuppressLint("CheckResult")
        @OnClick(R.id.review_llLike)
        public void onLikeClicked() {

            // A user id of 0 is treated as not signed in, so the login prompt is shown and nothing
            // is sent.
            if (presenter.getUserId().longValue() == 0L) {
                activity.showLoginPrompt();
                return;
            }

            setLikeProgress(false);
            // Blocks the dislike button too, so only one like or dislike request is pending at a
            // time; applyLikeResponse or showError lifts both blocks.
            review_llDislike.setClickable(false);
            // Empty is_like means no vote yet: send action "1" with an empty like id. A null like
            // count counts as 0, so the screen shows 1.
            if (TextUtils.isEmpty(review.getIs_like())) {
                showLikes(String.valueOf((review.getLikes() == null ? 0 : Integer.parseInt(review.getLikes())) + 1));
                updateLikeIcons("1");
                // map runs before observeOn, so the count work happens off the main thread while
                // review still holds the old values. applyLikeResponse then runs on the main
                // thread and commits the result.
                presenter.likeReview(new ReviewLikeResponse("", review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "1"))
                        .map(response -> onLikeAdded(response))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> applyLikeResponse(response), e -> showError(e));

            } else {
                // Already liked: tapping again removes the like with action "2", passing the
                // stored like id. The counts must be numeric here; for example, 4 likes becomes 3.
                if (review.getIs_like().equalsIgnoreCase("1")) {
                    showLikes(String.valueOf(Integer.parseInt(review.getLikes()) - 1));
                    updateLikeIcons("");
                    presenter.likeReview(new ReviewLikeResponse(review.getLike_id(), review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "2"))
                            .map(response -> onLikeRemoved(response))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(response -> applyLikeResponse(response), e -> showError(e));
                } else if (review.getIs_like().equalsIgnoreCase("0")) {
                    // Switching from a dislike: likes go up and dislikes go down at once. For
                    // example, likes "4" and dislikes "2" show as 5 and 1, and onLikeSwitched puts
                    // the same 5 and 1 into the response.
                    showLikes(String.valueOf(Integer.parseInt(review.getLikes()) + 1));
                    showDislikes(String.valueOf(Integer.parseInt(review.getDislikes()) - 1));
                    updateLikeIcons("1");
                    presenter.likeReview(new ReviewLikeResponse(review.getLike_id(), review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "1"))
                            .map(response -> onLikeSwitched(response))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(response -> applyLikeResponse(response), e -> showError(e));
                } else {
                    // Unexpected is_like value
                    showLikes(String.valueOf((review.getLikes() == null ? 0 : Integer.parseInt(review.getLikes())) + 1));
                    // Any other is_like value is handled like a fresh like, but it passes the
                    // stored like id.
                    updateLikeIcons("1");
                    // Like the other branches, this one leaves review untouched until the
                    // response arrives.
                    presenter.likeReview(new ReviewLikeResponse(review.getLike_id(), review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "1"))
                            .map(response -> onLikeNew(response))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(response -> applyLikeResponse(response), e -> showError(e));
                }

            }

        }

        /**
         * Recomputes from review rather than from the on-screen text, because review is only
         * updated once the response is applied.
         */
        private ReviewLikeResponse onLikeSwitched(ReviewLikeResponse response) throws Exception{
            response.setLikes(String.valueOf(Integer.parseInt(review.getLikes()) + 1));
            response.setDisLikes(String.valueOf(Integer.parseInt(review.getDislikes()) - 1));
            return response;
        }

        private ReviewLikeResponse onLikeRemoved(ReviewLikeResponse response) throws Exception{
            response.setLikes(String.valueOf(Integer.parseInt(review.getLikes()) - 1));
            response.setDisLikes(review.getDislikes());
            return response;
        }

        private ReviewLikeResponse onLikeAdded(ReviewLikeResponse response) throws Exception{
            // Null likes count as 0, so a first like on a review with no count gives "1"; dislikes
            // pass through unchanged.
            response.setLikes(String.valueOf((review.getLikes() == null ? 0 : Integer.parseInt(review.getLikes())) + 1));
            response.setDisLikes(review.getDislikes());
            return response;
        }

        private ReviewLikeResponse onLikeNew(ReviewLikeResponse response) throws Exception{
            response.setLikes(String.valueOf((review.getLikes() == null ? 0 : Integer.parseInt(review.getLikes())) + 1));
            response.setDisLikes(review.getDislikes());
            return response;
        }

        /**
         * Copies is_like, counts and the server's like id into the shared review, so the next tap
         * chooses its branch and like id from the updated state.
         */
        private void applyLikeResponse(ReviewLikeResponse response) {
            review.setIs_like(response.getIs_like());
            review.setLikes(response.getLikes());
            review.setLike_id(response.getId());
            review.setDislikes(response.getDisLikes());

            // Both setters restore visibility and enable the buttons; the two setClickable calls
            // after them repeat that for clickability.
            setDislikeProgress(true);
            setLikeProgress(true);
            review_llLike.setClickable(true);
            review_llDislike.setClickable(true);
        }

        private void showError(Throwable e) {
            // Shows the error message, then redraws counts and icons from review. Because
            // applyLikeResponse did not run, review still holds the values from before the tap,
            // which undoes the early screen update.
            Toast.makeText(FeedReviewViewHolder.this.itemView.getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            showLikes(review.getLikes());
            showComments(review.getComments());
            bindDislikes(review.getDislikes());
            bindIsLike(review.getIs_like());
            // Re-enables both buttons; without this the progress layout would stay up and further
            // taps would be blocked.
            setLikeProgress(true);
            setDislikeProgress(true);
        }

        @SuppressLint("CheckResult")
        @OnClick(R.id.review_llDislike)
        public void onDisLikeClicked() {
            // Same sign-in check and single-request lock as onLikeClicked, with the roles of like
            // and dislike swapped.
            if (presenter.getUserId().longValue() == 0L) {
                activity.showLoginPrompt();
                return;
            }
            setDislikeProgress(false);
            review_llLike.setClickable(false);
            // No vote yet: send action "0" with an empty like id. A null dislike count counts as
            // 0.
            if (TextUtils.isEmpty(review.getIs_like())) {
                showDislikes(String.valueOf((review.getDislikes() == null ? 0 : Integer.parseInt(review.getDislikes())) + 1));
                updateLikeIcons("0");
                presenter.likeReview(new ReviewLikeResponse("", review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "0"))
                        .map(response -> onDislikeNew(response))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> applyLikeResponse(response), e -> showError(e));
            } else {
                // Switching from a like: likes drop by one and dislikes rise by one, and the
                // request sends an empty like id with action "0".
                if (review.getIs_like().equalsIgnoreCase("1")) {
                    showLikes(String.valueOf(Integer.parseInt(review.getLikes()) - 1));
                    showDislikes(String.valueOf(Integer.parseInt(review.getDislikes()) + 1));
                    updateLikeIcons("0");
                    presenter.likeReview(new ReviewLikeResponse("", review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "0"))
                            .map(response -> onDislikeSwitched(response))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(response -> applyLikeResponse(response), e -> showError(e));
                } else if (review.getIs_like().equalsIgnoreCase("0")) {
                    // Already disliked: tapping again sends action "2" with the stored like id to
                    // remove the dislike, and both icons go unselected.
                    showDislikes(String.valueOf(Integer.parseInt(review.getDislikes()) - 1));
                    updateLikeIcons("");
                    presenter.likeReview(new ReviewLikeResponse(review.getLike_id(), review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "2"))
                            .map(response -> onDislikeRemoved(response))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(response -> applyLikeResponse(response), e -> showError(e));
                } else {
                    // Unexpected is_like value
                    showDislikes(String.valueOf((review.getDislikes() == null ? 0 : Integer.parseInt(review.getDislikes())) + 1));
                    updateLikeIcons("0");
                    presenter.likeReview(new ReviewLikeResponse("", review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "0"))
                            .map(response -> onDislikeAdded(response))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(response -> applyLikeResponse(response), e -> showError(e));
                }
            }
        }

        private ReviewLikeResponse onDislikeNew(ReviewLikeResponse response) throws Exception{
            // Likes pass through unchanged; a null dislike count counts as 0, so the first dislike
            // gives "1".
            response.setLikes(review.getLikes());
            response.setDisLikes(String.valueOf((review.getDislikes() == null ? 0 : Integer.parseInt(review.getDislikes())) + 1));
            return response;

        }

        private ReviewLikeResponse onDislikeSwitched(ReviewLikeResponse response) throws Exception{
            // Uses review's pre-tap counts. For example, likes "4" and dislikes "2" become "3" and
            // "3".
            response.setLikes(String.valueOf(Integer.parseInt(review.getLikes()) - 1));
            response.setDisLikes(String.valueOf(Integer.parseInt(review.getDislikes()) + 1));
            return response;
        }

        private ReviewLikeResponse onDislikeRemoved(ReviewLikeResponse response) throws Exception{
            // Only the dislike count changes; it drops by one from review's stored value.
            response.setLikes(review.getLikes());
            response.setDisLikes(String.valueOf(Integer.parseInt(review.getDislikes()) - 1));
            return response;

        }

        private ReviewLikeResponse onDislikeAdded(ReviewLikeResponse response) throws Exception{
            // Same result as onDislikeNew; it is used for the unexpected is_like branch.
            response.setLikes(review.getLikes());
            response.setDisLikes(String.valueOf((review.getDislikes() == null ? 0 : Integer.parseInt(review.getDislikes())) + 1));
            return response;

        }

    }





}
