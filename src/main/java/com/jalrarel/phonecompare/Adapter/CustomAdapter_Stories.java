/*
 * Binds a list of story entities to ListView rows, choosing one of seven row layouts per item and
 * wiring each row's taps to link opening, sharing, comments, likes and ads. getView asks
 * getItemViewType for the layout, inflates a row or reuses one through its ViewHolder tag, then
 * hands the row to a per-layout binder: initializeIds, initializeSwapStories, initializeShareCard
 * or one of the ad loaders. The stories list is shared state. Like replies rewrite entries, the ad
 * helpers insert entries and the share card's close button removes one. Like replies, publisher ad
 * inserts and card removal call notifyDataSetChanged themselves; the other two ad inserters leave
 * that to the caller. Like requests go through Retrofit, and each changed story is published to
 * the StoriesObserver singleton.
 */
package com.jalrarel.phonecompare.Adapter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.Activity_TaggedStories;
import com.jalrarel.phonecompare.Activity.CommentsListActivity;
import com.jalrarel.phonecompare.Activity.ImageFullScreen_Stories;
import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Activity.ViewStoriesDetailsActivity;
import com.jalrarel.phonecompare.Activity.YouTubePlayerActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Fragments.EventsFragment;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.StoriesObserver;
import com.jalrarel.phonecompare.Pojo.PublisherAd;
import com.jalrarel.phonecompare.Pojo.StoryLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.ViewPager.IndicatorView;
import com.jalrarel.phonecompare.utils.ViewPager.SwapViewPager;
import com.facebook.ads.AdChoicesView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;

public class CustomAdapter_Stories extends BaseAdapter {
    /**
     * Tag passed to Constants.logger by the view-count request, the call-to-action path and the
     * like logging.
     */
    String LOG_TAG = CustomAdapter_Stories.class.getSimpleName();
    /**
     * Used for inflating, Picasso loads, toasts and starting activities. setErrorGoogleAds casts
     * it to Activity, and the comment handlers may cast it to a specific host screen, so it has to
     * be that screen's Activity.
     */
    Context context;
    /**
     * Backing list, held by reference rather than copied, so inserts, removals and like updates
     * made here also change the caller's list. Click handlers capture a position at bind time and
     * index into this list when the tap happens.
     */
    List<Entity_Stories> stories;
    LayoutInflater inflater;
    private NativeAd Googlead;
    /**
     * userDetails is read once, at construction. Its user_id entry goes into every StoryLike
     * request, so a session change made after the adapter is built is not picked up here.
     */
    SessionManager manager;
    HashMap<String, String> userDetails;
    /**
     * Name of the host screen, compared case-insensitively by the comment handlers to choose which
     * Activity cast is used for startActivityForResult.
     */
    String ContextOf;
    /**
     * View type ids returned by getItemViewType. They must stay within 0 to getViewTypeCount() -
     * 1, which is why that method returns 7 for these seven values.
     */
    private static final int LAYOUT_WITH_TITLE_AND_DESCRIPTION = 0;
    private static final int LAYOUT_WITH_TITLE_AND_IMAGEVIEW = 1;
    private static final int LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW = 2;
    private static final int LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW = 3;
    private static final int LAYOUT_WITH_ADVIEW = 4;
    private static final int LAYOUT_SWAP_VIEW = 5;
    private static final int LAYOUT_SHARE_CARD = 6;
    private static final String DEEP_LINK_URL = "http://stories.example/";
    /**
     * Assigned only by the four-argument constructor; the three-argument constructor leaves it
     * null.
     */
    EventsFragment mEvents;

