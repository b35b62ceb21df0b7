/*
 * Shows the reviews for one product as a paged list that is fetched over Retrofit, with ad rows
 * placed every third slot. onCreate reads the product arguments and registers with three
 * observables. onCreateView wires the RecyclerView, an endless-scroll listener for further pages,
 * and swipe-to-refresh. loadReview resets the list and the counters, then calls fetch_reviews.
 * Each response appends its rows to mReview, tells the host activity whether the user has
 * reviewed, and starts a chain of ad loads. Loading is deferred until the fragment is visible,
 * through setUserVisibleHint and onViewCreated, which share isFragmentLoaded, isViewShown and the
 * static viewState. update() patches comment and like fields in place, or reloads after a review
 * is added.
 */
package com.jalrarel.phonecompare.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Adapter.ReviewListAdapter2;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.EndlessRecyclerViewScrollListener;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.ReviewAddObserver;
import com.jalrarel.phonecompare.Observer.ReviewLikeDislikeObserver;
import com.jalrarel.phonecompare.Observer.ReviewObserver;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class ReviewsFragment extends Fragment implements Observer{



    /**
     * Tag passed to Constants.logger for every log line from this fragment.
     */
    private final String LOG_TAG = "ReviewsFragment";
    String product_name;
    String product_id;
    /**
     * Static, so one value is shared by every instance of this fragment. It starts as "a", becomes
     * "b" when the fragment turns visible with a view, and "c" when it turns visible before its
     * view exists; onViewCreated reads "c".
     */
    private static String viewState="a";
    ProgressBar progressBar1;
    /**
     * Next page index sent to the server. It starts at 1, loadReview resets it to 1, and it grows
     * only after a non-empty page is appended.
     */
    Integer page_to_be_loaded = 1;
    SwipeRefreshLayout swiperefreshlayout_stories;
    TextView tvNoReview;
    /**
     * Backing rows for the adapter, holding reviews and ad placeholders (Reviews built with the
     * flag true) mixed together.
     */
    private List<Review> mReview;
    private RecyclerView mReviewsRecyclerView;
    SessionManager manager;
    HashMap<String, String> userDetails;
    private ReviewListAdapter2 mAdapter;
    private LinearLayoutManager mLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    AdLoader.Builder builder;
    LayoutInflater inflater;
    private NativeAdsManager mAds = null;
    /**
     * Next index for an ad row from the first ad network. Each insertion adds 3, so ads land at 1,
     * 4, 7 and so on; loadReview resets it to 1.
     */
    int lastAtPosition = 1;
    /**
     * Same insertion index as lastAtPosition, but for the Google ad chain, kept separately.
     */
    int ProductSpecGoogleLastAtPosition = 1;
    /**
     * Set to true once the server has answered, whether the page was empty or not, and to false
     * after a failure or a null body. setUserVisibleHint loads only while it is false.
     */
    private boolean isFragmentLoaded = false;
    /**
     * True when setUserVisibleHint already started a load with the view present, so onViewCreated
     * does not load again.
     */
    private boolean isViewShown=false;

    public ReviewsFragment(){

    }

    /**
     * Stores the product name and id under "product" and "product_id"; onCreate reads them back
     * under the same keys.
     */
    public static ReviewsFragment newInstance(String product, String product_id) {
        ReviewsFragment fragment = new ReviewsFragment();
        Bundle args = new Bundle();
        args.putString("product",product);
        args.putString("product_id", product_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            product_name =getArguments().getString("product");
            product_id =getArguments().getString("product_id");
        }
        // The three observer registrations are paired with the deleteObserver calls in onDestroy.
        ReviewObserver.getInstance().addObserver(this);
        ReviewLikeDislikeObserver.getInstance().addObserver(this);
        ReviewAddObserver.getInstance().addObserver(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reviews, container, false);
        mReviewsRecyclerView = (RecyclerView) view.findViewById(R.id.lvReviewsList);
        swiperefreshlayout_stories = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_stories);
        progressBar1 = (ProgressBar) view.findViewById(R.id.progressbar_stories);
        tvNoReview = (TextView) view.findViewById(R.id.tvReviews);
        tvNoReview.setVisibility(View.GONE);
        // An existing list is kept, so the rows already fetched survive when the view is created
        // again.
        if (mReview == null) {
            mReview=new ArrayList<>();
        }
        manager=SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();
        mLayoutManager = new LinearLayoutManager(this.getActivity());
        mReviewsRecyclerView.setLayoutManager(mLayoutManager);
        // Changes made later to mReview reach the screen through the notify calls that follow each
        // change.
        mAdapter = new ReviewListAdapter2(this.mReview,getActivity(),product_name);
        mReviewsRecyclerView.setAdapter(mAdapter);

        // onLoadMore ignores its page and totalItemsCount arguments; fetch_reviews uses
        // page_to_be_loaded instead. The source argument is the user's id unless enableEngagement
        // returns "0", in which case it is "0".
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    fetch_reviews(userDetails.get("user_id"), "product_id", product_id);
                }
                else{
                    fetch_reviews("0", "product_id", product_id);
                }
            }
        };
        mReviewsRecyclerView.addOnScrollListener(scrollListener);
        mAdapter.setOnClickListener(new ReviewListAdapter2.OnClickListener() {
            @Override
            public void onClick(View itemView, int position) {

            }
        });

        // The swipe spinner is stopped at once because progressBar1 shows loading; loadReview then
        // restarts from page 1.
        swiperefreshlayout_stories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefreshlayout_stories.setRefreshing(false);
                loadReview();
            }
        });
        return view;
    }


    /**
     * Sends source, tag and target unchanged to the service together with the current page. The
     * results arrive asynchronously on the Retrofit callback.
     */
    public void fetch_reviews(String source,String tag,String target){
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        // Snapshot of the requested page. If loadReview resets page_to_be_loaded while this call
        // is in flight, the rows of the older reply are not appended. For example, a request for
        // page 3 followed by a refresh leaves requestedPage 3 against page 1, so those rows are
        // skipped.
        final int requestedPage = page_to_be_loaded;
        Call<List<Review>> reviews_call = service.fetch_reviews(source,tag,target,page_to_be_loaded);
        progressBar1.setVisibility(View.VISIBLE);
        reviews_call.enqueue(new Callback<List<Review>>() {
            @Override
            public void onResponse(Call<List<Review>> call, Response<List<Review>> response) {
                progressBar1.setVisibility(View.INVISIBLE);
                Constants.logger("i",LOG_TAG,"Response Code = "+response.code());
                Constants.logger("i",LOG_TAG,"Response Message = "+response.message());
                swiperefreshlayout_stories.setRefreshing(false);
                try {
                    // response.body() is null for unsuccessful HTTP replies, and the
                    // NullPointerException this raises is handled by the catch below.
                    if (response.body().size() > 0) {
                        isFragmentLoaded = true;
                        // Only the first row's is_reviewed decides what the host is told: "1"
                        // reports true and any other value reports false. The cast requires the
                        // host activity to be PhoneDescription3.
                        if(response.body().get(0).is_reviewed.equalsIgnoreCase("0")){
                            ((PhoneDescription3)getActivity()).isReviewed(false);
                        }else if(response.body().get(0).is_reviewed.equalsIgnoreCase("1")){
                            ((PhoneDescription3)getActivity()).isReviewed(true);
                        }else {
                            ((PhoneDescription3)getActivity()).isReviewed(false);
                        }
                        if (requestedPage == page_to_be_loaded) {
                            mReview.addAll(response.body());
                            mAdapter.notifyDataSetChanged();
                            tvNoReview.setVisibility(View.GONE);
                            page_to_be_loaded++;
                        }
                        // Only one ad chain starts per page: the first ad network is used if its
                        // status is on, otherwise Google's if that is on.
                        if (manager.getAdStatus()) {
                            LoadProductionNativeAds();
                        }else if(manager.getGoogleAdStatus()){
                            LoadGoogleNativeAds();
                        }
                    } else if (page_to_be_loaded==1) {
                        Constants.logger("i", LOG_TAG, "Empty List at 1st page");
                        tvNoReview.setText(R.string.review_fragment_no_review_message);
                        tvNoReview.setVisibility(View.VISIBLE);
                        ((PhoneDescription3)getActivity()).isReviewed(false);
                        isFragmentLoaded = true;
                    } else {
                        Constants.logger("i", LOG_TAG, "No more reviews");
                        isFragmentLoaded = true;
                    }
                }catch(NullPointerException n){
                    isFragmentLoaded = false;
                    Constants.logger("e",LOG_TAG,"NullPointerException = "+n.getMessage());
                    progressBar1.setVisibility(View.INVISIBLE);
                    // A connection error replaces the list only when nothing has loaded yet; on
                    // later pages the rows already shown stay visible.
                    if (page_to_be_loaded==1) {
                        tvNoReview.setText(R.string.connection_error);
                        tvNoReview.setVisibility(View.VISIBLE);
                    }else{
                        tvNoReview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Review>> call, Throwable t) {
                // Clearing the flag lets the next setUserVisibleHint(true) try the first load
                // again.
                isFragmentLoaded = false;
                Constants.logger("e",LOG_TAG,"onFailure = "+t.getMessage());
                progressBar1.setVisibility(View.INVISIBLE);
                swiperefreshlayout_stories.setRefreshing(false);
                if (page_to_be_loaded==1) {
                    tvNoReview.setText(R.string.connection_error);
                    tvNoReview.setVisibility(View.VISIBLE);
                }else{
                    tvNoReview.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //**************************** Facebook ADS Loading ************************************//

    public synchronized void LoadProductionNativeAds() {
        // Each load inserts one ad row at lastAtPosition and then starts the next load, stopping
        // once lastAtPosition is no longer below the list size. With 10 reviews, rows go in at 1,
        // 4, 7, 10 and 13, the size grows to 15, and 16 stops the chain. Each new page restarts
        // the chain from the current index.
        try {
            final NativeAd mFbNativeAd = new NativeAd(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID");
            mFbNativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                        if (mReview.size() > lastAtPosition){
                            Review e = new Review(true,"NativeAd");
                            e.setAd(null);
                            mReview.add(lastAtPosition,e);
                            mAdapter.notifyItemInserted(lastAtPosition);
                            lastAtPosition = lastAtPosition + 3;
                            LoadProductionNativeAds();
                        }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    if (mReview.size() > lastAtPosition){
                        Review e = new Review(true,"NativeAd");
                        e.setAd(mFbNativeAd);
                        mReview.add(lastAtPosition,e);
                        mAdapter.notifyItemInserted(lastAtPosition);
                        lastAtPosition = lastAtPosition + 3;
                        LoadProductionNativeAds();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // Loads only while the fragment is attached, and applies the test-ads setting from
            // Constants before each load.
            if(getActivity()!=null && mFbNativeAd!=null) {
                CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);
                mFbNativeAd.loadAd();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //**************************** Google ADS Loading ************************************//

    public synchronized void LoadGoogleNativeAds() {
        // Same chain as LoadProductionNativeAds but with Google ads and its own
        // ProductSpecGoogleLastAtPosition counter. App-install ads, content ads and failures each
        // insert one row and recurse.
        try {
            builder = new AdLoader.Builder(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            // Stored in a field because the asynchronous ad callbacks below inflate their ad views
            // with it.
            inflater = LayoutInflater.from(getActivity());

            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    // Inflated with a null parent, and the populated view is stored on the Review
                    // through setExpressAd for the adapter to show.
                    NativeAppInstallAdView adViewAppInstall = (NativeAppInstallAdView)
                            inflater.inflate(R.layout.ad_layout_google_app_install, null);
                    CommonMethods.populateAppInstallAdView(ad, adViewAppInstall);
                    if (mReview.size() > ProductSpecGoogleLastAtPosition){
                        Review e = new Review(true,"GoogleAds");
                        e.setExpressAd(adViewAppInstall);
                        mReview.add(ProductSpecGoogleLastAtPosition,e);
                        mAdapter.notifyItemInserted(ProductSpecGoogleLastAtPosition);
                        ProductSpecGoogleLastAtPosition = ProductSpecGoogleLastAtPosition + 3;
                        LoadGoogleNativeAds();
                    }
                }
            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    NativeContentAdView adViewContentAd = (NativeContentAdView)
                            inflater.inflate(R.layout.ad_layout_google_content, null);
                    CommonMethods.populateContentAdView(ad, adViewContentAd);
                    if (mReview.size() > ProductSpecGoogleLastAtPosition){
                        Review e = new Review(true,"GoogleAds");
                        e.setExpressAd(adViewContentAd);
                        mReview.add(ProductSpecGoogleLastAtPosition,e);
                        mAdapter.notifyItemInserted(ProductSpecGoogleLastAtPosition);
                        ProductSpecGoogleLastAtPosition = ProductSpecGoogleLastAtPosition + 3;
                        LoadGoogleNativeAds();
                    }
                }
            });

            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load still inserts a row with a null view to keep the spacing and
                    // let the chain go on.
                    if (mReview.size() > ProductSpecGoogleLastAtPosition){
                        Review e = new Review(true,"GoogleAds");
                        e.setExpressAd(null);
                        mReview.add(ProductSpecGoogleLastAtPosition,e);
                        mAdapter.notifyItemInserted(ProductSpecGoogleLastAtPosition);
                        ProductSpecGoogleLastAtPosition = ProductSpecGoogleLastAtPosition + 3;
                        LoadGoogleNativeAds();
                    }
                }
            }).build();

            if(getActivity()!=null&& adLoader!=null) {
                // The request is built by CommonMethods.GoogleAdSettings(false), and the load is
                // only issued while the fragment has an activity.
                adLoader.loadAd(CommonMethods.GoogleAdSettings(false).build());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every menu item is reported as handled without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }


    /**
     * Resets the page and both ad counters to 1 and empties the list before fetching, so the first
     * page is appended to an empty list and the ad spacing starts again at index 1.
     */
    private void loadReview(){
        page_to_be_loaded=1;
        lastAtPosition = 1;
        ProductSpecGoogleLastAtPosition = 1;
        mReview.clear();
        mAdapter.notifyDataSetChanged();
        swiperefreshlayout_stories.setEnabled(true);
        // Restores the no-review text in case an earlier failure left the connection-error message
        // in this view.
        tvNoReview.setText(R.string.review_fragment_no_review_message);
        if(!manager.enableEngagement().equalsIgnoreCase("0")){
            fetch_reviews(userDetails.get("user_id"),"product_id",product_id);
        }else{
            fetch_reviews("0","product_id",product_id);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if(observable instanceof ReviewObserver){
            Review obj = ReviewObserver.getInstance().getmReview();
            // Only the first row with a matching review id is updated, and the loop stops there.
            for(int i=0;i<mReview.size();i++){
                if(mReview.get(i).getReview_id().equals(obj.getReview_id())){
                    mReview.get(i).comments=obj.comments;
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }else if(observable instanceof ReviewLikeDislikeObserver){
            ReviewDetails obj = ReviewLikeDislikeObserver.getInstance().getmReview();
            for(int i=0;i<mReview.size();i++){
                if(mReview.get(i).getReview_id().equals(obj.getReview_id())){
                    // Copies the like state from the ReviewDetails snapshot so the row matches the
                    // change made elsewhere.
                    mReview.get(i).like_id=obj.getLike_id();
                    mReview.get(i).likes=obj.getLikes();
                    mReview.get(i).dislikes=obj.getDislikes();
                    mReview.get(i).is_like=obj.getIs_like();
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }else if(observable instanceof ReviewAddObserver){
            // A newly added review triggers a full reload from page 1 rather than an insertion.
            loadReview();
        }

    }

    @Override
    public void onDestroy() {
        // Removes the registrations made in onCreate.
        ReviewObserver.getInstance().deleteObserver(this);
        ReviewLikeDislikeObserver.getInstance().deleteObserver(this);
        ReviewAddObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // reloading data if visible to user before view is created
        if (!isViewShown && viewState.equalsIgnoreCase("c")) {
            loadReview();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before or after the view exists. With a view the load
        // starts at once; without one, only the state is recorded for onViewCreated.
        if (isVisibleToUser && !isFragmentLoaded && getView() !=null) {
            loadReview();
            isViewShown=true;
            viewState="b";
        }else if(isVisibleToUser && !isFragmentLoaded && getView() ==null){
            isViewShown=false;
            viewState="c";
        }
    }
}
