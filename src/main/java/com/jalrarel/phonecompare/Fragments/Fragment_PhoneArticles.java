/*
 * Shows a paged, scrollable list of news stories linked to one product, with native ads mixed into
 * the same list. The first time the tab is visible, setUserVisibleHint or onViewCreated calls
 * isAdTobeVisible, and that request's callback attaches the adapter and calls fetch_stories for
 * page 1. Each parsed page is appended to the shared stories list and then starts a chain of
 * Facebook or Google ad loads, which insert ad entries every third index. Scrolling to the end,
 * swipe-to-refresh and returning activities load more pages or reset paging, and StoriesObserver
 * updates copy like and comment counts into matching entries.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.jalrarel.phonecompare.Activity.Activity_TaggedStories;
import com.jalrarel.phonecompare.Adapter.CustomAdapter_Stories;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.ProductStoriesAdsObserver;
import com.jalrarel.phonecompare.Observer.StoriesObserver;
import com.jalrarel.phonecompare.Pojo.ShowAds;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The stories list is the adapter's backing data and is changed by page loads, ad callbacks,
 * activity results and observer updates, so every change is followed by
 * adapter.notifyDataSetChanged().
 */
public class Fragment_PhoneArticles extends Fragment implements Observer
{
    ListView listview_stories;
    SessionManager manager;
    /**
     * Read only for its "user_id" entry, which is sent when engagement is enabled.
     */
    HashMap<String,String> userDetails;
    TextView textview_placeholder;
    ProgressBar progressbar_stories;
    CustomAdapter_Stories adapter;

    /**
     * These codes are matched in onActivityResult to choose whether the returned extras update
     * likes, add a comment or reload the list.
     */
    final int stories_request_code = 3214;
    final int stories_comment_request_code = 3215;
    SwipeRefreshLayout swiperefreshlayout_stories;
    private final String LOG_TAG = "Fragment_PhoneArticles";
    /**
     * The adapter gets this same list instance, so in-place changes show after a notify; it holds
     * both story entries and ad placeholder entries.
     */
    List<Entity_Stories> stories = new ArrayList<>();
    /**
     * is_loading stops onScroll from starting a second page request while one is pending, and
     * scrolling_started keeps a short first page from loading more before the user has touched the
     * list.
     */
    boolean is_loading = false, scrolling_started = false;
    /**
     * The next 1-based page to request; 0 means the server returned an empty page and onScroll
     * must stop paging.
     */
    Integer page_to_be_loaded = 1;
    /**
     * The last stories request. A new fetch cancels it, so a page still pending for the list as it
     * was before a refresh or reload is not added to the new list.
     */
    Call<ResponseBody> call_stories;

    /**
     * Set once the ad-status request has finished with any outcome, so later view recreation in
     * onViewCreated fetches stories directly and setUserVisibleHint stops starting loads.
     */
    private boolean isFragmentLoaded = false;
    private boolean isViewShown = false;
    String product_id;

    /**
     * The product id goes into the arguments bundle, which the framework restores when it
     * recreates the fragment, so onCreate can always read it from there.
     */
    public static Fragment_PhoneArticles newInstance(String product_id)
    {
        Fragment_PhoneArticles fragment = new Fragment_PhoneArticles();
        Bundle args = new Bundle();
        args.putString("product_id",product_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            product_id = getArguments().getString("product_id");
        }

        // Both singleton registrations are removed in onDestroy, so the observables do not keep
        // notifying a destroyed fragment.
        StoriesObserver.getInstance().addObserver(this);
        ProductStoriesAdsObserver.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        StoriesObserver.getInstance().deleteObserver(this);
        ProductStoriesAdsObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.stories, container, false);

        manager = SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();

        listview_stories = (ListView) view.findViewById(R.id.listview_stories);

        // The fragment and its list can outlive a view, so old entries are dropped before the new
        // adapter wraps the list.
        stories.clear();
        // The adapter is created here but attached only by initializeStoriesAdapter, after the
        // ad-status check has finished.
        adapter = new CustomAdapter_Stories(getActivity(),stories,"PhoneDescription3");