    /**
     * Reads the link, source, id and title back from the hidden TextViews inside the clicked row,
     * opens the link in a custom tab, and sends the same view event to the MixPanel, Firebase and
     * AppGoogleAnalytics helpers. An empty link does nothing at all, including no analytics.
     */
    View.OnClickListener CLICK_ON_LAYOUT_WITH_TITLE_AND_DESCRIPTION = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String link = ((TextView) v.findViewById(R.id.textview_link)).getText().toString();
            if (link != null && !link.isEmpty()) {
                open_link_in_chrome_custom_tab(context, link);
                MixPanel.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(), link, ((TextView) v.findViewById(R.id.textview_id)).getText().toString(), ((TextView) v.findViewById(R.id.textview_title)).getText().toString());
                Firebase.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(), link, ((TextView) v.findViewById(R.id.textview_id)).getText().toString(), ((TextView) v.findViewById(R.id.textview_title)).getText().toString());
                AppGoogleAnalytics.SendEvent("Story", "Stories View", ((TextView) v.findViewById(R.id.textview_title)).getText().toString());
            }
        }
    };

    /**
     * Same lookups as the listener above, but starts YouTubePlayerActivity with the whole link as
     * youtube_id and isURL set to the string true, so the player receives a full URL rather than a
     * bare video id.
     */
    View.OnClickListener CLICK_ON_LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String link = ((TextView) v.findViewById(R.id.textview_link)).getText().toString();
            if (link != null && !link.isEmpty()) {
                v.getContext().startActivity(new Intent(v.getContext(), YouTubePlayerActivity.class).putExtra("youtube_id", link).putExtra("isURL", "true"));
                MixPanel.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(), link, ((TextView) v.findViewById(R.id.textview_id)).getText().toString(), ((TextView) v.findViewById(R.id.textview_title)).getText().toString());
                Firebase.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(), link, ((TextView) v.findViewById(R.id.textview_id)).getText().toString(), ((TextView) v.findViewById(R.id.textview_title)).getText().toString());
                AppGoogleAnalytics.SendEvent("Story", "Stories View", ((TextView) v.findViewById(R.id.textview_title)).getText().toString());
            }
        }
    };

    /**
     * Gets the layout inflater and the session singleton once so getView and the handlers do not
     * look them up per row.
     */
    public CustomAdapter_Stories(Context context, ArrayList<Entity_Stories> stories, String from, EventsFragment eventsfragment) {
        this.context = context;
        this.stories = stories;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        manager = SessionManager.getInstance(context);
        userDetails = manager.getUserDetails();
        ContextOf = from;
        mEvents = eventsfragment;
    }

    /**
     * Two-argument form: the host screen is named by
     * the context's own class, so the casts below always match it.
     */
    public CustomAdapter_Stories(Context context, ArrayList<Entity_Stories> stories) {
        this(context, stories, context.getClass().getSimpleName());
    }

    /**
     * Same setup as the four-argument form, for callers with no events fragment.
     */
    public CustomAdapter_Stories(Context context, List<Entity_Stories> stories, String from) {
        this.context = context;
        this.stories = stories;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        manager = SessionManager.getInstance(context);
        userDetails = manager.getUserDetails();
        ContextOf = from;
    }


    @Override
    public int getCount() {
        // Row count equals the list size, so ad entries and the share card count as rows alongside
        // stories.
        return stories.size();
    }

    @Override
    public Object getItem(int position) {
        return stories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids shift whenever an ad is inserted or the
        // share card is removed.
        return position;
    }


    // Picks the row layout from the story's content (share card, swap images, ad, image, description, video)
    @Override
    public int getItemViewType(int position) {


        int type;
        Entity_Stories news = stories.get(position);


        // Checks run in priority order: share card, then any non-empty multiple image list, then
        // the ad flag, then image path and description. Example: a non-ad story with no extra
        // images, an image path, an empty description and a link containing YouTube in any letter
        // case lowercases to contain youtube and gets LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW. The same
        // story with a non-empty description gets LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW,
        // whatever its link is.
        if (news.isShareCard()) {

            type = LAYOUT_SHARE_CARD;

        } else if (news.getMultiple_images() != null && news.getMultiple_images().size() > 0) {

            type = LAYOUT_SWAP_VIEW;

        } else if (!news.isAds()) {
            // A missing or empty image path always selects the text-only layout, even when the
            // link points at a video.
            if (news.image_path == null || news.image_path.isEmpty()) {
                type = LAYOUT_WITH_TITLE_AND_DESCRIPTION;
            } else if (news.description == null || news.description.isEmpty()) {
                if (news.link.toLowerCase().contains("youtube")) {
                    type = LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW;
                } else {
                    type = LAYOUT_WITH_TITLE_AND_IMAGEVIEW;
                }
            } else {
                type = LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW;
            }
        } else {
            type = LAYOUT_WITH_ADVIEW;
        }
        return type;


    }

    @Override
    public int getViewTypeCount() {
        // Seven types, ids 0 to 6. ListView keeps a separate recycle pool for each type, so
        // getView only receives a convertView inflated from the matching layout.
        return 7;
    }

    /**
     * Pulses the like icon. It grows to 110% around its centre over 100 ms; the end listener then
     * starts a shrink back to 100% after a further 100 ms offset, about 300 ms in all. fillAfter
     * keeps each end scale in place, so the icon does not snap back between the two steps.
     */
    private void scaleAndUnscale(final ImageView llLike) {
        ScaleAnimation scal_grow = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scal_grow.setDuration(100);
        scal_grow.setFillAfter(true);
        llLike.startAnimation(scal_grow);
        scal_grow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation unscal_grow = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                unscal_grow.setDuration(100);
                unscal_grow.setStartOffset(100);
                unscal_grow.setFillAfter(true);
                llLike.startAnimation(unscal_grow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sets the heart drawable, then plays a scale from 0 to 1 over 800 ms followed by 1 back to 0
     * over 200 ms, so the heart ends invisible at scale 0. The bounce interpolator set on the
     * AnimatorSet is passed to the animators it plays, which makes the grow overshoot and settle
     * before the shrink.
     */
    public void animateHeart(final ImageView view) {
        AnimatorSet set = new AnimatorSet();
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
        ValueAnimator scaleUp = ValueAnimator.ofFloat(0f, 1f);
        scaleUp.setDuration(800);
        set.setInterpolator(interpolator);
        scaleUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float newValue = (Float) valueAnimator.getAnimatedValue();
                view.setScaleY(newValue);
                view.setScaleX(newValue);
            }
        });
        ValueAnimator scaleDown = ValueAnimator.ofFloat(1f, 0f);
        scaleDown.setDuration(200);
        scaleDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float newValue = (Float) valueAnimator.getAnimatedValue();
                view.setScaleY(newValue);
                view.setScaleX(newValue);
            }
        });
        view.setImageResource(R.drawable.thumpp);
        set.play(scaleUp);
        set.play(scaleDown).after(scaleUp);
        set.start();
    }

    /**
     * Makes an animation play forward and then once in reverse, returning the same object so the
     * call can be chained.
     */
    private Animation prepareAnimation(Animation animation) {
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Damped cosine easing: f(t) = 1 - e^(-t/amplitude) * cos(frequency * t). With amplitude 0.2
     * and frequency 10, f(0) = 1 - 1 * 1 = 0. At t = 1, e^-5 is about 0.0067 and cos(10) about
     * -0.839, so f(1) is about 1.006, close to rest. In between, the value swings past 1 and back,
     * which gives the bounce; a smaller amplitude damps the swings faster.
     */
    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // holder stays null for any type outside the switch. In that case convertView is set to
        // null and no binding runs.
        ViewHolder holder = null;
        int type = getItemViewType(position);

        // Each case reuses convertView only through its tag. This relies on ListView passing back
        // a row of the same type, so the holder's cached view lookups belong to that layout.
        switch (type) {
            case LAYOUT_WITH_ADVIEW:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_native_ad, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                break;

            case LAYOUT_WITH_TITLE_AND_DESCRIPTION:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.stories_layout_2, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                break;

            case LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.stories_layout_1, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                break;
            case LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.stories_layout_4, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                break;

            case LAYOUT_WITH_TITLE_AND_IMAGEVIEW:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.stories_layout_3, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                break;

            case LAYOUT_SWAP_VIEW:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.stories_layout_swap, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                break;

            case LAYOUT_SHARE_CARD:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.share_card, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                break;

            default:
                convertView = null;
                break;
        }

        // Second pass fills in data. Ad rows skip initializeIds because their layout does not
        // contain the story TextViews.
        if (holder != null) {
            switch (type) {

                case LAYOUT_WITH_TITLE_AND_DESCRIPTION:
                case LAYOUT_WITH_TITLE_AND_IMAGEVIEW:
                case LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW:
                case LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW:
                    initializeIds(convertView, holder, type, position);
                    break;
                case LAYOUT_SWAP_VIEW:


                    // The swap row builds a fresh pager adapter and page listener on every bind,
                    // sized to this story's image list.
                    SwapViewPager viewPager = (SwapViewPager) holder.getView(R.id.swapviewpager);


                    IndicatorView indicatorView = (IndicatorView) holder.getView(R.id.indicator);

                    // The indicator gets one dot per image and is reset to the first dot, matching
                    // the page a newly set pager adapter starts on, even when the recycled row was
                    // left on another page.
                    indicatorView.setUpView(stories.get(position).getMultiple_images().size());
                    indicatorView.setSelectIndex(0);

                    SwapStoriesAdapter pageAdaper = new SwapStoriesAdapter(context, stories.get(position).getMultiple_images().size(), stories.get(position).getMultiple_images());
                    viewPager.setAdapter(pageAdaper);
                    // setOnPageChangeListener replaces the listener from the row's previous bind,
                    // so each page change updates only this row's indicator.
                    viewPager.setOnPageChangeListener(new MyPagerChangeListener(indicatorView));


                    initializeSwapStories(convertView, holder, type, position);

                    break;

                case LAYOUT_WITH_ADVIEW:

                    // The ad type picks the loader: NativeAd shows the entity's Facebook ad,
                    // Publisher builds a house ad from PublisherAd data, and GoogleNativeExpress
                    // shows a prebuilt view. Any other value leaves the inflated ad layout as it
                    // is.
                    if (!stories.get(position).getAdtype().equalsIgnoreCase("") && stories.get(position).getAdtype().equalsIgnoreCase("NativeAd")) {
                        loadFacebookAds(position, holder);
                    } else if (!stories.get(position).getAdtype().equalsIgnoreCase("") && stories.get(position).getAdtype().equalsIgnoreCase("Publisher")) {
                        setPublisherAdsValue(holder, stories.get(position));
                    } else if (!stories.get(position).getAdtype().equalsIgnoreCase("") && stories.get(position).getAdtype().equalsIgnoreCase("GoogleNativeExpress")) {
                        loadGoogleAds(position, holder);
                    }

                    break;

                case LAYOUT_SHARE_CARD:
                    initializeShareCard(convertView, holder, type, position);
                    break;

            }
        }


        return convertView;
    }

    /**
     * Share card row. It loads a fixed banner image, opens the system share chooser with fixed
     * text when tapped, and on close removes itself from the list and records false for the share
     * banner in the session.
     */
    private void initializeShareCard(View convertView, ViewHolder holder, int type, final int position) {

        TextView tvShareText = (TextView) holder.getView(R.id.tvShareText);
        TextView tvShareClose = (TextView) holder.getView(R.id.tvShareClose);
        ImageView ivShareImg = (ImageView) holder.getView(R.id.ivShareImg);

        Picasso.with(context).load("https://cdn.stories.example/share_card.jpg").into(ivShareImg);

        // Clicks are debounced by 300 ms, so a burst of taps emits once, 300 ms after the last
        // tap, and only one chooser opens. A new subscription is made each time the card is bound.
        RxView.clicks(tvShareText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Search & Compare Phone http://stories.example/app");
                        sendIntent.setType("text/plain");
                        context.startActivity(Intent.createChooser(sendIntent, "Share Mr Phone"));

                    }
                });


        // Removes the card using the position captured at bind time, then calls
        // setShareBanner(false).
        tvShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "close", Toast.LENGTH_SHORT).show();
                removeAtPostion(position);
                manager.setShareBanner(false);
            }
        });

    }

    /**
     * Fills the ad row's container from a PublisherAd. An empty unit type binds nothing, the value
     * native builds an icon, title, body and call-to-action card, and any other value builds an
     * image banner. Both branches clear the container first, because a recycled ad row still holds
     * the previous ad's children.
     */
    private void setPublisherAdsValue(ViewHolder holder, final Entity_Stories mPublisher) {

        RelativeLayout nativeAdContainer = holder.getView(R.id.native_ad_container);
        LinearLayout view = holder.getView(R.id.llGoogleAds);
        if (TextUtils.isEmpty(mPublisher.getPublisherAd().getAdUnitType())) {
        } else {
            if (mPublisher.getPublisherAd().getAdUnitType().equalsIgnoreCase("native")) {
                LayoutInflater inflater = LayoutInflater.from(context);
                RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.publisher_ads_native, nativeAdContainer, false);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.publisher_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.publisher_ad_title);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.publisher_ad_body);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.publisher_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.publisher_ad_call_to_action);
                ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.publisher_loadAds);
                LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.PublisherAds);
                final LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.publisher_ad_choices_container);

                // A null title is treated as still loading: the spinner shows and the ad body
                // stays hidden.
                if (mPublisher.getPublisherAd().getAdTitle() == null) {
                    loadAds.setVisibility(View.VISIBLE);
                    Ads.setVisibility(View.GONE);
                } else {
                    loadAds.setVisibility(View.GONE);
                    Ads.setVisibility(View.VISIBLE);
                }
                try {
                    // Concatenating with an empty string turns each value into a String, so a null
                    // getter result is shown as the text null instead of throwing.
                    nativeAdTitle.setText("" + mPublisher.getPublisherAd().getAdTitle());
                    nativeAdBody.setText("" + mPublisher.getPublisherAd().getAdDescription());
                    nativeAdCallToAction.setText("" + mPublisher.getPublisherAd().getAd_call_to_action());
                    // Download and display the ad icon.
                    if (!TextUtils.isEmpty(mPublisher.getPublisherAd().getAdChoicesIcon())) {
                        Picasso.with(context).load(mPublisher.getPublisherAd().getAdChoicesIcon()).into(nativeAdIcon);
                    }

                    // The button and the ad choices area both lead to registerCallToAction, which
                    // reports the click and then navigates.
                    nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            registerCallToAction(v, mPublisher);
                        }
                    });
                    adChoicesContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            registerCallToAction(v, mPublisher);
                        }
                    });

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                final RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.publisher_ads_banner, nativeAdContainer, false);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
                ImageView iv;
                iv = (ImageView) adView.findViewById(R.id.pub_banner);
                // The banner height comes straight from the ad's ad_height, and LayoutParams takes
                // pixels, so a value of 250 gives 250 px whatever the screen density. The width
                // fills the parent.
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPublisher.getPublisherAd().getAd_height());

                iv.setLayoutParams(parms);

                // With no banner URL the whole banner view is hidden. The white background is set
                // only after Picasso succeeds, so a failed load keeps the layout's own background.
                if (!TextUtils.isEmpty(mPublisher.getPublisherAd().getBannerAdsImageUrl())) {
                    Picasso.with(context).load(mPublisher.getPublisherAd().getBannerAdsImageUrl()).into(iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            adView.setBackgroundColor(Color.WHITE);
                        }

                        @Override
                        public void onError() {


                        }
                    });
                } else {
                    adView.setVisibility(View.GONE);
                }
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        registerCallToAction(v, mPublisher);
                    }
                });

            }
        }
    }

    /**
     * Reports the click with the placement and ad-unit details. It then opens the ad's URL in a
     * custom tab or, when that is empty, starts the activity whose simple name the ad supplies
     * inside the app's Activity package; for example, PhoneDescription3 resolves to
     * com.jalrarel.phonecompare.Activity.PhoneDescription3.
     */
    private void registerCallToAction(View v, Entity_Stories mPublisher) {
        String ActionImpressionPlacement = "Placement Name = " + mPublisher.getPublisherAd().getAdPlacementName() + " , Placement ID = " + mPublisher.getPublisherAd().getAdPlacementId();
        String LabelImpressionPlacement = "Ad-Unit Type = " + mPublisher.getPublisherAd().getAdUnitType() + " , Ad-Unit ID = " + mPublisher.getPublisherAd().getAdUnitId() + " , Ad Title = " + mPublisher.getPublisherAd().getAdTitle() + " , Ad Height = " + mPublisher.getPublisherAd().getAd_height() + " , Ad ID = " + mPublisher.getPublisherAd().getAdId();
        CommonMethods.sendPublisherAdsClick(LabelImpressionPlacement, ActionImpressionPlacement);
        if (!TextUtils.isEmpty(mPublisher.getPublisherAd().getOpenUrl())) {
            open_link_in_chrome_custom_tab(context, mPublisher.getPublisherAd().getOpenUrl());
        } else {
            Intent toScreen = new Intent();
            toScreen.setClassName(context, "com.jalrarel.phonecompare.Activity." + mPublisher.getPublisherAd().getActivityName());
            // Extras are copied in list order, so a repeated key keeps the later value. A name
            // that matches no declared activity makes startActivity throw, and that exception is
            // only logged.
            try {
                for (int i = 0; i < mPublisher.getPublisherAd().getActivityExtras().size(); i++) {
                    toScreen.putExtra(mPublisher.getPublisherAd().getActivityExtras().get(i).getExtrasKeyName(), mPublisher.getPublisherAd().getActivityExtras().get(i).getExtrasKeyValue());
                }

                context.startActivity(toScreen);

            } catch (Exception e) {

                Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
            }
        }
    }


    private void setViewValues(int position, View convertView, ViewHolder holder) {

    }


    /**
     * Binds the four single-story layouts. Every field is copied into a TextView, including hidden
     * ones for the id, link and image path. Several click handlers read those views back at tap
     * time instead of reading the list, so they act on whatever the recycled row currently shows.
     */
    private void initializeIds(View convertView, ViewHolder holder, int type, final int position) {

        final TextView textview_id, textview_title, textview_description, textview_link, textview_source, textview_tags, textview_date, textview_images;
        final ImageView imageview_image;
        textview_id = (TextView) holder.getView(R.id.textview_id);
        textview_title = (TextView) holder.getView(R.id.textview_title);
        textview_description = (TextView) holder.getView(R.id.textview_description);
        textview_link = (TextView) holder.getView(R.id.textview_link);
        textview_images = (TextView) holder.getView(R.id.textview_images);
        textview_source = (TextView) holder.getView(R.id.textview_source);

        textview_tags = (TextView) holder.getView(R.id.textview_tags);
        // LinkMovementMethod makes link spans inside the tags text respond to taps.
        textview_tags.setMovementMethod(LinkMovementMethod.getInstance());

        textview_date = (TextView) holder.getView(R.id.textview_date);

        imageview_image = (ImageView) holder.getView(R.id.imageview_image);

        // Only the title-and-image layout gets these two listeners. The image opens full screen
        // with the stored image path, and the title opens the link in a custom tab; an empty value
        // does nothing.
        if (type == LAYOUT_WITH_TITLE_AND_IMAGEVIEW) {
            imageview_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String image = textview_images.getText().toString();

                    if (image != null && !image.isEmpty()) {
                        Intent intent = new Intent(view.getContext(), ImageFullScreen_Stories.class);
                        intent.putExtra("image", image);
                        view.getContext().startActivity(intent);

                    }
                }
            });
            textview_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String link = textview_link.getText().toString();
                    if (link != null && !link.isEmpty()) {

                        open_link_in_chrome_custom_tab(context, link);

                    }
                }
            });

        }

        try {
            textview_id.setText(stories.get(position).id);
            textview_title.setText(stories.get(position).title);
            textview_description.setText(stories.get(position).description);
            textview_link.setText(stories.get(position).link);
            textview_images.setText(stories.get(position).image_path);
            textview_source.setText(stories.get(position).source);
            textview_tags.setText(stories.get(position).tags);
            textview_date.setText(stories.get(position).time_ago);

            // Picasso is asked for the image only when the path is non-empty, and the error
            // drawable replaces a failed download.
            if (stories.get(position).image_path == null || stories.get(position).image_path.isEmpty()) {

            } else {
                Picasso.with(context).load(stories.get(position).image_path).error(R.drawable.no_thumbnail).into(imageview_image);
            }

            // The full story layout adds a views strip, like, comment and share controls, and a
            // single/double tap handler on the story body.
            if (type == LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW) {
                LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.llStorysView);
                LinearLayout llView = (LinearLayout) convertView.findViewById(R.id.llView);
                RelativeLayout rlCence = (RelativeLayout) convertView.findViewById(R.id.rlLikeCommentCount);
                TextView tvLikei = (TextView) convertView.findViewById(R.id.tvViews);
                TextView tvViewCount = (TextView) convertView.findViewById(R.id.tvViewCount);
                final LinearLayout llLike = (LinearLayout) convertView.findViewById(R.id.llLikei);
                FrameLayout frameLike = (FrameLayout) convertView.findViewById(R.id.frameLikei);
                final ProgressBar pLike = (ProgressBar) convertView.findViewById(R.id.pLikei);
                LinearLayout llComment = (LinearLayout) convertView.findViewById(R.id.llCommenti);
                LinearLayout llShare = (LinearLayout) convertView.findViewById(R.id.llSharei);
                TextView tvLike = (TextView) convertView.findViewById(R.id.tvLikeCounti);
                TextView tvComment = (TextView) convertView.findViewById(R.id.tvCommentCounti);
                TextView tvCommenti = (TextView) convertView.findViewById(R.id.tvCommenti);
                final ImageView ivLike = (ImageView) convertView.findViewById(R.id.ivLikei);
                final ImageView ivHeart = (ImageView) convertView.findViewById(R.id.iviv);


                // The views strip is shown only for stories from the one source compared here. The
                // same source check decides below whether a tap opens the in-app detail screen and
                // whether a double tap can like the story.
                if (stories.get(position).source.equalsIgnoreCase("themrphone.com")) {
                    llView.setVisibility(View.VISIBLE);
                } else {
                    llView.setVisibility(View.GONE);
                }
                llShare.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A story_id holding the text null marks a story with no server id.
                        // Sharing then only shows a toast.
                        if (!stories.get(position).story_id.equalsIgnoreCase("null")) {
                            shareURL(stories.get(position).story_id, stories.get(position).title, stories.get(position).id);

                            AppGoogleAnalytics.SendEvent("Story", "Story Share", context.getClass().getSimpleName());

                        } else {
                            Toast.makeText(context, "Story has no loaction in server", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // DoubleClickListener delays the single-tap action by 400 ms so that a second tap
                // can cancel it. A single tap sends the three analytics events, opens the in-app
                // detail screen for that source or the link in a custom tab otherwise, and then
                // records a view. A double tap likes the story.
                layout.setOnClickListener(new DoubleClickListener() {

                    @Override
                    public void onSingleClick(View v) {
                        String link = textview_link.getText().toString();

                        if (!link.isEmpty()) {
                            MixPanel.Stories("stories", "stories_screen", textview_source.getText().toString(), link, textview_id.getText().toString(), textview_title.getText().toString());


                            Firebase.Stories("stories", "stories_screen", textview_source.getText().toString(), link, textview_id.getText().toString(), textview_title.getText().toString());

                            AppGoogleAnalytics.SendEvent("Story", "Stories View", textview_title.getText().toString());

                            if (stories.get(position).source.equalsIgnoreCase("themrphone.com")) {
                                if (!stories.get(position).story_id.equalsIgnoreCase("null")) {

                                    Intent toStoriesDetail = new Intent(context, ViewStoriesDetailsActivity.class);
                                    toStoriesDetail.putExtra("story_id", stories.get(position).story_id);
                                    toStoriesDetail.putExtra("id", stories.get(position).id);
                                    // Position is sent as a string, the same form the comment
                                    // screen is given.
                                    toStoriesDetail.putExtra("position", "" + position);
                                    context.startActivity(toStoriesDetail);

                                } else {
                                    Toast.makeText(context, "Cannot load the content ! ", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                open_link_in_chrome_custom_tab(context, link);
                            }

                            Constants.logger("i", LOG_TAG, "id = " + stories.get(position).id);
                            Constants.logger("i", LOG_TAG, "story_id = " + stories.get(position).story_id);
                            // The view is counted with the entity id, not story_id. This runs on
                            // every single tap that has a non-empty link, including taps that only
                            // show the cannot-load toast.
                            update_story_view(stories.get(position).id);
                        }
                    }

                    // A double tap acts only for stories from that source that have a server id.
                    // With engagement switched off (flag 0), dialog 404 is shown instead.
                    // Otherwise the heart animates and then: an already liked story only pulses
                    // the icon with no request; an unliked story sends a like with its like_id; a
                    // like_id of null text sends a like with an empty id.
                    @Override
                    public void onDoubleClick(View v) {
                        String link = textview_link.getText().toString();
                        if (!link.isEmpty()) {
                            if (stories.get(position).source.equalsIgnoreCase("themrphone.com")) {
                                if (!stories.get(position).story_id.equalsIgnoreCase("null")) {
                                    if (!SessionManager.getInstance(context).enableEngagement().equalsIgnoreCase("0")) {
                                        animateHeart(ivHeart);
                                        if (!stories.get(position).story_id.equalsIgnoreCase("null")) {

                                            if (!stories.get(position).like_id.equalsIgnoreCase("null")) {

                                                if ("1".equalsIgnoreCase(stories.get(position).is_like)) {
                                                    scaleAndUnscale(ivLike);
                                                } else {
                                                    // Focusable plus clickable serves as a
                                                    // no-request-pending flag. Both are cleared when a
                                                    // like is sent and restored in every
                                                    // ChangeLikeDislike callback, so a double tap while
                                                    // a request is pending sends nothing.
                                                    if (llLike.isFocusable() && llLike.isClickable()) {


                                                        StoryLike mStoryLike = new StoryLike(stories.get(position).like_id, stories.get(position).id, userDetails.get("user_id"), "1");
                                                        ChangeLikeDislike(mStoryLike, ivLike, position, llLike, pLike);


                                                        llLike.setFocusable(false);
                                                        llLike.setClickable(false);
                                                    }
                                                }

                                            } else {
                                                llLike.setFocusable(false);
                                                llLike.setClickable(false);
                                                StoryLike mStoryLike = new StoryLike("", stories.get(position).id, userDetails.get("user_id"), "1");
                                                ChangeLikeDislike(mStoryLike, ivLike, position, llLike, pLike);
                                            }
                                            AppGoogleAnalytics.SendEvent("Story", "Story Like", context.getClass().getSimpleName());
                                        } else {
                                            Toast.makeText(context, "Story has no loaction in server", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Constants.onCreateDialog(404, context);
                                    }
                                } else {
                                    Toast.makeText(context, "Cannot load the content ! ", Toast.LENGTH_SHORT).show();
                                }


                            }
                        }
                    }
                });

                // A count of 0 shows an invitation instead of 0 Comments. The second counter
                // always shows the raw count.
                if (!stories.get(position).comments.equalsIgnoreCase("0")) {
                    tvCommenti.setText(stories.get(position).comments + " Comments ");
                } else {
                    tvCommenti.setText(" Start a dialogue ");
                }
                tvComment.setText(stories.get(position).comments + " Comments ");
                tvLike.setText(stories.get(position).likes + " Likes ");
                tvViewCount.setText(stories.get(position).views + " Views");


                // Requires engagement enabled and a server id. For the three known host names the
                // screen is started with startActivityForResult and code 3215, so that host's
                // onActivityResult receives the comment screen's result together with the position
                // extra. Any other host just starts the screen. The cast must match the real
                // Context type.
                llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SessionManager.getInstance(context).enableEngagement().equalsIgnoreCase("0")) {
                            if (!stories.get(position).story_id.equalsIgnoreCase("null")) {
                                Intent toCommentList = new Intent(context, CommentsListActivity.class);
                                toCommentList.putExtra("comment_source", "story_id");
                                toCommentList.putExtra("comment_source_id", stories.get(position).id);
                                toCommentList.putExtra("position", position + "");
                                toCommentList.putExtra("isList", "true");
                                toCommentList.putExtra("from", "CustomAdapterStories");

                                if (ContextOf.equalsIgnoreCase("MainActivity")) {
                                    ((MainActivity) context).startActivityForResult(toCommentList, 3215);

                                } else if (ContextOf.equalsIgnoreCase("Activity_TaggedStories")) {
                                    ((Activity_TaggedStories) context).startActivityForResult(toCommentList, 3215);
                                } else if (ContextOf.equalsIgnoreCase("PhoneDescription3")) {
                                    ((PhoneDescription3) context).startActivityForResult(toCommentList, 3215);
                                } else {
                                    context.startActivity(toCommentList);
                                }
                            } else {
                                Toast.makeText(context, "Story has no loaction in server", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Constants.onCreateDialog(404, context);
                        }

                    }
                });
                // Toggle: a story marked liked sends 0 with its like_id to unlike, any other
                // is_like sends 1, and a like_id of null text sends 1 with an empty id. Each path
                // locks the button before the request goes out.
                llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!SessionManager.getInstance(context).enableEngagement().equalsIgnoreCase("0")) {
                            if (!stories.get(position).story_id.equalsIgnoreCase("null")) {

                                if (!stories.get(position).like_id.equalsIgnoreCase("null")) {

                                    if ("1".equalsIgnoreCase(stories.get(position).is_like)) {

                                        llLike.setFocusable(false);
                                        llLike.setClickable(false);

                                        StoryLike mStoryLike = new StoryLike(stories.get(position).like_id, stories.get(position).id, userDetails.get("user_id"), "0");

                                        ChangeLikeDislike(mStoryLike, ivLike, position, llLike, pLike);

                                    } else {
                                        llLike.setFocusable(false);
                                        llLike.setClickable(false);
                                        StoryLike mStoryLike = new StoryLike(stories.get(position).like_id, stories.get(position).id, userDetails.get("user_id"), "1");
                                        ChangeLikeDislike(mStoryLike, ivLike, position, llLike, pLike);
                                    }
                                } else {
                                    llLike.setFocusable(false);
                                    llLike.setClickable(false);
                                    StoryLike mStoryLike = new StoryLike("", stories.get(position).id, userDetails.get("user_id"), "1");
                                    ChangeLikeDislike(mStoryLike, ivLike, position, llLike, pLike);
                                }
                                AppGoogleAnalytics.SendEvent("Story", "Story Like", context.getClass().getSimpleName());
                            } else {
                                Toast.makeText(context, "Story has no loaction in server", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Constants.onCreateDialog(404, context);
                        }

                    }

                });
                // Checked for null here, as in the like button handler, so binding never fails on a
                // missing is_like.
                if (stories.get(position).is_like != null && stories.get(position).is_like.equalsIgnoreCase("1")) {
                    ivLike.setImageResource(R.drawable.icr_like_selected);
                } else {
                    ivLike.setImageResource(R.drawable.icr_like);
                }
            } else if (type == LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW) {
                // Video row. Share sends the link as text, and a tap on the video area opens the
                // player with the full link, recording analytics with story_id as the id.
                LinearLayout youtubeParent = (LinearLayout) convertView.findViewById(R.id.youtubeParent);
                LinearLayout llSharei = (LinearLayout) convertView.findViewById(R.id.llSharei);
                llSharei.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // An empty link only shows a toast.
                        if (!stories.get(position).getLink().equalsIgnoreCase("")) {
                            shareVideoURL(stories.get(position).getLink());
                            AppGoogleAnalytics.SendEvent("Story", "Story Share", context.getClass().getSimpleName());
                        } else {
                            Toast.makeText(context, "Some Problem", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                youtubeParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (stories.get(position).getLink() == null || stories.get(position).getLink().isEmpty()) {

                        } else {
                            try {
                                context.startActivity(new Intent(context, YouTubePlayerActivity.class).putExtra("youtube_id", stories.get(position).getLink()).putExtra("isURL", "true"));
                                MixPanel.Stories("stories", "stories_screen", stories.get(position).getSource(), stories.get(position).getLink(), stories.get(position).getStory_id(), stories.get(position).getTitle());
                                Firebase.Stories("stories", "stories_screen", stories.get(position).getSource(), stories.get(position).getLink(), stories.get(position).getStory_id(), stories.get(position).getTitle());

                                AppGoogleAnalytics.SendEvent("Story", "Stories View", stories.get(position).getTitle());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else if (type == LAYOUT_WITH_TITLE_AND_DESCRIPTION) {
                // Text-only row: a tap anywhere on the row opens the link in a custom tab and
                // records the view event.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            open_link_in_chrome_custom_tab(context, stories.get(position).getLink());
                            MixPanel.Stories("stories", "stories_screen", stories.get(position).getSource(), stories.get(position).getLink(), stories.get(position).getStory_id(), stories.get(position).getTitle());

                            Firebase.Stories("stories", "stories_screen", stories.get(position).getSource(), stories.get(position).getLink(), stories.get(position).getStory_id(), stories.get(position).getTitle());

                            AppGoogleAnalytics.SendEvent("Story", "Stories View", stories.get(position).getTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any runtime exception during binding is printed, and the remaining binding steps for
            // this row are skipped.
            e.printStackTrace();
        }
    }


    /**
     * Binds the counters, share, comment and like controls of a multi-image row; the pager itself
     * is set up in getView. No tap handler is placed on the story body, and the view count text is
     * not set here.
     */
    private void initializeSwapStories(View convertView, ViewHolder holder, int type, final int position) {
        if (type == LAYOUT_SWAP_VIEW) {
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.llStorysView);
            LinearLayout llView = (LinearLayout) convertView.findViewById(R.id.llView);
            RelativeLayout rlCence = (RelativeLayout) convertView.findViewById(R.id.rlLikeCommentCount);
            TextView tvLikei = (TextView) convertView.findViewById(R.id.tvViews);
            TextView tvViewCount = (TextView) convertView.findViewById(R.id.tvViewCount);
            final LinearLayout llLike = (LinearLayout) convertView.findViewById(R.id.llLikei);
            FrameLayout frameLike = (FrameLayout) convertView.findViewById(R.id.frameLikei);
            final ProgressBar pLike = (ProgressBar) convertView.findViewById(R.id.pLikei);
            LinearLayout llComment = (LinearLayout) convertView.findViewById(R.id.llCommenti);
            LinearLayout llShare = (LinearLayout) convertView.findViewById(R.id.llSharei);
            TextView tvLike = (TextView) convertView.findViewById(R.id.tvLikeCounti);
            TextView tvComment = (TextView) convertView.findViewById(R.id.tvCommentCounti);
            TextView tvCommenti = (TextView) convertView.findViewById(R.id.tvCommenti);
            final ImageView ivLike = (ImageView) convertView.findViewById(R.id.ivLikei);
            final ImageView ivHeart = (ImageView) convertView.findViewById(R.id.iviv);


            if (stories.get(position).source.equalsIgnoreCase("themrphone.com")) {
                llView.setVisibility(View.VISIBLE);
            } else {
                llView.setVisibility(View.GONE);
            }
            llShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Share checks id rather than story_id. It sends the first image as a file
                    // together with an article link built from both ids; a story without images
                    // sends nothing but still records the share event.
                    if (!stories.get(position).id.equalsIgnoreCase("null")) {


                        if (stories.get(position).getMultiple_images() != null && stories.get(position).getMultiple_images().size() > 0) {
                            shareItem(stories.get(position).getMultiple_images().get(0).getImageUrl(), "Check out the Article on Mr. Phone : " + CommonMethods.generateSwapArticleShareUrl("swap", stories.get(position).id, stories.get(position).story_id));
                        }

                        AppGoogleAnalytics.SendEvent("Story", "Story Share", context.getClass().getSimpleName());

                    } else {
                        Toast.makeText(context, "Story has no location in server", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            if (!stories.get(position).comments.equalsIgnoreCase("0")) {
                tvCommenti.setText(stories.get(position).comments + " Comments ");
            } else {
                tvCommenti.setText(" Start a dialogue ");
            }
            tvComment.setText(stories.get(position).comments + " Comments ");
            tvLike.setText(stories.get(position).likes + " Likes ");


            // Only the engagement flag is checked before the comment screen opens. Host dispatch
            // and request code 3215 are the same as in initializeIds.
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SessionManager.getInstance(context).enableEngagement().equalsIgnoreCase("0")) {
                        Intent toCommentList = new Intent(context, CommentsListActivity.class);
                        toCommentList.putExtra("comment_source", "story_id");
                        toCommentList.putExtra("comment_source_id", stories.get(position).id);
                        toCommentList.putExtra("position", position + "");
                        toCommentList.putExtra("isList", "true");
                        toCommentList.putExtra("from", "CustomAdapterStories");

                        if (ContextOf.equalsIgnoreCase("MainActivity")) {
                            ((MainActivity) context).startActivityForResult(toCommentList, 3215);

                        } else if (ContextOf.equalsIgnoreCase("Activity_TaggedStories")) {
                            ((Activity_TaggedStories) context).startActivityForResult(toCommentList, 3215);
                        } else if (ContextOf.equalsIgnoreCase("PhoneDescription3")) {
                            ((PhoneDescription3) context).startActivityForResult(toCommentList, 3215);
                        } else {
                            context.startActivity(toCommentList);
                        }
                    } else {
                        Constants.onCreateDialog(404, context);
                    }

                }
            });
            // Same like toggle as the single-story row, without the story_id check.
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!SessionManager.getInstance(context).enableEngagement().equalsIgnoreCase("0")) {
                        if (!stories.get(position).like_id.equalsIgnoreCase("null")) {

                            if ("1".equalsIgnoreCase(stories.get(position).is_like)) {

                                llLike.setFocusable(false);
                                llLike.setClickable(false);

                                StoryLike mStoryLike = new StoryLike(stories.get(position).like_id, stories.get(position).id, userDetails.get("user_id"), "0");

                                ChangeLikeDislike(mStoryLike, ivLike, position, llLike, pLike);

                            } else {
                                llLike.setFocusable(false);
                                llLike.setClickable(false);
                                StoryLike mStoryLike = new StoryLike(stories.get(position).like_id, stories.get(position).id, userDetails.get("user_id"), "1");
                                ChangeLikeDislike(mStoryLike, ivLike, position, llLike, pLike);
                            }
                        } else {
                            llLike.setFocusable(false);
                            llLike.setClickable(false);
                            StoryLike mStoryLike = new StoryLike("", stories.get(position).id, userDetails.get("user_id"), "1");
                            ChangeLikeDislike(mStoryLike, ivLike, position, llLike, pLike);
                        }
                        AppGoogleAnalytics.SendEvent("Story", "Story Like", context.getClass().getSimpleName());
                    } else {
                        Constants.onCreateDialog(404, context);
                    }

                }

            });
            // The icon is set from the stored like state on every bind, because a recycled row may
            // be showing the other icon.
            if (stories.get(position).is_like != null && stories.get(position).is_like.equalsIgnoreCase("1")) {
                ivLike.setImageResource(R.drawable.icr_like_selected);
            } else {
                ivLike.setImageResource(R.drawable.icr_like);
            }
        }
    }


    /**
     * Loads the image asynchronously into an anonymous Picasso Target. Only on success is the
     * bitmap written to a file and shared together with the text; a failed load ends without
     * showing a chooser.
     */
    private void shareItem(String url, final String txt) {
        Picasso.with(context).load(url).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                share.putExtra(Intent.EXTRA_TEXT, txt);
                context.startActivity(Intent.createChooser(share, "Share Image"));

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });


    }

    /**
     * Writes the bitmap as a PNG into the app's external Pictures directory under a millisecond
     * timestamp name, so each share creates a new file, and returns a file Uri for it. The quality
     * value 100 is ignored because PNG is lossless. An IOException is printed and null is
     * returned, so the share carries no stream.
     */
    private Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }


    /**
     * Opens the link in a Custom Tab with the app's toolbar colour, the page title, a URL bar that
     * hides on scroll, slide animations and a Share menu item. The item's PendingIntent uses
     * request code 0 with FLAG_UPDATE_CURRENT, so each call reuses one PendingIntent and replaces
     * its text with the latest link.
     */
    public void open_link_in_chrome_custom_tab(Context context, String link) {
// provides the SEND action to send the current page URL as a text message
        Intent intent2 = new Intent(Intent.ACTION_SEND);
        intent2.setType("text/plain");
        intent2.putExtra(Intent.EXTRA_TEXT, link);

// create a PendingIntent
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

        CustomTabsIntent intent3 = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.theme1_dark_blue)).setShowTitle(true).enableUrlBarHiding().setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left).setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right).addMenuItem("Share", pending_intent).build();
        intent3.launchUrl(context, Uri.parse(link));


    }

    /**
     * Sends a like or unlike and updates the row from the reply. The button is hidden behind a
     * spinner until a callback runs, and every callback restores its visibility along with the
     * focusable and clickable flags that callers clear. Example: with likes 12 and a reply is_like
     * of 1, the story becomes liked with likes 13 and the reply's id as like_id; any other reply
     * value gives likes 11 and is_like 0.
     */
    public void ChangeLikeDislike(StoryLike storyLike, final ImageView ivLike, final int position, final LinearLayout llLike, final ProgressBar pLike) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        llLike.setVisibility(View.INVISIBLE);
        pLike.setVisibility(View.VISIBLE);

        Call<StoryLike> mResponseCall = service.like_story(storyLike);
        // enqueue runs the request off the main thread, and Retrofit's Android default delivers
        // both callbacks on the main thread, which is why they can touch the views directly.
        mResponseCall.enqueue(new retrofit2.Callback<StoryLike>() {
            @Override
            public void onResponse(Call<StoryLike> call, Response<StoryLike> response) {


                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);


                try {
                    // A null body, as on an error status, or a non-numeric likes string lands in
                    // the catch below. That path restores the button and shows a retry toast; the
                    // like state and count are left unchanged.
                    if (response.body().getIs_like().equalsIgnoreCase("1")) {
                        int likeCount = Integer.parseInt(stories.get(position).likes);
                        int updateLikeCount = likeCount + 1;
                        ivLike.setImageResource(R.drawable.icr_like_selected);
                        Entity_Stories oLikeStory = stories.get(position);
                        oLikeStory.setIs_like("1");
                        oLikeStory.setLike_id(response.body().getId());
                        oLikeStory.setLikes(String.valueOf(updateLikeCount));
                        // The same object is removed and re-inserted at its index, leaving the
                        // list order unchanged before notifyDataSetChanged redraws the rows with
                        // the new state.
                        stories.remove(position);
                        stories.add(position, oLikeStory);
                        notifyDataSetChanged();
                        InitiateObserver(oLikeStory);


                    } else {
                        int likeCount = Integer.parseInt(stories.get(position).likes);
                        int updateLikeCount = likeCount - 1;

                        Entity_Stories oLikeStory = stories.get(position);
                        oLikeStory.setIs_like("0");
                        oLikeStory.setLike_id(response.body().getId());
                        oLikeStory.setLikes(String.valueOf(updateLikeCount));
                        stories.remove(position);
                        stories.add(position, oLikeStory);
                        notifyDataSetChanged();
                        InitiateObserver(oLikeStory);
                        ivLike.setImageResource(R.drawable.icr_like);
                    }

                    // The changed story is published to the StoriesObserver singleton here, as
                    // well as through InitiateObserver just above.
                    StoriesObserver.getInstance().setmStories(stories.get(position));

                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                    llLike.setFocusable(true);
                    llLike.setClickable(true);
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);

                    Toast.makeText(context, "Try again later! ", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<StoryLike> call, Throwable t) {
                // On a network failure the story stays unchanged; only the button is restored and
                // a toast asks the user to try again.
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);

                Toast.makeText(context, "Try again later! ", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Removes by index, so every later row's position shifts down by one.
     */
    private void removeAtPostion(int position) {
        stories.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Publishes one story to the StoriesObserver singleton. The parameter shadows the list field
     * of the same name.
     */
    private void InitiateObserver(Entity_Stories stories) {
        StoriesObserver.getInstance().setmStories(stories);
    }

    /**
     * Shares plain text made of a fixed prefix, the title and a link from generateArticleShareUrl.
     * Html.fromHtml consumes the b tags, and string concatenation keeps only the plain title text,
     * so the message contains no bold styling.
     */
    public void shareURL(String storyid, String productName, String id) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out the Article on Mr. Phone : " + Html.fromHtml("<b>" + productName + "</b>") + " - " + CommonMethods.generateArticleShareUrl("article", id, storyid));
        context.startActivity(Intent.createChooser(sharingIntent, "Share Profile..."));


    }

    /**
     * Shares the video link as plain text after a fixed prefix.
     */
    public void shareVideoURL(String url) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out the Video on Mr. Phone : " + url);
        context.startActivity(Intent.createChooser(sharingIntent, "Share Video"));


    }

    /**
     * Sends a view count request with no follow-up. The reply body is only logged and failures are
     * only logged, so the view count shown on screen is not changed here.
     */
    public void update_story_view(String story_id) {
        retrofit2.Call<ResponseBody> call;


        call = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true).story_views(story_id);
        try {

            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The body is read once as a string. A null body throws, and the generic
                        // handler catches and logs it.
                        String result = response.body().string();
                        Constants.logger("i", LOG_TAG, "onResponse = " + result);
                    } catch (IOException io) {
                        Constants.logger("e", LOG_TAG, "IOException = " + io.getMessage());
                    } catch (Exception e) {
                        Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                    }
                }


                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
                }
            });
        } catch (Exception e) {
            Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
        }


    }

    /**
     * Sends a publisher ad impression at most once per entity. The lock flag is set before
     * sending, so later calls for the same entry do nothing. Non-ad rows, ads of other types and
     * an empty list send nothing, and an out-of-range position is caught and printed.
     */
    public void recordImpression(int pos) {
        int position = pos;
        try {
            if (stories.size() > 0) {
                Entity_Stories obj = stories.get(position);
                if (obj.isAds() && !obj.getAdtype().equalsIgnoreCase("")) {
                    // Only Publisher ads are counted here.
                    if (stories.get(position).getAdtype().equalsIgnoreCase("Publisher") && !stories.get(position).isPublisherImpressionLocked()) {
                        stories.get(position).setPublisherImpressionLocked(true);

                        String ActionImpressionPlacement = "Placement Name = " + obj.getPublisherAd().getAdPlacementName() + " , Placement ID = " + obj.getPublisherAd().getAdPlacementId();
                        String LabelImpressionPlacement = "Ad-Unit Type = " + obj.getPublisherAd().getAdUnitType() + " , Ad-Unit ID = " + obj.getPublisherAd().getAdUnitId() + " , Ad Title = " + obj.getPublisherAd().getAdTitle() + " , Ad Height = " + obj.getPublisherAd().getAd_height() + " , Ad ID = " + obj.getPublisherAd().getAdId();
                        CommonMethods.sendPublisherAdsImpressions(LabelImpressionPlacement, ActionImpressionPlacement);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts an ad entity at the given index without calling notifyDataSetChanged, so the caller
     * must refresh the list. The three ad inserters are synchronized on the adapter, so their
     * calls cannot overlap.
     */
    public synchronized void addNativeAd(com.facebook.ads.NativeAd ad, int position) {
        Entity_Stories e = new Entity_Stories(true, "NativeAd", ad);
        stories.add(position, e);
    }

    public synchronized void addGoogleNativeAd(int ads, NativeAdView expressAdView) {
        Entity_Stories e = new Entity_Stories(true, "GoogleNativeExpress", expressAdView);
        stories.add(ads, e);
    }

    /**
     * A null ad is ignored. Unlike the other two inserters, this one refreshes the list itself.
     */
    public synchronized void addPublisherAds(PublisherAd mPublisherAd, int position) {
        if (mPublisherAd != null) {
            Entity_Stories e = new Entity_Stories(true, "Publisher", mPublisherAd);
            stories.add(position, e);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears both ad containers, then shows the entity's Facebook native ad, or a fallback Google
     * Native Express ad when none is stored. Returns null in every case.
     */
    private View loadFacebookAds(int position, ViewHolder holder) {
        RelativeLayout nativeAdContainer = holder.getView(R.id.native_ad_container);
        LinearLayout view = holder.getView(R.id.llGoogleAds);
        if (stories.get(position).getAd() == null) {
            nativeAdContainer.removeAllViews();
            view.removeAllViews();
            nativeAdContainer.addView(setErrorGoogleAds());
        } else {
            nativeAdContainer.removeAllViews();
            view.removeAllViews();
            nativeAdContainer.addView(setNativeAdsValue(position, stories.get(position).getAd()));
        }

        return null;
    }

    /**
     * Inflates the native ad card and fills it from the Facebook ad. The title and call-to-action
     * button are registered as clickable views, so the ad SDK handles their taps and impression
     * tracking.
     */
    private LinearLayout setNativeAdsValue(int position, com.facebook.ads.NativeAd ad) {

        LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_native_ads, null);

        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.loadAds);
        LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.Ads);
        final LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);


        // Same rule as the publisher card: a null title keeps the spinner showing and the ad body
        // hidden.
        if (ad.getAdTitle() == null) {
            loadAds.setVisibility(View.VISIBLE);
            Ads.setVisibility(View.GONE);
        } else {
            loadAds.setVisibility(View.GONE);
            Ads.setVisibility(View.VISIBLE);
        }

        // Setting the Text
        nativeAdTitle.setText(ad.getAdTitle());
        nativeAdBody.setText("" + ad.getAdBody());
        nativeAdCallToAction.setText("" + ad.getAdCallToAction());


        // Downloading and setting the ad icon.
        com.facebook.ads.NativeAd.Image adIcon = ad.getAdIcon();
        com.facebook.ads.NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        //Ad choice container
        AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
        // A new AdChoicesView is added to its container each time this runs.
        adChoicesContainer.addView(adChoicesView);
        // Registering the clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registration binds the ad to this newly inflated view, so it follows the ad into each
        // row it is bound to.
        ad.registerViewForInteraction(adView, clickableViews);
        return adView;
    }

    /**
     * Builds a full-width Native Express ad 80 dp tall and starts loading it at once. The context
     * must be an Activity, because the display metrics are read through its window manager.
     */
    private NativeExpressAdView setErrorGoogleAds() {
        NativeExpressAdView adView = new NativeExpressAdView(context);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width in dp is pixels divided by density / 160. For example, 1080 px at 480 dpi gives
        // 1080 / 3 = 360 dp.
        int widthDp = (int) (displayMetrics.widthPixels / (displayMetrics.densityDpi / 160f));
        adView.setAdSize(new AdSize(widthDp, 80));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = CommonMethods.GoogleAdSettings(false).build();
        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Google ads go into llGoogleAds, not into the container used by the other ad types. Both are
     * cleared first, so a recycled row shows only this ad.
     */
    private View loadGoogleAds(int position, ViewHolder holder) {
        RelativeLayout nativeAdContainer = holder.getView(R.id.native_ad_container);
        LinearLayout view = holder.getView(R.id.llGoogleAds);
        if (stories.get(position).getNativeAdView() != null) {
            nativeAdContainer.removeAllViews();
            view.removeAllViews();
            view.addView(stories.get(position).getNativeAdView());
        } else {
            nativeAdContainer.removeAllViews();
            view.removeAllViews();
            view.addView(setErrorGoogleAds());
        }
        return null;
    }


    /**
     * Caches findViewById results per resource id in a SparseArray, so repeated binds of a
     * recycled row skip the view tree search.
     */
    public class ViewHolder {
        private SparseArray<View> views;
        private View convertView;

        public ViewHolder(View convertView) {
            views = new SparseArray<View>();
            this.convertView = convertView;
        }

        /**
         * The generic cast is unchecked: asking for the wrong view type fails with a
         * ClassCastException at the caller's assignment, not here.
         */
        public <T extends View> T getView(int resId) {
            View view = views.get(resId);
            if (view == null) {
                view = convertView.findViewById(resId);
                views.put(resId, view);
            }
            return (T) view;
        }
    }

    /**
     * Moves the indicator dot to the selected page; scroll callbacks are ignored.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        IndicatorView mIndicatorView = null;

        public MyPagerChangeListener(IndicatorView indicatorView) {
            mIndicatorView = indicatorView;
        }

        @Override
        public void onPageSelected(int position) {
            mIndicatorView.setSelectIndex(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }
    }


    /**
     * Tells single taps from double taps. The first tap schedules onSingleClick 400 ms later on a
     * Timer, and a second tap within 300 ms of the previous one cancels that timer and calls
     * onDoubleClick instead. Example: taps at 0 and 250 ms give one double click and no single
     * click; taps at 0 and 350 ms give two single clicks, at 400 and 750 ms.
     */
    public abstract class DoubleClickListener implements View.OnClickListener {

        /**
         * A second tap must arrive within 300 ms, and the 400 ms DELAY leaves time for it to
         * arrive before the single-tap action fires.
         */
        private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

        /**
         * lastClickTime is updated on every tap, so a third tap within 300 ms of the second also
         * counts as a double tap.
         */
        long lastClickTime = 0;
        private Timer timer = null;

        private int DELAY = 400;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                processDoubleClickEvent(v);

            } else {
                processSingleClickEvent(v);
            }
            lastClickTime = clickTime;
        }

        /**
         * The Handler is created on the calling thread, the UI thread when called from onClick, so
         * the timer thread posts the callback back there. The Timer cancels itself after firing,
         * so its thread ends.
         */
        public void processSingleClickEvent(final View v) {
            final Handler handler = new Handler();
            final Runnable mRunnable = new Runnable() {
                public void run() {
                    onSingleClick(v);
                }
            };

            final Timer taskTimer = new Timer();
            final TimerTask timertask = new TimerTask() {

                @Override
                public void run() {
                    handler.post(mRunnable);
                    taskTimer.cancel();
                }
            };

            // The field keeps only the latest scheduled single tap, so a double tap can cancel
            // just that one.
            timer = taskTimer;
            timer.schedule(timertask, DELAY);
        }

        /**
         * Cancelling the stored timer stops a pending single tap. If it has already fired, the
         * single action has run, and the double action still follows.
         */
        public void processDoubleClickEvent(View v) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            onDoubleClick(v);
        }

        public abstract void onSingleClick(View v);

        public abstract void onDoubleClick(View v);
    }


}
