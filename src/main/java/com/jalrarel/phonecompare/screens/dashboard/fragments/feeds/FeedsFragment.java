/*
 * Shows the dashboard feed: a horizontal profile list and a vertical review list with ad slots
 * mixed in, both filled through an injected presenter. Implementing FeedItem, the fragment exposes
 * show, append, progress, content and ad-loaded methods for the presenter, which holds it as
 * presenter.view; scroll listeners made by the presenter are attached to both lists. Injection and
 * bus registration happen in onAttach, views and adapters are set up in onCreateView, and
 * presenter.view is set to this fragment in onResume. Login, ad-status and review-added events
 * drop both adapters, rebuild the lists and refetch; like and comment events update one matching
 * review row in place.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Application.network.response.FeedProfileResponse;
import com.jalrarel.phonecompare.Application.network.response.FeedReviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.events.AdStatusEvent;
import com.jalrarel.phonecompare.screens.events.CommentCountEvent;
import com.jalrarel.phonecompare.screens.events.ReviewAddedEvent;
import com.jalrarel.phonecompare.screens.events.ReviewLikeEvent;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.profile.ProfileAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.profile.ProfileItemViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.review.FeedReviewAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.review.FeedReviewViewHolder;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.jalrarel.phonecompare.screens.review.add.AddViewReviewActivity;
import com.facebook.ads.NativeBannerAd;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FeedsFragment extends BaseFragment implements FeedItem, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.feeds_rvProfileList) RecyclerView rvProfileList;
    @BindView(R.id.feeds_rvReviewList) RecyclerView rvFeedsReviewList;
    @BindView(R.id.dashboard_feeds_appBard) AppBarLayout dashboard_feeds_appBard;
    @BindView(R.id.feed_swipeRefresh) SwipeRefreshLayout feed_swipeRefresh;
    @BindView(R.id.feed_progress) View feed_progress;

    @BindView(R.id.fabAddReview) FloatingActionMenu fabAddReview;

    /**
     * Injected in onAttach, so it is set before onCreateView reaches setupReviewList and the other
     * calls that read it.
     */
    @Inject FeedsPresenter<FeedItem> presenter;

    /**
     * This is true from view creation until the first load. loadIfNeeded clears it, so the feed
     * loads once per created view rather than on every visibility change.
     */
    private boolean isViewCreated;

    /**
     * Kept across view recreation and reused by the setup methods; the login, ad-status and
     * review-added handlers set both to null so the next setup call builds new ones.
     */
    FeedReviewAdapter reviewAdapter = null;
    ProfileAdapter profileAdapter = null;


    /**
     * Recreated on every setup call and passed to the presenter's scroll-listener factories, so
     * each listener watches the current RecyclerView's manager.
     */
    LinearLayoutManager reviewLayoutManager;
    LinearLayoutManager profileLayoutManager;

    /**
     * Holds the progress bar found inside feed_progress; showProgress and hideProgress go through
     * it.
     */
    IncludedProgressbarLayout includedProgressbar;

    public FeedsFragment() {
    }

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final void onTabSelected(int event) {
        // The screen is tracked only when a pager shows this page.
        if (event == SCREEN_EVENT_SHOWN) {
            // Uses the runtime class's simple name as the tracked screen name.
            trackScreen(getClass().getSimpleName());
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_dashboard_feeds, container, false);
        setupViews(rootView);
        // Set only after setupViews, so loadIfNeeded below can start a load only once the lists
        // and adapters exist.
        isViewCreated = true;
        // If the fragment is not visible yet, isViewCreated stays true, so a later loadIfNeeded
        // call can still start the load.
        loadIfNeeded();

        fabAddReview.setOnMenuButtonClickListener( i -> {
            this.onAddReviewClicked(i);
        });

        return rootView;
    }

    private void onAddReviewClicked(View v) {

        // A profile id of 0 is taken as signed out: the login prompt is shown and no editor is
        // opened.
        if (presenter.getProfileId() == 0) {
            showLoginPrompt();
            return;
        }

        // Opens the review editor in add mode with the current profile id; the product and review
        // ids are sent as a single space and the product name as empty.
        Intent intent = new Intent(this.context, AddViewReviewActivity.class);
        intent.putExtra("product_id", " ");
        intent.putExtra("profile_id", String.valueOf(presenter.getProfileId().intValue()));
        intent.putExtra("product_name", "");
        intent.putExtra("review_id", " ");
        intent.putExtra("review_type", "review_add");

        startActivity(intent);
        // Tracked only after startActivity, so the signed-out path above logs no event.
        EventTracker.trackEvent("click", "review", "NEW");
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);
        // Injection comes before onCreateView uses presenter; the bus registration made here is
        // undone in onDestroy.
        getComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume () {
        super.onResume();
        // Re-pointed at this fragment on every resume; onRefresh calls view methods through this
        // field.
        presenter.view = this;
    }

    @Override
    public final void setupViews (View rootView) {
        // Binds the fragment's @BindView fields against rootView and keeps the result in the
        // inherited unbinder field.
        unbinder = ButterKnife.bind(this, rootView);

        includedProgressbar = new IncludedProgressbarLayout();
        // Binding the holder against feed_progress limits the R.id.progress lookup to that
        // included container.
        ButterKnife.bind(includedProgressbar, feed_progress);

        setupReviewList();
        setupProfileList();

        feed_swipeRefresh.setOnRefreshListener(this);

        dashboard_feeds_appBard.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });
    }

    private void onAppBarOffsetChanged (AppBarLayout appBarLayout, int verticalOffset) {
        // Swipe refresh is allowed only while the app bar is fully expanded (offset 0); once it
        // collapses even slightly the pull gesture is disabled.
        feed_swipeRefresh.setEnabled(verticalOffset == 0);
    }


    private void setupReviewList(){
        // The adapter is built only when the field is null; the event handlers null it to force a
        // rebuild. A recreated view brings a new RecyclerView, so the layout manager, the kept
        // adapter, the pagination handler and the scroll listener below are set on every call.
        if (reviewAdapter == null) {
            // The factory gives the adapter one holder type per row kind: review, Facebook ad,
            // Google ad, publisher ad and pagination row; each inflates its own layout into the
            // parent without attaching it.
            reviewAdapter = new FeedReviewAdapter<>(new FeedReviewAdapter.ViewHolderFactory<AdItem>() {
                @Override
                public FeedReviewAdapter.ViewHolderFactory.ReviewHolder<AdItem> createReviewHolder (ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_product_review_user_review, parent, false);
                    // The review holder gets the presenter and the host activity cast to
                    // BaseActivity, so the host must be a BaseActivity.
                    return new FeedReviewAdapter.ViewHolderFactory.ReviewHolder<AdItem>(view, new FeedReviewViewHolder(view, presenter, (BaseActivity) activity));
                }

                @Override
                public FeedReviewAdapter.ViewHolderFactory.FacebookHolder<AdItem> createFacebookHolder (ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new FeedReviewAdapter.ViewHolderFactory.FacebookHolder<AdItem>(view, new com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2<AdItem>(view));
                }

                @Override
                public FeedReviewAdapter.ViewHolderFactory.GoogleHolder<AdItem> createGoogleHolder (ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2<AdItem> holder = new com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2<>(view);
                    // The ad unit has to be set before loadAd(). Each newly created holder starts
                    // its own request immediately.
                    holder.setAdUnitId(AdMobAdUnits.FEED_VIEW_HOLDER);
                    holder.loadAd();
                    return new FeedReviewAdapter.ViewHolderFactory.GoogleHolder<AdItem>(view, holder);
                }

                @Override
                public FeedReviewAdapter.ViewHolderFactory.PublisherHolder<AdItem> createPublisherHolder (ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new FeedReviewAdapter.ViewHolderFactory.PublisherHolder<AdItem>(view, new PublisherAdsViewHolder<AdItem>(view));
                }

                @Override
                public FeedReviewAdapter.ViewHolderFactory.PaginationHolder<AdItem> createPaginationHolder (ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                    return new FeedReviewAdapter.ViewHolderFactory.PaginationHolder<AdItem>(view, new PaginationViewHolder<AdItem>(view));
                }
            }, context, presenter.getAdConfig(), presenter);
        }
        reviewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFeedsReviewList.setLayoutManager(reviewLayoutManager);
        rvFeedsReviewList.setAdapter(reviewAdapter);

        // setupProfileList runs right after this in setupViews and in every bus handler, and
        // passes its own pagination handler to the same setter.
        presenter.setPaginationHandler(reviewAdapter.paginationHandler);
        // Clearing first keeps a repeat setup call on the same RecyclerView from stacking a second
        // scroll listener.
        rvFeedsReviewList.clearOnScrollListeners();
        rvFeedsReviewList.addOnScrollListener(presenter.createReviewScrollListener(reviewLayoutManager));
    }

    private void setupProfileList(){
        if (profileAdapter == null) {
            profileAdapter = new ProfileAdapter<>(this::createProfileViewHolder, context, presenter);
            // Set only while building, before setAdapter: RecyclerView throws if stable ids are
            // changed while the adapter has registered observers.
            profileAdapter.setHasStableIds(true);
        }
        profileLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvProfileList.setLayoutManager(profileLayoutManager);
        rvProfileList.setItemAnimator(new DefaultItemAnimator());
        rvProfileList.setAdapter(profileAdapter);
        presenter.setPaginationHandler(profileAdapter.paginationHandler);
        rvProfileList.clearOnScrollListeners();
        rvProfileList.addOnScrollListener(presenter.createProfileScrollListener(profileLayoutManager));
    }

    /**
     * viewType is ignored: every profile row uses the same layout and a ProfileItemViewHolder
     * wired to the presenter's item listener.
     */
    private ProfileAdapter.ProfileViewHolderFactory.ItemViewHolder createProfileViewHolder (ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_feed_profile_item, parent, false);
        return new ProfileAdapter.ProfileViewHolderFactory.ItemViewHolder<>(view, new ProfileItemViewHolder(view, presenter.getItemListener()));
    }

    /**
     * Delivered on the main thread because the matched row is redrawn through notifyItemChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeDislikeChanged (ReviewLikeEvent event) {
        FeedReviewAdapter mAdapter = reviewAdapter;
        // position counts the rows walked so far, so it equals the matched item's adapter index.
        int position = 0;
        for (Iterator iterator = mAdapter.items.iterator(); iterator.hasNext();) {
            AdItem item = (AdItem) iterator.next();
            String reviewId = event.reviewLike.getReview_id();
            // Only review rows are compared; the event's id is the receiver of equalsIgnoreCase,
            // so a row with a null id simply fails to match, while ids "R1" and "r1" do match.
            if (item instanceof FeedReviewResponse && reviewId.equalsIgnoreCase(((FeedReviewResponse) item).getReview_id())) {
                FeedReviewResponse response = (FeedReviewResponse) item;
                response.setIs_like(event.reviewLike.getIs_like());
                response.setLikes(event.reviewLike.getLikes());
                response.setLike_id(event.reviewLike.getId());
                response.setDislikes(event.reviewLike.getDisLikes());
                // The first match is updated and redrawn and the scan stops; later rows with the
                // same id are left unchanged.
                mAdapter.notifyItemChanged(position);
                return;
            }
            position++;
        }
    }

    @Subscribe
    public void busReceiveAdStatus(AdStatusEvent e) {
        // A disabled-ads event does nothing; an enabled one drops both adapters, rebuilds both
        // lists and refetches.
        if (e.enabled) {
            reviewAdapter = null;
            profileAdapter = null;

            setupReviewList();
            setupProfileList();

            loadFeeds();
        }
    }

    @Subscribe
    public void busReceiveComment (CommentCountEvent e) {
        FeedReviewAdapter mAdapter = reviewAdapter;
        CommentsResponse mItem = e.comment;
        Timber.i(" -D- event started update process");
        // Size is read once; the loop breaks after the first review whose id matches
        // case-insensitively, setting its comment count to the event's total and redrawing that
        // row.
        for (int i = 0, size = mAdapter.items.size(); i < size; i++) {
            AdItem item = (AdItem) mAdapter.items.get(i);
            if (item instanceof FeedReviewResponse && mItem.getReview_id().equalsIgnoreCase(((FeedReviewResponse) item).getReview_id())) {
                ((FeedReviewResponse) item).setComments(mItem.getTotal_comments());
                mAdapter.notifyItemChanged(i);
                Timber.i(" -D- event updated");
                break;
            }
        }
    }

    @Subscribe
    public void busReceiveLoginStatus (LoginStatusEvent e) {

        // Only a sign-in triggers the rebuild; a sign-out event leaves the lists as they are.
        if (e.loggedIn) {

            reviewAdapter = null;
            profileAdapter = null;

            setupReviewList();
            setupProfileList();

            loadFeeds();
        }
    }

    @Subscribe
    public void busReceiveNewReviewAdded (ReviewAddedEvent event) {
        // Any status code other than 200 is ignored.
        if (event.statusCode == 200) {
            reviewAdapter = null;
            profileAdapter = null;

            setupReviewList();
            setupProfileList();

            loadFeeds();
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void loadIfNeeded () {
        // Both conditions must hold; clearing the flag after the fetch makes later calls no-ops
        // until the view is created again.
        if (isViewCreated && isVisibleToUser) {
            loadFeeds();
            isViewCreated = false;
        }
    }

    private void loadFeeds () {
        // Offline, no request is made: an error is shown and both the progress bar and the content
        // are hidden.
        if (NetworkUtils.isConnected(this.context)) {
            presenter.fetchFeeds();
        } else {
            showError(R.string.no_internet);
            hideProgress();
            hideContent();
        }
    }

    @Override
    public final void showReviews (List<FeedReviewResponse> responses) {
        FeedReviewAdapter adapter = reviewAdapter;
        // Works on a copy so ad slots can be added without changing the caller's list.
        List items = new ArrayList<>(responses);
        // Lists of five or fewer reviews get no ad slots.
        if (responses.size() > 5) {
            // Reserve ad slots at every third position
            for (int i = 1; i < items.size(); i++) {
                // items.size() is reread on each pass, so slots inserted by insertAdAt shift later
                // indexes; only indexes 3, 6, 9 and so on whose current item reports list type 16
                // are passed to insertAdAt. With 7 reviews, indexes 3 and 6 are checked.
                if (i % 3 == 0 && ((AdItem) items.get(i)).getListItemType() == 16) {
                    adapter.insertAdAt(items, i);
                }
            }
        }
        // The whole list is replaced and redrawn, then scrolled back to the top.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        // Ad loading checks the final size with ad slots included, not the number of reviews.
        if (adapter.items.size() > 5) {
            adapter.adLoader.loadAds();
        }
        rvFeedsReviewList.scrollToPosition(0);
    }

    @Override
    public final void showProfiles (List<FeedProfileResponse> responses) {
        ProfileAdapter adapter = profileAdapter;
        adapter.items.clear();
        adapter.items.addAll(responses);
        adapter.notifyDataSetChanged();
        // Profiles get no ad slots here, yet the profile adapter's loader still runs when more
        // than five profiles arrive.
        if (adapter.items.size() > 5) {
            adapter.adLoader.loadAds();
        }
        rvProfileList.scrollToPosition(0);
    }

    @Override
    public final void appendReviews (List<FeedReviewResponse> responses) {
        // An empty page returns early, so no zero-length insert is notified.
        if (responses.size() == 0) return;
        FeedReviewAdapter adapter = reviewAdapter;
        // Count taken before the add, so the insert notification starts right after the existing
        // rows; e.g. 10 rows plus 4 new gives positions 10 to 13.
        int itemCount = adapter.getItemCount();
        List items = new ArrayList<>(responses);
        if (responses.size() > 5) {
            // Reserve ad slots at every third position
            for (int i = 1; i < items.size(); i++) {
                if (i % 3 == 0 && ((AdItem) items.get(i)).getListItemType() == 16) {
                    adapter.insertAdAt(items, i);
                }
            }
        }
        adapter.items.addAll(items);
        adapter.notifyItemRangeInserted(itemCount, items.size());
        // Unlike showReviews, this checks the number of new reviews, not the adapter's total.
        if (responses.size() > 5) {
            adapter.adLoader.loadAds();
        }
    }

    @Override
    public final void appendProfiles (List<FeedProfileResponse> responses) {
        if (responses.size() == 0) return;
        ProfileAdapter adapter = profileAdapter;
        // Same insert notification as appendReviews, without ad slots: 20 profiles plus 5 new
        // notifies positions 20 to 24.
        int itemCount = adapter.getItemCount();
        adapter.items.addAll(responses);
        adapter.notifyItemRangeInserted(itemCount, responses.size());
    }

    @Override
    public final void showProgress () {
        // Only the included progress bar toggles; the lists keep their visibility.
        includedProgressbar.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress () {
        includedProgressbar.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showContent () {
        // Content means the app bar, the review list and the add-review menu; hideContent hides
        // the same three views.
        dashboard_feeds_appBard.setVisibility(View.VISIBLE);
        rvFeedsReviewList.setVisibility(View.VISIBLE);
        fabAddReview.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideContent () {
        dashboard_feeds_appBard.setVisibility(View.GONE);
        rvFeedsReviewList.setVisibility(View.GONE);
        fabAddReview.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh () {
        // The swipe spinner is stopped at once; the fragment's own progress bar shows the reload
        // instead, or the offline path runs.
        feed_swipeRefresh.setRefreshing(false);

        if(NetworkUtils.isConnected(this.context)){
            // Both paging counters go back to 1 before reloadFeeds runs.
            this.presenter.currentPage = 1;
            this.presenter.pageCount = 1;
            // Goes through presenter.view, which onResume set to this fragment.
            this.presenter.view.showProgress();
            this.presenter.view.hideContent();
            this.presenter.reloadFeeds();
        }else{
            this.showError(R.string.no_internet);
            this.hideProgress();
            this.hideContent();
        }

    }

    @Override
    public final NativeBannerAd createFacebookAd () {
        // Returns null while no context is held, so callers get no ad object to load.
        if (context == null) return null;
        return new NativeBannerAd(context, FacebookAdPlacements.FEEDS);
    }

    @Override
    public final com.google.android.gms.ads.AdLoader.Builder createGoogleAdLoader () {
        if (context == null) return null;
        return new com.google.android.gms.ads.AdLoader.Builder(context, AdMobAdUnits.FEED_AD_LOADER);
    }

    @Override
    public final void onFacebookAdLoaded (NativeBannerAd ad) {
        FeedReviewAdapter adapter = reviewAdapter;
        // Scans rows in order for view type 2 and gives the ad to the first FacebookAdItem without
        // one.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 2) {
                FacebookAdItem item = (FacebookAdItem) adapter.items.get(i);
                if (item.nativeAd == null) {
                    item.nativeAd = ad;
                    // The redraw uses the position stored in the item, not the loop index i.
                    adapter.notifyItemChanged(item.position);
                    // The next ad of this type is requested only when the filled slot is not the
                    // last row; the method then returns, so one loaded ad fills one slot and an ad
                    // with no empty slot is dropped.
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adLoader.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onGoogleAdLoaded (com.google.android.gms.ads.formats.NativeAppInstallAd ad, String prefix) {
        FeedReviewAdapter adapter = reviewAdapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Same slot search as onFacebookAdLoaded, for view type 3; the prefix is stored along
            // with the ad.
            if (adapter.getItemViewType(i) == 3) {
                GoogleAdItem item = (GoogleAdItem) adapter.items.get(i);
                if (item.nativeAd == null) {
                    item.nativeAd = ad;
                    item.prefix = prefix;
                    adapter.notifyItemChanged(item.position);
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adLoader.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onPublisherAdLoaded (PublisherAdsResponse item) {
        FeedReviewAdapter adapter = reviewAdapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 4) {
                PublisherAdsResponse slot = (PublisherAdsResponse) adapter.items.get(i);
                // A null ad unit type marks a slot not yet filled; the copy below includes the
                // unit type, so once the loaded item has one the slot no longer matches.
                if (slot.getAdUnitType() == null) {
                    slot.setActivityExtras(item.getActivityExtras());
                    slot.setActivityId(item.getActivityId());
                    slot.setActivityName(item.getActivityName());
                    slot.setAd_call_to_action(item.getAd_call_to_action());
                    slot.setAd_height(item.getAd_height());
                    slot.setAdChoicesIcon(item.getAdChoicesIcon());
                    slot.setAdChoicesLinkUrl(item.getAdChoicesLinkUrl());
                    slot.setAdCoverImage(item.getAdCoverImage());
                    slot.setAdDescription(item.getAdDescription());
                    slot.setAdIcon(item.getAdIcon());
                    slot.setAdId(item.getAdId());
                    slot.setAdOrder(item.getAdOrder());
                    slot.setAdPlacementId(item.getAdPlacementId());
                    slot.setAdPlacementName(item.getAdPlacementName());
                    slot.setAdRawDescription(item.getAdRawDescription());
                    slot.setAdTitle(item.getAdTitle());
                    slot.setAdSubTitle(item.getAdSubTitle());
                    slot.setAdUnitId(item.getAdUnitId());
                    slot.setAdUnitType(item.getAdUnitType());
                    slot.setAffiliate_logo(item.getAffiliate_logo());
                    slot.setAffiliate_name(item.getAffiliate_name());
                    slot.setBannerAdsImageUrl(item.getBannerAdsImageUrl());
                    slot.setCountryId(item.getCountryId());
                    slot.setDateAdded(item.getDateAdded());
                    slot.setDateModified(item.getDateModified());
                    slot.setHeight(item.getHeight());
                    slot.setMrp_amount(item.getMrp_amount());
                    slot.setOffers(item.getOffers());
                    slot.setOpenUrl(item.getOpenUrl());
                    // Redrawn at the slot's stored position; the next publisher ad is requested
                    // only when this slot is not the last row.
                    adapter.notifyItemChanged(slot.getItemPosition());
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adLoader.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Plain holder for the second ButterKnife bind; the field is package-private so
     * FeedsFragment$IncludedProgressbarLayout_ViewBinding can assign it directly.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress) ProgressBar progressBar;

        public IncludedProgressbarLayout () {

        }
    }
}
