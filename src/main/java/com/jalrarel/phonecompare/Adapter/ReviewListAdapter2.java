/*
 * Feeds a RecyclerView with a mixed list of review rows and advertisement rows, choosing each
 * row's view type from its Review's isAds flag. Review rows show text, rating and vote icons, and
 * wire taps to comments, profile, detail, share and vote actions; the vote and comment taps first
 * check the session's engagement flag and show a dialog when it is "0". A vote tap works out the
 * next vote state and sends it through Retrofit in ChangeLikeDislike; a successful reply adjusts
 * the row's text counters in the shared list and redraws it. Ad rows render either a Facebook
 * native ad or a Google express ad, and fall back to a freshly loaded express ad when none is
 * stored. The list passed to the constructor is the one the adapter reads and changes, so ad
 * insertions and vote updates also appear in the caller's list.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.Pojo.ReviewLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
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
 * Reviews List Adapter for list every reviews! Applys standard for conditional type(LIKE || DISLIKE)
 */

public class ReviewListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. A Review with isAds true maps to 2 and any other maps to 1.
     * onCreateViewHolder treats every code other than 1 as an ad row.
     */
    private static final int layout_OfReview = 1;
    private static final int layout_OfAdview = 2;
    /**
     * Each adapter instance keeps its own listener, which its inner ViewHolder reads.
     */
    private OnClickListener mOnClickListener;
    /**
     * Tag passed to Constants.logger when binding the posted date or handling a vote reply throws.
     */
    private String LOG_TAG = ReviewListAdapter2.class.getSimpleName();
    /**
     * Rows to show, reviews and ads mixed. This field holds the caller's own list, not a copy, so
     * addNativeAd, addGoogleNativeAd and the vote replies change that list in place.
     */
    private List<Review> mReview;
    private int word_limit = 100;
    private static final String DEEP_LINK_URL = "http://phonereviews.example/";
    /**
     * Context used to start activities, show toasts and dialogs, and inflate ad layouts.
     * setErrorGoogleAds casts it to Activity, so it must be one whenever an express ad fallback is
     * built.
     */
    Context ctx;
    /**
     * Session user data loaded in onCreateViewHolder. Its "user_id" entry goes into vote requests
     * and profile intents. This field and manager stay null until the first holder is created,
     * which always happens before any row's click handler exists.
     */
    HashMap<String, String> userDetails;
    SessionManager manager;
    /**
     * Product name given by the caller and used only when building the share link. The detail
     * screen gets each review's own product_name instead.
     */
    String product_name;

    /**
     * Stores references only. Session data is fetched later, in onCreateViewHolder.
     */
    public ReviewListAdapter2(List<Review> mReview, Context mContext, String product_name) {
        this.mReview = mReview;
        this.ctx = mContext;
        this.product_name = product_name;
    }

    /**
     * Puts a space before every word, so the result starts with a space: {"a","b"} gives " a b",
     * and an empty array gives an empty string. strArr must not be null.
     */
    private static String convertStringArrayToString(String[] strArr) {
        StringBuilder sb = new StringBuilder();
        for (String str : strArr)
            sb.append(" " + str);
        return sb.toString();
    }

    /**
     * Splits s at single spaces and keeps at most 25 pieces; the text after the last space counts
     * as a piece, and each extra space in a run gives an empty piece. "one two  three" yields
     * "one", "two", "", "three". A 30-word sentence stops after word 25 and drops the rest, and an
     * empty string yields one empty piece. s must not be null.
     */
    static String[] first25Words(String s) {
        List<String> l = new ArrayList<String>();
        int pos = 0;
        // pos always points just past the last space consumed. The loop ends either at the
        // 25-piece cap or when no space is left.
        while (l.size() < 25) {
            int newPos = s.indexOf(' ', pos);
            if (newPos == -1) {
                l.add(s.substring(pos));
                break;
            } else {
                l.add(s.substring(pos, newPos));
                pos = newPos + 1;
            }
        }
        return l.toArray(new String[0]);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * onBindViewHolder calls this again to pick its branch, so the holder class and the bind
     * branch always agree for a given position.
     */
    @Override
    public int getItemViewType(int position) {
        Review mObj = mReview.get(position);
        return mObj.isAds() ? layout_OfAdview : layout_OfReview;
    }

    /**
     * Defers to the base adapter, which returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Session data is reloaded each time a holder is created. A handler therefore sees the
        // user as of the most recent holder creation, not as of the tap.
        manager= SessionManager.getInstance(ctx);
        userDetails= manager.getUserDetails();
        RecyclerView.ViewHolder holder;
        // Any view type other than layout_OfReview gets the ad layout and an AdsViewHolder.
        if (viewType == layout_OfReview) {
            View contactView = inflater.inflate(R.layout.layout_review_list_detailed, parent, false);
            holder=new ViewHolder(context, contactView);
        }
        else
        {
            View contactView = inflater.inflate(R.layout.activity_native_ad, parent, false);
            holder= new AdsViewHolder(context,contactView); }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderName, int position) {

        // Each branch casts the holder to the class that onCreateViewHolder built for the same
        // view type.
        switch (getItemViewType(position)) {
            case layout_OfReview:
                final ViewHolder holder= (ViewHolder) holderName;
                // Every listener below acts on the review object captured here. When a recycled
                // holder is bound again, the new listeners replace these.
                final Review review = mReview.get(position);
                holder.tvTitle.setText(review.title);
                holder.tvViews.setText("Views " + review.views);
                holder.tvProductName.setText(review.product_name);
                holder.tvDescription.setText(review.description);
                // average_rating is text, and Float.parseFloat below needs a plain number such as
                // "4.5". That value both fills the bar and shows as "4.5/5".
                holder.tvRating.setText(review.average_rating + "/5");
                holder.tvComment.setText(review.comments + " Comments ");
                holder.tvLike.setText(review.likes + " Liked ");
                holder.tvDislike.setText(review.dislikes + " DisLiked ");
                // The counts above arrive as text and are shown as given, each followed by a
                // label. The username is trimmed and must not be null.
                holder.tvUsername.setText(review.username.trim());
                holder.rating.setRating(Float.parseFloat(review.average_rating));

                // Only the text "1", compared ignoring case, shows the expert badge.
                // is_expert_reviewer must not be null.
                if (review.is_expert_reviewer.equalsIgnoreCase("1")) {
                    holder.ivExpert.setVisibility(View.VISIBLE);
                } else {
                    holder.ivExpert.setVisibility(View.GONE);
                }
                // is_like holds the viewer's vote: "1" means liked and "0" disliked, while null,
                // "2" or anything else shows both icons unselected. Every branch sets both icons,
                // so a recycled row never keeps the previous review's highlight.
                if (review.is_like!=null) {
                    if (review.is_like.equals("1")) {
                        holder.ivLike.setImageResource(R.drawable.icr_like_selected);
                        holder.ivDislike.setImageResource(R.drawable.icr_dislike);
                    } else if (review.is_like.equals("0")) {
                        holder.ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                        holder.ivLike.setImageResource(R.drawable.icr_like);
                    } else {
                        holder.ivDislike.setImageResource(R.drawable.icr_dislike);
                        holder.ivLike.setImageResource(R.drawable.icr_like);
                    }
                }
                else
                {
                    holder.ivDislike.setImageResource(R.drawable.icr_dislike);
                    holder.ivLike.setImageResource(R.drawable.icr_like);
                }

                // Next vote sent on a like tap. No vote sends "1" with an empty like_id as a new
                // vote. "1" sends "2", taking the like back. "2" or "0" sends "1" with the stored
                // like_id. ChangeLikeDislike receives the current is_like so it knows how to
                // adjust the counters.
                holder.llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the review's current index instead of using the bind-time
                        // position, because ad insertions can shift rows after binding.
                        final int position = mReview.indexOf(review);
                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            // The opposite button stays unclickable until ChangeLikeDislike's
                            // reply or failure makes both clickable again. The tapped button is
                            // hidden during the call, so no second vote can start from this row
                            // while one is running.
                            holder.llDislike.setClickable(false);
                            if (mReview.get(position).is_like==null)
                            {
                                ReviewLike mReviewLike= new ReviewLike("",mReview.get(position).review_id,userDetails.get("user_id"),"1");
                                ChangeLikeDislike(mReviewLike,holder.ivLike,holder.ivDislike,position,holder.llLike,holder.llDislike, mReview.get(position).is_like,holder.pLike,holder.pdisLike,"like");
                            }
                            else if (mReview.get(position).is_like.equalsIgnoreCase("1"))
                            {
                                ReviewLike mReviewLike= new ReviewLike(mReview.get(position).like_id,mReview.get(position).review_id,userDetails.get("user_id"),"2");
                                ChangeLikeDislike(mReviewLike,holder.ivLike,holder.ivDislike,position,holder.llLike,holder.llDislike, mReview.get(position).is_like,holder.pLike,holder.pdisLike,"like");
                            }
                            else if (mReview.get(position).is_like.equalsIgnoreCase("2"))
                            {
                                ReviewLike mReviewLike= new ReviewLike(mReview.get(position).like_id,mReview.get(position).review_id,userDetails.get("user_id"),"1");
                                ChangeLikeDislike(mReviewLike,holder.ivLike,holder.ivDislike,position,holder.llLike,holder.llDislike, mReview.get(position).is_like,holder.pLike,holder.pdisLike,"like");
                            }
                            else if (mReview.get(position).is_like.equalsIgnoreCase("0"))
                            {
                                ReviewLike mReviewLike= new ReviewLike(mReview.get(position).like_id,mReview.get(position).review_id,userDetails.get("user_id"),"1");
                                ChangeLikeDislike(mReviewLike,holder.ivLike,holder.ivDislike,position,holder.llLike,holder.llDislike, mReview.get(position).is_like,holder.pLike,holder.pdisLike,"like");
                            }
                        }  else {
                            // With engagement switched off, a dialog with id 404 is shown and no
                            // request is made. The analytics event below is sent in both cases.
                            Constants.onCreateDialog(404, ctx);
                        }
                        AppGoogleAnalytics.SendEvent("Review", "Review Up Vote", "Reviews List");

                    }

                });

                // Mirror of the like handler. No vote, "1" or "2" sends "0", and "0" sends "2" to
                // take the dislike back. A new vote again uses an empty like_id.
                holder.llDislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = mReview.indexOf(review);
                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            holder.llLike.setClickable(false);
                            if (mReview.get(position).is_like == null) {
                                ReviewLike mReviewLike = new ReviewLike("", mReview.get(position).review_id, userDetails.get("user_id"), "0");
                                ChangeLikeDislike(mReviewLike, holder.ivLike, holder.ivDislike, position, holder.llLike, holder.llDislike, mReview.get(position).is_like,holder.pLike,holder.pdisLike,"dislike");

                            } else if (mReview.get(position).is_like.equalsIgnoreCase("1")) {
                                ReviewLike mReviewLike = new ReviewLike(mReview.get(position).like_id, mReview.get(position).review_id, userDetails.get("user_id"), "0");
                                ChangeLikeDislike(mReviewLike, holder.ivLike, holder.ivDislike, position, holder.llLike, holder.llDislike, mReview.get(position).is_like,holder.pLike,holder.pdisLike,"dislike");
                            } else if (mReview.get(position).is_like.equalsIgnoreCase("2")) {
                                ReviewLike mReviewLike = new ReviewLike(mReview.get(position).like_id, mReview.get(position).review_id, userDetails.get("user_id"), "0");
                                ChangeLikeDislike(mReviewLike, holder.ivLike, holder.ivDislike, position, holder.llLike, holder.llDislike, mReview.get(position).is_like,holder.pLike,holder.pdisLike,"dislike");
                            } else if (mReview.get(position).is_like.equalsIgnoreCase("0")) {
                                ReviewLike mReviewLike = new ReviewLike(mReview.get(position).like_id, mReview.get(position).review_id, userDetails.get("user_id"), "2");
                                ChangeLikeDislike(mReviewLike, holder.ivLike, holder.ivDislike, position, holder.llLike, holder.llDislike, mReview.get(position).is_like,holder.pLike,holder.pdisLike,"dislike");
                            }
                        }
                      else {
                            Constants.onCreateDialog(404, ctx);
                        }
                        AppGoogleAnalytics.SendEvent("Review", "Review Down Vote", "Reviews List");

                    }

                });

                // Opens the comment list for this review, passing "review_id" as the source kind
                // and the review's id as the source id.
                holder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            Intent toCommentList = new Intent(ctx, CommentsListActivity.class);
                            toCommentList.putExtra("comment_source", "review_id");
                            toCommentList.putExtra("comment_source_id", review.review_id);
                            ctx.startActivity(toCommentList);
                        }
                        else {
                            Constants.onCreateDialog(404, ctx);
                        }
                    }

                });

                // Bind data
                Picasso.with(holder.vContext).load(review.profile_image_url).error(R.drawable.profile_png).into(holder.ivPhone);
                // Tapping the avatar opens the reviewer's timeline. With engagement on, the
                // signed-in user's id is passed as source_id; otherwise "0" is passed.
                holder.ivPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            Intent toProfile = new Intent(ctx, TimelineActivity.class);
                            toProfile.putExtra("source_id", userDetails.get("user_id"));
                            toProfile.putExtra("target_id", review.profile_id);
                            toProfile.putExtra("change_menu_options", "true");
                            ctx.startActivity(toProfile);
                        }
                        else {
                            Intent toProfile = new Intent(ctx, TimelineActivity.class);
                            toProfile.putExtra("source_id", "0");
                            toProfile.putExtra("target_id", review.profile_id);
                            toProfile.putExtra("change_menu_options", "true");
                            ctx.startActivity(toProfile);
                        }
                    }
                });

                // Same profile navigation as the avatar tap, so both entry points must be kept in
                // step when either one changes.
                holder.tvUsername.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            Intent toProfile = new Intent(ctx, TimelineActivity.class);
                            toProfile.putExtra("source_id", userDetails.get("user_id"));
                            toProfile.putExtra("target_id", review.profile_id);
                            toProfile.putExtra("change_menu_options", "true");
                            ctx.startActivity(toProfile);
                        }
                        else {
                            Intent toProfile = new Intent(ctx, TimelineActivity.class);
                            toProfile.putExtra("source_id", "0");
                            toProfile.putExtra("target_id", review.profile_id);
                            toProfile.putExtra("change_menu_options", "true");
                            ctx.startActivity(toProfile);
                        }

                    }
                });

                // showReview and llShowReview open the same detail screen.
                // FLAG_ACTIVITY_SINGLE_TOP reuses a detail activity already at the top of the task
                // instead of stacking a new one.
                holder.showReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent toDetail = new Intent(ctx, ReviewDetailActivity.class);
                        toDetail.putExtra("review_id", review.review_id);
                        toDetail.putExtra("product_name", review.product_name);
                        toDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ctx.startActivity(toDetail);
                    }
                });

                holder.llShowReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent toDetail = new Intent(ctx, ReviewDetailActivity.class);
                        toDetail.putExtra("review_id", review.review_id);
                        toDetail.putExtra("product_name", review.product_name);
                        toDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ctx.startActivity(toDetail);
                    }
                });

                // Shares using the adapter-wide product_name rather than the review's own,
                // together with the review's id and product id.
                holder.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareURL(review.review_id, product_name, review.product_id);
                        AppGoogleAnalytics.SendEvent("Review", "Review Share", "Reviews List");

                    }
                });

                // Builds the posted line from the formatted date plus the device name. If this
                // throws, the row falls back to the date alone and the message is logged.
                try {
                    holder.tvPosteddate.setText(convertDate(review.date_updated) + " via " + review.device_name);
                } catch (Exception e) {
                    holder.tvPosteddate.setText(convertDate(review.date_updated));
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                }
                break;
            case layout_OfAdview:
                AdsViewHolder holder1 = (AdsViewHolder) holderName;
                // The ad kind string picks the renderer. "NativeAd" and "Google" match the kinds
                // written by addNativeAd and addGoogleNativeAd, and any other kind leaves the
                // recycled holder's views as they were.
                if (mReview.get(position).getAdtype().equalsIgnoreCase("NativeAd"))
                {
                    loadFacebookAds(position,mReview.get(position),holder1);
                }
                else if (mReview.get(position).getAdtype().equalsIgnoreCase("Google"))
                {
                    loadGoogleAds(position,holder1);
                }
                break;
        }
    }

    /**
     * Shows exactly one of the two containers. Without a stored Facebook ad, the row builds and
     * loads a new Google express ad; otherwise it inflates a fresh native ad view. Calling
     * removeAllViews first stops a recycled holder from stacking ads.
     */
    private void loadFacebookAds(int position, Review review,AdsViewHolder holder) {
        if (review.getAd() == null){
            holder.llGoogleAds.setVisibility(View.VISIBLE);
            holder.nativeAdContainer.setVisibility(View.GONE);
            holder.llGoogleAds.removeAllViews();
            holder.llGoogleAds.addView(setErrorGoogleAds());
        }
        else {
            holder.llGoogleAds.setVisibility(View.GONE);
            holder.nativeAdContainer.setVisibility(View.VISIBLE);
            holder.nativeAdContainer.removeAllViews();
            holder.nativeAdContainer.addView(setNativeAdsValue(position,review.getAd()));
        }

    }
    /**
     * Inflates a new ad layout on every call and fills it from the ad. A missing title is taken to
     * mean the ad is not loaded yet, so the progress bar shows and the content is hidden. Only the
     * title and the call-to-action button are registered for clicks.
     */
    private LinearLayout setNativeAdsValue(int position,NativeAd ad){
        LinearLayout adView = (LinearLayout) LayoutInflater.from(ctx)
                .inflate(R.layout.layout_native_ads, null);
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView  view= (TextView) adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        ProgressBar loadAds=adView.findViewById(R.id.loadAds);
        LinearLayout Ads= adView.findViewById(R.id.Ads);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        Log.d("TAG", "setNativeAdsValue: "+position+" "+ad.getAdTitle());
        if (ad.getAdTitle()==null){
            loadAds.setVisibility(View.VISIBLE);
            Ads.setVisibility(View.GONE);
        }
        else {
            loadAds.setVisibility(View.GONE);
            Ads.setVisibility(View.VISIBLE);
        }
        // Set the Text.
        nativeAdTitle.setText(""+ad.getAdTitle());
        nativeAdBody.setText(""+ad.getAdBody());
        nativeAdCallToAction.setText(""+ad.getAdCallToAction());

        // Download and assign the Ad Icon Image to an ImageView.
        NativeAd.Image adIcon = ad.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        // Add the AdChoices icon
        AdChoicesView adChoicesView = new AdChoicesView(ctx, ad, true);
        adChoicesContainer.addView(adChoicesView);

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Hands the root view and the two listed views to the ad object, which then handles taps
        // on those views.
        ad.registerViewForInteraction(adView,clickableViews);

        return adView;

    }

    /**
     * Builds a new express ad sized to the full screen width in dp and 80 dp tall, and starts
     * loading it. A new view and a new request are made on every call, including each rebind of an
     * ad row.
     */
    public NativeExpressAdView setErrorGoogleAds() {
        final NativeExpressAdView adView = new NativeExpressAdView(ctx);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width in dp is pixels divided by densityDpi/160: a 1080-pixel screen at 480 dpi gives
        // 1080 / 3 = 360, so the ad is 360 by 80. The 160f forces float division; with integer
        // division, a density below 160 dpi would divide by zero.
        int widthDp = (int)(displayMetrics.widthPixels / (displayMetrics.densityDpi / 160f));
        adView.setAdSize(new AdSize(widthDp, 80));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest =CommonMethods.GoogleAdSettings(false).build();
        adView.loadAd(adRequest);
            return adView;
    }

    /**
     * Uses the express ad view stored on the row's Review when there is one, and otherwise falls
     * back to setErrorGoogleAds.
     */
    private void loadGoogleAds(final int position, final AdsViewHolder holder) {
        if (mReview.get(position).getExpressAdView()!= null){
            holder.llGoogleAds.setVisibility(View.VISIBLE);
            holder.nativeAdContainer.setVisibility(View.GONE);
            holder.llGoogleAds.removeAllViews();
            View expressAdView = mReview.get(position).getExpressAdView();
            // An Android view can have only one parent, and the stored view may still sit in the
            // container of a row bound earlier. Adding it without detaching it first would throw
            // IllegalStateException.
            if (expressAdView.getParent() != null) {
                ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
            }
            holder.llGoogleAds.addView(expressAdView);
        }
        else {
            holder.llGoogleAds.setVisibility(View.VISIBLE);
            holder.nativeAdContainer.setVisibility(View.GONE);
            holder.llGoogleAds.removeAllViews();
            holder.llGoogleAds.addView(setErrorGoogleAds());
        }
    }
    /**
     * Counts ad rows and review rows alike, because both live in mReview.
     */
    @Override
    public int getItemCount() {
        return mReview.size();
    }

    /**
     * Sends one vote change and, on a 200 reply, brings the row in line with what the server
     * returned. initialValue is the vote before the tap and the reply's is_like is the vote after
     * it, and each pair moves the text counters by one. The tapped button is swapped for its
     * spinner while the call runs and restored in both callbacks, which also make both buttons
     * clickable again. type must be "like" or "dislike" for a spinner to show.
     */
    public void ChangeLikeDislike(final ReviewLike reviewLike, final ImageView ivLike, final ImageView ivDislike, final int position, final LinearLayout llLike, final LinearLayout llDisLike, final String initialValue,final ProgressBar pLike,final ProgressBar pdisLike, final String type) {
        // A Retrofit service is built for each vote, using Constants.LOGIN_URL as the base.
        final MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        // Both buttons are made non-focusable here and again in each callback.
        llLike.setFocusable(false);
        llDisLike.setFocusable(false);
        // Hides the tapped button and shows its spinner in its place until a callback runs.
        if (type.equalsIgnoreCase("like"))
        { llLike.setVisibility(View.INVISIBLE);
        pLike.setVisibility(View.VISIBLE);

        }
        else if(type.equalsIgnoreCase("dislike"))
        {
            llDisLike.setVisibility(View.INVISIBLE);
            pdisLike.setVisibility(View.VISIBLE);
        }
        // Keeps the Review object rather than the index, so the reply can find the row even if ads
        // were inserted while the request ran.
        final Review target = mReview.get(position);
        Call<ReviewLike> mResponseCall = service.like_review(reviewLike);
        mResponseCall.enqueue(new Callback<ReviewLike>() {
            @Override
            public void onResponse(Call<ReviewLike> call, Response<ReviewLike> response) {
                // Restores the tapped button whatever the outcome, before the status is checked.
                if (type.equalsIgnoreCase("like"))
                { llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);

                }
                else if(type.equalsIgnoreCase("dislike"))
                {
                    llDisLike.setVisibility(View.VISIBLE);
                    pdisLike.setVisibility(View.GONE);
                }


                llLike.setClickable(true);
                llDisLike.setClickable(true);
                // Only status 200 changes data. Any other status just shows a retry message and
                // leaves counts and icons as they were.
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    try {
                        // Shadows the position parameter with the row's current index.
                        final int position = mReview.indexOf(target);
                        llLike.setFocusable(false);
                        llDisLike.setFocusable(false);
                        // No earlier vote, now disliked: dislikes rises by one, for example "3"
                        // becomes "4", and the dislike icon is selected. Each branch also stores
                        // the server's is_like and like id on the Review, so the next tap sends
                        // the right like_id.
                        if ((initialValue == null) && (response.body().getIs_like().equalsIgnoreCase("0"))) {
                            // The counters are stored as text. A value that is not a number makes
                            // parseInt throw, and the catch below then leaves the row
                            // exactly as it was and shows a message.
                            int downCount = Integer.parseInt(mReview.get(position).dislikes);
                            int updateDownCount = downCount + 1;
                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                           Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setDislikes(String.valueOf(updateDownCount));
                            // Removing and re-adding the same object at the same index leaves the
                            // list order unchanged. notifyDataSetChanged then rebinds every
                            // visible row from the updated fields.
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();
                        } else if ((initialValue == null) && (response.body().getIs_like().equalsIgnoreCase("1"))) {
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount + 1;
                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes((String.valueOf(updateLikeCount)));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();
                        } else if (initialValue.equalsIgnoreCase("0") && response.body().getIs_like().equalsIgnoreCase("1")) {
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount + 1;
                            int downCount = Integer.parseInt(mReview.get(position).dislikes);
                            int updateDownCount = downCount - 1;
                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes((String.valueOf(updateLikeCount)));
                            oReview.setDislikes((String.valueOf(updateDownCount)));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();
                        } else if (initialValue.equalsIgnoreCase("0") && (response.body().getIs_like().equalsIgnoreCase("2"))) {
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
                        } else if (initialValue.equalsIgnoreCase("1") && (response.body().getIs_like().equalsIgnoreCase("0"))) {
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount - 1;
                            int downCount = Integer.parseInt(mReview.get(position).dislikes);
                            int updateDownCount = downCount + 1;
                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes((String.valueOf(updateLikeCount)));
                            oReview.setDislikes((String.valueOf(updateDownCount)));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();
                        } else if (initialValue.equalsIgnoreCase("1") && response.body().getIs_like().equalsIgnoreCase("2")) {
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount - 1;
                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes((String.valueOf(updateLikeCount)));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();
                        } else if (initialValue.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("0")) {
                            int downCount = Integer.parseInt(mReview.get(position).dislikes);
                            int updateDownCount = downCount + 1;
                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setDislikes((String.valueOf(updateDownCount)));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();
                        } else if (initialValue.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("1")) {
                            int likeCount = Integer.parseInt(mReview.get(position).likes);
                            int updateLikeCount = likeCount + 1;
                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            Review oReview = mReview.get(position);
                            oReview.setIs_like(response.body().getIs_like());
                            oReview.setLike_id(response.body().getId());
                            oReview.setLikes((String.valueOf(updateLikeCount)));
                            mReview.remove(position);
                            mReview.add(position, oReview);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(ctx, "Error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                        Toast.makeText(ctx, "Please try again!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ctx, "Please try again!", Toast.LENGTH_SHORT).show();
                }

            }

            // On a network or conversion failure, the button and clickability are restored as in
            // onResponse, but no data or icon is touched.
            @Override
            public void onFailure(Call<ReviewLike> call, Throwable t) {
                llLike.setFocusable(false);
                llDisLike.setFocusable(false);
                llLike.setClickable(true);
                llDisLike.setClickable(true);
                if (type.equalsIgnoreCase("like"))
                { llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);

                }
                else if(type.equalsIgnoreCase("dislike"))
                {
                    llDisLike.setVisibility(View.VISIBLE);
                    pdisLike.setVisibility(View.GONE);
                }
                llLike.setFocusable(false);
                llDisLike.setFocusable(false);
                Toast.makeText(ctx, "Try again later! ", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Turns text in the "yyyy-MM-dd HH:mm:ss" pattern into the "MMM dd, yyyy" pattern, with the
     * month name in the device's default locale. Only the leading part of the input must match,
     * because parse stops where the pattern ends. Parse failures are swallowed, so callers never
     * see an exception from here.
     */
    String convertDate(String inputDate) {
        DateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = theDateFormat.parse(inputDate);
        } catch (ParseException e) {
        } catch (Exception e) {
        }
        // date is still null after any parse failure, including null input. The original text is
        // then returned as it was, with null turned into an empty string.
        if (date == null) {
            return inputDate == null ? "" : inputDate;
        }

        // A new formatter is made on each call, so nothing is shared between calls.
        DateFormat theDateFormat1 = new SimpleDateFormat("MMM dd, yyyy");
        inputDate = theDateFormat1.format(date);
        return inputDate;
    }

    /**
     * Spaces in the product name become underscores only in the link part; the message text keeps
     * the name as given, so "Phone X Pro" goes into the link as "Phone_X_Pro". The chooser lets
     * the user pick the sending app. productName must not be null.
     */
    public void shareURL(String reviewid, String productName, String product_id) {
        String productname = productName.replaceAll(" ", "_");
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out the review on Handset Hub for the trending " + productName + " - " + CommonMethods.generateReviewShareUrl("review", reviewid, productname, product_id));
        ctx.startActivity(Intent.createChooser(sharingIntent, "Share Profile..."));
    }


    /**
     * Inserts a Facebook ad row at position and shifts later rows down by one; inserting at 3
     * moves the review that was at 3 to 4. It does not notify the adapter, so the caller must call
     * a notify method afterwards for the list to update.
     */
    public void addNativeAd(com.facebook.ads.NativeAd ad,int position) {
        Review e1=new Review(true,"NativeAd",ad);
        mReview.add(position, e1);
    }
    /**
     * Works like addNativeAd, but for a Google ad row marked "Google" that carries the given
     * NativeAdView.
     */
    public void addGoogleNativeAd(int position,NativeAdView ad) {
        Review e1=new Review(true,"Google",ad);
        mReview.add(position, e1);
    }
    // Define the listener interface
    public interface OnClickListener {
        /**
         * Receives the tapped row's root view and its layout position at the time of the tap.
         */
        void onClick(View itemView, int position);
    }

    /**
     * Holder for ad rows, with one container for Facebook native views and one for Google express
     * views. The load methods show one container and hide the other.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout nativeAdContainer;
        private LinearLayout llGoogleAds;
        private Context vContext;
        public AdsViewHolder(Context context, View itemLayoutView) {
            super(itemLayoutView);
            vContext= context;
            nativeAdContainer = (RelativeLayout) itemLayoutView.findViewById(R.id.native_ad_container);
            llGoogleAds = (LinearLayout) itemLayoutView.findViewById(R.id.llGoogleAds);
        }
    }
    /**
     * Holder for review rows that looks up every child view once, so binding does no further
     * lookups. It is an inner class so that onClick can reach the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView ivImage;
        public TextView tvDate;
        public TextView tvName;
        public TextView tvLikeCount;
        private Context vContext;
        public TextView tvTitle;
        public TextView tvViews;
        public TextView tvProductName;
        TextView tvDescription;
        public TextView tvComment;
        public TextView tvDislike;
        public TextView tvLike;
        public TextView tvShare;
        public TextView tvRating;
        TextView tvUsername;
        TextView tvPosteddate;
        RatingBar rating;
        CircleImageView ivPhone;
        public ImageView ivLike;
        public ImageView ivShare;
        public ImageView ivDislike;
        public ImageView ivExpert;
        LinearLayout llLike;
        LinearLayout showReview;
        LinearLayout llShowReview;
        LinearLayout llDetail;
        LinearLayout llDislike;
        LinearLayout llComment;
        LinearLayout llShare;
        FrameLayout frameLike;
        FrameLayout framedisLike;
        ProgressBar pLike;
        ProgressBar pdisLike;

        public ViewHolder(Context context, View itemLayoutView) {
            super(itemLayoutView);
            vContext = context;
            // pLike and pdisLike are the spinners shown in place of the vote buttons while a vote
            // call runs.
            pLike=itemLayoutView.findViewById(R.id.pLike);
            pdisLike=itemLayoutView.findViewById(R.id.pdisLike);
            frameLike=itemLayoutView.findViewById(R.id.frameLike);
            framedisLike= itemLayoutView.findViewById(R.id.framedisLike);
            tvTitle = (TextView) itemLayoutView.findViewById(R.id.tvTitle);
            tvViews = (TextView) itemLayoutView.findViewById(R.id.tvViews);
            tvProductName = (TextView) itemLayoutView.findViewById(R.id.tvProductName);
            tvDescription = (TextView) itemLayoutView.findViewById(R.id.tvDescription);
            tvComment = (TextView) itemLayoutView.findViewById(R.id.tvComment);
            tvDislike = (TextView) itemLayoutView.findViewById(R.id.tvDislike);
            tvLike = (TextView) itemLayoutView.findViewById(R.id.tvLike);
            tvShare = (TextView) itemLayoutView.findViewById(R.id.tvShare);
            tvRating = (TextView) itemLayoutView.findViewById(R.id.tvRating);
            tvUsername = (TextView) itemLayoutView.findViewById(R.id.tvUsername);
            tvPosteddate = (TextView) itemLayoutView.findViewById(R.id.tvPostedOn);
            rating = (RatingBar) itemLayoutView.findViewById(R.id.rating);
            ivPhone = (CircleImageView) itemLayoutView.findViewById(R.id.ivPhone);
            ivLike = (ImageView) itemLayoutView.findViewById(R.id.ivLike);
            ivShare = (ImageView) itemLayoutView.findViewById(R.id.ivShare);
            ivDislike = (ImageView) itemLayoutView.findViewById(R.id.ivDislike);
            ivExpert = (ImageView) itemLayoutView.findViewById(R.id.ivExpert);
            llLike = (LinearLayout) itemLayoutView.findViewById(R.id.llLike);
            showReview = (LinearLayout) itemLayoutView.findViewById(R.id.showReview);
            llShowReview = (LinearLayout) itemLayoutView.findViewById(R.id.llShowReview);
            llDetail = (LinearLayout) itemLayoutView.findViewById(R.id.details);
            llDislike = (LinearLayout) itemLayoutView.findViewById(R.id.llDislike);
            llComment = (LinearLayout) itemLayoutView.findViewById(R.id.llComment);
            llShare = (LinearLayout) itemLayoutView.findViewById(R.id.llShare);



            // Attach a click listener to the entire row view
            itemLayoutView.setOnClickListener(this);

        }

        /**
         * Forwards a whole-row tap to the listener set through setOnClickListener, if one is set.
         * Child areas with their own listeners, such as the vote and share buttons, take their
         * taps instead of the row. getLayoutPosition gives the position in the latest laid-out
         * list, which can differ from the adapter position just after a data change.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(itemView, getLayoutPosition());
            }
        }
    }

}
