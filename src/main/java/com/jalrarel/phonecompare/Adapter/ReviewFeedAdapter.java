/*
 * Binds one shared list holding both review rows and ad rows to a RecyclerView. getItemViewType
 * splits rows by Review.isAds(), onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills either a review card or an ad slot. Review cards wire like, dislike,
 * follow, comment, profile, detail and share actions. Like and follow go through Retrofit calls
 * whose callbacks rewrite the Review at the clicked position and call notifyDataSetChanged. Ad
 * rows show a Facebook Audience Network native ad or a Google native ad stored on the row, and
 * fall back to a newly requested Google NativeExpressAdView when no ad is stored.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.CommentsListActivity;
import com.jalrarel.phonecompare.Activity.ReviewDetailActivity;
import com.jalrarel.phonecompare.Activity.TimelineActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Follow;
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.Pojo.ReviewLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Works directly on the list given to the constructor, so ad inserts and the like and follow
 * updates made here are also seen by whoever owns that list.
 */
public class ReviewFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private String LOG_TAG = "ReviewFeedAdapter";
    private static final String DEEP_LINK_URL = "http://phonecompare.example/";
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder treats any value other than
     * layout_OfReview as an ad row.
     */
    private static final int layout_OfReview = 1;
    private static final int layout_OfAdview = 2;
    /**
     * Static so the static ViewHolder can reach it; setting it through any adapter instance
     * replaces the listener used by every instance.
     */
    static private OnClickListener mOnClickListener;
    /**
     * Used for intents, toasts, dialogs and ad views; setErrorGoogleAds casts it to Activity to
     * read display metrics, so it must be an Activity whenever a fallback Google ad is requested.
     */
    Context ctx;
    private List<Review> mReview;
    private int word_limit = 100;
    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any bind, so onBindViewHolder
     * and the click handlers can rely on it.
     */
    SessionManager manager;
    /**
     * The "user_id" entry identifies the signed-in user; it is compared with each review's
     * profile_id and sent in like and follow requests.
     */
    HashMap<String, String> userDetails;

    /**
     * Keeps the caller's list rather than copying it, so later changes made by the caller or by
     * this adapter must be followed by a notify call.
     */
    public ReviewFeedAdapter(List<Review> mReview, Context mContext) {
        this.mReview = mReview;
        this.ctx = mContext;
    }

    /**
     * Receives plain taps on a review card's root view, forwarded by ViewHolder.onClick with the
     * holder's layout position.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflating and for the holders, while the session lookup
        // below uses the adapter's ctx.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Re-read on every holder creation, so the user details reflect the session at the time
        // the latest holder was made.
        manager = SessionManager.getInstance(ctx);
        userDetails = manager.getUserDetails();
        RecyclerView.ViewHolder holder;
        View contactView;
        // Review rows use the detailed review layout; every other view type gets the ad layout and
        // an AdsViewHolder.
        if(viewType == layout_OfReview){
            contactView = inflater.inflate(R.layout.layout_feed_review_list_detailed,parent, false);
            holder = new ViewHolder(context, contactView);
        }else{
            contactView = inflater.inflate(R.layout.activity_native_ad, parent, false);
            holder = new AdsViewHolder(context, contactView);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the same view type used in onCreateViewHolder, so the casts to ViewHolder
        // and AdsViewHolder below match the holder that was created.
        switch (getItemViewType(position)) {
            case layout_OfReview: {
                final ViewHolder reviewHolder = (ViewHolder) holder;
                final Review review = mReview.get(position);
                reviewHolder.tvTitle.setText(review.title);
                reviewHolder.tvProductName.setText(review.product_name);
                // Counts arrive as strings and are shown with fixed labels; the rating text adds
                // "/5" to average_rating.
                reviewHolder.tvViews.setText("Views " + review.views);
                reviewHolder.tvDescription.setText(review.description);
                reviewHolder.tvRating.setText(review.average_rating+"/5");
                reviewHolder.tvComment.setText(review.comments + " Comments ");
                reviewHolder.tvLike.setText(review.likes + " Liked ");
                reviewHolder.tvDislike.setText(review.dislikes + " DisLiked ");
                reviewHolder.tvReviewedFor.setText(review.product_name);
                // username must be non-null because it is trimmed before display.
                reviewHolder.tvUsername.setText(review.username.trim());
                // average_rating must parse as a float or this bind throws; for example "3.5"
                // fills three and a half stars.
                reviewHolder.rating.setRating(Float.parseFloat(review.average_rating));

                // Only the exact value "1", ignoring case, shows the expert badge;
                // is_expert_reviewer must be non-null.
                if (review.is_expert_reviewer.equalsIgnoreCase("1")) {
                    reviewHolder.ivExpert.setVisibility(View.VISIBLE);
                } else {
                    reviewHolder.ivExpert.setVisibility(View.GONE);
                }
                // When is_following is null or neither "0" nor "1", the follow text, color and
                // icon are left as set by this holder's previous bind.
                if (review.is_following != null) {
                    if (review.is_following.equalsIgnoreCase("0")) {
                        reviewHolder.tvFollow.setText("Follow");
                        reviewHolder.tvFollow.setTextColor(Color.parseColor("#FF01B1C1"));
                        reviewHolder.ivFollow.setBackgroundResource(R.drawable.icr_review_follow);
                    } else if (review.is_following.equalsIgnoreCase("1")) {
                        reviewHolder.tvFollow.setText("Following");
                        reviewHolder.tvFollow.setTextColor(Color.parseColor("#000000"));
                        reviewHolder.ivFollow.setBackgroundResource(R.drawable.icr_review_unfollow);
                    }
                }

                // The user's own reviews hide the follow controls; the text is removed from layout
                // while the icon keeps its space.
                if (review.profile_id.equalsIgnoreCase(userDetails.get("user_id"))) {
                    reviewHolder.tvFollow.setVisibility(View.GONE);
                    reviewHolder.ivFollow.setVisibility(View.INVISIBLE);
                } else {
                    reviewHolder.tvFollow.setVisibility(View.VISIBLE);
                    reviewHolder.ivFollow.setVisibility(View.VISIBLE);
                }

                // A follow tap only proceeds when enableEngagement() is not "0"; otherwise the
                // Constants dialog is shown instead of a request.
                reviewHolder.ivFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            reviewHolder.pbFollow.setVisibility(View.VISIBLE);
                            reviewHolder.ivFollow.setVisibility(View.INVISIBLE);
                            // The decision reads the current label, not the model: "Following"
                            // sends state "0" and any other label sends "1". The icon hides behind
                            // pbFollow until follow's callback restores it.
                            if (reviewHolder.tvFollow.getText().toString().equalsIgnoreCase("FOLLOWING")) {
                                Follow mFollow = new Follow(review.profile_id, userDetails.get("user_id"), "0");
                                follow(mFollow, reviewHolder.tvFollow, reviewHolder.tvFollow.getText().toString(), position, reviewHolder.ivFollow, reviewHolder.pbFollow);
                            } else {
                                Follow mFollow = new Follow(review.profile_id, userDetails.get("user_id"), "1");
                                follow(mFollow, reviewHolder.tvFollow, reviewHolder.tvFollow.getText().toString(), position, reviewHolder.ivFollow, reviewHolder.pbFollow);
                            }
                        } else {
                            Constants.onCreateDialog(404, ctx);
                        }
                    }
                });
                // is_like "1" highlights like, "0" highlights dislike, and null or any other value
                // shows both icons unselected.
                if(review.is_like!= null) {
                    if (review.is_like.equals("1")) {
                        reviewHolder.ivLike.setImageResource(R.drawable.icr_like_selected);
                        reviewHolder.ivDislike.setImageResource(R.drawable.icr_dislike);
                    } else if (review.is_like.equals("0")) {
                        reviewHolder.ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                        reviewHolder.ivLike.setImageResource(R.drawable.icr_like);
                    }else{
                        reviewHolder.ivDislike.setImageResource(R.drawable.icr_dislike);
                        reviewHolder.ivLike.setImageResource(R.drawable.icr_like);
                    }
                }else{
                    reviewHolder.ivDislike.setImageResource(R.drawable.icr_dislike);
                    reviewHolder.ivLike.setImageResource(R.drawable.icr_like);
                }

                // Like tap transitions: null sends "1" with an empty like_id, "1" sends "2", and
                // both "2" and "0" send "1". Every non-null case reuses the stored like_id.
                reviewHolder.llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            // Blocks the dislike button while this request is in flight;
                            // ChangeLikeDislike makes both buttons clickable again when the call
                            // finishes or fails.
                            reviewHolder.llDislike.setClickable(false);
                            if (mReview.get(position).is_like == null) {
                                ReviewLike mReviewLike = new ReviewLike("", mReview.get(position).review_id, userDetails.get("user_id"), "1");
                                ChangeLikeDislike(mReviewLike, reviewHolder.ivLike, reviewHolder.ivDislike, position, reviewHolder.llLike, reviewHolder.llDislike, mReview.get(position).is_like, reviewHolder.pLike, reviewHolder.pdisLike, "like");

                            } else if (mReview.get(position).is_like.equalsIgnoreCase("1")) {
                                ReviewLike mReviewLike = new ReviewLike(mReview.get(position).like_id, mReview.get(position).review_id, userDetails.get("user_id"), "2");
                                ChangeLikeDislike(mReviewLike, reviewHolder.ivLike, reviewHolder.ivDislike, position, reviewHolder.llLike, reviewHolder.llDislike, mReview.get(position).is_like, reviewHolder.pLike, reviewHolder.pdisLike, "like");
                            } else if (mReview.get(position).is_like.equalsIgnoreCase("2")) {
                                ReviewLike mReviewLike = new ReviewLike(mReview.get(position).like_id, mReview.get(position).review_id, userDetails.get("user_id"), "1");
                                ChangeLikeDislike(mReviewLike, reviewHolder.ivLike, reviewHolder.ivDislike, position, reviewHolder.llLike, reviewHolder.llDislike, mReview.get(position).is_like, reviewHolder.pLike, reviewHolder.pdisLike, "like");
                            } else if (mReview.get(position).is_like.equalsIgnoreCase("0")) {
                                ReviewLike mReviewLike = new ReviewLike(mReview.get(position).like_id, mReview.get(position).review_id, userDetails.get("user_id"), "1");
                                ChangeLikeDislike(mReviewLike, reviewHolder.ivLike, reviewHolder.ivDislike, position, reviewHolder.llLike, reviewHolder.llDislike, mReview.get(position).is_like, reviewHolder.pLike, reviewHolder.pdisLike, "like");
                            }
                        } else {
                            Constants.onCreateDialog(404, ctx);
                        }
                        // The analytics event is sent on every tap, including when engagement is
                        // disabled and no request is made.
                        AppGoogleAnalytics.SendEvent("Review", "Review Up Vote", "Reviews List");

                    }
                });

                // Dislike tap transitions: null sends "0" with an empty like_id, "1" and "2" send
                // "0", and "0" sends "2". This mirrors the like handler, so a second tap on the
                // active button clears it.
                reviewHolder.llDislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            // Blocks the like button while this request is in flight; the
                            // callbacks in ChangeLikeDislike re-enable it.
                            reviewHolder.llLike.setClickable(false);
                            if (mReview.get(position).is_like == null) {
                                ReviewLike mReviewLike = new ReviewLike("", mReview.get(position).review_id, userDetails.get("user_id"), "0");
                                ChangeLikeDislike(mReviewLike, reviewHolder.ivLike, reviewHolder.ivDislike, position, reviewHolder.llLike, reviewHolder.llDislike, mReview.get(position).is_like, reviewHolder.pLike, reviewHolder.pdisLike, "dislike");

                            } else if (mReview.get(position).is_like.equalsIgnoreCase("1")) {
                                ReviewLike mReviewLike = new ReviewLike(mReview.get(position).like_id, mReview.get(position).review_id, userDetails.get("user_id"), "0");
                                ChangeLikeDislike(mReviewLike, reviewHolder.ivLike, reviewHolder.ivDislike, position, reviewHolder.llLike, reviewHolder.llDislike, mReview.get(position).is_like, reviewHolder.pLike, reviewHolder.pdisLike, "dislike");
                            } else if (mReview.get(position).is_like.equalsIgnoreCase("2")) {
                                ReviewLike mReviewLike = new ReviewLike(mReview.get(position).like_id, mReview.get(position).review_id, userDetails.get("user_id"), "0");
                                ChangeLikeDislike(mReviewLike, reviewHolder.ivLike, reviewHolder.ivDislike, position, reviewHolder.llLike, reviewHolder.llDislike, mReview.get(position).is_like, reviewHolder.pLike, reviewHolder.pdisLike, "dislike");
                            } else if (mReview.get(position).is_like.equalsIgnoreCase("0")) {
                                ReviewLike mReviewLike = new ReviewLike(mReview.get(position).like_id, mReview.get(position).review_id, userDetails.get("user_id"), "2");
                                ChangeLikeDislike(mReviewLike, reviewHolder.ivLike, reviewHolder.ivDislike, position, reviewHolder.llLike, reviewHolder.llDislike, mReview.get(position).is_like, reviewHolder.pLike, reviewHolder.pdisLike, "dislike");
                            }
                        } else {
                            Constants.onCreateDialog(404, ctx);
                        }
                        AppGoogleAnalytics.SendEvent("Review", "Review Down Vote", "Reviews List");

                    }
                });

                // Opens the comments screen keyed by this review's id, or shows the Constants
                // dialog when engagement is disabled.
                reviewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            Intent toCommentList = new Intent(ctx, CommentsListActivity.class);
                            toCommentList.putExtra("comment_source", "review_id");
                            toCommentList.putExtra("comment_source_id", review.review_id);
                            ctx.startActivity(toCommentList);
                        } else {
                            Constants.onCreateDialog(404, ctx);
                        }
                    }
                });

                // Loads the author's image with Picasso; a failed load shows the default profile
                // drawable.
                Picasso.with(reviewHolder.vContext).load(review.profile_image_url).error(R.drawable.profile_png).into(reviewHolder.ivPhone);

                // Opens the author's timeline. source_id is the signed-in user when engagement is
                // enabled and "0" when it is not.
                reviewHolder.ivPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            Intent toProfile = new Intent(ctx, TimelineActivity.class);
                            toProfile.putExtra("source_id", userDetails.get("user_id"));
                            toProfile.putExtra("target_id", review.profile_id);
                            toProfile.putExtra("change_menu_options", "true");
                            ctx.startActivity(toProfile);
                        } else {
                            Intent toProfile = new Intent(ctx, TimelineActivity.class);
                            toProfile.putExtra("source_id", "0");
                            toProfile.putExtra("target_id", review.profile_id);
                            toProfile.putExtra("change_menu_options", "true");
                            ctx.startActivity(toProfile);
                        }
                    }
                });

                // Same timeline navigation as the avatar tap, so the name and the image lead to
                // the same screen.
                reviewHolder.tvUsername.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            Intent toProfile = new Intent(ctx, TimelineActivity.class);
                            toProfile.putExtra("source_id", userDetails.get("user_id"));
                            toProfile.putExtra("target_id", review.profile_id);
                            toProfile.putExtra("change_menu_options", "true");
                            ctx.startActivity(toProfile);
                        } else {
                            Intent toProfile = new Intent(ctx, TimelineActivity.class);
                            toProfile.putExtra("source_id", "0");
                            toProfile.putExtra("target_id", review.profile_id);
                            toProfile.putExtra("change_menu_options", "true");
                            ctx.startActivity(toProfile);
                        }
                    }
                });

                // Opens the review detail screen. FLAG_ACTIVITY_SINGLE_TOP reuses an existing
                // detail activity at the top of the stack instead of stacking a second one.
                reviewHolder.showReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent toDetail = new Intent(ctx, ReviewDetailActivity.class);
                        toDetail.putExtra("review_id", review.review_id);
                        toDetail.putExtra("product_name", review.product_name);
                        toDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ctx.startActivity(toDetail);
                    }
                });
                // A second tap target with the same detail navigation as showReview.
                reviewHolder.llShowReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent toDetail = new Intent(ctx, ReviewDetailActivity.class);
                        toDetail.putExtra("review_id", review.review_id);
                        toDetail.putExtra("product_name", review.product_name);
                        toDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ctx.startActivity(toDetail);
                    }
                });
                // Sharing does not check enableEngagement, so it works even when the other
                // engagement actions are disabled.
                reviewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareURL(review.review_id, review.product_name, review.product_id);
                        AppGoogleAnalytics.SendEvent("Review", "Review Share", "Reviews List");

                    }
                });
                // If building the line with the device name throws, the raw date text is shown
                // instead.
                try {
                    reviewHolder.tvPosteddate.setText(convertDate(review.date_updated) + " via " + review.device_name);
                } catch (Exception e) {
                    reviewHolder.tvPosteddate.setText(review.date_updated);
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                }
                break;
            }
            case layout_OfAdview:  {

                // getAdtype() tells which ad network filled the row; a type other than the two
                // shown leaves the recycled holder unchanged.
                AdsViewHolder AdsHolder = (AdsViewHolder) holder;

                if (mReview.get(position).getAdtype().equalsIgnoreCase("NativeAd")) {
                    loadFacebookAds(position, AdsHolder);

                } else if (mReview.get(position).getAdtype().equalsIgnoreCase("GoogleAds")) {

                    loadGoogleAds(position,AdsHolder);


                }

                break;
            }
        }
    }

    /**
     * A row without a stored Audience Network ad shows the Google container and requests a
     * fallback ad into it; otherwise the native ad view replaces the container's contents.
     * Exceptions are printed and leave the row as it was.
     */
    private void loadFacebookAds(int position,final AdsViewHolder  holder){
        try {

            if (mReview.get(position).getAd() == null) {
                holder.llGoogleAds.setVisibility(View.VISIBLE);
                holder.nativeAdContainer.setVisibility(View.GONE);
                setErrorGoogleAds(holder,"facebook");

            } else {

                holder.llGoogleAds.setVisibility(View.GONE);
                holder.nativeAdContainer.setVisibility(View.VISIBLE);
                // The holder may be recycled from another ad row, so old children are cleared
                // before the new ad view is added.
                holder.nativeAdContainer.removeAllViews();
                holder.nativeAdContainer.addView(setNativeAdsValue(holder, position, mReview.get(position).getAd()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates a fresh native ad layout on each call, fills title, body, call to action, icon and
     * AdChoices from the ad, and registers the title and button as its click targets.
     */
    private LinearLayout setNativeAdsValue(AdsViewHolder holder, int position, NativeAd ad){
        LinearLayout adView = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.layout_native_ads, null);
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.loadAds);
        LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.Ads);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        // A null title means the ad has no content yet, so the spinner is shown in place of the ad
        // body.
        if (ad.getAdTitle() == null) {
            loadAds.setVisibility(View.VISIBLE);
            Ads.setVisibility(View.GONE);

        } else {
            loadAds.setVisibility(View.GONE);
            Ads.setVisibility(View.VISIBLE);
        }
        nativeAdTitle.setText(ad.getAdTitle());
        // Prefixing "" forces the body and call to action into strings before they are set as
        // text.
        nativeAdBody.setText(""+ ad.getAdBody());
        nativeAdCallToAction.setText(""+ ad.getAdCallToAction());
        NativeAd.Image adIcon = ad.getAdIcon();
        // The Audience Network SDK downloads the icon and puts it into the image view.
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
        // Adds the AdChoices view the SDK builds for this ad to its own container inside the ad
        // layout.
        AdChoicesView adChoicesView = new AdChoicesView(ctx, ad, true);
        adChoicesContainer.addView(adChoicesView);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(adView, clickableViews);
        ad.registerViewForInteraction(adView, clickableViews);
        return adView;
    }

    /**
     * Builds a Google NativeExpressAdView as wide as the screen in dp and 80 dp tall, and starts
     * loading it. The view is added to a container only once it loads: llGoogleAds for type
     * "facebook", nativeAdContainer otherwise. A failed load hides llGoogleAds.
     */
    private NativeExpressAdView setErrorGoogleAds(final AdsViewHolder holder, final String type) {

        final NativeExpressAdView adView =  new NativeExpressAdView(ctx);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Converts the pixel width to dp, where 160 dpi equals one pixel per dp. For example, 1080
        // px at 480 dpi gives 1080 / 3 = 360 dp.
        int widthDp = (int) (displayMetrics.widthPixels / (displayMetrics.densityDpi / 160f));
        adView.setAdSize(new AdSize(widthDp, 80));
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        // The request is built by CommonMethods.GoogleAdSettings with false as its argument.
        AdRequest adRequest = CommonMethods.GoogleAdSettings(false).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                 // The type picks the container that loadFacebookAds or loadGoogleAds left visible
                 // before calling here.
                 if(type.equalsIgnoreCase("facebook")){
                     holder.llGoogleAds.removeAllViews();
                     holder.llGoogleAds.addView(adView);
                 }else{
                     holder.nativeAdContainer.removeAllViews();
                     holder.nativeAdContainer.addView(adView);
                 }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // Hides only llGoogleAds. On the "google" path that container is already hidden,
                // so nativeAdContainer remains visible without an ad.
                holder.llGoogleAds.setVisibility(View.GONE);

            }
        });

        return adView;
    }

    /**
     * A stored Google ad view is shown in llGoogleAds. Without one, nativeAdContainer is shown and
     * a fallback ad is requested into it. Exceptions are printed and leave the row as it was.
     */
    private void loadGoogleAds(int position,AdsViewHolder  holder){
        try {
            if(mReview.get(position).getExpressAdView() != null) {

                holder.llGoogleAds.setVisibility(View.VISIBLE);
                holder.nativeAdContainer.setVisibility(View.GONE);
                NativeAdView adView = mReview.get(position).getExpressAdView();
                // Clears any ad left from the view this holder was last bound to before adding the
                // stored ad view.
                holder.llGoogleAds.removeAllViews();
                holder.llGoogleAds.addView(adView);

            }else {

                holder.llGoogleAds.setVisibility(View.GONE);
                holder.nativeAdContainer.setVisibility(View.VISIBLE);
               setErrorGoogleAds(holder,"google");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Ad rows are Review objects flagged by isAds(), so the list positions of ads and reviews
        // share one index space.
        Review mObj = mReview.get(position);
        return mObj.isAds() ? layout_OfAdview: layout_OfReview;
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Counts ad rows as well as reviews, because both live in the same list.
        return mReview.size();
    }

    /**
     * Callback for taps on a review card's root view, receiving that view and its layout position.
     */
    public static interface OnClickListener {
        public void onClick(View view, int position);
    }

    /**
     * Looks up every view of the detailed review layout once, so binds only set values and
     * listeners. Static, so it reaches the listener through the static field.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvName;
        public TextView tvTitle;
        public TextView tvProductName;
        TextView tvDescription;
        public TextView tvRating;
        public TextView tvComment;
        public TextView tvLike;
        TextView tvViews;
        public TextView tvShare;
        public TextView tvDislike;
        public TextView tvLikeCount;
        public TextView tvDate;
        public ImageView ivImage;
        private Context vContext;
        public ImageView ivLike;
        public ImageView ivShare;
        public ImageView ivDislike;
        public ImageView ivFollow;
        public ImageView ivExpert;
        CircleImageView ivPhone;
        TextView tvUsername;
        TextView tvPosteddate;
        TextView tvReviewedFor;
        TextView tvFollow;
        RatingBar rating;
        LinearLayout llLike;
        LinearLayout showReview;
        LinearLayout llShowReview;
        LinearLayout llDetail;
        LinearLayout llDislike;
        LinearLayout llComment;
        LinearLayout llShare;
        ProgressBar pbFollow,pLike,pdisLike;
        FrameLayout frameLike,framedisLike;

        public ViewHolder(Context context, View itemLayoutView) {
            super(itemLayoutView);
            this.vContext = context;
            tvTitle = (TextView) itemLayoutView.findViewById(R.id.tvTitle);
            pLike = (ProgressBar) itemLayoutView.findViewById(R.id.pLike);
            pdisLike = (ProgressBar) itemLayoutView.findViewById(R.id.pdisLike);
            frameLike = (FrameLayout) itemLayoutView.findViewById(R.id.frameLike);
            framedisLike = (FrameLayout) itemLayoutView.findViewById(R.id.framedisLike);
            tvProductName = (TextView) itemLayoutView.findViewById(R.id.tvProductName);
            tvDescription = (TextView) itemLayoutView.findViewById(R.id.tvDescription);
            tvComment = (TextView) itemLayoutView.findViewById(R.id.tvComment);
            tvDislike = (TextView) itemLayoutView.findViewById(R.id.tvDislike);
            tvLike = (TextView) itemLayoutView.findViewById(R.id.tvLike);
            tvViews = (TextView) itemLayoutView.findViewById(R.id.tvViews);
            tvShare = (TextView) itemLayoutView.findViewById(R.id.tvShare);
            tvRating = (TextView) itemLayoutView.findViewById(R.id.tvRating);
            tvUsername = (TextView) itemLayoutView.findViewById(R.id.tvUsername);
            tvPosteddate = (TextView) itemLayoutView.findViewById(R.id.tvPostedOn);
            tvReviewedFor = (TextView) itemLayoutView.findViewById(R.id.tvReviewedFor);
            tvFollow = (TextView) itemLayoutView.findViewById(R.id.tvFollow);
            rating = (RatingBar) itemLayoutView.findViewById(R.id.rating);
            ivPhone = (CircleImageView) itemLayoutView.findViewById(R.id.ivPhone);
            ivLike = (ImageView) itemLayoutView.findViewById(R.id.ivLike);
            ivShare = (ImageView) itemLayoutView.findViewById(R.id.ivShare);
            ivDislike = (ImageView) itemLayoutView.findViewById(R.id.ivDislike);
            ivFollow = (ImageView) itemLayoutView.findViewById(R.id.ivFollow);
            ivExpert = (ImageView) itemLayoutView.findViewById(R.id.ivExpert);
            llLike = (LinearLayout) itemLayoutView.findViewById(R.id.llLike);
            showReview = (LinearLayout) itemLayoutView.findViewById(R.id.showReview);
            llShowReview = (LinearLayout) itemLayoutView.findViewById(R.id.llShowReview);
            llDetail = (LinearLayout) itemLayoutView.findViewById(R.id.details);
            llDislike = (LinearLayout) itemLayoutView.findViewById(R.id.llDislike);
            llComment = (LinearLayout) itemLayoutView.findViewById(R.id.llComment);
            llShare = (LinearLayout) itemLayoutView.findViewById(R.id.llShare);
            pbFollow = (ProgressBar) itemLayoutView.findViewById(R.id.pbFollow);

            // Only the root view is registered here; the child views get their own listeners in
            // onBindViewHolder.
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped until setOnClickListener has been called. getLayoutPosition reports
            // the position in the current layout.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(itemView, getLayoutPosition());
            }
        }
    }



  /**
   * Holds the two ad containers from the ad layout: nativeAdContainer for Audience Network ads or
   * the Google fallback, and llGoogleAds for stored Google ads or the fallback after a missing
   * Audience Network ad.
   */
  public class AdsViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout nativeAdContainer;
        LinearLayout llGoogleAds;
        public AdsViewHolder(Context context, View itemLayoutView) {
            super(itemLayoutView);
            nativeAdContainer = (RelativeLayout) itemLayoutView.findViewById(R.id.native_ad_container);
            llGoogleAds = (LinearLayout) itemLayoutView.findViewById(R.id.llGoogleAds);

        }
    }

    /**
     * Sends a like state for one review and, on HTTP 200, updates its counts, is_like and like_id
     * from the pair of initialValue (the state before the tap) and the is_like in the response.
     * The tapped button shows a spinner while the request runs, and both buttons are restored in
     * either callback.
     */
    public void ChangeLikeDislike(final ReviewLike reviewLike, final ImageView ivLike, final ImageView ivDislike, final int position, final LinearLayout llLike, final LinearLayout llDisLike, final String initialValue, final ProgressBar pLike, final ProgressBar pdisLike, final String type) {

        // A Retrofit service is created for each call from Constants.LOGIN_URL.
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        llLike.setFocusable(false);
        llDisLike.setFocusable(false);
        // type selects which button is swapped for its spinner, both here and in the callbacks.
        if (type.equalsIgnoreCase("like")) {
            llLike.setVisibility(View.INVISIBLE);
            pLike.setVisibility(View.VISIBLE);
        } else if (type.equalsIgnoreCase("dislike")) {
            llDisLike.setVisibility(View.INVISIBLE);
            pdisLike.setVisibility(View.VISIBLE);
        }


        // enqueue runs the request in the background; Retrofit on Android delivers the callbacks
        // on the main thread, where touching the views is allowed.
        Call<ReviewLike> mResponseCall = service.like_review(reviewLike);
        mResponseCall.enqueue(new Callback<ReviewLike>() {
            @Override
            public void onResponse(Call<ReviewLike> call, Response<ReviewLike> response) {
                if (type.equalsIgnoreCase("like")) {
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                } else if (type.equalsIgnoreCase("dislike")) {
                    llDisLike.setVisibility(View.VISIBLE);
                    pdisLike.setVisibility(View.GONE);
                }
                // Restores clickability on every response, including error codes, so the button
                // disabled by the tap handler works again.
                llLike.setClickable(true);
                llDisLike.setClickable(true);
                // Only HTTP 200 applies the result. Any other code only shows a retry toast,
                // leaving the counts and icons unchanged.
                if (HttpURLConnection.HTTP_OK == response.code()) {

                    try {
                        // Each branch below reads the current counts as ints, applies the change,
                        // sets the icons, writes is_like, like_id and the counts back to the
                        // Review, then refreshes all rows.
                        llLike.setFocusable(false);
                        llDisLike.setFocusable(false);
                        // is_like: "1" liked, "0" disliked, "2" neither
                        if (initialValue == null && response.body().getIs_like().equalsIgnoreCase("0")) {

                            // No previous state and the server reports "0": dislikes goes from "3"
                            // to "4".
                            int downCount = Integer.parseInt(mReview.get(position).dislikes);
                            int updateDownCount = downCount + 1;
                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setDislikes(String.valueOf(updateDownCount));
                            // Removing and reinserting the same object at the same index keeps the
                            // list order unchanged.
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();

                        } else if (initialValue == null && response.body().getIs_like().equalsIgnoreCase("1")) {

                            // No previous state and the server reports "1": likes goes from "5" to
                            // "6".
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount + 1;
                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes(String.valueOf(updateLikeCount));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();

                        } else if (initialValue.equalsIgnoreCase("0") && response.body().getIs_like().equalsIgnoreCase("1")) {

                            // From disliked to liked, both counts move: likes "5" becomes "6" and
                            // dislikes "3" becomes "2".
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount + 1;
                            int downCount = Integer.parseInt(mReview.get(position).dislikes);
                            int updateDownCount = downCount - 1;

                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes(String.valueOf(updateLikeCount));
                            oReview.setDislikes(String.valueOf(updateDownCount));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();

                        } else if (initialValue.equalsIgnoreCase("0") && response.body().getIs_like().equalsIgnoreCase("2")) {

                            // From disliked to neither, only dislikes drops: "3" becomes "2".
                            int downCount = Integer.parseInt(mReview.get(position).dislikes);
                            int updateDownCount = downCount - 1;
                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setDislikes(String.valueOf(updateDownCount));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();

                        } else if (initialValue.equalsIgnoreCase("1") && response.body().getIs_like().equalsIgnoreCase("0")) {

                            // From liked to disliked: likes "5" becomes "4" and dislikes "3"
                            // becomes "4".
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount - 1;
                            int downCount = Integer.parseInt(mReview.get(position).dislikes);
                            int updateDownCount = downCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes(String.valueOf(updateLikeCount));
                            oReview.setDislikes(String.valueOf(updateDownCount));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();

                        } else if (initialValue.equalsIgnoreCase("1") && response.body().getIs_like().equalsIgnoreCase("2")) {

                            // From liked to neither, only likes drops: "5" becomes "4".
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount - 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes(String.valueOf(updateLikeCount));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();

                        } else if (initialValue.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("0")) {

                            // From neither to disliked, only dislikes rises: "3" becomes "4".
                            int downCount = Integer.parseInt(mReview.get(position).dislikes);
                            int updateDownCount = downCount + 1;
                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setDislikes(String.valueOf(updateDownCount));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();

                        } else if (initialValue.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("1")) {

                            // From neither to liked, only likes rises: "5" becomes "6".
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes(String.valueOf(updateLikeCount));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();

                        } else {
                            // Any other non-null pairing, such as the server returning the same
                            // state as before, changes nothing and shows an error toast.
                            Toast.makeText(ctx, "Error", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(ctx, "Please try again!", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ReviewLike> call, Throwable t) {
                // A network failure restores the buttons and spinners as a response does, but
                // leaves the model and icons unchanged.
                llLike.setFocusable(false);
                llDisLike.setFocusable(false);
                llLike.setClickable(true);
                llDisLike.setClickable(true);
                if (type.equalsIgnoreCase("like")) {
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                } else if (type.equalsIgnoreCase("dislike")) {
                    llDisLike.setVisibility(View.VISIBLE);
                    pdisLike.setVisibility(View.GONE);
                }
                Toast.makeText(ctx, "Try again later! ", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text and reformats it as "MMM dd, yyyy". A parse failure leaves
     * date null, so format throws and the caller in onBindViewHolder falls back to showing the raw
     * text.
     */
    String convertDate(String inputDate) {
        DateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = theDateFormat.parse(inputDate);
        } catch (ParseException e) {
        } catch (Exception e) {
        }
        // The output pattern drops the time and uses the default locale's abbreviated month name.
        theDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        return theDateFormat.format(date);
    }

    /**
     * Opens the system share chooser with a text message holding the product name and a review
     * link from CommonMethods.generateReviewShareUrl.
     */
    public void shareURL(String reviewid, String productName, String product_id) {
        // Spaces become underscores only in the value passed for the link, so "Galaxy S9" is sent
        // as "Galaxy_S9", while the message text keeps the original name.
        String productname = productName.replaceAll(" ", "_");
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Check out the review on Mr. Phone for the trending " + productName + " - " + CommonMethods.generateReviewShareUrl("review", reviewid, productname, product_id);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        ctx.startActivity(Intent.createChooser(sharingIntent, "Share Profile..."));
    }

    /**
     * Sends a follow change and, on response, sets the label, icon, color and the row's
     * is_following from the server's is_following, then refreshes all rows. previousText is the
     * label before the tap and is used to restore the controls when the response cannot be read or
     * the call fails.
     */
    public void follow(Follow follow, final TextView tvFollow, final String previousText, final int position, final ImageView ivFollow, final ProgressBar pbFollow) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<Follow> mResponseCall = service.follow(follow);
        mResponseCall.enqueue(new Callback<Follow>() {
            @Override
            public void onResponse(Call<Follow> call, Response<Follow> response) {
                // The spinner shown by the tap handler is hidden first, so it goes away even when
                // the body cannot be read.
                pbFollow.setVisibility(View.GONE);
                ivFollow.setVisibility(View.VISIBLE);
                try {

                    // The server's value decides the state, not the one requested; a value other
                    // than "0" or "1" changes nothing.
                    if (response.body().is_following.equalsIgnoreCase("1")) {
                        tvFollow.setText("Following");
                        ivFollow.setBackgroundResource(R.drawable.icr_review_unfollow);
                        tvFollow.setTextColor(Color.parseColor("#000000"));
                        mReview.get(position).is_following = "1";
                        notifyDataSetChanged();

                    } else if (response.body().is_following.equalsIgnoreCase("0")) {
                        tvFollow.setText("Follow");
                        ivFollow.setBackgroundResource(R.drawable.icr_review_follow);
                        tvFollow.setTextColor(Color.parseColor("#FF01B1C1"));
                        mReview.get(position).is_following = "0";
                        notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    // A missing body or is_following throws into this branch, which puts back the
                    // label and icon from before the tap.
                    tvFollow.setText(previousText);
                    if (previousText.equalsIgnoreCase("Follow")) {
                        ivFollow.setBackgroundResource(R.drawable.icr_review_follow);
                    } else {
                        ivFollow.setBackgroundResource(R.drawable.icr_review_unfollow);
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Follow> call, Throwable t) {
                // On failure the label and icon revert to previousText without changing the model
                // or refreshing the list.
                pbFollow.setVisibility(View.GONE);
                ivFollow.setVisibility(View.VISIBLE);
                tvFollow.setText(previousText);
                if (previousText.equalsIgnoreCase("Follow")) {
                    ivFollow.setBackgroundResource(R.drawable.icr_review_follow);
                } else {
                    ivFollow.setBackgroundResource(R.drawable.icr_review_unfollow);
                }
            }
        });
    }

    /**
     * Inserts an Audience Network ad row at the given index, shifting later rows down by one. No
     * notify call is made here, so the caller must notify the adapter for the row to appear.
     */
    public void addNativeAd(NativeAd ad, int position) {

        Review review = new Review(true, "NativeAd", ad);
        mReview.add(position, review);

    }

    /**
     * Inserts a Google ad row at the given index, shifting later rows. As with addNativeAd, the
     * caller must notify the adapter afterwards.
     */
    public void addGoogleNativeAd(int position, NativeAdView ad) {
        Review review = new Review(true, "GoogleAds", ad);
        mReview.add(position, review);
    }


}