        swiperefreshlayout_stories = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_stories);
        progressbar_stories = (ProgressBar) view.findViewById(R.id.progressbar_stories);
        textview_placeholder = (TextView) view.findViewById(R.id.textview_placeholder);

        // A refresh resets the page number and both ad cursors to 1, so the list rebuilds from
        // page 1 with ads placed again from index 1.
        swiperefreshlayout_stories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                page_to_be_loaded = 1;
                lastAtPosition = 1;
                GoogleAdMobLastPostion = 1;
                textview_placeholder.setVisibility(View.GONE);
                is_loading = false;
                scrolling_started=false;

                stories.clear();
                adapter.notifyDataSetChanged();

                // When enableEngagement() returns "0" the request sends user id "0" instead of the
                // logged-in user's id; the same choice is repeated at every fetch site.
                if(!manager.enableEngagement().equalsIgnoreCase("0"))
                {
                    fetch_stories(userDetails.get("user_id"));
                }
                else
                {
                    fetch_stories("0");
                }

                // Stop the refreshing indicator
                swiperefreshlayout_stories.setRefreshing(false);
            }
        });
        listview_stories.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a real touch scroll counts; layout passes and programmatic scrolls also
                // call onScroll and must not start paging.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Loads the next page when the last visible row reaches the item count, for
                // example first 8 + visible 5 >= total 13, provided no load is pending, paging has
                // not ended and the user has scrolled.
                if (((firstVisibleItem + visibleItemCount) >= totalItemCount) && !is_loading && page_to_be_loaded!=0 && scrolling_started)
                {
                    is_loading=true;
                    if(!manager.enableEngagement().equalsIgnoreCase("0"))
                    {
                        fetch_stories(userDetails.get("user_id"));
                    }
                    else
                    {
                        fetch_stories("0");
                    }
                }

                // An empty list counts as top 0, so refresh stays possible when there are no rows.
                int topRowVerticalPosition = (listview_stories == null || listview_stories.getChildCount() == 0) ? 0 : listview_stories.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only when row 0 is fully in view, so a downward drag
                // in the middle of the list scrolls instead of refreshing.
                swiperefreshlayout_stories.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }
        });

        // Nested scrolling exists only from API 21 onward, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listview_stories.setNestedScrollingEnabled(true);
        }

        return view;
    }

    /**
     * Requests page page_to_be_loaded of stories for product_id, cancels any earlier pending call,
     * and on success parses the JSON array, appends the entries, advances the page and starts ad
     * loading.
     */
    public void fetch_stories(String userid)
    {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ResponseBody> news_stories = service.fetch_product_linked_stories(userid,"news_by_id",product_id,page_to_be_loaded);
        if(call_stories != null)
        {
            call_stories.cancel();
        }
        call_stories = news_stories;
        // The bar is hidden again on every finishing path of the callback except a canceled call,
        // whose replacement fetch handles it.
        progressbar_stories.setVisibility(View.VISIBLE);
        news_stories.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                String result = "";
                try
                {
                    // Retrofit returns a null body for non-2xx responses, so that case ends up in
                    // the NullPointerException branch below.
                    result = response.body().string();
                }
                catch (IOException i)
                {
                    Constants.logger("e",LOG_TAG,"IOException = "+i.getMessage());
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }
                catch (NullPointerException n)
                {
                    Constants.logger("e",LOG_TAG,"NullPointerException = "+n.getMessage());
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }
                try
                {
                    JSONArray jarray = new JSONArray(result);
                    // An empty array ends paging; only on page 1 does it mean there are no stories
                    // at all, so the placeholder appears only then.
                    if(jarray.length() == 0)
                    {
                        if(page_to_be_loaded == 1)
                        {
                            textview_placeholder.setVisibility(View.VISIBLE);
                        }
                        page_to_be_loaded = 0;
                    }
                    else
                    {
                        JSONObject jobject_1 = new JSONObject();
                        ArrayList<Entity_Stories> page_stories = new ArrayList<>();
                        for(int i = 0; i < jarray.length(); i++)
                        {
                            jobject_1 = jarray.getJSONObject(i);
                            // Tags arrive as one whitespace-separated string, for example
                            // "#android #camera", which becomes the spans "#android " and "#camera
                            // ", and each span opens the tagged-stories screen.
                            String[] splitted_tag = jobject_1.getString("tags").split("\\s+");

                            final List<Span> span_list = new ArrayList<>();
                            for(int j = 0; j < splitted_tag.length; j++)
                            {
                                final String tag_name = splitted_tag[j];
                                span_list.add(new Span.Builder(tag_name+" ")
                                        .clickableSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                Intent intent = new Intent(getActivity(), Activity_TaggedStories.class);
                                                // The "#" is removed before the tag is passed on, so
                                                // tapping "#android" sends "android".
                                                intent.putExtra("tag",tag_name.replace("#",""));
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                super.updateDrawState(ds);
                                                // The span keeps the link colour from the default
                                                // draw state but drops the underline.
                                                ds.setUnderlineText(false);
                                            }
                                        })
                                        .build());
                            }
                            CharSequence spannable_tag = Trestle.getFormattedText(span_list);

                            // Null JSON numbers are stored as the text "null" rather than as a
                            // number; onActivityResult checks for that text before parsing the
                            // comment count.
                            Entity_Stories entity_stories = new Entity_Stories(
                                    jobject_1.getString("id"),
                                    jobject_1.getString("title"),
                                    jobject_1.getString("description"),
                                    jobject_1.getString("link"),
                                    jobject_1.getString("images"),
                                    jobject_1.getString("source"),
                                    jobject_1.getString("image_path"),
                                    spannable_tag,
                                    jobject_1.getString("time_ago"),
                                    jobject_1.isNull("comments") ? "null" : String.valueOf(jobject_1.optInt("comments")),
                                    jobject_1.isNull("is_like") ? "null" : String.valueOf(jobject_1.optInt("is_like")),
                                    jobject_1.isNull("like_id") ? "null" : String.valueOf(jobject_1.optInt("like_id")),
                                    jobject_1.isNull("likes") ? "null" : String.valueOf(jobject_1.optInt("likes")),
                                    jobject_1.isNull("story_id") ? "null" : String.valueOf(jobject_1.optInt("story_id")),
                                    false,
                                    "",
                                    jobject_1.getString("views")
                            );
                            page_stories.add(entity_stories);
                        }

                        // The page is built in a separate list and then added in one step, so a
                        // JSONException part-way through adds none of that page's stories.
                        stories.addAll(page_stories);
                        adapter.notifyDataSetChanged();
                        // The page number advances only after a page is added, so a failed or
                        // unparsable response leaves it unchanged and the next scroll asks for the
                        // same page again.
                        page_to_be_loaded++;
                        is_loading = false;

                        // Facebook ads take priority when both are enabled; each loader continues
                        // from its own cursor, so ads on a new page keep the spacing from earlier
                        // pages.
                        if(manager.getAdStatus())
                        {
                            LoadProductionNativeAds();
                        }
                        else if(manager.getGoogleAdStatus())
                        {
                            LoadGoogleNativeAds();
                        }

                    }
                }
                catch (JSONException j)
                {
                    Constants.logger("e",LOG_TAG,"JSONException = "+j.getMessage());
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }
                progressbar_stories.setVisibility(View.GONE);
            }

            // Any other failure, such as a network error, only clears the loading state; the page
            // number is unchanged, so scrolling retries it.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A canceled call was replaced by a newer fetch, which clears is_loading and hides
                // the bar itself.
                if(call.isCanceled())
                {
                    return;
                }
                is_loading = false;
                progressbar_stories.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Static, so every instance of this fragment in the process shares the enabled state last read
     * from the ad-status response.
     */
    private static boolean adStatusFb = false;
    private static boolean adStatusAdMob = false;
    /**
     * Records how the first load was started: "a" before any visibility, "b" when
     * setUserVisibleHint started it, and "c" when the tab became visible before its view existed.
     */
    private String value = "a";

    /**
     * Asks the server which ad networks are enabled, then always marks the fragment loaded,
     * attaches the adapter and fetches page 1, whatever the outcome, so the ad check always comes
     * before the first story request.
     */
    public void isAdTobeVisible(String userid)
    {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ArrayList<ShowAds>> mshowAds = service.isAdsVisible(userid);
        mshowAds.enqueue(new Callback<ArrayList<ShowAds>>() {
            @Override
            public void onResponse(Call<ArrayList<ShowAds>> call, Response<ArrayList<ShowAds>> response) {
                try
                {
                    // Only a list of exactly two entries is read; any other size turns both
                    // networks off.
                    if(response.body().size() == 2)
                    {
                        isFragmentLoaded = true;
                        ArrayList<ShowAds> obj = response.body();
                        for (int i = 0; i < obj.size(); i++) {
                            // Each entry updates only the flag whose name it carries,
                            // case-insensitively; an is_enable value other than "1" or "0" leaves
                            // that flag as it was.
                            if (obj.get(i).getAd_name().equalsIgnoreCase("Facebook") && obj.get(i).getIs_enable().equalsIgnoreCase("1")) {
                                adStatusFb = true;
                            } else if (obj.get(i).getAd_name().equalsIgnoreCase("Facebook") && obj.get(i).getIs_enable().equalsIgnoreCase("0")) {
                                adStatusFb = false;
                            }

                            if (obj.get(i).getAd_name().equalsIgnoreCase("Google") && obj.get(i).getIs_enable().equalsIgnoreCase("1")) {
                                adStatusAdMob = true;
                            } else if (obj.get(i).getAd_name().equalsIgnoreCase("Google") && obj.get(i).getIs_enable().equalsIgnoreCase("0")) {
                                adStatusAdMob = false;
                            }
                        }

                        initializeStoriesAdapter();
                        FetchStories();
                    }
                    else
                    {
                        isFragmentLoaded = true;
                        adStatusAdMob = false;
                        adStatusFb = false;

                        initializeStoriesAdapter();
                        FetchStories();
                    }
                }
                catch (Exception e)
                {
                    adStatusAdMob = false;
                    adStatusFb = false;

                    isFragmentLoaded = true;
                    initializeStoriesAdapter();
                    FetchStories();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ShowAds>> call, Throwable t)
            {
                adStatusAdMob = false;
                adStatusFb = false;

                isFragmentLoaded = true;
                initializeStoriesAdapter();
                FetchStories();
            }
        });
    }

    /**
     * Attaching is kept separate from onCreateView so the list stays empty until the ad-status
     * check has run.
     */
    private void initializeStoriesAdapter()
    {
        listview_stories.setAdapter(adapter);
    }

    private void FetchStories()
    {
        if(!manager.enableEngagement().equalsIgnoreCase("0"))
        {
            fetch_stories(userDetails.get("user_id"));
        }
        else
        {
            fetch_stories("0");
        }
    }

    /**
     * The returned extras are strings; "position" is parsed as an index into stories, and an empty
     * position means the caller wants a full reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch(requestCode)
        {
            case stories_request_code:
                // A successful result with a position copies the returned like id, like state,
                // like count and comment count into that entry; a failed result with a non-empty
                // position changes nothing.
                if(data.getStringExtra("status").equalsIgnoreCase("true") && !data.getStringExtra("position").equalsIgnoreCase(""))
                {
                    String like_id = data.getStringExtra("like_id");
                    String like_value = data.getStringExtra("like_value");
                    String like_counter = data.getStringExtra("like_counter");
                    String comment_counter = data.getStringExtra("comment_counter");
                    int position = Integer.parseInt(data.getStringExtra("position"));

                    stories.get(position).like_id = like_id;
                    stories.get(position).likes = like_counter;
                    stories.get(position).is_like = like_value;
                    stories.get(position).comments = comment_counter;

                    adapter.notifyDataSetChanged();
                }
                else
                {
                    if(data.getStringExtra("position").equalsIgnoreCase(""))
                    {
                        stories.clear();
                        adapter.notifyDataSetChanged();
                        page_to_be_loaded = 1;
                        lastAtPosition = 1;
                        GoogleAdMobLastPostion = 1;

                        if(!manager.enableEngagement().equalsIgnoreCase("0"))
                        {
                            fetch_stories(userDetails.get("user_id"));
                        }
                        else
                        {
                            fetch_stories("0");
                        }
                    }
                }
                break;

            case stories_comment_request_code:
                if(data.getStringExtra("status").equalsIgnoreCase("true") && !data.getStringExtra("position").equalsIgnoreCase(""))
                {
                    // A stored "null" counts as zero, so "null" becomes "1" and "4" becomes "5".
                    int comment_count = "null".equals(stories.get(Integer.parseInt(data.getStringExtra("position"))).comments) ? 0 : Integer.parseInt(stories.get(Integer.parseInt(data.getStringExtra("position"))).comments);
                    int new_comment_count = comment_count + 1;
                    stories.get(Integer.parseInt(data.getStringExtra("position"))).comments = ""+new_comment_count;
                    adapter.notifyDataSetChanged();

                    // The updated entry is published through StoriesObserver, so other observers
                    // update as well; this fragment's own update() then copies the same values
                    // again.
                    StoriesObserver.getInstance().setmStories(stories.get(Integer.parseInt(data.getStringExtra("position"))));
                }
                else
                {
                    if(data.getStringExtra("position").equalsIgnoreCase(""))
                    {
                        stories.clear();
                        adapter.notifyDataSetChanged();
                        page_to_be_loaded = 1;
                        lastAtPosition = 1;
                        GoogleAdMobLastPostion = 1;

                        if(!manager.enableEngagement().equalsIgnoreCase("0"))
                        {
                            fetch_stories(userDetails.get("user_id"));
                        }
                        else
                        {
                            fetch_stories("0");
                        }
                    }
                }
                break;


            // Any other request code clears the list and reloads from page 1 without reading the
            // returned intent.
            default:
                stories.clear();
                page_to_be_loaded = 1;
                lastAtPosition = 1;
                GoogleAdMobLastPostion = 1;

                if(!manager.enableEngagement().equalsIgnoreCase("0"))
                {
                    fetch_stories(userDetails.get("user_id"));
                }
                else
                {
                    fetch_stories("0");
                }

                break;
        }
    }

    /**
     * Only StoriesObserver notifications are handled; notifications from
     * ProductStoriesAdsObserver, which this fragment also registered for, fall through without
     * effect.
     */
    @Override
    public void update(Observable observable, Object o)
    {
        if(observable instanceof StoriesObserver)
        {
            Entity_Stories entity_stories = StoriesObserver.getInstance().getmStories();

            for(int i = 0; i < stories.size(); i++)
            {
                // Entries with a null story id are skipped, and only the first entry whose id
                // matches is updated.
                if(stories.get(i).getStory_id()!=null && stories.get(i).getStory_id().equals(entity_stories.getStory_id()))
                {
                    stories.get(i).like_id = entity_stories.like_id;
                    stories.get(i).likes = entity_stories.likes;
                    stories.get(i).comments = entity_stories.comments;
                    stories.get(i).is_like = entity_stories.is_like;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private NativeAdsManager mAds;
    /**
     * Index where the next Facebook ad entry goes; it advances by 3, and since the list grows by
     * one at each insert, two stories sit between ads. With 10 stories, ads land at indices 1, 4,
     * 7, 10 and 13, and the chain stops when the cursor reaches 16 and the list size is 15.
     */
    int lastAtPosition = 1;
    int GoogleAdMobLastPostion = 1;
    /**
     * Loads one Facebook native ad; each load or error inserts an entry at lastAtPosition and
     * calls this method again, so the chain runs until the cursor passes the end of the list.
     */
    public synchronized void LoadProductionNativeAds()
    {
        try
        {
            final NativeAd mFbNativeAd = new NativeAd(getActivity(),"YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
            AdListener mNativeAdListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On error an entry with no ad is still inserted, so the spacing stays fixed
                    // and the chain does not stop at the first failure.
                    if(stories.size() > lastAtPosition)
                    {
                        // Insert an ad slot without a loaded ad
                        Entity_Stories e1 = new Entity_Stories(true,"NativeAd");
                        e1.setAd(null);
                        stories.add(lastAtPosition,e1);
                        adapter.notifyDataSetChanged();

                        lastAtPosition = lastAtPosition + 3;
                        LoadProductionNativeAds();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if(stories.size() > lastAtPosition)
                    {
                        Entity_Stories e1 = new Entity_Stories(true,"NativeAd",mFbNativeAd);
                        stories.add(lastAtPosition,e1);
                        adapter.notifyDataSetChanged();

                        lastAtPosition = lastAtPosition + 3;
                        LoadProductionNativeAds();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            mFbNativeAd.setAdListener(mNativeAdListener);
            if(mFbNativeAd!=null)
            {
                // The test-ad setting is applied before every load in the chain, not only the
                // first.
                CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);
                mFbNativeAd.loadAd();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Reassigned on every Google load and read by that load's callbacks when they inflate ad
     * views.
     */
    AdLoader.Builder builder;
    LayoutInflater inflater;

    /**
     * The Google counterpart of LoadProductionNativeAds, using GoogleAdMobLastPostion with the
     * same step of 3; app-install and content ads are inflated into their own layouts and stored
     * as the entry's view.
     */
    public synchronized void LoadGoogleNativeAds() {
        try
        {
            builder = new AdLoader.Builder(getActivity(), "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
            inflater = LayoutInflater.from(getActivity());
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad)
                {
                    // Inflated with no parent because the view is stored in the entry and placed
                    // later by the adapter.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout.ad_layout_google_app_install, null);
                    CommonMethods.populateAppInstallAdView(ad, adView);
                    if(stories.size() > GoogleAdMobLastPostion)
                    {
                        Entity_Stories e1 = new Entity_Stories(true,"GoogleNativeExpress");
                        e1.setNativeAdView(adView);
                        stories.add(GoogleAdMobLastPostion,e1);
                        adapter.notifyDataSetChanged();

                        GoogleAdMobLastPostion = GoogleAdMobLastPostion + 3;
                        LoadGoogleNativeAds();
                    }
                }
            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad)
                {
                    NativeContentAdView adView = (NativeContentAdView) inflater.inflate(R.layout.ad_layout_google_content, null);
                    CommonMethods.populateContentAdView(ad, adView);
                    if(stories.size() > GoogleAdMobLastPostion)
                    {
                        Entity_Stories e1 = new Entity_Stories(true,"GoogleNativeExpress");
                        e1.setNativeAdView(adView);
                        stories.add(GoogleAdMobLastPostion,e1);
                        adapter.notifyDataSetChanged();

                        GoogleAdMobLastPostion = GoogleAdMobLastPostion + 3;
                        LoadGoogleNativeAds();
                    }
                }
            });

            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode)
                {
                    // A failed load inserts an entry with a null view, so the slot is kept and the
                    // chain moves to the next index.
                    if(stories.size() > GoogleAdMobLastPostion)
                    {
                        Entity_Stories e1 = new Entity_Stories(true,"GoogleNativeExpress");
                        e1.setNativeAdView(null);
                        stories.add(GoogleAdMobLastPostion,e1);
                        adapter.notifyDataSetChanged();

                        GoogleAdMobLastPostion = GoogleAdMobLastPostion + 3;
                        LoadGoogleNativeAds();
                    }
                }
            }).build();

            if(adLoader!=null)
            {
                adLoader.loadAd(CommonMethods.GoogleAdSettings(false).build());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * When the view is recreated after the first load, for example when it returns from the back
     * stack, paging and ad cursors are reset and page 1 is fetched directly without a new
     * ad-status check.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if(isFragmentLoaded)
        {
            page_to_be_loaded = 1;
            lastAtPosition = 1;
            GoogleAdMobLastPostion = 1;
            is_loading = false;
            scrolling_started = false;
            initializeStoriesAdapter();
            FetchStories();
        }
        // This path runs when the tab became visible before its view existed, so
        // setUserVisibleHint marked it with "c" and could not start the load itself.
        else if(!isViewShown && value.equalsIgnoreCase("c"))
        {
            if(!manager.enableEngagement().equalsIgnoreCase("0"))
            {
                isAdTobeVisible(userDetails.get("user_id"));
            }
            else
            {
                isAdTobeVisible("0");
            }
        }
    }

    /**
     * Starts the first load the first time the tab becomes visible: at once if the view exists,
     * otherwise by marking value "c" so onViewCreated starts it. After isFragmentLoaded is set,
     * visibility changes do nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView() check also guarantees that onCreateView has already set manager and
        // userDetails before they are read.
        if(isVisibleToUser && !isFragmentLoaded && getView() != null)
        {
            if(!manager.enableEngagement().equalsIgnoreCase("0"))
            {
                isAdTobeVisible(userDetails.get("user_id"));
            }
            else
            {
                isAdTobeVisible("0");
            }
            isViewShown = true;
            value = "b";
        }
        else if(isVisibleToUser && !isFragmentLoaded && getView() == null)
        {
            isViewShown = false;
            value = "c";
        }
    }
}
