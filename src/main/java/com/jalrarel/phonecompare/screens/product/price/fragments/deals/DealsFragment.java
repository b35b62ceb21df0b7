/*
 * Shows a product's affiliate deals in a RecyclerView, with one ad entry appended. The product
 * arrives as a Parceler-wrapped argument from newInstance and is unwrapped in onCreate. The view
 * starts with the progress bar shown and the list hidden. onViewReady marks the load as pending
 * and calls loadIfNeeded, which, when the page is visible, posts displayDeals one second later.
 * displayDeals turns each affiliate price into a PriceAffiliateDealsResponse, sets up the
 * PriceAdapter, fills it once and swaps the progress bar for the list. updatePublisherAd copies a
 * loaded publisher ad into the first empty publisher slot.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.deals;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateDealsResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdsBannerViewHolder;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdsBannerViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.product.price.adapter.PriceAdapter;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DealsFragment extends BaseFragment implements DealsView {

    /**
     * Injected in onAttach. It also supplies Picasso, the ad config and the scroll listener, and
     * the adapter receives it as well.
     */
    @Inject
    DealsPresenter<DealsView> presenter;

    @BindView(R.id.deals_list)
    RecyclerView rvDealList;

    /**
     * Root of the included progress layout. progressLayout is bound against this view rather than
     * the fragment root.
     */
    @BindView(R.id.deals_progress)
    View deals_progress;

    /**
     * Created on the first successful displayDeals and kept, so a later display reuses it along
     * with its items.
     */
    PriceAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * True from onViewReady until displayDeals finishes or onPause runs.
     */
    private boolean isPending;
    private ProductOverviewResponse productOverview;
    private IncludedProgressbarLayout progressLayout;
    /**
     * Created lazily in loadIfNeeded. onDestroyView uses it to drop displays that are still
     * waiting.
     */
    private Handler handler;
    /**
     * Kept so a repeated displayDeals can remove the previous listener before adding a new one,
     * otherwise listeners would pile up on the list.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Stores the data under the key "deals", which onCreate reads back and unwraps as a
     * ProductOverviewResponse.
     */
    public static DealsFragment newInstance(Parcelable deals) {
        DealsFragment dealsFragment = new DealsFragment();
        Bundle args = new Bundle();
        args.putParcelable("deals", deals);
        dealsFragment.setArguments(args);
        return dealsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; otherwise getArguments returns null.
        Parcelable deals = getArguments().getParcelable("deals");
        productOverview = Parcels.unwrap(deals);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price_deals, parent, false);
        // Fills rvDealList and deals_progress; the returned unbinder goes into the inherited
        // field.
        unbinder = ButterKnife.bind(this, view);

        progressLayout = new IncludedProgressbarLayout();
        // The lookup runs inside deals_progress, so R.id.progress is found in the included layout.
        ButterKnife.bind(progressLayout, deals_progress);
        // Initial state: progress bar visible and list gone until displayDeals succeeds.
        progressLayout.progressBar.setVisibility(View.VISIBLE);
        rvDealList.setVisibility(View.GONE);

        return view;
    }

    @Override
    public final void onTabSelected(int event) {
        // Only SCREEN_EVENT_SHOWN reports the screen name to analytics. SCREEN_EVENT_RESUMED and
        // any other number do nothing.
        switch (event) {
            case SCREEN_EVENT_RESUMED:
                break;
            case SCREEN_EVENT_SHOWN:
                trackScreen(getClass().getSimpleName());
                break;
        }
    }

    @Override
    public final void onViewReady(View root) {
        // Marks the deals as wanted. loadIfNeeded acts only while this flag and page visibility
        // are both true.
        isPending = true;
        loadIfNeeded();
    }

    @Override
    public void onDestroyView() {
        // The handler is null if loadIfNeeded never posted anything. Removing every callback stops
        // a pending displayDeals from touching views that are being destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to come first, because presenter is null until then.
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onViewPaused();
        // Later loadIfNeeded calls do nothing until onViewReady sets the flag again. A display
        // already posted still runs.
        isPending = false;
    }

    @Override
    public final void loadIfNeeded() {
        // Each call that passes this check posts its own delayed display.
        if (isPending && isVisibleToUser) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(() -> {
                displayDeals();
            }, 1000);
        }
    }

    private void displayDeals() {
        // A null overview, a null price list or an empty one all lead to the error path, and the
        // progress bar stays visible.
        if (productOverview != null && productOverview.getAllAffiliatePrice() != null && productOverview.getAllAffiliatePrice().size() > 0) {

            // Raw List, because besides deal responses it later holds one ad item of another type.
            List list = new ArrayList<>();
            // One response per affiliate, in source order. For example, three affiliates give
            // three entries.
            for (ProductOverviewResponse.AllAffiliatePrice affiliatePrice : productOverview.getAllAffiliatePrice()) {
                PriceAffiliateDealsResponse response = new PriceAffiliateDealsResponse();
                response.setAffiliate_id(affiliatePrice.getAffiliateId());
                response.setAffiliate_name(affiliatePrice.getAffiliateName());
                ArrayList<PriceAffiliateDealsResponse.Product_details> details = new ArrayList<>();
                for (ProductOverviewResponse.ProductDetail productDetail : affiliatePrice.getProductDetails()) {
                    // Eight values are copied per detail, in the constructor's argument order.
                    details.add( new PriceAffiliateDealsResponse.Product_details(productDetail.getProductId(),productDetail.getTitle(),productDetail.getNewPriceAmount(),productDetail.getNewPriceCurrency(),productDetail.getInStock(),productDetail.getOffer(),productDetail.getProductUrl(),productDetail.getAffiliateProductId()));
                }
                response.setProduct_details(details);
                list.add(response);
            }

            if (adapter == null) {
                // The adapter calls these factory methods to inflate the layout and wrap the
                // holder for each view type it shows.
                adapter = new PriceAdapter<>(
                        new PriceAdapter.ViewHolderFactory<AdItem>() {
                            @Override
                            public ProductViewHolder<AdItem> createProductViewHolder(ViewGroup parent) {
                                View view = getLayoutInflater().inflate(R.layout.layout_price_deals, parent, false);
                                Picasso picasso = presenter.getPicasso();
                                PriceDealsViewHolder viewHolder = new PriceDealsViewHolder(view, picasso, activity);
                                return new ProductViewHolder<>(view, viewHolder);
                            }

                            @Override
                            public FacebookAdViewHolder<AdItem> createFacebookAdViewHolder(ViewGroup parent) {
                                View view = getLayoutInflater().inflate(R.layout.layout_ad_banner, parent, false);
                                FacebookAdsBannerViewHolder<AdItem> viewHolder = new FacebookAdsBannerViewHolder<>(view);
                                return new FacebookAdViewHolder<AdItem>(view, viewHolder);

                            }

                            @Override
                            public GoogleAdViewHolder<AdItem> createGoogleAdViewHolder(ViewGroup parent) {
                                View view = getLayoutInflater().inflate(R.layout.layout_ad_banner, parent, false);
                                GoogleAdsBannerViewHolder<AdItem> viewHolder = new GoogleAdsBannerViewHolder<>(view);
                                return new GoogleAdViewHolder<AdItem>(view, viewHolder);
                            }

                            @Override
                            public PublisherAdViewHolder<AdItem> createPublisherAdViewHolder(ViewGroup parent) {
                                View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                                PublisherAdsViewHolder<AdItem> viewHolder = new PublisherAdsViewHolder<>(view);
                                return new PublisherAdViewHolder<AdItem>(view, viewHolder);
                            }

                            @Override
                            public ProgressViewHolder<AdItem> createProgressViewHolder(ViewGroup parent) {
                                View view = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                                PaginationViewHolder<AdItem> viewHolder = new PaginationViewHolder<>(view);
                                return new ProgressViewHolder<AdItem>(view, viewHolder);
                            }
                        },
                        activity, presenter.getAdConfig(), presenter);
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rvDealList.setLayoutManager(layoutManager);
                rvDealList.setItemAnimator(new DefaultItemAnimator());
                rvDealList.setAdapter(adapter);
                rvDealList.setHasFixedSize(true);
            } else {
                // The view may have been recreated while the adapter survived, so the new
                // RecyclerView gets a fresh layout manager and the same adapter.
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rvDealList.setLayoutManager(layoutManager);
                rvDealList.setItemAnimator(new DefaultItemAnimator());
                rvDealList.setAdapter(adapter);
                rvDealList.setHasFixedSize(true);
            }

            // Only the listener added by the previous display is removed.
            if (scrollListener != null) {
                rvDealList.removeOnScrollListener(scrollListener);
            }
            // Built from the current layoutManager, so it must be requested after the layout
            // manager is replaced.
            scrollListener = presenter.getScrollListener(layoutManager);
            rvDealList.addOnScrollListener(scrollListener);
            // Items are filled only while the adapter is empty. A reused adapter keeps its items,
            // and the list built above is dropped.
            if (adapter.items.size() == 0) {
                adapter.items.clear();
                // With three affiliate entries, adPosition is 2 and the ad item is appended at
                // index 3 carrying the value 2.
                int adPosition = list.size() - 1;
                // Append an ad item matching the adapter's ad type
                switch (adapter.adType) {
                    case 2:
                        list.add(new FacebookAdItem(adPosition, true));
                        break;
                    case 3:
                        list.add(new GoogleAdItem(adPosition));
                        break;
                    case 4:
                        list.add(new PublisherAdsResponse(adPosition, true));
                        break;
                    default:
                        break;
                }
                // The items are replaced with a copy of the list before notifying, and ads are
                // loaded only after the ad slot exists in the items.
                adapter.items = new ArrayList<>(list);
                adapter.notifyDataSetChanged();
                adapter.adsPresenter.loadAds();
            }

            // Runs for both a freshly filled adapter and a reused one.
            progressLayout.progressBar.setVisibility(View.GONE);
            rvDealList.setVisibility(View.VISIBLE);
        } else {
            showError(getResources().getString(R.string.api_default_error));
        }
        // Cleared on success and on error, so loadIfNeeded does nothing more until onViewReady
        // runs again.
        isPending =  false;
    }

    @Override
    public final void updatePublisherAd(PublisherAdsResponse response) {
        // Fill the first publisher ad slot that has no data yet
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Items at view type 4 are cast to PublisherAdsResponse. A slot with a null ad unit
            // type counts as empty; for example, with the ad at index 3 still empty, the response
            // fills index 3.
            if (adapter.getItemViewType(position) == 4) {
                PublisherAdsResponse item = (PublisherAdsResponse) adapter.items.get(position);
                if (item.getAdUnitType() == null) {
                    item.setActivityExtras(response.getActivityExtras());
                    item.setActivityId(response.getActivityId());
                    item.setActivityName(response.getActivityName());
                    item.setAd_call_to_action(response.getAd_call_to_action());
                    item.setAd_height(response.getAd_height());
                    item.setAdChoicesIcon(response.getAdChoicesIcon());
                    item.setAdChoicesLinkUrl(response.getAdChoicesLinkUrl());
                    item.setAdCoverImage(response.getAdCoverImage());
                    item.setAdDescription(response.getAdDescription());
                    item.setAdIcon(response.getAdIcon());
                    item.setAdId(response.getAdId());
                    item.setAdOrder(response.getAdOrder());
                    item.setAdPlacementId(response.getAdPlacementId());
                    item.setAdPlacementName(response.getAdPlacementName());
                    item.setAdRawDescription(response.getAdRawDescription());
                    item.setAdTitle(response.getAdTitle());
                    item.setAdSubTitle(response.getAdSubTitle());
                    item.setAdUnitId(response.getAdUnitId());
                    item.setAdUnitType(response.getAdUnitType());
                    item.setAffiliate_logo(response.getAffiliate_logo());
                    item.setAffiliate_name(response.getAffiliate_name());
                    item.setBannerAdsImageUrl(response.getBannerAdsImageUrl());
                    item.setCountryId(response.getCountryId());
                    item.setDateAdded(response.getDateAdded());
                    item.setDateModified(response.getDateModified());
                    item.setHeight(response.getHeight());
                    item.setMrp_amount(response.getMrp_amount());
                    item.setOffers(response.getOffers());
                    item.setOpenUrl(response.getOpenUrl());
                    // Only the changed row is redrawn. The return makes one response fill at most
                    // one slot; if no slot is empty, the response is dropped.
                    adapter.notifyItemChanged(position);
                    return;
                }
            }
        }
    }

    @Override
    public final String getScreenName() {
        // Fixed name returned for this screen.
        return "Deals";
    }

    /**
     * Fields filled by DealsFragment$DealsViewHolder_ViewBinding from the views of one deal row.
     */
    public class DealsViewHolder {
        @BindView(R.id.product_price_deals_tvProductName)
        TextView product_price_deals_tvProductName;
        @BindView(R.id.product_price_deals_tvProductPrice)
        TextView product_price_deals_tvProductPrice;
        @BindView(R.id.product_price_deals_ivProductAffiliateOf)
        ImageView product_price_deals_ivProductAffiliateOf;
        @BindView(R.id.product_price_deals_tvProductBuy)
        Button product_price_deals_tvProductBuy;
        @BindView(R.id.llPriceDealsOffers)
        LinearLayout llPriceDealsOffers;
        @BindView(R.id.divider)
        View divider;
    }

    /**
     * Fields filled by DealsFragment$DealsFistItemViewHolder_ViewBinding from container, variant
     * text and arrow views.
     */
    public class DealsFistItemViewHolder {
        @BindView(R.id.price_deals_llContainer)
        LinearLayout price_deals_llContainer;
        @BindView(R.id.price_deals_llSubContainer)
        LinearLayout price_deals_llSubContainer;
        @BindView(R.id.price_deals_llVariantContainer)
        LinearLayout price_deals_llVariantContainer;
        @BindView(R.id.price_deals_tvVariantInfo)
        TextView price_deals_tvVariantInfo;
        @BindView(R.id.price_deals_ivArrow)
        ImageView price_deals_ivArrow;
    }

    /**
     * Nested static class, so it can be bound without a fragment instance. onCreateView creates
     * and binds one against deals_progress.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }
}
