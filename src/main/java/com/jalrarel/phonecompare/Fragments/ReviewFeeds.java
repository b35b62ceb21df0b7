/*
 * Shows a paged feed of phone reviews under a horizontal strip of profiles, loads both from the
 * server through Retrofit, and mixes native ad rows into the review list. Loading starts when the
 * fragment becomes visible: either straight from setUserVisibleHint, or from onActivityCreated
 * through the value flag if the view did not exist yet. LoadFeeds and loadProfiles reset their
 * page counters and lists, then fetch_reviews and fetch_profile append pages and advance the
 * counters, and scroll listeners ask for further pages. From onCreate to onDestroy the fragment
 * listens to five observable singletons and patches matching reviews in place when comments,
 * likes, follows or edits change, or puts a new review at the top.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.AddReviewForm;
import com.jalrarel.phonecompare.Adapter.ReviewFeedAdapter;
import com.jalrarel.phonecompare.Adapter.ReviewFeedsProfileAdapter;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.EndlessRecyclerViewScrollListener;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.FollowObserver;
import com.jalrarel.phonecompare.Observer.NewReviewAddObserver;
import com.jalrarel.phonecompare.Observer.NewReviewUpdateObserver;
import com.jalrarel.phonecompare.Observer.ReviewLikeDislikeObserver;
import com.jalrarel.phonecompare.Observer.ReviewObserver;
import com.jalrarel.phonecompare.Pojo.FeedProfile;
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.Pojo.ReviewDetails;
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
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewFeeds extends Fragment implements Observer{
    HashMap<String,String> userDetails;
    private ArrayList<FeedProfile> mProfileList;
    private List<Review> mReview;
    private ReviewFeedAdapter mReviewAdapter;
    private ReviewFeedsProfileAdapter mProfileAdapter;
    private SwipeRefreshLayout srReview;
    private TextView tvNoReview,tvError;
    private RecyclerView rvProfiles,rvReviews;
    LinearLayoutManager verticalLayoutmanager,horizontalLayoutManagaer;
    SessionManager manager;
    private FloatingActionButton btnAddReview;
    private EndlessRecyclerViewScrollListener scrollListener,profileScrollListener;
    /**
     * Set true once the first review page comes back non-empty, and false when a first-page
     * request fails; while false, each time the fragment becomes visible setUserVisibleHint starts
     * a full load again.
     */
    private boolean isFragmentLoaded = false;
    private NativeAdsManager mAds = null;
    NestedScrollView scrollView;
    RelativeLayout rlProfileView;
    ProgressView ViewLoader;
    ProgressBar ViewProfileLoader;
    LinearLayout llProfileView;
    /**
     * The deferred-load flag, kept per instance. "c" means
     * the fragment became visible before its view existed, so onActivityCreated should start the load.
     */
    private String value = "a";

    /**
     * Next page numbers to request, starting at 1; loadReview and loadProfiles reset them to 1,
     * and the fetch callbacks raise them by one after each page they accept.
     */
    Integer page_to_be_loaded=1,page_to_load_profiles=1;

    /**
     * Builds the fragment with the given index stored in its arguments under the key "index".
     */
    public static ReviewFeeds newInstance(int index) {
        ReviewFeeds fragment = new ReviewFeeds();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The five registrations stay for the whole fragment lifetime, not just while the view
        // exists, and each is removed again in onDestroy so the singletons stop calling update.
        ReviewObserver.getInstance().addObserver(this);
        ReviewLikeDislikeObserver.getInstance().addObserver(this);
        FollowObserver.getInstance().addObserver(this);
        NewReviewAddObserver.getInstance().addObserver(this);
        NewReviewUpdateObserver.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        ReviewObserver.getInstance().deleteObserver(this);
        ReviewLikeDislikeObserver.getInstance().deleteObserver(this);
        FollowObserver.getInstance().deleteObserver(this);
        NewReviewAddObserver.getInstance().deleteObserver(this);
        NewReviewUpdateObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * True while a review request is in flight; the bottom-of-scroll listener checks it so one
     * page is not requested twice. loadReview does not check it.
     */
    boolean isLoading=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_feeds, container, false);
        manager = SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();
        // The lists are created only once per fragment instance, so when the view is rebuilt they
        // keep their contents, and the adapters made in onActivityCreated wrap the same lists
        // again.
        if (mReview == null) {
            mReview=new ArrayList<>();
        }
        if (mProfileList == null) {
            mProfileList = new ArrayList<>();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rvProfiles = (RecyclerView)getView().findViewById(R.id.rvProfiles);
        rvReviews = (RecyclerView)getView().findViewById(R.id.rvReviews);
        srReview = (SwipeRefreshLayout)getView().findViewById(R.id.srReview);
        loader = (ProgressView)getView().findViewById(R.id.loader);
        ViewLoader = (ProgressView)getView().findViewById(R.id.Viewloader);
        ViewProfileLoader = (ProgressBar) getView().findViewById(R.id.ViewProfileLoader);
        llProfileView = (LinearLayout)getView().findViewById(R.id.llProfileView);
        rlProfileView = (RelativeLayout)getView().findViewById(R.id.rlProfileView);
        scrollView = (NestedScrollView)getView().findViewById(R.id.scrollView);
        tvNoReview = (TextView)getView().findViewById(R.id.tvReviews);
        tvError = (TextView)getView().findViewById(R.id.tvError);
        btnAddReview = (FloatingActionButton)getView().findViewById(R.id.btnAddReview);
        tvNoReview.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        // Both adapters hold the shared lists directly, so later code changes mReview and
        // mProfileList and then only calls notify methods.
        mReviewAdapter = new ReviewFeedAdapter(mReview,getActivity());
        mProfileAdapter = new ReviewFeedsProfileAdapter(getActivity(),mProfileList);
        verticalLayoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvReviews.setLayoutManager(verticalLayoutmanager);
        rvReviews.setAdapter(mReviewAdapter);
        horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvProfiles.setLayoutManager(horizontalLayoutManagaer);
        rvProfiles.setAdapter(mProfileAdapter);
        // Nested scrolling is off because the review list sits inside a NestedScrollView; that
        // outer view's scroll listener, not the RecyclerView, decides when the next page is
        // loaded.
        rvReviews.setNestedScrollingEnabled(false);
        rvReviews.setHasFixedSize(true);
        // swipRefreshListner needs verticalLayoutmanager and horizontalLayoutManagaer, so it must
        // run after they are created above.
        swipRefreshListner();
        // Only when setUserVisibleHint saw the fragment become visible before its view existed; if
        // it had already loaded, value is "b" and this is skipped.
        if (!isViewShown && value.equalsIgnoreCase("c")){
            rlProfileView.setVisibility(View.VISIBLE);
            LoadFeeds();
            loadProfiles();
        }
    }

    /**
     * Overloads Fragment.startActivity(Intent) and opens the given class with extras that describe
     * a new review, not an edit: empty product, profile and review ids, review type "Other" and
     * isEdit "false".
     */
    private void startActivity(Class<?> cls) {
        Intent toAddReview = new Intent(getActivity(), cls);
        toAddReview.putExtra("product_id", "");
        toAddReview.putExtra("profile_name", "");
        toAddReview.putExtra("review_type", "Other");
        toAddReview.putExtra("isEdit","false");
        toAddReview.putExtra("review_id","");
        startActivity(toAddReview);
    }

    /**
     * Without a network it shows the no-connection message, hides the feed and the add button, and
     * sends no request. With a network it shows the loader, restarts the review list from page 1
     * and sets what the add button does.
     */
    private void LoadFeeds() {
        if(CommonMethods.isNetworkAvailable(getActivity())) {
            loadView(false);
            loadReview();
            // Signed-in users get the add-review form; other users get the dialog Constants builds
            // for code 404. The button is visible in both cases.
            if (manager.isLoggedIn()){
                btnAddReview.setVisibility(View.VISIBLE);
                btnAddReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(AddReviewForm.class);
                    }
                });

            } else {
                btnAddReview.setVisibility(View.VISIBLE);
                btnAddReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Constants.onCreateDialog(404,getActivity());
                    }
                });
            }

            srReview.setBackgroundColor(Color.parseColor("#efefec"));
        } else {
            scrollView.setVisibility(View.GONE);
            ViewLoader.setVisibility(View.GONE);
            tvError.setText(R.string.no_internet_connection);
            tvError.setVisibility(View.VISIBLE);
            btnAddReview.setVisibility(View.GONE);
            srReview.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * false hides the feed and shows the full-screen loader while the first page loads; true shows
     * the feed and clears the error text. Profile success calls it with true.
     */
    private void loadView(boolean view_availability) {
        if (!view_availability){
            scrollView.setVisibility(View.GONE);
            ViewLoader.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            ViewLoader.setVisibility(View.GONE);
            tvError.setVisibility(View.GONE);
            srReview.setBackgroundColor(Color.parseColor("#efefec"));
        }
    }

    /**
     * If the profile loader is still visible, the profiles have not arrived yet, so the strip
     * stays hidden and only the reviews are shown; once fetch_profile has hidden the loader, the
     * strip is shown as well.
     */
    private void viewReviewLayout() {
        if (ViewProfileLoader.getVisibility() == View.VISIBLE) {
            scrollView.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
            rvReviews.setVisibility(View.VISIBLE);
            llProfileView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
            rvReviews.setVisibility(View.VISIBLE);
            llProfileView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the profile section with its list and hides its loader; false removes the whole
     * section, for example when the first profile page is empty or fails.
     */
    private void viewProfileLayout(boolean show) {
        if (show){
            scrollView.setVisibility(View.VISIBLE);
            rlProfileView.setVisibility(View.VISIBLE);
            ViewProfileLoader.setVisibility(View.GONE);
            llProfileView.setVisibility(View.VISIBLE);
        } else {
            rlProfileView.setVisibility(View.GONE);
        }
    }

    private void swipRefreshListner() {
        scrollListener = new EndlessRecyclerViewScrollListener(verticalLayoutmanager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
            }
        };
        // Load the next page of reviews once the bottom of the scroll view is reached
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY && !isLoading) {
                        // When the engagement setting is "0", "0" is sent in place of the user id;
                        // the same rule is used for every review and profile request here.
                        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                            fetch_reviews(userDetails.get("user_id"), "feed", "0");
                        } else {
                            fetch_reviews("0", "feed", "0");
                        }
                    }
                }
            }
        });

        // Attached to the horizontal profile list; when it asks for more items, the next page is
        // fetched, whose number comes from page_to_load_profiles and not from the page argument.
        profileScrollListener = new EndlessRecyclerViewScrollListener(horizontalLayoutManagaer) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    fetch_profile(userDetails.get("user_id"));
                } else {
                    fetch_profile("0");
                }

            }
        };
        rvProfiles.addOnScrollListener(profileScrollListener);

        srReview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the profile loader and keeps the profile list INVISIBLE (it keeps its
                // space) while both loads restart. The refresh spinner is cleared at once, because
                // the fragment's own loaders show the progress.
                rlProfileView.setVisibility(View.VISIBLE);
                ViewProfileLoader.setVisibility(View.VISIBLE);
                llProfileView.setVisibility(View.INVISIBLE);
                LoadFeeds();
                loadProfiles();
                srReview.setRefreshing(false);
            }
        });
    }

    /**
     * Appends rather than replaces; loadProfiles clears the list first, so pages build up in order
     * until the next refresh.
     */
    private void setupProfile(List<FeedProfile> mProfiles) {
        mProfileList.addAll(mProfiles);
        mProfileAdapter.notifyDataSetChanged();
    }

    private void loadReview() {
        // Resets the page and the Facebook ad slot to 1 and empties the list, and notifies the
        // adapter so the old rows are gone before page 1 arrives.
        page_to_be_loaded =1;
        lastAtPosition = 1;
        mReview.clear();
        mReviewAdapter.notifyDataSetChanged();
        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
            fetch_reviews(userDetails.get("user_id"), "feed", "0");
        } else {
            fetch_reviews("0", "feed", "0");
        }
    }

    /**
     * Starts the profile strip again from page 1 with an empty list, then requests the first page.
     */
    private void loadProfiles() {
        page_to_load_profiles =1;
        mProfileList.clear();
        mProfileAdapter.notifyDataSetChanged();
        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
            fetch_profile(userDetails.get("user_id"));
        } else {
            fetch_profile("0");
        }
    }

    /**
     * Each branch reads the latest value from the observable's singleton, not from the Object
     * argument. Reviews are matched by review id, and follow changes by profile id.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ReviewObserver) {
            Review obj = ReviewObserver.getInstance().getmReview();
           // Only the first review with a matching id gets the new comments; the method returns
           // after updating it.
           for (int i=0; i < mReview.size(); i++){
               if (mReview.get(i).getReview_id().equals(obj.getReview_id())){
                   mReview.get(i).comments = obj.comments;
                   mReviewAdapter.notifyDataSetChanged();
                   return;
               }
           }

        }else if (observable instanceof ReviewLikeDislikeObserver) {
            ReviewDetails obj = ReviewLikeDislikeObserver.getInstance().getmReview();
            for (int i=0; i < mReview.size(); i++){
                if (mReview.get(i).getReview_id().equals(obj.getReview_id())){
                    mReview.get(i).like_id = obj.getLike_id();
                    mReview.get(i).likes = obj.getLikes();
                    mReview.get(i).dislikes = obj.getDislikes();
                    mReview.get(i).is_like = obj.getIs_like();
                    mReviewAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (observable instanceof FollowObserver) {
            String isFollowing = FollowObserver.getInstance().getisFollowing();
            String targetId = FollowObserver.getInstance().getTargetId();
            // No early return here: every review by the followed or unfollowed profile changes,
            // because one profile can have several reviews in the feed.
            for (int i = 0; i < mReview.size(); i++) {
                if (mReview.get(i).getProfile_id().equals(targetId)) {
                    mReview.get(i).is_following = isFollowing;
                    mReviewAdapter.notifyDataSetChanged();
                }
            }
        } else if (observable instanceof NewReviewAddObserver) {
            Review mObj = NewReviewAddObserver.getInstance().getmReview();
            // A newly added review goes in at index 0, so it appears at the top without a reload.
            mReview.add(0,mObj);
            mReviewAdapter.notifyDataSetChanged();
        } else if (observable instanceof NewReviewUpdateObserver) {
            for (int i=0; i<mReview.size(); i++) {
                // An edit replaces every editable field of the matching review, including its
                // profile id, then redraws and stops at the first match.
                if (mReview.get(i).getReview_id().equals(NewReviewUpdateObserver.getInstance().getReview_id())) {
                    mReview.get(i).title = NewReviewUpdateObserver.getInstance().getTitle();
                    mReview.get(i).description = NewReviewUpdateObserver.getInstance().getDescription();
                    mReview.get(i).device_name = NewReviewUpdateObserver.getInstance().getDevice_name();
                    mReview.get(i).average_rating = NewReviewUpdateObserver.getInstance().getAverage_rating();
                    mReview.get(i).profile_id = NewReviewUpdateObserver.getInstance().getProfile_id();
                    mReview.get(i).phone_type = NewReviewUpdateObserver.getInstance().getPhone_type();
                    mReview.get(i).date_of_purchase = NewReviewUpdateObserver.getInstance().getDate_of_purchase();
                    mReview.get(i).display = NewReviewUpdateObserver.getInstance().getDisplay();
                    mReview.get(i).camera = NewReviewUpdateObserver.getInstance().getCamera();
                    mReview.get(i).performance = NewReviewUpdateObserver.getInstance().getPerformance();
                    mReview.get(i).UI = NewReviewUpdateObserver.getInstance().getUI();
                    mReview.get(i).design = NewReviewUpdateObserver.getInstance().getDesign();
                    mReview.get(i).battery = NewReviewUpdateObserver.getInstance().getBattery();
                    mReview.get(i).about_brand = NewReviewUpdateObserver.getInstance().getAbout_brand();
                    mReview.get(i).pros = NewReviewUpdateObserver.getInstance().getPros();
                    mReview.get(i).cons = NewReviewUpdateObserver.getInstance().getCons();
                    mReview.get(i).phone_for = NewReviewUpdateObserver.getInstance().getPhone_for();
                    mReviewAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public void fetch_reviews(String source,String tag,String target) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        // The page number is saved at request time. If loadReview resets page_to_be_loaded while
        // this request is in flight, the late response has a different page and is dropped instead
        // of being appended to the new list.
        final int requestedPage = page_to_be_loaded;
        Call < List < Review >> reviews_call = service.fetch_reviews(source,tag,target,page_to_be_loaded);
        isLoading = true;
        reviews_call.enqueue(new Callback < List < Review >>() {
                                 @Override
                                 public void onResponse(Call < List < Review >> call, Response < List < Review >> response) {
                                     isLoading=false;
                                     try {
                                         // A null body makes size() throw, and the catch below
                                         // treats that as a fetch error.
                                         if (page_to_be_loaded == 1 && response.body().size() > 0) {
                                             isFragmentLoaded = true;
                                         }
                                         // An empty page 1 means the feed has no reviews; an empty
                                         // later page just adds nothing and moves the counter on.
                                         if (response.body().size() <= 0 && page_to_be_loaded == 1) {
                                             ErrorFetchingFeeds("No Recent Feeds");
                                         } else {
                                             if (page_to_be_loaded == 1) {
                                                 viewReviewLayout();
                                             } else {
                                                 ViewLoader.setVisibility(View.GONE);
                                             }
                                             if (requestedPage == page_to_be_loaded) {
                                                 mReview.addAll(response.body());
                                                 mReviewAdapter.notifyDataSetChanged();
                                                 page_to_be_loaded++;
                                             }
                                             // Facebook ads are used when that setting is on, and
                                             // Google ads otherwise if their setting is on. Each
                                             // is tried after every accepted page, so ad rows go
                                             // into the newly added reviews.
                                             if(manager.getAdStatus()){
                                                 LoadProductionNativeAds();
                                             } else if (manager.getGoogleAdStatus()) {
                                                 LoadGoogleNativeAds();
                                             }
                                         }
                                     } catch (Exception e) {
                                         if (page_to_be_loaded == 1) {
                                             isFragmentLoaded = false;
                                         }
                                         ErrorFetchingFeeds("");
                                     }
                                 }

                                 @Override
                                 public void onFailure(Call < List < Review >> call, Throwable t) {
                                     isLoading=false;
                                     if (page_to_be_loaded == 1) {
                                         isFragmentLoaded = false;
                                     }
                                     ErrorFetchingFeeds("Failure Fetching Feeds");
                                 }
                             }

        );
    }

    /**
     * Always hides the loader and shows the text, which can be empty. The add button and
     * background change only when no reviews are shown, so a failed later page leaves the loaded
     * feed in place.
     */
    private void ErrorFetchingFeeds(String text) {
        ViewLoader.setVisibility(View.GONE);
        tvError.setText(text);
        tvError.setVisibility(View.VISIBLE);
        if (mReview.size() == 0){
            srReview.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btnAddReview.setVisibility(View.GONE);
        }
    }

    public void fetch_profile(String userId) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        // The page number is read when the request is made; unlike reviews, a response is appended
        // no matter which page is current by then.
        Call < List < FeedProfile >> profilesCall = service.fetch_profile(userId, page_to_load_profiles);
        profilesCall.enqueue(new Callback<List<FeedProfile>>() {
            @Override
            public void onResponse(Call<List<FeedProfile>> call, Response<List<FeedProfile>> response) {
                try {
                    // An empty first page removes the profile section and calls the shared error
                    // handler with an empty message; an empty later page only moves the counter
                    // on.
                    if (response.body().size() <= 0 && page_to_load_profiles==1) {
                        ErrorFetchingFeeds("");
                        viewProfileLayout(false);
                    }
                    else {
                        if (page_to_load_profiles == 1) {
                            viewProfileLayout(true);
                        }
                        List < FeedProfile > mProfiles = response.body();
                        setupProfile(mProfiles);
                        page_to_load_profiles++;
                        // A successful profile page also shows the feed container through
                        // loadView(true), alongside viewReviewLayout on the review side.
                        loadView(true);
                    }
                } catch (Exception e){
                    ErrorFetchingFeeds("Error Fetching Feeds");
                    srReview.setBackgroundColor(Color.parseColor("#efefec"));
                    viewProfileLayout(false);
                }
            }

            @Override
            public void onFailure(Call<List<FeedProfile>> call, Throwable t) {
                ErrorFetchingFeeds("Failure Fetching Feeds");
                srReview.setBackgroundColor(Color.parseColor("#efefec"));
                viewProfileLayout(false);
            }
        });

    }

    /**
     * Scrolls the review list back to the top. The catch covers calls made before
     * onActivityCreated has set rvReviews.
     */
    public void refresh() {
        try {
            rvReviews.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set true when setUserVisibleHint started the load itself, so onActivityCreated does not
     * start it a second time.
     */
    private boolean isViewShown = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment is shown, has no first page yet, and its view exists. If
        // the view is missing, value "c" hands the load to onActivityCreated instead.
        if (isVisibleToUser && !isFragmentLoaded && getView() != null){
            rlProfileView.setVisibility(View.VISIBLE);
            LoadFeeds();
            loadProfiles();
            isViewShown = true;
            value = "b";
        } else if (isVisibleToUser && !isFragmentLoaded && getView() == null) {
            // View not created yet; onActivityCreated picks up the load
            isViewShown = false;
            value = "c";
        }
    }

    /**
     * Index where the next Facebook ad row goes; it starts at 1 and loadReview resets it.
     */
    int lastAtPosition = 1;
    // Inserts an ad entry every third item, reloading until the list is exhausted
    public synchronized void LoadProductionNativeAds(){
        try {
            final NativeAd mFbNativeAd = new NativeAd(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID");
            mFbNativeAd.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed ad still takes its slot, with a row that has no ad object, so the
                    // spacing stays the same whether ads load or not.
                    if (mReview.size() > lastAtPosition) {
                        Review e1 = new Review(true,"NativeAd");
                        e1.setAd(null);
                        mReview.add(lastAtPosition, e1);
                        mReviewAdapter.notifyItemInserted(lastAtPosition);
                        lastAtPosition = lastAtPosition + 3;
                        LoadProductionNativeAds();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (mReview.size() > lastAtPosition) {
                        Review e1 = new Review(true,"NativeAd");
                        e1.setAd(mFbNativeAd);
                        mReview.add(lastAtPosition, e1);
                        mReviewAdapter.notifyItemInserted(lastAtPosition);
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
            });
            // Ads load only while the fragment is attached to an activity, after the test-ad
            // setting from Constants is applied.
            if (getActivity() != null && mFbNativeAd != null) {
                CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);
                mFbNativeAd.loadAd();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private ProgressView loader;
    /**
     * The builder and inflater are fields so the load callbacks can reach the inflater; each call
     * to LoadGoogleNativeAds replaces both.
     */
    AdLoader.Builder builder;
    LayoutInflater inflater;
    /**
     * Works like LoadProductionNativeAds but uses its own counter, lastAtPositionGoogle, and
     * stores an inflated ad view in each row. App-install and content ads are inflated from
     * different layouts, and a failure inserts a row with no view.
     */
    public synchronized void LoadGoogleNativeAds(){
        try {
            builder = new AdLoader.Builder(getActivity(), "YOUR_ADMOB_AD_UNIT_ID");
            inflater = LayoutInflater.from(getActivity());
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                    NativeAppInstallAdView adViewAppInstall = (NativeAppInstallAdView) inflater.inflate(R.layout.ad_layout_google_app_install, null);
                    CommonMethods.populateAppInstallAdView(nativeAppInstallAd, adViewAppInstall);
                    // The row is inserted only while the list is longer than the slot index; a
                    // shorter list ends the chain of ad requests.
                    if (mReview.size() > lastAtPositionGoogle) {
                        Review e1 = new Review(true,"GoogleAds");
                        e1.setExpressAd(adViewAppInstall);
                        mReview.add(lastAtPositionGoogle, e1);
                        mReviewAdapter.notifyItemInserted(lastAtPositionGoogle);
                        lastAtPositionGoogle = lastAtPositionGoogle + 3;
                        LoadGoogleNativeAds();
                    }
                }
            })
                    .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                            NativeContentAdView adViewContentAd = (NativeContentAdView) inflater
                                    .inflate(R.layout.ad_layout_google_content, null);
                            CommonMethods.populateContentAdView(nativeContentAd, adViewContentAd);
                            if (mReview.size() > lastAtPositionGoogle) {
                                Review e1 = new Review(true,"GoogleAds");
                                e1.setExpressAd(adViewContentAd);
                                mReview.add(lastAtPositionGoogle, e1);
                                mReviewAdapter.notifyItemInserted(lastAtPositionGoogle);
                                lastAtPositionGoogle = lastAtPositionGoogle + 3;
                                LoadGoogleNativeAds();
                            }
                        }
                    });
            // On failure a row with no ad view still takes the slot and the chain goes on, so the
            // gaps between ad rows stay even.
            AdLoader adLoader  = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (mReview.size() > lastAtPositionGoogle) {
                        Review e1 = new Review(true,"GoogleAds");
                        e1.setExpressAd(null);
                        mReview.add(lastAtPositionGoogle, e1);
                        mReviewAdapter.notifyItemInserted(lastAtPositionGoogle);
                        lastAtPositionGoogle = lastAtPositionGoogle + 3;
                        LoadGoogleNativeAds();
                    }
                }
            }).build();
            if(getActivity()!=null && adLoader!=null)
                 adLoader.loadAd(CommonMethods.GoogleAdSettings(false).build());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Index where the next Google ad row goes; it starts at 1 and moves on by 3 with each insert,
     * but loadReview does not reset it.
     */
    int lastAtPositionGoogle = 1;
}
