/*
 * Binds one review row and acts on its taps. The card opens the review screen, the comment area
 * opens comments, the share area shares, and the like and dislike areas vote. A vote is sent
 * through the ReviewHandler; on success the holder updates the review object's counts and state
 * itself, redraws the bar if the row still shows that review, and posts a ReviewLikeEvent. A
 * signed-out viewer, marked by an empty profile id, is sent to the handler's login request
 * instead.
 */
package com.jalrarel.phonecompare.screens.userProfile.fragment.review.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileReviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.events.ReviewLikeEvent;
import com.jalrarel.phonecompare.screens.review.view.ViewReviewActivity;
import com.jalrarel.phonecompare.screens.share.ShareHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * One review of a profile's list (layout_user_profile_review): phone, title, text, rating, date
 * and counts. A tap opens the review; the bar likes, dislikes (a second tap takes the vote back),
 * comments and shares it.
 */
public class UserProfileReviewViewHolder<T> extends RecyclerView.ViewHolder {

    /** Where the row's votes go. */
    public interface ReviewHandler {
        /**
         * Only builds the request; the holder subscribes to it and chooses the threads.
         */
        Observable<ReviewLikeResponse> likeReview(ReviewLikeResponse vote);

        /**
         * Called instead of voting when the holder was given an empty profile id.
         */
        void requestLogin();
    }

    private final ReviewHandler handler;
    /**
     * Empty when nobody is signed in; otherwise it is also sent as the voter's id.
     */
    private final String loggedInProfileId;
    private final TextView tvTitle;
    private final TextView tvDescription;
    private final TextView tvProductName;
    private final TextView tvRating;
    private final TextView tvWriter;
    private final TextView tvDate;
    private final TextView tvViews;
    private final TextView tvLike;
    private final TextView tvDisLike;
    private final TextView tvComment;
    private final ImageView ivLike;
    private final ImageView ivDisLike;
    /**
     * Set by bind. Every click handler reads it, so taps act on the review bound last.
     */
    private UserProfileReviewResponse review;

