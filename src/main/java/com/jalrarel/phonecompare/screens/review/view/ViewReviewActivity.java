/*
 * Shows one product review. onCreate reads ids from the launching intent and asks the injected
 * presenter to load the review; the overridden ReviewView methods then fill the toolbar titles,
 * star ratings, pros, cons, dates and review text. ReviewBottomView runs the like, dislike,
 * comment and share bar. It keeps the loaded ReviewDetailResponse, updates counts on screen before
 * each like request, then copies the result into that response or redraws from it on error.
 * IncludedToolbarLayout handles back and, for the review's owner, an edit action. The activity
 * also listens on the default EventBus for comment count changes.
 */
package com.jalrarel.phonecompare.screens.review.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.ReviewDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.ext.utils.KeyboardUtils;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.events.CommentCountEvent;
import com.jalrarel.phonecompare.screens.events.ReviewLikeEvent;
import com.jalrarel.phonecompare.screens.review.add.AddViewReviewActivity;
import com.jalrarel.phonecompare.screens.share.ShareHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ViewReviewActivity extends BaseActivity implements ReviewView {

    String productName;
    ReviewBottomView bottomView;
    @Inject
    ReviewPresenter<ReviewView> presenter;
    /**
     * productId, profileId, productName and reviewId come from the intent extras in onCreate.
     * onEditClicked forwards them unchanged to the edit screen.
     */
    String productId;
    String profileId;
    String reviewId;
    String reviewType;
    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * This is created in onCreate after ButterKnife.bind, because it binds against the already
     * bound toolbar view.
     */
    private IncludedToolbarLayout toolbarLayout;
    @BindView(R.id.review_tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.review_tvReviewTitle)
    AppCompatTextView tvReviewTitle;
    @BindView(R.id.review_ViewBottom)
    View viewBottom;
    @BindView(R.id.review_tvRatingCount)
    AppCompatTextView tvRatingCount;
    @BindView(R.id.review_tvRatingType)
    AppCompatTextView tvRatingType;
    @BindView(R.id.review_rbDisplayStars)
    RatingBar rbDisplayStars;
    @BindView(R.id.review_rbCameraStars)
    RatingBar rbCameraStars;
    @BindView(R.id.review_rbPerformanceStars)
    RatingBar rbPerformanceStars;
    @BindView(R.id.review_rbInterfaceStars)
    RatingBar rbInterfaceStars;
    @BindView(R.id.review_rbDesignStars)
    RatingBar rbDesignStars;
    @BindView(R.id.review_rbBatteryStars)
    RatingBar rbBatteryStars;
    @BindView(R.id.review_tvProductName)
    AppCompatTextView tvProductName;
    @BindView(R.id.review_tvPhoneFor)
    AppCompatTextView tvPhoneFor;
    @BindView(R.id.review_tvPostedOn)
    AppCompatTextView tvPostedOn;
    @BindView(R.id.review_tvReview)
    AppCompatTextView tvReview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.llScroll)
    ScrollView pareScrollView;
    @BindView(R.id.review_llPros)
    LinearLayout llPros;
    @BindView(R.id.review_llViewPros)
    LinearLayout llViewPros;
    @BindView(R.id.review_llCons)
    LinearLayout llCons;
    @BindView(R.id.review_llViewCons)
    LinearLayout llViewCons;
    @BindView(R.id.review_llViewPhoneFor)
    LinearLayout llViewPhoneFor;
    @BindView(R.id.review_llViewDateOfPurchase)
    LinearLayout llViewDateOfPurchase;
    @BindView(R.id.review_tvDisplayCategory)
    TextView tvDisplayCategory;
    @BindView(R.id.review_tvCameraCategory)
    TextView tvCameraCategory;
    @BindView(R.id.review_tvPerformanceCategory)
    TextView tvPerformanceCategory;
    @BindView(R.id.review_tvInterfaceCategory)
    TextView tvInterfaceCategory;
    @BindView(R.id.review_tvDesignCategory)
    TextView tvDesignCategory;
    @BindView(R.id.review_tvBatteryCategory)
    TextView tvBatteryCategory;
    @BindView(R.id.review_llAvgRatingCounter)
    LinearLayoutCompat llAvgRatingCounter;
    private String reviewer;

    /**
     * Reports a screen view named after the runtime class's simple name.
     */
    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters. Views must exist before binding, the presenter must be injected
        // before attachView, and the toolbar field must be bound before IncludedToolbarLayout is
        // built from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_review);

        // activityComponent and unbinder are inherited from BaseActivity. Injection fills the
        // presenter field used on the following lines.
        activityComponent.inject(this);

        unbinder = ButterKnife.bind(this);

        presenter.attachView(this);

        // This registration is paired with unregister in onDestroy. It lets busReceiveComment
        // receive CommentCountEvent posts.
        EventBus.getDefault().register(this);

        toolbarLayout = new IncludedToolbarLayout(this, toolbar, presenter);
        // The content stays hidden behind the progress bar until showLoading(false) is called.
        showLoading(true);

        if (getIntent() != null && getIntent().getExtras() != null) {
            productId = getIntent().getExtras().getString("product_id");
            profileId = getIntent().getExtras().getString("profile_id");
            productName = getIntent().getExtras().getString("product_name");
            reviewId = getIntent().getExtras().getString("review_id");
            reviewType = getIntent().getExtras().getString("review_type");
            assert reviewType != null;
            // Only review_type "review_view", compared case-insensitively, keeps the screen open.
            // Any other value or missing extras calls finish(), but onCreate does not return
            // early, so bottomView is still built.
            if (reviewType.equalsIgnoreCase("review_view")) {
                if (TextUtils.isEmpty(productName)) {
                    toolbarLayout.tvTitle.setText(R.string.data_na);
                }
                toolbarLayout.tvTitle.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(productName)) {
                    toolbarLayout.tvTitle.setText(productName);
                }

                // "Review" is a placeholder subtitle. showProductInfo later replaces it with
                // "Reviewed by " plus the reviewer name.
                String profileName = "Review";
                if (TextUtils.isEmpty(profileName)) {
                    toolbarLayout.tvSubTitle.setVisibility(View.GONE);
                } else {
                    toolbarLayout.tvSubTitle.setVisibility(View.VISIBLE);
                    toolbarLayout.tvSubTitle.setText(profileName);
                }


                presenter.loadReview(reviewId, "review_view");
                String user_id = presenter.getProfileId();
                // The owner check compares the profile_id extra with the presenter's profile id,
                // ignoring case. Only the owner sees the edit icon, and the check icon is hidden
                // in every case.
                boolean isOwner = profileId.equalsIgnoreCase(user_id);
                toolbarLayout.ivCheck.setVisibility(View.GONE);
                if (isOwner) {
                    toolbarLayout.ivEdit.setVisibility(View.VISIBLE);
                } else {
                    toolbarLayout.ivEdit.setVisibility(View.GONE);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

        // showReviewDetail writes through bottomView, and bottomView exists only from this point
        // on.
        bottomView = new ReviewBottomView(viewBottom, presenter, this);
    }

    @Override
    public final void showProductInfo(String productName, String reviewerName) {
        // An empty product name hides only tvProductName and returns. The toolbar title and
        // subtitle keep the values set in onCreate.
        if (TextUtils.isEmpty(productName)) {
            tvProductName.setVisibility(View.GONE);
            return;
        }
        // Show Product Name
        if (TextUtils.isEmpty(productName)) {
            toolbarLayout.tvTitle.setText(R.string.data_na);
        }
        toolbarLayout.tvTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(productName)) {
            toolbarLayout.tvTitle.setText(productName);
        }

        // The subtitle is "Reviewed by " followed by reviewerName. This string is never empty, so
        // the subtitle is shown whenever this line runs.
        String profileName = "Reviewed by " + reviewerName;
        if (TextUtils.isEmpty(profileName)) {
            toolbarLayout.tvSubTitle.setVisibility(View.GONE);
        } else {
            toolbarLayout.tvSubTitle.setVisibility(View.VISIBLE);
            toolbarLayout.tvSubTitle.setText(profileName);
        }

        this.tvProductName.setText(productName);
    }

    @Override
    public final void showReviewTitle(String reviewTitle) {
        // An empty or null title shows the data_na string instead.
        if (TextUtils.isEmpty(reviewTitle)) {
            tvReviewTitle.setText(R.string.data_na);
        } else {
            tvReviewTitle.setText(reviewTitle);
        }
    }

    @Override
    public final void showRatingSummary(String averageRating) {
        // An empty value shows "0" with the label "--". Otherwise the label comes from the integer
        // truncation of the parsed float, while the count shows the value rounded to one decimal.
        // For example, "3.7" truncates to 3, giving "Average" and "3.7/5". "4.96" truncates to 4,
        // giving "Good", yet formats as "5.0/5". A truncated value outside 0..5 leaves the label
        // empty, and a non-numeric string throws NumberFormatException.
        if (TextUtils.isEmpty(averageRating)) {
            tvRatingCount.setText("0");
            tvRatingType.setText("--");
        } else {
            Float rating = Float.valueOf(averageRating);
            String ratingType = "";
            if ((int) Float.parseFloat(averageRating) >= 0 && (int) Float.parseFloat(averageRating) < 2) {
                ratingType = "Terrible";
            } else if ((int) Float.parseFloat(averageRating) >= 2 && (int) Float.parseFloat(averageRating) < 3) {
                ratingType = "Poor";
            } else if ((int) Float.parseFloat(averageRating) >= 3 && (int) Float.parseFloat(averageRating) < 4) {
                ratingType = "Average";
            } else if ((int) Float.parseFloat(averageRating) >= 4 && (int) Float.parseFloat(averageRating) < 5) {
                ratingType = "Good";
            } else if ((int) Float.parseFloat(averageRating) == 5) {
                ratingType = "Excellent";
            }
            tvRatingType.setText(ratingType);
            // String.format with no locale uses the default locale, so the decimal separator
            // follows the device settings.
            tvRatingCount.setText(String.format("%.1f", rating) + "/" + "5");
        }
    }

    @Override
    public final void showDisplayRating(String displayRating) {
        // Every category rating follows the same rule: an empty or null string gives zero stars,
        // and any other value goes through Float.valueOf, which throws NumberFormatException on
        // non-numeric text.
        if (TextUtils.isEmpty(displayRating)) {
            rbDisplayStars.setRating(0);
        } else {
            rbDisplayStars.setRating(Float.valueOf(displayRating));
        }
    }

    @Override
    public final void showCameraRating(String cameraRating) {
        if (TextUtils.isEmpty(cameraRating)) {
            rbCameraStars.setRating(0);
        } else {
            rbCameraStars.setRating(Float.valueOf(cameraRating));
        }
    }

    @Override
    public final void showPerformanceRating(String performanceRating) {
        if (TextUtils.isEmpty(performanceRating)) {
            rbPerformanceStars.setRating(0);
        } else {
            rbPerformanceStars.setRating(Float.valueOf(performanceRating));
        }
    }

    @Override
    public final void showInterfaceRating(String interfaceRating) {
        if (TextUtils.isEmpty(interfaceRating)) {
            rbInterfaceStars.setRating(0);
        } else {
            rbInterfaceStars.setRating(Float.valueOf(interfaceRating));
        }
    }

    @Override
    public final void showDesignRating(String designRating) {
        if (TextUtils.isEmpty(designRating)) {
            rbDesignStars.setRating(0);
        } else {
            rbDesignStars.setRating(Float.valueOf(designRating));
        }
    }

    @Override
    public final void showBatteryRating(String batteryRating) {
        if (TextUtils.isEmpty(batteryRating)) {
            rbBatteryStars.setRating(0);
        } else {
            rbBatteryStars.setRating(Float.valueOf(batteryRating));
        }
    }

    @Override
    public final void showReviewText(String reviewText) {
        if (TextUtils.isEmpty(reviewText)) {
            tvReview.setText(R.string.data_na);
        } else {
            tvReview.setText(reviewText);
        }
    }

    @Override
    public final void showPhoneFor(String phoneFor) {
        // An empty value hides the whole row container, not just the text. Nothing here makes the
        // row visible again if a later call passes a value.
        if (TextUtils.isEmpty(phoneFor)) {
            llViewPhoneFor.setVisibility(View.GONE);
        } else {
            tvPhoneFor.setText(phoneFor);
        }
    }

    @Override
    public final void showPurchaseDate(String dateOfPurchase) {
        // Like showPhoneFor, an empty date hides its whole row and the row is never made visible
        // again here.
        if (TextUtils.isEmpty(dateOfPurchase)) {
            llViewDateOfPurchase.setVisibility(View.GONE);
        } else {
            tvDate.setText(dateOfPurchase);
        }
    }

    @Override
    public final void showPostedOn(String postedOn) {
        // Unlike the two rows above, only the text view is hidden here, not a container.
        if (TextUtils.isEmpty(postedOn)) {
            tvPostedOn.setVisibility(View.GONE);
        } else {
            // If DateFormatter cannot parse the value, the raw string is shown as it came.
            try {
                tvPostedOn.setText(DateFormatter.formatDate(postedOn));
            } catch (ParseException e) {
                tvPostedOn.setText(postedOn);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void showLoading(boolean show) {
        // This swaps the progress bar and the scroll view, so exactly one of them is visible after
        // each call.
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            pareScrollView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            pareScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showPros(String[] pros) {
        // Concatenating an array logs its reference, not its elements.
        Timber.i(" -- " + pros);
        // A null array hides the whole pros section. An empty array clears the old rows but leaves
        // the section visible with no entries.
        if (pros == null) {
            llViewPros.setVisibility(View.GONE);
        } else {
            llPros.removeAllViews();
            for (String pro : pros) {
                // The row is inflated without a parent, so addView gives it LinearLayout's default
                // layout params instead of those in the row's root.
                RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.review_form_pros, null);
                TextView editDescricao = relativeLayout.findViewById(R.id.editDescricao);
                editDescricao.setText(KeyboardUtils.toDisplayText(pro));
                // A check drawable marks pros; showCons uses the clear drawable for cons.
                relativeLayout.findViewById(R.id.ivImage).setBackgroundResource(R.drawable.icr_profile_check);
                llPros.addView(relativeLayout);
            }
        }
    }

    @Override
    public final void showCons(String[] cons) {
        if (cons == null) {
            llViewCons.setVisibility(View.GONE);
        } else {
            llCons.removeAllViews();
            for (String con : cons) {
                RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.review_form_pros, null);
                TextView editDescricao = relativeLayout.findViewById(R.id.editDescricao);
                editDescricao.setText(KeyboardUtils.toDisplayText(con));
                relativeLayout.findViewById(R.id.ivImage).setBackgroundResource(R.drawable.icr_search_clear);
                llCons.addView(relativeLayout);
            }
        }
    }

    /**
     * There is no null check here, unlike showPros, so a null array throws in the for-each. Each
     * row's remove button detaches only its own row from llPros.
     */
    @Override
    public final void showEditablePros(String[] pros) {
        llPros.removeAllViews();
        for (String pro : pros) {
            RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_review_form_add_pros, null);
            TextView editDescricao = relativeLayout.findViewById(R.id.editDescricao);
            editDescricao.setText(KeyboardUtils.toDisplayText(pro));
            relativeLayout.findViewById(R.id.btnRemove).setOnClickListener((v) -> removePro(relativeLayout, v));
            llPros.addView(relativeLayout);
        }
    }

    private void removePro(RelativeLayout relativeLayout, View v) {
        // This changes only the view tree; no stored list of pros is updated.
        llPros.removeView(relativeLayout);
    }

    @Override
    public final void showEditableCons(String[] cons) {
        llCons.removeAllViews();
        for (String con : cons) {
            RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_review_form_add_pros, null);
            TextView editDescricao = relativeLayout.findViewById(R.id.editDescricao);
            editDescricao.setText(KeyboardUtils.toDisplayText(con));
            relativeLayout.findViewById(R.id.btnRemove).setOnClickListener((v) -> removeCon(relativeLayout, v));
            llCons.addView(relativeLayout);
        }
    }

    private void removeCon(RelativeLayout relativeLayout, View v) {
        // Like removePro, this changes only the views in llCons.
        llCons.removeView(relativeLayout);
    }

    @Override
    public final void showReviewDetail(ReviewDetailResponse reviewDetail) {
        // The response must be stored before the counts are drawn. The like, dislike, comment and
        // share handlers read counts, ids and like state from bottomView.review. Counts must be
        // integer strings or empty, because the show methods parse them.
        bottomView.review = reviewDetail;
        bottomView.showLikeCount(reviewDetail.getLikes());
        bottomView.showCommentCount(reviewDetail.getComments());
        showDislikeCount(reviewDetail.getDislikes());
        showLikeState(reviewDetail.getIs_like());
    }

    /**
     * onLikeError in ReviewBottomView reaches this and showLikeState through
     * ViewReviewActivity.this.
     */
    public final void showDislikeCount(String dislikes) {
        bottomView.showDislikeCount(dislikes);
    }

    public final void showLikeState(String like_state) {
        bottomView.showLikeIcons(like_state);
    }

    @Override
    public final void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    /**
     * This runs for every CommentCountEvent, but the count changes only when the event's review id
     * matches reviewId, ignoring case. bottomView.review.comments is not updated, so a later
     * onLikeError redraws the comment count from the older stored value. With EventBus's default
     * thread mode this runs on the posting thread.
     */
    @Subscribe
    public void busReceiveComment(CommentCountEvent commentCountEvent) {
        if (commentCountEvent.comment.getReview_id().equalsIgnoreCase(reviewId)) {
            bottomView.showCommentCount(commentCountEvent.comment.getTotal_comments());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity's
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds the review shown in the bottom bar and keeps the like, dislike and comment views in
     * step with it. A like or dislike change runs in four steps: lock the buttons, update the
     * counts on screen right away, send the request, then either copy the result into review
     * (success) or redraw from review (error).
     */
    public class ReviewBottomView {
        @BindView(R.id.review_llLike)
        LinearLayout review_llLike;
        @BindView(R.id.review_llShare)
        LinearLayout llShare;
        @BindView(R.id.review_llComment)
        LinearLayout review_llComment;
        @BindView(R.id.review_llDislike)
        LinearLayout review_llDislike;
        @BindView(R.id.review_llLikeProgress)
        LinearLayout review_llLikeProgress;
        @BindView(R.id.review_llDislikeProgress)
        LinearLayout review_llDislikeProgress;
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
        private View view;
        private ReviewPresenter<ReviewView> presenter;
        /**
         * showReviewDetail sets this. onLikeSuccess updates it in place, and so does the last
         * branch of onLikeClicked before its request is sent.
         */
        ReviewDetailResponse review;
        private BaseActivity activity;

        ReviewBottomView(View bottomView, ReviewPresenter<ReviewView> presenter, BaseActivity activity) {
            this.view = bottomView;
            this.presenter = presenter;
            this.activity = activity;
            // Binding goes through ViewReviewActivity$ReviewBottomView_ViewBinding, which also
            // attaches the four click handlers.
            ButterKnife.bind(this, view);
        }

        private void showLikeIcons(String like_state) {
            // The state is encoded as "1" for liked, "0" for disliked, and anything else,
            // including empty or null, for neither. For example, "0" selects only the dislike
            // icon.
            if (!TextUtils.isEmpty(like_state)) {
                if (like_state.equalsIgnoreCase("0")) {
                    ivLike.setImageResource(R.drawable.icr_like_unselected);
                    ivDisLike.setImageResource(R.drawable.icr_dislike_selected);
                    return;
                }
                if (like_state.equalsIgnoreCase("1")) {
                    ivLike.setImageResource(R.drawable.icr_like_selected);
                    ivDisLike.setImageResource(R.drawable.icr_dislike_unselected);
                    return;
                }
            }
            ivLike.setImageResource(R.drawable.icr_like_unselected);
            ivDisLike.setImageResource(R.drawable.icr_dislike_unselected);
        }

        private void showCommentCount(String comment_count) {
            // An empty value shows the plain word "Comments" and zero uses its own string. Any
            // other count picks a plural form and is also passed as the format argument, so "3"
            // calls getQuantityString(comments, 3, 3). Non-numeric text throws
            // NumberFormatException.
            if (TextUtils.isEmpty(comment_count)) {
                tvComment.setText("Comments");
            } else {
                int count = Integer.parseInt(comment_count);
                if (count == 0) {
                    tvComment.setText(view.getContext().getResources().getString(R.string.story_zero_comments));
                } else {
                    tvComment.setText(view.getContext().getResources().getQuantityString(R.plurals.comments, count, count));
                }
            }
        }

        public final void showLikeCount(String like_count) {
            // This follows the same rules as showCommentCount, with "Like", story_zero_like and
            // the likes plurals.
            if (TextUtils.isEmpty(like_count)) {
                tvLike.setText("Like");
            } else {
                int like = Integer.parseInt(like_count);
                if (like == 0) {
                    tvLike.setText(view.getContext().getResources().getString(R.string.story_zero_like));
                } else {
                    tvLike.setText(view.getContext().getResources().getQuantityString(R.plurals.likes, like, like));
                }
            }
        }

        private void showDislikeCount(String dislike_count) {
            // This follows the same rules, with "DisLike", story_zero_dislike and the dislikes
            // plurals.
            if (TextUtils.isEmpty(dislike_count)) {
                tvDisLike.setText("DisLike");
            } else {
                int dislike = Integer.parseInt(dislike_count);
                if (dislike == 0) {
                    tvDisLike.setText(view.getContext().getResources().getString(R.string.story_zero_dislike));
                } else {
                    tvDisLike.setText(view.getContext().getResources().getQuantityString(R.plurals.dislikes, dislike, dislike));
                }
            }
        }

        private void setLikeButtonState(boolean show) {
            // When show is false, the spinner replaces the row and the row stops taking clicks.
            // INVISIBLE rather than GONE keeps the row's space, so the bar does not shift while a
            // request runs.
            review_llLikeProgress.setVisibility(!show ? View.VISIBLE : View.INVISIBLE);
            review_llLike.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            review_llLike.setEnabled(show);
            review_llLike.setClickable(show);
        }

        private void setDislikeButtonState(boolean show) {
            review_llDislikeProgress.setVisibility(!show ? View.VISIBLE : View.INVISIBLE);
            review_llDislike.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            review_llDislike.setEnabled(show);
            review_llDislike.setClickable(show);
        }

        /**
         * The branch is chosen by review's like state. Empty means a new like: state "1" with an
         * empty like id. "1" means remove the like: state "2" with the stored like id. "0"
         * switches from dislike to like. Any other value sends "1". The map step runs before
         * observeOn, so it runs on the thread the request emits on; only the success and error
         * callbacks are moved to the main thread.
         */
        @SuppressLint("CheckResult")
        @OnClick(R.id.review_llLike)
        public void onLikeClicked() {
            // Check If User Logged In
            if (presenter.getUserId().longValue() == 0L) {
                activity.showLoginPrompt();
                return;
            }

            // Both rows are locked, but only like shows a spinner. Dislike just becomes
            // unclickable, so no second request can start until onLikeSuccess or onLikeError
            // unlocks them.
            setLikeButtonState(false);
            review_llDislike.setClickable(false);
            if (TextUtils.isEmpty(review.getIs_like())) {
                // Only this branch and the last one treat null likes as "0". For example, likes
                // "4" shows 5, and mapNewLike later also computes "5".
                String like = review.getLikes() == null ? "0" : review.getLikes();
                int likeCount = Integer.parseInt(like) + 1;
                showLikeCount(String.valueOf(likeCount));
                showLikeIcons("1");
                String state = "1";
                presenter.likeReview(new ReviewLikeResponse("", review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), state))
                        .map(reviewLikeResponse -> mapNewLike(reviewLikeResponse))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(reviewLikeResponse -> onLikeSuccess(reviewLikeResponse),
                                throwable -> onLikeError(throwable));

            } else {
                // Removing a like: likes "5" shows 4, and the icons return to neither selected.
                if (review.getIs_like().equalsIgnoreCase("1")) {
                    String like = review.getLikes();
                    int likeCount = Integer.parseInt(like) - 1;
                    showLikeCount(String.valueOf(likeCount));
                    showLikeIcons("");
                    String state = "2";
                    presenter.likeReview(new ReviewLikeResponse(review.getLike_id(), review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), state))
                            .map(reviewLikeResponse -> mapUnlike(reviewLikeResponse))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(reviewLikeResponse -> onLikeSuccess(reviewLikeResponse),
                                    throwable -> onLikeError(throwable));

                } else {
                    // Switching from dislike: likes "2" and dislikes "3" show 3 and 2.
                    if (review.getIs_like().equalsIgnoreCase("0")) {
                        String like = review.getLikes();
                        int likeCount = Integer.parseInt(like) + 1;
                        showLikeCount(String.valueOf(likeCount));
                        String dislike = review.getDislikes();
                        int dislikeCount = Integer.parseInt(dislike) - 1;
                        showDislikeCount(String.valueOf(dislikeCount));
                        showLikeIcons("1");
                        String state = "1";
                        presenter.likeReview(new ReviewLikeResponse(review.getLike_id(), review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), state))
                                .map(reviewLikeResponse -> mapLikeFromDislike(reviewLikeResponse))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(reviewLikeResponse -> onLikeSuccess(reviewLikeResponse),
                                        throwable -> onLikeError(throwable));

                    } else {
                        // Unlike the other branches, this one writes is_like "1" and the
                        // incremented count into review before the request. mapLikeSet therefore
                        // does not add one again. If the request fails, onLikeError redraws from
                        // these already-updated values.
                        String like = review.getLikes() == null ? "0" : review.getLikes();
                        int likeCount = Integer.parseInt(like) + 1;
                        showLikeCount(String.valueOf(likeCount));
                        showLikeIcons("1");
                        review.setIs_like("1");
                        String totalLikes = review.getLikes() == null ? "0" : review.getLikes();
                        int totalLikeCount = Integer.parseInt(totalLikes) + 1;
                        review.setLikes(String.valueOf(totalLikeCount));
                        presenter.likeReview(new ReviewLikeResponse(review.getLike_id(), review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "1"))
                                .map(reviewLikeResponse -> mapLikeSet(reviewLikeResponse))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(reviewLikeResponse -> onLikeSuccess(reviewLikeResponse),
                                        throwable -> onLikeError(throwable));

                    }
                }
            }
        }

        /**
         * The counts in the mapped response are computed here from review, which still holds the
         * values from before the click. They overwrite whatever counts the server returned, and
         * dislikes is copied unchanged.
         */
        private ReviewLikeResponse mapNewLike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            String like = review.getLikes() == null ? "0" : review.getLikes();
            int likeCount = Integer.parseInt(like) + 1;
            reviewLikeResponse.setLikes(String.valueOf(likeCount));
            reviewLikeResponse.setDisLikes(review.getDislikes());
            return reviewLikeResponse;
        }

        /**
         * Computes likes as the stored count minus one and keeps dislikes. For example, "5"
         * becomes "4".
         */
        private ReviewLikeResponse mapUnlike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            String like = review.getLikes();
            int likeCount = Integer.parseInt(like) - 1;
            reviewLikeResponse.setLikes(String.valueOf(likeCount));
            reviewLikeResponse.setDisLikes(review.getDislikes());
            return reviewLikeResponse;
        }

        /**
         * Both counts move: likes "2" becomes "3", and dislikes "3" becomes "2".
         */
        private ReviewLikeResponse mapLikeFromDislike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            String like = review.getLikes();
            int likeCount = Integer.parseInt(like) + 1;
            reviewLikeResponse.setLikes(String.valueOf(likeCount));
            String dislike = review.getDislikes();
            int dislikeCount = Integer.parseInt(dislike) - 1;
            reviewLikeResponse.setDisLikes(String.valueOf(dislikeCount));
            return reviewLikeResponse;
        }

        /**
         * No increment happens here because the calling branch already raised review.likes.
         */
        private ReviewLikeResponse mapLikeSet(ReviewLikeResponse reviewLikeResponse) throws Exception {
            String like = review.getLikes() == null ? "0" : review.getLikes();
            int likeCount = Integer.parseInt(like);
            reviewLikeResponse.setLikes(String.valueOf(likeCount));
            reviewLikeResponse.setDisLikes(review.getDislikes());
            return reviewLikeResponse;
        }

        private void onLikeSuccess(ReviewLikeResponse reviewLikeResponse) {
            // Copying the server's like state and id into review means the next click picks its
            // branch, and the like id it sends, from this result.
            review.setIs_like(reviewLikeResponse.getIs_like());
            review.setLikes(reviewLikeResponse.getLikes());
            review.setLike_id(reviewLikeResponse.getId());
            review.setDislikes(reviewLikeResponse.getDisLikes());
            setDislikeButtonState(true);
            setLikeButtonState(true);
            review_llLike.setClickable(true);
            review_llDislike.setClickable(true);
            // Other subscribers receive the mapped response, including the client-computed counts.
            EventBus.getDefault().post(new ReviewLikeEvent(reviewLikeResponse));
        }

        private void onLikeError(Throwable throwable) {
            // The counts and icons are redrawn from review, which a failed request leaves
            // unchanged except after the last branch of onLikeClicked. This undoes the counts
            // drawn before the request, and both rows are unlocked again.
            Toast.makeText(view.getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            showLikeCount(review.getLikes());
            showCommentCount(review.getComments());
            ViewReviewActivity.this.showDislikeCount(review.getDislikes());
            ViewReviewActivity.this.showLikeState(review.getIs_like());
            setDislikeButtonState(true);
            setLikeButtonState(true);
        }

        /**
         * Dislike counterpart of onLikeClicked. It has the same login gate, shows the spinner on
         * the dislike button, and makes like unclickable. It sends "0" to dislike with an empty
         * like id, and "2" to remove a dislike with the stored like id.
         */
        @OnClick(R.id.review_llDislike)
        public void onDisLikeClicked() {
            if (presenter.getUserId().longValue() == 0L) {
                activity.showLoginPrompt();
                return;
            }
            setDislikeButtonState(false);
            review_llLike.setClickable(false);
            // New dislike: dislikes null is treated as "0", so the screen shows 1.
            if (TextUtils.isEmpty(review.getIs_like())) {
                String dislike = review.getDislikes() == null ? "0" : review.getDislikes();
                int dislikeCount = Integer.parseInt(dislike) + 1;
                showDislikeCount(String.valueOf(dislikeCount));
                showLikeIcons("0");
                String state = "0";
                presenter.likeReview(new ReviewLikeResponse("", review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), state))
                        .map(reviewLikeResponse -> mapNewDislike(reviewLikeResponse))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(reviewLikeResponse -> onLikeSuccess(reviewLikeResponse),
                                throwable -> onLikeError(throwable));

            } else {
                // Switching from like: likes "5" and dislikes "1" show 4 and 2. The request uses
                // an empty like id and state "0", whereas the like path's switch sends the stored
                // id.
                if (review.getIs_like().equalsIgnoreCase("1")) {
                    String like = review.getLikes();
                    int likeCount = Integer.parseInt(like) - 1;
                    showLikeCount(String.valueOf(likeCount));
                    String dislike = review.getDislikes();
                    int dislikeCount = Integer.parseInt(dislike) + 1;
                    showDislikeCount(String.valueOf(dislikeCount));
                    showLikeIcons("0");
                    String state = "0";
                    presenter.likeReview(new ReviewLikeResponse("", review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), state))
                            .map(reviewLikeResponse -> mapDislikeFromLike(reviewLikeResponse))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(reviewLikeResponse -> onLikeSuccess(reviewLikeResponse),
                                    throwable -> onLikeError(throwable));

                } else {
                    // Removing a dislike: the stored like id is sent with state "2", and the
                    // dislike count drops by one.
                    if (review.getIs_like().equalsIgnoreCase("0")) {
                        String dislike = review.getDislikes();
                        int dislikeCount = Integer.parseInt(dislike) - 1;
                        showDislikeCount(String.valueOf(dislikeCount));
                        showLikeIcons("");
                        String state = "2";
                        presenter.likeReview(new ReviewLikeResponse(review.getLike_id(), review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), state))
                                .map(reviewLikeResponse -> mapUndislike(reviewLikeResponse))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(reviewLikeResponse -> onLikeSuccess(reviewLikeResponse),
                                        throwable -> onLikeError(throwable));

                    } else {
                        // Unlike the like path's last branch, review is not changed here, so
                        // mapDislikeSet adds the one itself.
                        String dislike = review.getDislikes() == null ? "0" : review.getDislikes();
                        int dislikeCount = Integer.parseInt(dislike) + 1;
                        showDislikeCount(String.valueOf(dislikeCount));
                        showLikeIcons("0");
                        presenter.likeReview(new ReviewLikeResponse("", review.getReview_id(), String.valueOf(presenter.getUserId().intValue()), "0"))
                                .map(reviewLikeResponse -> mapDislikeSet(reviewLikeResponse))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(reviewLikeResponse -> onLikeSuccess(reviewLikeResponse),
                                        throwable -> onLikeError(throwable));

                    }
                }
            }
        }

        /**
         * Likes are copied unchanged, and dislikes become the stored count plus one, with null
         * treated as "0".
         */
        private ReviewLikeResponse mapNewDislike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            reviewLikeResponse.setLikes(review.getLikes());
            String dislike = review.getDislikes() == null ? "0" : review.getDislikes();
            int dislikeCount = Integer.parseInt(dislike) + 1;
            reviewLikeResponse.setDisLikes(String.valueOf(dislikeCount));
            return reviewLikeResponse;
        }

        /**
         * Likes "5" and dislikes "1" become "4" and "2".
         */
        private ReviewLikeResponse mapDislikeFromLike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            String like = review.getLikes();
            int likeCount = Integer.parseInt(like) - 1;
            reviewLikeResponse.setLikes(String.valueOf(likeCount));
            String dislike = review.getDislikes();
            int dislikeCount = Integer.parseInt(dislike) + 1;
            reviewLikeResponse.setDisLikes(String.valueOf(dislikeCount));
            return reviewLikeResponse;
        }

        /**
         * Dislikes "3" becomes "2", and likes are copied unchanged.
         */
        private ReviewLikeResponse mapUndislike(ReviewLikeResponse reviewLikeResponse) throws Exception {
            reviewLikeResponse.setLikes(review.getLikes());
            String dislike = review.getDislikes();
            int dislikeCount = Integer.parseInt(dislike) - 1;
            reviewLikeResponse.setDisLikes(String.valueOf(dislikeCount));
            return reviewLikeResponse;
        }

        /**
         * This computes the same values as mapNewDislike.
         */
        private ReviewLikeResponse mapDislikeSet(ReviewLikeResponse reviewLikeResponse) throws Exception {
            reviewLikeResponse.setLikes(review.getLikes());
            String dislike = review.getDislikes() == null ? "0" : review.getDislikes();
            int dislikeCount = Integer.parseInt(dislike) + 1;
            reviewLikeResponse.setDisLikes(String.valueOf(dislikeCount));
            return reviewLikeResponse;
        }

        @OnClick(R.id.review_llComment)
        public void onCommentClicked() {
            // CommentsActivity is opened with type "review_id" and the review's id as extras.
            Intent intent = new Intent(view.getContext(), CommentsActivity.class);
            intent.putExtra("type", "review_id");
            intent.putExtra("id", review.getReview_id());
            view.getContext().startActivity(intent);
        }

        @OnClick(R.id.review_llShare)
        public void onShareClicked() {
            // Every value sent to ShareHelper is read from the loaded review.
            ShareHelper.shareReview(view.getContext(), review.getReview_id(), review.getProduct_name(), review.getProduct_id(), review.getProfile_id());
        }
    }

    /**
     * The class is static, so it reaches the activity's fields through the activity reference
     * passed in, not an implicit outer instance.
     */
    static class IncludedToolbarLayout {
        @BindView(R.id.toolbar_back)
        AppCompatImageView ivBack;
        @BindView(R.id.toolbar_title)
        TextView tvTitle;
        @BindView(R.id.toolbar_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.toolbar_review_view_ivEdit)
        AppCompatImageView ivEdit;
        @BindView(R.id.toolbar_review_view_ivCheck)
        AppCompatImageView ivCheck;
        private ViewReviewActivity activity;
        private View view;
        private ReviewPresenter<ReviewView> presenter;

        public IncludedToolbarLayout(ViewReviewActivity activity, View toolbar, ReviewPresenter<ReviewView> presenter) {
            this.activity = activity;
            this.view = toolbar;
            this.presenter = presenter;
            ButterKnife.bind(this, toolbar);
        }


        @OnClick(R.id.toolbar_back)
        public void onIvBackClicked() {
            activity.finish();
        }

        @OnClick(R.id.toolbar_review_view_ivCheck)
        public void onIvCheckClicked() {

        }

        @OnClick(R.id.toolbar_review_view_ivEdit)
        public void onEditClicked() {
            // The same extras that opened this screen are forwarded, with review_type
            // "review_edit". This screen then finishes, so going back from the edit screen does
            // not return here.
            Intent intent = new Intent(view.getContext(), AddViewReviewActivity.class);
            intent.putExtra("product_id", activity.productId);
            intent.putExtra("profile_id", activity.profileId);
            intent.putExtra("product_name", activity.productName);
            intent.putExtra("review_id", activity.reviewId);
            intent.putExtra("review_type", "review_edit");
            view.getContext().startActivity(intent);
            activity.finish();
        }
    }
}
