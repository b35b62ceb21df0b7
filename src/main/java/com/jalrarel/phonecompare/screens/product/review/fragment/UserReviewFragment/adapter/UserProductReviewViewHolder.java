/*
 * Shows one user review in a list row. setReview fills the rating, title, author, date, avatar and
 * view count, and hands the same review object to the inner ReviewBottomView. That inner view
 * shows the like, dislike and comment counts and handles the like, dislike, share and comment
 * buttons. A like or dislike click first updates counts and icons on screen, then sends a request
 * through the presenter; on success, counts computed from the pre-click values are written back
 * into the shared review, and on error the row is redrawn from the unchanged review. Profile and
 * row clicks open the author's profile or the full review.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.ReviewFragment;
import com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.ReviewPresenter;
import com.jalrarel.phonecompare.screens.review.view.ViewReviewActivity;
import com.jalrarel.phonecompare.screens.share.ShareHelper;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserProductReviewViewHolder<T> extends ReviewAdapter.BaseViewHolder<AdItem> {

    @BindView(R.id.review_tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.review_ivThumbnail)
    AppCompatImageView ivWrtierImg;

    @BindView(R.id.review_tvWriter)
    AppCompatTextView tvWriter;

    @BindView(R.id.review_tvDate)
    AppCompatTextView tvDate;

    @BindView(R.id.review_tvDescription)
    AppCompatTextView tvDescription;

    @BindView(R.id.review_tvViews)
    AppCompatTextView tvViews;

    @BindView(R.id.review_bottom_view)
    View review_bottom_view;

    /**
     * Built in the constructor from review_bottom_view, and it receives the current review in
     * setReview.
     */
    UserProductReviewViewHolder<T>.ReviewBottomView bottomView;

    /**
     * Every click handler here dereferences review, so setReview must have run on the outer holder
     * before any button can be used.
     */
    public class ReviewBottomView {
        private View view;
        /**
         * Supplies the signed-in user id, the likeReview request and the fragment view that shows
         * the login prompt.
         */
        private ReviewPresenter<ReviewFragment> presenter;
        /**
         * This is the same object the outer holder keeps, so the counts that onLikeSuccess writes
         * into it are also seen by the outer getReview.
         */
        ProductOverviewResponse.UserReview review;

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
         * Binds the annotated fields against the bottom view's layout only, not against the whole
         * row.
         */
        ReviewBottomView(View view, ReviewPresenter<ReviewFragment> presenter) {
            this.view = view;
            this.presenter = presenter;
            ButterKnife.bind(this, view);

        }

        /**
         * "0" selects the dislike icon and "1" selects the like icon. Null, empty or any other
         * value falls through to the reset at the end, which leaves both icons unselected. The
         * early returns keep that reset from undoing a selection.
         */
        private void updateLikeIcons(String isLike) {
            if (!TextUtils.isEmpty(isLike)) {
                if (isLike.equalsIgnoreCase("0")) {
                    //dislike
                    ivLike.setImageResource(R.drawable.icr_like_unselected);
                    ivDisLike.setImageResource(R.drawable.icr_dislike_selected);
                    return;
                }

                if (isLike.equalsIgnoreCase("1")) {
                    //like
                    ivLike.setImageResource(R.drawable.icr_like_selected);
                    ivDisLike.setImageResource(R.drawable.icr_dislike_unselected);
                    return;
                }
            }

            ivLike.setImageResource(R.drawable.icr_like_unselected);
            ivDisLike.setImageResource(R.drawable.icr_dislike_unselected);
        }

        private void updateCommentCount(String count) {
            // An empty or null count shows a plain label instead of a number.
            if (TextUtils.isEmpty(count)) {
                tvComment.setText("Comments");
                return;
            }

            // A count that is not numeric throws NumberFormatException here, and nothing in this
            // class catches it.
            int countInt = Integer.parseInt(count);
            if (countInt == 0) {
                tvComment.setText(this.view.getContext().getResources().getString(R.string.story_zero_comments));
            } else {
                Resources res = this.view.getContext().getResources();
                // For "3" the plural form for 3 is chosen and formatted with 3, while "0" uses the
                // separate zero string above.
                String countText = res.getQuantityString(R.plurals.comments, countInt, countInt);
                tvComment.setText(countText);
            }
        }

        /**
         * Follows the same empty, zero and plural rules as updateCommentCount, using the like
         * resources.
         */
        public final void updateLikeCount(String likeCount) {
            if (TextUtils.isEmpty(likeCount)) {
                tvLike.setText("Like");
                return;
            }

            int likeCountInt = Integer.parseInt(likeCount);
            if (likeCountInt == 0) {
                tvLike.setText(this.view.getContext().getResources().getString(R.string.story_zero_like));
            } else {
                Resources res = this.view.getContext().getResources();
                String countText = res.getQuantityString(R.plurals.likes, likeCountInt, likeCountInt);
                tvLike.setText(countText);

            }
        }

        /**
         * Follows the same rules again, using the dislike resources.
         */
        private void updateDislikeCount(String dislikeCount) {
            if (TextUtils.isEmpty(dislikeCount)) {
                tvDisLike.setText("DisLike");
                return;
            }

            int dislikeCountInt = Integer.parseInt(dislikeCount);
            if (dislikeCountInt == 0) {
                tvDisLike.setText(this.view.getContext().getResources().getString(R.string.story_zero_dislike));
            } else {
                Resources res = this.view.getContext().getResources();
                String countText = res.getQuantityString(R.plurals.dislikes, dislikeCountInt, dislikeCountInt);
                tvDisLike.setText(countText);
            }
        }

        private void setLikeEnabled(boolean likeButtonEnable) {
            // Disabling swaps the button for its progress container. INVISIBLE rather than GONE
            // keeps the button's space, so the row does not shift while a request runs.
            review_llLikeProgress.setVisibility(likeButtonEnable ? View.INVISIBLE : View.VISIBLE);
            review_llLike.setVisibility(likeButtonEnable ? View.VISIBLE : View.INVISIBLE);
            review_llLike.setEnabled(likeButtonEnable);
            review_llLike.setClickable(likeButtonEnable);
        }

        private void setDislikeEnabled(boolean dislikeButtonEnable) {
            review_llDislikeProgress.setVisibility(dislikeButtonEnable ? View.INVISIBLE : View.VISIBLE);
            review_llDislike.setVisibility(dislikeButtonEnable ? View.VISIBLE : View.INVISIBLE);
            review_llDislike.setEnabled(dislikeButtonEnable);
            review_llDislike.setClickable(dislikeButtonEnable);
        }

        @SuppressLint("CheckResult")
        @OnClick(R.id.review_llLike)
        public void onLikeClicked() {
            // A user id of 0 only opens the login prompt; no count, icon or request changes.
            if (this.presenter.getUserId().longValue() == 0L) {
                presenter.view.showLoginPrompt();
                return;
            }

            setLikeEnabled(false);
            // The dislike button also stops taking clicks, so no second request can start before
            // this one ends. Both buttons are turned back on in onLikeSuccess or onLikeError.
            review_llDislike.setClickable(false);

            // The branch depends on the review's state before the click. Empty or null adds a
            // like, "1" removes it with request type "2", "0" switches from dislike to like, and
            // any other value is treated as a new like.
            if (TextUtils.isEmpty(review.getIsLike())) {
                //like
                String likeCount = review.getLikes() == null ? "0" : review.getLikes();
                // Null likes count as 0. For example, "4" is shown as 5 and the like icon is
                // selected.
                int likeCountInt = Integer.parseInt(likeCount);
                ++likeCountInt;
                likeCount = String.valueOf(likeCountInt);
                updateLikeCount(likeCount);
                updateLikeIcons("1");

                // map runs before observeOn, so the mapper is applied ahead of the switch to the
                // main thread, and both the success and the error callbacks then run on the main
                // thread.
                presenter
                        .likeReview(new ReviewLikeResponse("", review.getReviewId(),
                                String.valueOf(presenter.getUserId().intValue()), "1"))
                        .map(this::mapNewLike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onLikeSuccess, this::onLikeError);
            } else if (review.getIsLike().equalsIgnoreCase("1")) {
                //unlike
                String likeCount = String.valueOf(Integer.parseInt(review.getLikes()) - 1);
                // This branch has no null default, so the likes count must parse. For example, "5"
                // is shown as 4 and both icons are cleared.
                updateLikeCount(likeCount);
                updateLikeIcons("");

                presenter
                        .likeReview(new ReviewLikeResponse(review.getLikeId(), review.getReviewId(),
                                String.valueOf(presenter.getUserId().intValue()), "2"))
                        .map(this::mapRemoveLike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onLikeSuccess, this::onLikeError);
            } else if (review.getIsLike().equalsIgnoreCase("0")) {
                //switch from dislike to like
                String likeCount = String.valueOf(Integer.parseInt(review.getLikes()) + 1);
                updateLikeCount(likeCount);

                // A switch moves one vote: likes 4 and dislikes 2 become 5 and 1 on screen.
                String dislikeCount = String.valueOf(Integer.parseInt(review.getDislikes()) - 1);
                updateDislikeCount(dislikeCount);

                updateLikeIcons("1");

                presenter
                        .likeReview(new ReviewLikeResponse(review.getLikeId(), review.getReviewId(),
                                String.valueOf(presenter.getUserId().intValue()), "1"))
                        .map(this::mapLikeSwitchingFromDislike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onLikeSuccess, this::onLikeError);
            } else {

                //everything else- set Like
                String likeCount = review.getLikes() == null ? "0" : review.getLikes();
                // Same arithmetic as a new like, but the request carries the review's stored like
                // id instead of an empty one.
                int likeCountInt = Integer.parseInt(likeCount);
                ++likeCountInt;
                likeCount = String.valueOf(likeCountInt);

                updateLikeCount(likeCount);
                updateLikeIcons("1");

                presenter
                        .likeReview(new ReviewLikeResponse(review.getLikeId(), review.getReviewId(),
                                String.valueOf(presenter.getUserId().intValue()), "1"))
                        .map(this::mapLikeAfterSetIsLike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onLikeSuccess, this::onLikeError);
            }
        }

        //Mappers

        private ReviewLikeResponse mapNewLike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            // Mappers recompute the counts from the review's pre-click values using the same
            // arithmetic as the screen update. The count fields of the reply are overwritten, so a
            // success keeps exactly what the user already sees.
            reviewLikeResponse.setLikes(String.valueOf(Integer.parseInt(review.getLikes() == null ? "0" : review.getLikes()) + 1));
            reviewLikeResponse.setDisLikes(review.getDislikes());
            return reviewLikeResponse;
        }

        private ReviewLikeResponse mapRemoveLike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            // The like count is lowered and the dislike count is passed through unchanged.
            reviewLikeResponse.setLikes(String.valueOf(Integer.parseInt(review.getLikes()) - 1));
            reviewLikeResponse.setDisLikes(review.getDislikes());
            return reviewLikeResponse;
        }

        private ReviewLikeResponse mapLikeSwitchingFromDislike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            // Here both counts must parse: likes go up by one and dislikes go down by one.
            reviewLikeResponse.setLikes(String.valueOf(Integer.parseInt(review.getLikes()) + 1));
            reviewLikeResponse.setDisLikes(String.valueOf(Integer.parseInt(review.getDislikes()) - 1));
            return reviewLikeResponse;
        }

        private ReviewLikeResponse mapLikeAfterSetIsLike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            // The same computation as mapNewLike.
            reviewLikeResponse.setLikes(String.valueOf(Integer.parseInt(review.getLikes() == null ?
                    "0" : review.getLikes()) + 1));
            reviewLikeResponse.setDisLikes(review.getDislikes());
            return reviewLikeResponse;
        }

        private void onLikeSuccess(ReviewLikeResponse reviewLikeResponse) {
            // The like state and like id are taken from the reply as received, and the counts come
            // from the mapper. Storing them in review makes the next click take the branch for the
            // new state.
            this.review.setIsLike(reviewLikeResponse.getIs_like());
            this.review.setLikes(reviewLikeResponse.getLikes());
            this.review.setLikeId(reviewLikeResponse.getId());
            this.review.setDislikes(reviewLikeResponse.getDisLikes());
            // Both buttons come back even though only one was hidden, because the other was only
            // made unclickable.
            setDislikeEnabled(true);
            setLikeEnabled(true);

            review_llLike.setClickable(true);
            review_llDislike.setClickable(true);
        }

        private void onLikeError(Throwable throwable) {
            // Only onLikeSuccess writes into review, so its fields still hold the pre-click values
            // and redrawing from them rolls back the on-screen change; for example, a shown 5 goes
            // back to 4.
            Toast.makeText(itemView.getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            updateLikeCount(this.review.getLikes());
            updateCommentCount(this.review.getComments());
            updateDislikes(this.review.getDislikes());
            updateLikeState(this.review.getIsLike());
            setDislikeEnabled(true);
            setLikeEnabled(true);
        }

        /**
         * Mirror of onLikeClicked for dislikes. A dislike request sends an empty like id; the "2"
         * removal sends review.getLikeId().
         */
        @OnClick(R.id.review_llDislike)
        public void onDisLikeClicked() {

            // Same login check as for likes.
            if (this.presenter.getUserId().longValue() == 0L) {
                presenter.view.showLoginPrompt();
                return;
            }

            setDislikeEnabled(false);
            // The like button stops taking clicks while the dislike request runs.
            review_llLike.setClickable(false);
            if (TextUtils.isEmpty(review.getIsLike())) {
                //dislike
                String dislikeCount = review.getDislikes() == null ? "0" : review.getDislikes();
                int dislikeCountInt = Integer.parseInt(dislikeCount);
                ++dislikeCountInt;
                dislikeCount = String.valueOf(dislikeCountInt);
                updateDislikeCount(dislikeCount);
                // Null dislikes count as 0. For example, "1" is shown as 2 and the dislike icon is
                // selected.
                updateLikeIcons("0");

                presenter
                        .likeReview(new ReviewLikeResponse("", review.getReviewId(),
                                String.valueOf(presenter.getUserId().intValue()), "0"))
                        .map(this::mapNewDislike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onLikeSuccess, this::onLikeError);
            } else if (review.getIsLike().equalsIgnoreCase("1")) {
                //like - switch to dislike
                String likeCount = String.valueOf(Integer.parseInt(review.getLikes()) - 1);
                // A switch moves one vote the other way: likes 5 and dislikes 1 become 4 and 2.
                updateLikeCount(likeCount);

                String dislikeCount = String.valueOf(Integer.parseInt(review.getDislikes()) + 1);
                updateDislikeCount(dislikeCount);

                updateLikeIcons("0");

                presenter
                        .likeReview(new ReviewLikeResponse("", review.getReviewId(),
                                String.valueOf(presenter.getUserId().intValue()), "0"))
                        .map(this::mapDislikeSwitchingFromLike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onLikeSuccess, this::onLikeError);
            } else if (review.getIsLike().equalsIgnoreCase("0")) {
                //remove dislike
                String dislikeCount = String.valueOf(Integer.parseInt(review.getDislikes()) - 1);
                // The dislike count must parse. For example, "2" is shown as 1 and both icons are
                // cleared.
                updateDislikeCount(dislikeCount);
                updateLikeIcons("");

                presenter
                        .likeReview(new ReviewLikeResponse(review.getLikeId(), review.getReviewId(),
                                String.valueOf(presenter.getUserId().intValue()), "2"))
                        .map(this::mapRemoveDislike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onLikeSuccess, this::onLikeError);
            } else {
                //everything else - dislike
                String dislikeCount = review.getDislikes() == null ? "0" : review.getDislikes();
                // Any other state value is handled like a new dislike, with the same request and
                // arithmetic.
                int dislikeCountInt = Integer.parseInt(dislikeCount);
                ++dislikeCountInt;
                dislikeCount = String.valueOf(dislikeCountInt);
                updateDislikeCount(dislikeCount);
                updateLikeIcons("0");

                presenter
                        .likeReview(new ReviewLikeResponse("", review.getReviewId(),
                                String.valueOf(presenter.getUserId().intValue()), "0"))
                        .map(this::mapDislikeAfterSetIsLike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onLikeSuccess, this::onLikeError);

            }
        }

        private ReviewLikeResponse mapNewDislike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            // Dislike mappers pass the like count through unchanged, except
            // mapDislikeSwitchingFromLike, which lowers it.
            reviewLikeResponse.setLikes(review.getLikes());
            reviewLikeResponse.setDisLikes(String.valueOf(Integer.parseInt(review.getDislikes() == null ?
                    "0" : review.getDislikes()) + 1));
            return reviewLikeResponse;
        }

        private ReviewLikeResponse mapDislikeSwitchingFromLike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            // Both counts must parse here.
            reviewLikeResponse.setLikes(String.valueOf(Integer.parseInt(review.getLikes()) - 1));
            reviewLikeResponse.setDisLikes(String.valueOf(Integer.parseInt(review.getDislikes()) + 1));
            return reviewLikeResponse;
        }

        private ReviewLikeResponse mapRemoveDislike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            reviewLikeResponse.setLikes(review.getLikes());
            reviewLikeResponse.setDisLikes(String.valueOf(Integer.parseInt(review.getDislikes()) - 1));
            return reviewLikeResponse;
        }

        private ReviewLikeResponse mapDislikeAfterSetIsLike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            reviewLikeResponse.setLikes(review.getLikes());
            reviewLikeResponse.setDisLikes(String.valueOf(Integer.parseInt(review.getDislikes() == null ?
                    "0" : review.getDislikes()) + 1));
            return reviewLikeResponse;
        }

        @OnClick(R.id.review_llShare)
        public void onReviewClicked() {
            // Uses the outer holder's context and product name, because the bottom view keeps
            // neither of them.
            ShareHelper.shareReview(itemView.getContext(), review.getReviewId(),
                    productName, review.getProductId(), review.getProfileId());
        }

        @OnClick(R.id.review_llComment)
        public void onCommentClicked() {
            // The comments screen is told that the id it receives is a review id.
            Intent intent = new Intent(view.getContext(), CommentsActivity.class);
            intent.putExtra("type", "review_id");
            intent.putExtra("id", review.getReviewId());
            view.getContext().startActivity(intent);
        }
    }

    @BindView(R.id.review_tvProductRatingCount)
    AppCompatTextView tvProductRatingCount;
    @BindView(R.id.review_tvCustomerReviewCounts)
    AppCompatTextView tvCustomerReviewCounts;
    @BindView(R.id.review_ivViews)
    AppCompatImageView ivViews;

    /**
     * Taken from the presenter rather than created here.
     */
    private Picasso picasso;
    private View itemView;
    private ProductOverviewResponse.UserReview review;
    private String productName;
    private ReviewPresenter<ReviewFragment> presenter;

    /**
     * The holder keeps its own reference to the row view and to the product name, which the share
     * action and the row click use.
     */
    public UserProductReviewViewHolder(final View view, ReviewPresenter<ReviewFragment> p_presenter, String productName) {
        super(view);
        this.itemView = view;
        this.picasso = p_presenter.getPicasso();
        this.presenter = p_presenter;
        this.productName = productName;
        ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, because review_bottom_view is null until the bind
        // runs.
        this.bottomView = new ReviewBottomView(this.review_bottom_view, p_presenter);
    }

    @Override
    public final ProductOverviewResponse.UserReview getReview() {
        // Returns null until setReview has been called.
        return this.review;
    }

    @Override
    public final void setReview(ProductOverviewResponse.UserReview review) {
        // review must not be null, because every field below is read from it.
        this.review = review;

        String title;
        String imgUrl;
        String date;
        String likeCount;
        String commentCount;
        //Rating
        title = review.getAverageRating();
        if (TextUtils.isEmpty(title)) {
            // A missing average rating is shown as "0".
            tvProductRatingCount.setText("0");
        } else {
            tvProductRatingCount.setText(title);
        }

        // The text is fixed and never empty, so this row always starts from "reviewed".
        title = "reviewed";
        if (TextUtils.isEmpty(title)) {
            tvCustomerReviewCounts.setText("");
        } else {
            tvCustomerReviewCounts.setText(title);
        }

        title = review.getDeviceName();
        if (TextUtils.isEmpty(title)) {
            tvCustomerReviewCounts.setText(tvCustomerReviewCounts.getText());
        } else {
            // A device name is appended, so "X" gives "reviewed via X", and an empty name leaves
            // the text unchanged.
            tvCustomerReviewCounts.setText(tvCustomerReviewCounts.getText() + " via " + title);
        }

        title = review.getTitle();
        if (TextUtils.isEmpty(title)) {
            // Missing title, description and writer all fall back to the same data_na string.
            tvTitle.setText(R.string.data_na);
        } else {
            tvTitle.setText(title);
        }


        title = review.getDescription();
        if (TextUtils.isEmpty(title)) {
            tvDescription.setText(R.string.data_na);
        } else {
            tvDescription.setText(title);
        }

        title = review.getUsername();
        if (TextUtils.isEmpty(title)) {
            tvWriter.setText(R.string.data_na);
        } else {
            tvWriter.setText(title);
        }

        // An empty date clears tvDate. A date DateFormatter cannot parse is shown raw.
        date = review.getDateUpdated();
        if (!TextUtils.isEmpty(date)) {
            try {
                tvDate.setText(DateFormatter.formatDate(date));
            } catch (ParseException ex) {
                tvDate.setText(date);
                ex.printStackTrace();
            }
        } else {
            tvDate.setText("");
        }

        imgUrl = review.getProfileImageUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            // With no URL, the round launcher icon is used as both the image and the error
            // fallback. A URL that fails to load falls back to the profile drawable, and both
            // cases are transformed with CircleTransform.
            picasso.load(R.mipmap.ic_launcher_round)
                    .error(R.mipmap.ic_launcher_round)
                    .transform(new CircleTransform())
                    .into(ivWrtierImg);
        } else {
            picasso.load(imgUrl)
                    .error(R.drawable.icr_home_drawer_profile)
                    .transform(new CircleTransform())
                    .into(ivWrtierImg);
        }

        title = review.getViews();
        if (TextUtils.isEmpty(title)) {
            // With no view count, the icon and the text are both hidden, and INVISIBLE keeps their
            // space in the row.
            tvViews.setVisibility(View.INVISIBLE);
            ivViews.setVisibility(View.INVISIBLE);
        } else {
            tvViews.setText(title);
            tvViews.setVisibility(View.VISIBLE);
            ivViews.setVisibility(View.VISIBLE);
        }

        // Without this assignment the bottom view's clicks and the rollback in onLikeError would
        // act on whatever review this holder showed before.
        this.bottomView.review = review;

        likeCount = review.getLikes();
        bottomView.updateLikeCount(likeCount);

        commentCount = review.getComments();
        bottomView.updateCommentCount(commentCount);

        // These go through the public helpers below, which delegate to the bottom view.
        this.updateDislikes(review.getDislikes());

        this.updateLikeState(review.getIsLike());

    }

    @OnClick({R.id.review_ivThumbnail, R.id.review_tvWriter, R.id.review_tvDate})
    public void onProfileClick() {
        Intent profileIntent = new Intent(this.itemView.getContext(), UserProfileActivity.class);
        // The extra key is read from a string resource, not a literal, so the profile screen must
        // read the same resource.
        profileIntent.putExtra(this.itemView.getContext().getString(R.string.target), review.getProfileId());
        this.itemView.getContext().startActivity(profileIntent);
        // The click is tracked with the profile id after the profile screen is started.
        EventTracker.trackEvent("click", "profile", review.getProfileId());
    }

    @OnClick(R.id.review_parent)
    public void onParentClick() {
        Intent reviewIntent = new Intent(itemView.getContext(), ViewReviewActivity.class);
        // The full review screen receives the product, profile and review ids, the product name
        // and a fixed review type.
        reviewIntent.putExtra("product_id", review.getProductId());
        reviewIntent.putExtra("profile_id", review.getProfileId());
        reviewIntent.putExtra("product_name", productName);
        reviewIntent.putExtra("review_id", review.getReviewId());
        reviewIntent.putExtra("review_type", "review_view");
        itemView.getContext().startActivity(reviewIntent);
        EventTracker.trackEvent("click", "review", productName);
    }

    /**
     * Lets code that holds the holder update the dislike count without reaching into the bottom
     * view.
     */
    public final void updateDislikes(String dislikes) {
        bottomView.updateDislikeCount(dislikes);
    }

    /**
     * Sets the like and dislike icons from a like-state value, with the same rules as
     * updateLikeIcons.
     */
    public final void updateLikeState(String isLike) {
        bottomView.updateLikeIcons(isLike);
    }

}