    public UserProfileReviewViewHolder(View itemView, ReviewHandler handler, String loggedInProfileId) {
        super(itemView);
        this.handler = handler;
        this.loggedInProfileId = loggedInProfileId;
        tvTitle = itemView.findViewById(R.id.review_tvTitle);
        tvDescription = itemView.findViewById(R.id.review_tvDescription);
        tvProductName = itemView.findViewById(R.id.review_tvCustomerReviewCounts);
        tvRating = itemView.findViewById(R.id.review_tvProductRatingCount);
        tvWriter = itemView.findViewById(R.id.review_tvWriter);
        tvDate = itemView.findViewById(R.id.review_tvDate);
        tvViews = itemView.findViewById(R.id.review_tvViews);
        tvLike = itemView.findViewById(R.id.review_tvLike);
        tvDisLike = itemView.findViewById(R.id.review_tvDisLike);
        tvComment = itemView.findViewById(R.id.review_tvComment);
        ivLike = itemView.findViewById(R.id.review_ivLike);
        ivDisLike = itemView.findViewById(R.id.review_ivDisLike);
        itemView.findViewById(R.id.review_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openReview(view.getContext());
            }
        });
        itemView.findViewById(R.id.review_llComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), CommentsActivity.class);
                // The comment screen gets the kind of id under "type" and the id itself under
                // "id".
                intent.putExtra("type", "review_id");
                intent.putExtra("id", review.getReview_id());
                view.getContext().startActivity(intent);
            }
        });
        itemView.findViewById(R.id.review_llShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareHelper.shareReview(view.getContext(), review.getReview_id(), review.getProduct_name(),
                        review.getProduct_id(), review.getProfile_id());
            }
        });
        itemView.findViewById(R.id.review_llLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote("1");
            }
        });
        itemView.findViewById(R.id.review_llDislike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote("0");
            }
        });
    }

    public void bind(UserProfileReviewResponse review) {
        this.review = review;
        tvTitle.setText(review.getTitle());
        tvDescription.setText(review.getDescription());
        tvProductName.setText(review.getProduct_name());
        tvRating.setText(TextUtils.isEmpty(review.getAverage_rating()) ? "0" : review.getAverage_rating());
        tvWriter.setText(review.getUsername());
        // If the stored date cannot be parsed or formatted, the raw text is shown instead of
        // failing the bind.
        try {
            tvDate.setText(DateFormatter.formatDate(review.getDate_updated()));
        } catch (ParseException | RuntimeException e) {
            tvDate.setText(review.getDate_updated());
        }
        tvViews.setText(review.getViews());
        showVotes();
    }

    private void showVotes() {
        Context context = itemView.getContext();
        tvLike.setText(count(context, review.getLikes(), R.plurals.likes, R.string.story_zero_like));
        tvDisLike.setText(count(context, review.getDislikes(), R.plurals.dislikes, R.string.story_zero_dislike));
        tvComment.setText(count(context, review.getComments(), R.plurals.comments, R.string.story_zero_comments));
        ivLike.setImageResource("1".equals(review.getIs_like()) ? R.drawable.icr_like_selected : R.drawable.icr_like_unselected);
        // Only "1" lights the like icon and only "0" lights the dislike icon; an empty state, as
        // after a vote is taken back, lights neither.
        ivDisLike.setImageResource("0".equals(review.getIs_like()) ? R.drawable.icr_dislike_selected : R.drawable.icr_dislike_unselected);
    }

    private static String count(Context context, String value, int plural, int zero) {
        // An empty count means zero and gets the zero text. Otherwise the plural form is chosen
        // and filled with the number, so "3" gives the plural string for 3. Non-numeric text makes
        // parseInt throw.
        int n = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        return n == 0 ? context.getString(zero) : context.getResources().getQuantityString(plural, n, n);
    }

    private void openReview(Context context) {
        Intent intent = new Intent(context, ViewReviewActivity.class);
        intent.putExtra("product_id", review.getProduct_id());
        intent.putExtra("profile_id", review.getProfile_id());
        intent.putExtra("product_name", review.getProduct_name());
        intent.putExtra("review_id", review.getReview_id());
        intent.putExtra("review_type", "review_view");
        context.startActivity(intent);
    }

    /** Sends "1" (like) or "0" (dislike); the same vote again sends "2", which takes it back. */
    private void vote(String isLike) {
        if (TextUtils.isEmpty(loggedInProfileId)) {
            handler.requestLogin();
            return;
        }
        // The review is captured so that a response arriving after the holder was rebound still
        // updates the review that was voted on.
        final UserProfileReviewResponse voted = review;
        // Tapping the side already chosen sends "2": with is_like "1", a like sends "2" and a
        // dislike sends "0".
        final String state = isLike.equals(voted.getIs_like()) ? "2" : isLike;
        handler.likeReview(new ReviewLikeResponse(voted.getLike_id(), voted.getReview_id(), loggedInProfileId, state))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReviewLikeResponse>() {
                    @Override
                    public void accept(ReviewLikeResponse response) {
                        String before = voted.getIs_like();
                        // A taken-back vote is stored as empty, which counts as neither a like nor
                        // a dislike.
                        String after = "2".equals(state) ? "" : state;
                        // Counts move by the change between the old and new state. With likes 5,
                        // dislikes 2 and is_like "1", a dislike gives likes 5 + 0 - 1 = 4 and
                        // dislikes 2 + 1 - 0 = 3. Taking back a like ("1" to "") lowers likes by
                        // one.
                        voted.setLikes(String.valueOf(number(voted.getLikes()) + ("1".equals(after) ? 1 : 0) - ("1".equals(before) ? 1 : 0)));
                        voted.setDislikes(String.valueOf(number(voted.getDislikes()) + ("0".equals(after) ? 1 : 0) - ("0".equals(before) ? 1 : 0)));
                        voted.setIs_like(after);
                        // The server's id is stored because the next vote on this review sends it.
                        voted.setLike_id(response.getId());
                        // The event carries the locally computed counts, so subscribers see the
                        // same numbers that this row shows.
                        response.setLikes(voted.getLikes());
                        response.setDisLikes(voted.getDislikes());
                        // The bar is redrawn only while the holder still shows the voted review;
                        // otherwise this row now belongs to another review and is left alone.
                        if (voted == review) {
                            showVotes();
                        }
                        EventBus.getDefault().post(new ReviewLikeEvent(response));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // On failure nothing local changes, and only the error's message is shown.
                        Toast.makeText(itemView.getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private static int number(String value) {
        // Same rule as count: empty means 0, and any other text must be numeric.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }
}
