/*
 * Shows the user reviews of one product in a RecyclerView, with a rating summary first and
 * pagination and ad rows mixed in by the adapter. The product overview travels through the
 * fragment arguments: newInstance wraps it, onCreate unwraps it, and onViewReady builds the
 * adapter once and hands it to each new RecyclerView. loadIfNeeded then fills the first page,
 * gated by the needsLoad flag and by visibility. The injected presenter drives further paging and
 * ad loading through the ReviewFragment callbacks. EventBus events update like and comment counts
 * in reviews already on screen.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment;

import android.content.Context;
import android.os.Bundle;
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
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.events.CommentCountEvent;
import com.jalrarel.phonecompare.screens.events.ReviewLikeEvent;
import com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter.ReviewAdapter;
import com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter.ReviewSummaryItem;
import com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter.UserProductReviewHeaderReactiveViewHolder;
import com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter.UserProductReviewViewHolder;
import com.facebook.ads.NativeBannerAd;

import util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * onResume sets this fragment as presenter.view, so the presenter reaches the list through the
 * ReviewFragment methods below: showReviews, setPaginationLoading, setNeedsLoad and the ad-loaded
 * callbacks.
 */
public class UserProductReviewFragment extends BaseFragment
        implements ReviewFragment {

    @BindView(R.id.review_rvReviews)
    RecyclerView rvReviews;

    /**
     * This is the root of an included layout. Its inner ProgressBar is not bound here but reached
     * through progressLayout.
     */
    @BindView(R.id.review_progress)
    View review_progress;
    /**
     * Created and bound in onCreateView, so it is null until a view exists. showProgress,
     * hideProgress and hideProgressBar depend on it.
     */
    IncludedProgressbarLayout progressLayout;

    private LinearLayoutManager layoutManager;
    /**
     * Read from the arguments in onCreate. It supplies the product id, the product name for review
     * rows, the rating summary and the first page of reviews.
     */
    ProductOverviewResponse productOverview;

    @Inject
    ReviewPresenter<ReviewFragment> presenter;
    /**
     * Built once and kept for the life of the fragment, so its items outlive a recreated view and
     * are attached to each new RecyclerView.
     */
    private ReviewAdapter<AdItem> adapter;
    /**
     * onViewReady sets this, loadIfNeeded clears it after filling the list, and setNeedsLoad lets
     * callers request another fill.
     */
    private boolean needsLoad;


    /**
     * Parcels.wrap turns the overview into a Parcelable for the Bundle. The key "reviewObj" must
     * match the one onCreate reads back.
     */
    public static UserProductReviewFragment newInstance(ProductOverviewResponse productOverview) {
        UserProductReviewFragment fragment = new UserProductReviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("reviewObj", Parcels.wrap(productOverview));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Only newInstance puts arguments on the fragment, so an instance built any other way has
        // no "reviewObj" to unwrap here.
        productOverview = Parcels.unwrap(args.getParcelable("reviewObj"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_product_review, container, false);
        // The Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        progressLayout = new IncludedProgressbarLayout();
        // Binding against review_progress scopes the R.id.progress lookup to the included layout
        // rather than the whole fragment view.
        ButterKnife.bind(progressLayout, review_progress);
        return view;
    }

    @Override
    public void onViewReady(final View view) {
        // The adapter is built only once per fragment instance; the layout manager, adapter and
        // scroll listener are attached to every new view, then needsLoad is reset and it reloads.
        if (adapter == null) {
            // The factory makes one holder kind per row type. Each method inflates its own layout
            // into the parent without attaching it, because the RecyclerView attaches rows itself.
            adapter = new ReviewAdapter<>(new ReviewAdapter.ViewHolderFactory<AdItem>() {
                @Override
                public ReviewAdapter.ViewHolderFactory.ReviewHolder<AdItem> createReviewViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_product_review_user_review, parent, false);
                    // Review rows get the presenter and the product name, so row actions go back
                    // through the same presenter.
                    return new ReviewAdapter.ViewHolderFactory.ReviewHolder<AdItem>(view, new UserProductReviewViewHolder<>(view,
                            presenter,
                            productOverview.getProductName()));
                }

                @Override
                public ReviewAdapter.ViewHolderFactory.HeaderHolder<AdItem> createHeaderViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_review_header, parent, false);
                    return new ReviewAdapter.ViewHolderFactory.HeaderHolder<AdItem>(view, new UserProductReviewHeaderReactiveViewHolder<>(view));
                }

                @Override
                public ReviewAdapter.ViewHolderFactory.PaginationHolder<AdItem> createPaginationViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                    return new ReviewAdapter.ViewHolderFactory.PaginationHolder<AdItem>(view, new PaginationViewHolder<>(view));
                }

                @Override
                public ReviewAdapter.ViewHolderFactory.FacebookAdHolder<AdItem> createFacebookAdViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new ReviewAdapter.ViewHolderFactory.FacebookAdHolder<>(view, new FacebookAdViewHolder2<>(view));
                }

                @Override
                public ReviewAdapter.ViewHolderFactory.GoogleAdHolder<AdItem> createGoogleAdViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    GoogleAdViewHolder2<AdItem> googleAdViewHolder = new GoogleAdViewHolder2<>(view);
                    // The style must be set before applyStyle so the holder renders with the
                    // review ad style.
                    googleAdViewHolder.setStyle(AdMobAdUnits.REVIEW_AD_STYLE);
                    googleAdViewHolder.applyStyle();
                    return new ReviewAdapter.ViewHolderFactory.GoogleAdHolder<AdItem>(view, googleAdViewHolder);
                }

                @Override
                public ReviewAdapter.ViewHolderFactory.PublisherAdHolder<AdItem> createPublisherAdViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new ReviewAdapter.ViewHolderFactory.PublisherAdHolder<>(view, new PublisherAdsViewHolder<>(view));
                }

            }, context, presenter.getPicasso(), presenter
            );
        }


        // A LinearLayoutManager can belong to only one RecyclerView, so each new view gets a fresh
        // one. The scroll listener is given this same manager.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvReviews.setLayoutManager(layoutManager);
        rvReviews.setItemAnimator(new DefaultItemAnimator());
        rvReviews.setAdapter(adapter);
        // The page listener reads scroll position from layoutManager and reports to the presenter.
        // It is added to each new RecyclerView instance.
        rvReviews.addOnScrollListener(new ReviewPresenter.ReviewPageListener(presenter, this.layoutManager));
        // Forces loadIfNeeded to run again each time a view is created.
        needsLoad = true;
        loadIfNeeded();
    }

    /**
     * Shows the spinner and hides the list; hideProgress reverses both.
     */
    private void showProgress() {
        progressLayout.progressBar.setVisibility(View.VISIBLE);
        rvReviews.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progressLayout.progressBar.setVisibility(View.GONE);
        rvReviews.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadIfNeeded() {
        // Does nothing unless a fill is pending and the fragment is visible. A skipped call leaves
        // needsLoad true, so a later call does the fill.
        if (!needsLoad || !isVisibleToUser) return;
        showProgress();
        // Only a non-null, non-empty review list fills the adapter. Otherwise a "No Reviews"
        // message is shown and the items are left unchanged.
        if (productOverview.getUserReviews() != null && productOverview.getUserReviews().size() > 0) {
            // The presenter keeps the product id for later page requests.
            presenter.productId = productOverview.getProductId();
            // Clearing before adding keeps a repeated fill, for example after the view is
            // recreated, from duplicating the summary and reviews.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            // Added right after the clear, so the rating summary comes ahead of every review. It
            // takes the average, the review count and the count for each star from one to five.
            adapter.addItem(new ReviewSummaryItem(productOverview.getAverageRating(),
                    productOverview.getReviewCount(),
                    productOverview.getStarCount().getStar1(),
                    productOverview.getStarCount().getStar2(),
                    productOverview.getStarCount().getStar3(),
                    productOverview.getStarCount().getStar4(),
                    productOverview.getStarCount().getStar5()));
            adapter.addReviews(productOverview.getUserReviews());
            // This tells the presenter how many reviews are already shown. For example, an
            // overview carrying 10 reviews reports 10.
            presenter.setReviewCount(productOverview.getUserReviews().size());
        } else {
            showMessage("No Reviews");
        }
        hideProgress();
        // Cleared last, so later calls return at the gate until setNeedsLoad(true) or onViewReady
        // sets it again.
        needsLoad = false;
    }

    @Override
    public void showReviews(List<ProductOverviewResponse.UserReview> reviews) {
        // The reviews are copied into a new list, so the adapter never holds the caller's list.
        adapter.addReviews(new ArrayList<ProductOverviewResponse.UserReview>(reviews));
    }

    /**
     * With MAIN thread mode, the adapter changes run on the main thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeDislikeChanged(ReviewLikeEvent event) {
        // position counts every item, ads and summary included, so it stays equal to the item's
        // index in adapter.items. For example, in [summary, ad, review A], review A is at 2.
        int position = 0;
        for (AdItem item : adapter.items) {
            if (item instanceof ProductOverviewResponse.UserReview) {
                String reviewId = event.reviewLike.getReview_id();
                ProductOverviewResponse.UserReview review = (ProductOverviewResponse.UserReview) item;
                // Review ids are compared ignoring case. Only the first match is updated and
                // notified, then the loop stops.
                if (reviewId.equalsIgnoreCase(review.getReviewId())) {
                    review.setIsLike(event.reviewLike.getIs_like());
                    review.setLikes(event.reviewLike.getLikes());
                    review.setLikeId(event.reviewLike.getId());
                    review.setDislikes(event.reviewLike.getDisLikes());
                    Logger.log(" --update notify");
                    adapter.notifyItemChanged(position);
                    return;
                }
            }
            position++;
        }
    }

    /**
     * Without a thread mode, EventBus delivers on the posting thread, so this adapter notification
     * runs wherever the event was posted.
     */
    @Subscribe
    public void busReceiveComment(CommentCountEvent commentCountEvent) {
        CommentsResponse comments = commentCountEvent.comment;
        int position = 0;
        // Updates the first review whose id matches the comment's review id
        for (AdItem item : adapter.items) {
            if (item instanceof ProductOverviewResponse.UserReview
                    && ((ProductOverviewResponse.UserReview) item).getReviewId().equalsIgnoreCase(comments.getReview_id())) {
                ((ProductOverviewResponse.UserReview) item).setComments(comments.getTotal_comments());
                adapter.notifyItemChanged(position);
                return;
            }
            position++;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection comes before registering, so the presenter exists before any event handler can
        // use it.
        getComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's view is reassigned on every resume.
        presenter.view = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The fragment stops receiving events before the presenter is told its view is gone.
        presenter.onViewDetached();
    }

    @Override
    public void setNeedsLoad(boolean needsLoad) {
        // Lets the presenter or other callers request another fill on the next loadIfNeeded.
        this.needsLoad = needsLoad;
    }

    @Override
    public void hideProgressBar() {
        // Hides only the spinner and leaves the list's visibility as it is.
        progressLayout.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setPaginationLoading(boolean isLoading) {
        if (isLoading) {
            int itemCount = adapter.getItemCount();
            // A LoadingItem is appended only if the last item is not one already, so repeated
            // calls show a single row. With 11 items it is inserted at position 11.
            if (!(adapter.items.get(itemCount - 1) instanceof LoadingItem)) {
                adapter.items.add(new LoadingItem());
                adapter.notifyItemRangeInserted(itemCount, 1);
            }
            return;
        }
        int itemCount = adapter.getItemCount();
        if (adapter.items != null && adapter.items.size() > 0) {
            int lastPosition = itemCount - 1;
            // Only a trailing LoadingItem is removed, then the whole list is refreshed.
            if (adapter.items.get(lastPosition) instanceof LoadingItem) {
                adapter.items.remove(lastPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public NativeBannerAd createFacebookAdRequest() {
        // Facebook native banner requests use the review placement id.
        return new NativeBannerAd(context, FacebookAdPlacements.REVIEW_PLACEMENT_ID);
    }

    @Override
    public com.google.android.gms.ads.AdLoader.Builder createGoogleAdLoaderBuilder() {
        // AdMob loaders for this screen use the review ad unit id.
        return new com.google.android.gms.ads.AdLoader.Builder(context, AdMobAdUnits.REVIEW_AD_UNIT_ID);
    }

    // Fills the first empty Facebook ad slot and requests the next ad if the slot is not the last item
    @Override
    public void onFacebookAdLoaded(NativeBannerAd nativeAd) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The cast to FacebookAdItem shows that view type 2 marks the Facebook ad slots here.
            if (adapter.getItemViewType(i) == 2) {
                FacebookAdItem adItem = (FacebookAdItem) adapter.items.get(i);
                // A slot with no nativeAd is unfilled. Once set, the next loaded ad skips it.
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = nativeAd;
                    // The slot is refreshed by the position stored in the item itself.
                    adapter.notifyItemChanged(adItem.position);
                    if (i != adapter.getItemCount() - 1) {
                        // The same view type is passed on, so the loader asks for another ad of
                        // the same kind. With 20 items, a slot at index 19 is the last one and
                        // starts no further request.
                        adapter.adLoader.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    // Fills the first empty Google ad slot and requests the next ad if the slot is not the last item
    @Override
    public void onGoogleAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAd, String adSource) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The cast to GoogleAdItem shows that view type 3 marks the Google ad slots.
            if (adapter.getItemViewType(i) == 3) {
                GoogleAdItem adItem = (GoogleAdItem) adapter.items.get(i);
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = nativeAd;
                    // The ad source is stored alongside the ad for the holder to use.
                    adItem.adSource = adSource;
                    adapter.notifyItemChanged(adItem.position);
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adLoader.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    // Copies the loaded ad into the first empty publisher ad slot
    @Override
    public void onPublisherAdLoaded(PublisherAdsResponse adObj) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 4 rows are PublisherAdsResponse objects themselves, which serve as
            // placeholders until filled.
            if (adapter.getItemViewType(i) == 4) {
                PublisherAdsResponse adItem = (PublisherAdsResponse) adapter.items.get(i);
                // A null ad unit type marks an empty slot. Copying adObj's type below marks the
                // slot filled only when that type is not null.
                if (adItem.getAdUnitType() == null) {
                    // Fields are copied into the existing item rather than swapping objects. The
                    // item's own position is not among them, so it stays valid for the notify
                    // below.
                    adItem.setActivityExtras(adObj.getActivityExtras());
                    adItem.setActivityId(adObj.getActivityId());
                    adItem.setActivityName(adObj.getActivityName());
                    adItem.setAd_call_to_action(adObj.getAd_call_to_action());
                    adItem.setAd_height(adObj.getAd_height());
                    adItem.setAdChoicesIcon(adObj.getAdChoicesIcon());
                    adItem.setAdChoicesLinkUrl(adObj.getAdChoicesLinkUrl());
                    adItem.setAdCoverImage(adObj.getAdCoverImage());
                    adItem.setAdDescription(adObj.getAdDescription());
                    adItem.setAdIcon(adObj.getAdIcon());
                    adItem.setAdId(adObj.getAdId());
                    adItem.setAdOrder(adObj.getAdOrder());
                    adItem.setAdPlacementId(adObj.getAdPlacementId());
                    adItem.setAdPlacementName(adObj.getAdPlacementName());
                    adItem.setAdRawDescription(adObj.getAdRawDescription());
                    adItem.setAdTitle(adObj.getAdTitle());
                    adItem.setAdSubTitle(adObj.getAdSubTitle());
                    adItem.setAdUnitId(adObj.getAdUnitId());
                    adItem.setAdUnitType(adObj.getAdUnitType());
                    adItem.setAffiliate_logo(adObj.getAffiliate_logo());
                    adItem.setAffiliate_name(adObj.getAffiliate_name());
                    adItem.setBannerAdsImageUrl(adObj.getBannerAdsImageUrl());
                    adItem.setCountryId(adObj.getCountryId());
                    adItem.setDateAdded(adObj.getDateAdded());
                    adItem.setDateModified(adObj.getDateModified());
                    adItem.setHeight(adObj.getHeight());
                    adItem.setMrp_amount(adObj.getMrp_amount());
                    adItem.setOffers(adObj.getOffers());
                    adItem.setOpenUrl(adObj.getOpenUrl());
                    adapter.notifyItemChanged(adItem.getItemPosition());
                    // Like the other ad callbacks, this chains one more request of the same type
                    // unless the filled slot is the last item.
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adLoader.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public String getScreenName() {
        // The name of this screen.
        return "Review";
    }

    @Override
    public final void onTabSelected(int eventType) {
        // Screen tracking fires only for SCREEN_EVENT_SHOWN.
        if (eventType == SCREEN_EVENT_SHOWN) {
            // The screen is tracked under the class's simple name, not under getScreenName.
            trackScreen(getClass().getSimpleName());
        }
    }


    /**
     * Holds the ProgressBar of the included progress layout. onCreateView binds it to
     * review_progress through its own ButterKnife binding.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }
}
