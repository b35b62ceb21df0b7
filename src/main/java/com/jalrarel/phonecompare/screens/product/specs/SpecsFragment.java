/*
 * Shows one product's full specification list in a RecyclerView. The product comes from the
 * fragment arguments and is shown only once the page is visible, one second after the load is
 * requested. A SpecsAdapter gets its rows from a factory that inflates a layout for each row type.
 * Each ad-loaded callback fills the first empty slot of its ad type and asks for the next ad. A
 * scroll capture runs from the top of the list with touch blocked, and shareScreenshot saves the
 * captured bitmap, registers it with the media store and opens a preview screen. Country and
 * currency events from EventBus fetch the product again with prices and send it through the same
 * load path.
 */
package com.jalrarel.phonecompare.screens.product.specs;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.screenshot.ScreenshotScroller;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.events.CountrySelectedEvent;
import com.jalrarel.phonecompare.screens.events.CurrencySelectedEvent;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.product.ScreenshotPreview;
import com.jalrarel.phonecompare.screens.product.specs.adapter.ComparisionGroupHeaderViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SeparatorViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsAdapter;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsCategoryViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsDealsImageViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsDealsViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsHeaderViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsPriceViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsPropertyViewHolder;
import com.facebook.ads.NativeBannerAd;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * Acts as the view for the injected presenter. The presenter is injected in onAttach, which runs
 * before onCreateView reads it to build the adapter.
 */
public class SpecsFragment extends BaseFragment implements ScreenshotScroller.ScreenVisibilityListener,
        SpecsView {

    @BindView(R.id.specs_rvSpecsList)
    RecyclerView rvSpecsList;


    /**
     * Handed to ScreenshotScroller together with the list when a capture begins.
     */
    @BindView(R.id.container)
    ViewGroup container;

    /**
     * Root of the included progress layout. Its inner ProgressBar is bound through progressLayout,
     * not on this fragment.
     */
    @BindView(R.id.specs_progress)
    View specs_progress;
    /**
     * Holds the ProgressBar found inside specs_progress and is rebuilt each time the view is
     * created.
     */
    IncludedProgressbarLayout progressLayout;
    /**
     * Set when the view loads and cleared only after showSpecs has filled the adapter.
     * loadIfNeeded does nothing while it is false.
     */
    private boolean pendingLoad;

    /**
     * Kept across view recreations: onCreateView builds it only while it is null, so the same rows
     * are attached to each new RecyclerView.
     */
    private SpecsAdapter adapter = null;


    @Inject
    SpecsPresenter<SpecsView> presenter;
    /**
     * The product the list shows. It is unwrapped from the arguments in onCreate and replaced by
     * each successful loadPrices response.
     */
    private ProductOverviewResponse overview;
    /**
     * Created lazily by loadIfNeeded. onDestroyView clears its queue so that a delayed showSpecs
     * cannot reach a destroyed view.
     */
    private Handler handler;

    @Override
    public void onTabSelected(int event) {

        // Only SCREEN_EVENT_SHOWN counts as entering the page. Every other event is ignored.
        if (event == SCREEN_EVENT_SHOWN) {

            // Tracks the simple class name, which differs from the "Specs" that getScreenName
            // returns.
            trackScreen(getClass().getSimpleName());

        }
    }

    /**
     * Use this factory rather than the no-arg constructor, because onCreate reads getArguments()
     * without a null check.
     */
    public static SpecsFragment newInstance(ProductOverviewResponse product) {
        Bundle args = new Bundle();
        // Parceler wraps the product under "specsObj"; onCreate unwraps the same key, so the two
        // strings must match.
        args.putParcelable("specsObj", Parcels.wrap(product));
        SpecsFragment fragment = new SpecsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overview = Parcels.unwrap(getArguments().getParcelable("specsObj"));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.fragment_product_specs, container, false);
        // loadPrices later checks unbinder before it touches the list.
        unbinder = ButterKnife.bind(this, view);

        // The progress bar sits inside an included layout, so it gets its own binding rooted at
        // specs_progress.
        progressLayout = new IncludedProgressbarLayout();
        ButterKnife.bind(progressLayout, specs_progress);

        if (adapter == null) {


            // Each row type gets a freshly inflated item view.
            adapter = new SpecsAdapter<AdItem>(new SpecsAdapter.ViewHolderFactory<AdItem>() {
                @Override
                public SpecsAdapter.ViewHolderFactory.GroupHeaderHolder<AdItem> createGroupHeaderHolder(ViewGroup parent) {
                    View itemView = getLayoutInflater().inflate(R.layout.layout_group_header, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.GroupHeaderHolder<>(itemView, new ComparisionGroupHeaderViewHolder<>(itemView));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.DealsHolder<AdItem> createDealsHolder(ViewGroup parent) {
                    View itemView = getLayoutInflater().inflate(R.layout.layout_product_specs_deals_item, parent, false);
                    // Deal, deal-image and header holders all share the presenter's Picasso
                    // instance for their images.
                    return new SpecsAdapter.ViewHolderFactory.DealsHolder<>(itemView, new SpecsDealsViewHolder<>(itemView, presenter.getPicasso()));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.DealsImageHolder<AdItem> createDealsImageHolder(ViewGroup parent) {
                    View itemView = getLayoutInflater().inflate(R.layout.layout_product_specs_deal_image_items, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.DealsImageHolder<>(itemView, new SpecsDealsImageViewHolder<>(itemView, presenter.getPicasso()));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.PriceHolder<AdItem> createPriceHolder(ViewGroup parent) {
                    View itemView = getLayoutInflater().inflate(R.layout.layout_product_specs_price_item, parent, false);
                    // The session's currency id is read as a string when each price holder is
                    // created, so a holder keeps the currency it was built with.
                    return new SpecsAdapter.ViewHolderFactory.PriceHolder<>(itemView, new SpecsPriceViewHolder<>(itemView, String.valueOf(presenter.session().getCurrencyId())));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.HeaderHolder<AdItem> createHeaderHolder(ViewGroup parent) {
                    View itemView = getLayoutInflater().inflate(R.layout.layout_product_quick_specs, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.HeaderHolder<>(itemView, new SpecsHeaderViewHolder<>(itemView, presenter.getPicasso()));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.CategoryHolder<AdItem> createCategoryHolder(ViewGroup parent) {
                    View itemView = getLayoutInflater().inflate(R.layout.layout_product_specs_items, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.CategoryHolder<>(itemView, new SpecsCategoryViewHolder<>(itemView));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.PropertyHolder<AdItem> createPropertyHolder(ViewGroup parent) {
                    View itemView = getLayoutInflater().inflate(R.layout.layout_product_specs_sub_items, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.PropertyHolder<>(itemView, new SpecsPropertyViewHolder<>(itemView, getLayoutInflater()));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.SeparatorHolder<AdItem> createSeparatorHolder(ViewGroup parent) {
                    View itemView = getLayoutInflater().inflate(R.layout.layout_view_separator, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.SeparatorHolder<>(itemView, new SeparatorViewHolder<>(itemView));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.FacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
                    View itemView = getLayoutInflater().inflate(R.layout.layout_ad_facebook_banner_no_card, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.FacebookAdHolder<>(
                            itemView, new FacebookAdViewHolder2<>(itemView));

                }

                @Override
                public SpecsAdapter.ViewHolderFactory.GoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup parent) {

                    View itemView = getLayoutInflater().inflate(R.layout.layout_ad_google_banner_no_card, parent, false);


                    // Unlike the other ad holders, this one is given its ad unit and starts
                    // loading the moment it is created, before any row is bound to it.
                    GoogleAdViewHolder googleAdViewHolder = new GoogleAdViewHolder<>(itemView);
                    googleAdViewHolder.adUnitId = AdMobAdUnits.SPECS_BANNER_AD_UNIT_ID;
                    googleAdViewHolder.loadAd();

                    return new SpecsAdapter.ViewHolderFactory.GoogleAdHolder<>(
                            itemView, googleAdViewHolder);
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.PublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup parent) {

                    View itemView = getLayoutInflater().inflate(R.layout.layout_ad_publisher_no_card, parent, false);

                    return new SpecsAdapter.ViewHolderFactory.PublisherAdHolder<>(
                            itemView, new PublisherAdsViewHolder<>(itemView));
                }

            }, activity, presenter.getAdConfig(), presenter);
        }
        // A fresh vertical layout manager is set for every created view, since a RecyclerView
        // cannot share one. The capture listener casts it back to LinearLayoutManager.
        rvSpecsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvSpecsList.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not change the list's own size, so it can
        // skip a full relayout on item updates.
        rvSpecsList.setHasFixedSize(true);

        rvSpecsList.setAdapter(adapter);

        return view;
    }


    @Override
    public void onViewReady(View view) {

        // Marks a load as owed. If the page is not visible yet, it stays owed until loadIfNeeded
        // passes its checks.
        pendingLoad = true;
        loadIfNeeded();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Injection must come before attachView, because attachView is called on the presenter
        // field that injection fills.
        getComponent().inject(this);
        presenter.attachView(this);
        // Stays registered until onDestroy, so country and currency events still arrive while the
        // view is gone. loadPrices guards its view work with the unbinder check.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // showSpecs posted by loadIfNeeded.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {


        super.onDestroy();
        // Undoes the attach and the bus registration made in onAttach.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void loadIfNeeded() {


        // Returns early unless a load is owed and the page is visible. isVisibleToUser is kept by
        // the base fragment.
        if (!pendingLoad || isVisibleToUser == false) {
            return;
        }

        // Also skips while the fragment is not attached to an activity.
        if (!isAdded()) {

            return;
        }

        if (handler == null) {
            handler = new Handler();
        }
        // Every call that gets this far posts its own showSpecs one second later. pendingLoad is
        // cleared only when a post runs, not when it is queued.
        handler.postDelayed(this::showSpecs, 1000);

    }

    /**
     * With no product, nothing happens and pendingLoad stays set, so a later loadIfNeeded tries
     * again.
     */
    private void showSpecs() {

        if (overview != null) {

            // The spinner is shown and the list hidden around setProduct. All of it runs in one
            // main-thread pass, so the next frame already shows the list again.
            progressLayout.progressBar.setVisibility(View.VISIBLE);
            rvSpecsList.setVisibility(View.GONE);
            adapter.setProduct(overview);
            progressLayout.progressBar.setVisibility(View.GONE);
            rvSpecsList.setVisibility(View.VISIBLE);
            pendingLoad = false;

        }

    }

    @Override
    public NativeBannerAd createFacebookAdView() {
        // Each call makes a new native banner ad for the specs placement. This method does not
        // load it.
        return new NativeBannerAd(activity, FacebookAdPlacements.SPECS_PLACEMENT_ID);
    }

    @Override
    public com.google.android.gms.ads.AdLoader.Builder createGoogleBannerAd() {
        // Returns an unbuilt loader builder for the specs ad unit, which is a different unit from
        // the banner unit given to GoogleAdViewHolder.
        return new com.google.android.gms.ads.AdLoader.Builder(activity, AdMobAdUnits.SPECS_AD_UNIT_ID);
    }

    @Override
    public void onFacebookAdLoaded(NativeBannerAd facebookAd) {

        // Put the ad into the first empty Facebook ad slot (view type 2)
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are scanned top to bottom, so ads fill slots in list order. If every Facebook
            // slot already holds an ad, the new ad is not placed.
            if (adapter.getItemViewType(i) == 2) {
                FacebookAdItem adItem = (FacebookAdItem) adapter.items.get(i);
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = facebookAd;
                    // Notifies by the item's stored position, not the loop index i, so the two
                    // must agree for the right row to rebind.
                    adapter.notifyItemChanged(adItem.position);
                    // Another ad of this type is requested unless the filled slot is the last row;
                    // for example, with 40 rows, filling index 39 requests nothing more.
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adsPresenter.loadNextAd(adapter.getItemViewType(i));
                    }
                    // Returning here means one loaded ad fills exactly one slot.
                    return;
                }
            }
        }

    }

    @Override
    public void onGoogleNativeAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd googleNativeAd, String adUnitId) {

        // Put the ad into the first empty Google ad slot (view type 3)
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Same scan as for Facebook ads, over Google native slots. The ad unit id is stored on
            // the item along with the ad.
            if (adapter.getItemViewType(i) == 3) {
                GoogleAdItem adItem = (GoogleAdItem) adapter.items.get(i);
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = googleNativeAd;
                    adItem.adUnitId = adUnitId;
                    adapter.notifyItemChanged(adItem.position);
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adsPresenter.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }

    }

    @Override
    public void onPublisherAdLoaded(PublisherAdsResponse adsApiResponse) {

        // Copy the ad into the first empty publisher ad slot (view type 4)
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Publisher slots are PublisherAdsResponse rows themselves, and a slot counts as empty
            // while its ad unit type is null.
            if (adapter.getItemViewType(i) == 4) {
                PublisherAdsResponse adItem = (PublisherAdsResponse) adapter.items.get(i);
                if (adItem.getAdUnitType() == null) {
                    // Copies field by field into the existing row instead of replacing it in the
                    // list, so the object at index i stays the same instance.
                    adItem.setActivityExtras(adsApiResponse.getActivityExtras());
                    adItem.setActivityId(adsApiResponse.getActivityId());
                    adItem.setActivityName(adsApiResponse.getActivityName());
                    adItem.setAd_call_to_action(adsApiResponse.getAd_call_to_action());
                    adItem.setAd_height(adsApiResponse.getAd_height());
                    adItem.setAdChoicesIcon(adsApiResponse.getAdChoicesIcon());
                    adItem.setAdChoicesLinkUrl(adsApiResponse.getAdChoicesLinkUrl());
                    adItem.setAdCoverImage(adsApiResponse.getAdCoverImage());
                    adItem.setAdDescription(adsApiResponse.getAdDescription());
                    adItem.setAdIcon(adsApiResponse.getAdIcon());
                    adItem.setAdId(adsApiResponse.getAdId());
                    adItem.setAdOrder(adsApiResponse.getAdOrder());
                    adItem.setAdPlacementId(adsApiResponse.getAdPlacementId());
                    adItem.setAdPlacementName(adsApiResponse.getAdPlacementName());
                    adItem.setAdRawDescription(adsApiResponse.getAdRawDescription());
                    adItem.setAdTitle(adsApiResponse.getAdTitle());
                    adItem.setAdSubTitle(adsApiResponse.getAdSubTitle());
                    adItem.setAdUnitId(adsApiResponse.getAdUnitId());
                    // This marks the slot as filled for later scans only if the response's type is
                    // non-null; with a null type, the next publisher ad would pick this slot
                    // again.
                    adItem.setAdUnitType(adsApiResponse.getAdUnitType());
                    adItem.setAffiliate_logo(adsApiResponse.getAffiliate_logo());
                    adItem.setAffiliate_name(adsApiResponse.getAffiliate_name());
                    adItem.setBannerAdsImageUrl(adsApiResponse.getBannerAdsImageUrl());
                    adItem.setCountryId(adsApiResponse.getCountryId());
                    adItem.setDateAdded(adsApiResponse.getDateAdded());
                    adItem.setDateModified(adsApiResponse.getDateModified());
                    adItem.setHeight(adsApiResponse.getHeight());
                    adItem.setMrp_amount(adsApiResponse.getMrp_amount());
                    adItem.setOffers(adsApiResponse.getOffers());
                    adItem.setOpenUrl(adsApiResponse.getOpenUrl());
                    // Uses the item's own stored position, as the other ad callbacks do.
                    adapter.notifyItemChanged(adItem.getItemPosition());
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adsPresenter.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }

    }


    /**
     * Runs only when storage permission is held. Otherwise hasStoragePermission has just requested
     * it, and this bitmap is not saved.
     */
    @Override
    public void shareScreenshot(Bitmap screenshot) {

        // For saving the image into storage we need this permission
        if (hasStoragePermission()) {

            // re-enable touch input
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            final ProgressDialog pd = new ProgressDialog(getActivity());
            pd.setMessage("Processing...");
            pd.show();
            // The 200 ms delay lets the dialog appear before the save runs on the main thread.
            new Handler().postDelayed(() -> {
                saveAndPreviewScreenshot(screenshot, pd);

            }, 200);

        }
    }

    private void saveAndPreviewScreenshot(Bitmap screenshot, ProgressDialog pd) {

        // The delayed post can run after the fragment has left its activity; it then returns
        // before saving anything.
        if (getActivity() == null)
            return;

        String fileName = "MrPhone_" + overview.getProductName() + "_" + System.currentTimeMillis() + ".jpg";
        // Hyphens in the file name become spaces, so a product named "A-1 Pro" is saved with "A 1
        // Pro" in its name.
        String nFile = fileName.replaceAll("-", " ");
        String path = saveBitmap(screenshot, nFile);
        // saveBitmap returns an empty string on failure, so an empty path means no file was
        // written.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
            pd.dismiss();
            return;
        }
        Intent intentShare = new Intent(getActivity(), ScreenshotPreview.class);
        intentShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentShare.putExtra("filepath", path);
        // Builds the share slug from the name with spaces turned to hyphens, lowercased, then a
        // hyphen and the product id; for example, "Galaxy S9" with id 42 gives "galaxy-s9-42".
        intentShare.putExtra("shareUrl", overview.getProductName().replaceAll(" ", "-").toLowerCase() + "-" + overview.getProductId());
        intentShare.putExtra("compScreen", "0");
        startActivity(intentShare);
        pd.dismiss();

    }

    /**
     * Scrolls back to row 0 before any capture. If permission is missing it is requested, and a
     * later grant comes back here through onRequestPermissionsResult.
     */
    public void prepareScrollCapture() {

        rvSpecsList.scrollToPosition(0);

        // For saving the image into storage we need this permission
        if (hasStoragePermission()) {

            // The 200 ms wait gives the list time to settle at the top before capturing begins.
            new Handler().postDelayed(this::beginScrollCapture, 200);
        }

    }

    private void beginScrollCapture() {
        // block touch input while capturing
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        final ScreenshotScroller scroller = new ScreenshotScroller(this, rvSpecsList, container);
        // A new listener is added for each capture and removed once the end is reached.
        rvSpecsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                // findLastVisibleItemPosition is zero-based, so adding one turns it into a count;
                // with 30 items the end is reached once row 29 shows, giving 30 >= 30.
                int lastItem = layoutManager.findLastVisibleItemPosition() + 1;
                boolean endReached = lastItem >= itemCount;
                // itemCount > 0 keeps an empty list from ending the capture at once, since there
                // the last position is -1, lastItem is 0, and 0 >= 0 would hold.
                if (itemCount > 0 && endReached) {
                    // At the end, this stops the scroller's capture, lets touch through again and
                    // removes this listener, so each capture adds a fresh one.
                    scroller.capturing = false;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    recyclerView.removeOnScrollListener(this);
                }
            }
        });

        // The listener is added before start so that scrolling caused by the scroller is already
        // observed.
        scroller.start();
    }

    private boolean hasStoragePermission() {
        // Runtime permission checks exist only from API 23. Below that, the install-time grant is
        // enough and this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionStatus = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                // Uses request code 1 and returns false at once. The user's answer arrives later
                // in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is read, since a single permission is requested. A grant restarts
        // the capture through prepareScrollCapture.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            prepareScrollCapture();
        } else {
            // Show rationale and request permission.

            new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage("You need to allow Storage Permission for Screenshot")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // OK only closes the dialog; no new request is made.
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }
    }


    private String saveBitmap(Bitmap bm, final String imageFileName) {


        // Saves into a fixed folder at the root of external storage. mkdirs creates any missing
        // parent folders and does nothing if the folder exists.
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mr Phone/Screenshots");

        path.mkdirs();

        try {
            String fullPath = path.toString() + File.separator + imageFileName;
            FileOutputStream fos = new FileOutputStream(fullPath);
            BufferedOutputStream bao = new BufferedOutputStream(fos);

            // PNG is lossless, so the quality value 100 has no effect. The finally block closes
            // the stream even when writing throws.
            try {
                // Writing the bitmap to the output stream
                bm.compress(Bitmap.CompressFormat.PNG, 100, bao);
                bao.flush();
            } finally {
                bao.close();
            }

            //Insert the Image to Gallery..
            ContentValues values = new ContentValues();

            // The media store row is built after the stream is closed, so SIZE below reads the
            // file's final length.
            values.put(MediaStore.Images.ImageColumns.TITLE, "Mr Phone/Screenshots");
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFileName);
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Mr Phone");
            // DATE_ADDED is stored in seconds, so the millisecond clock is divided by 1000.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

            File f = new File(fullPath);
            // The bucket ID is the hash of the lowercased folder path.
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, f.getParentFile().toString().toLowerCase().hashCode());
            // The folder's own name, lowercased; for example, "Screenshots" becomes "screenshots".
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, f.getParentFile().getName().toLowerCase());
            values.put(MediaStore.Images.ImageColumns.SIZE, f.length());
            values.put(MediaStore.Images.ImageColumns.DATA, f.getAbsolutePath());
            // Registering the row lets gallery apps list the file. The returned Uri is not used,
            // and only the file path goes back to the caller.
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            return fullPath;

        } catch (FileNotFoundException e) {
            // Both failure branches log the message and return an empty string, which
            // saveAndPreviewScreenshot treats as a failed save.
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        }


    }

    /**
     * Both subscriptions ignore the event's fields and refetch with whatever country the session
     * holds now.
     */
    @Subscribe
    public void busReceiveCountryStatus(CountrySelectedEvent event) {
        loadPrices();
    }

    @Subscribe
    public void busReceiveCurrencyStatus(CurrencySelectedEvent event) {
        loadPrices();
    }

    /**
     * Loads the product again with its prices in the session's country, as the price tab does, and
     * shows it as the first load does; the rows are made anew, so the price row takes the
     * session's currency.
     */
    private void loadPrices() {
        // The user id is sent as the decimal string of its int value, and the country id is read
        // from the session at call time. The request runs on the IO scheduler and its result is
        // delivered on the main thread.
        presenter.getApiService().getProductPrices(String.valueOf(presenter.getUserId().intValue()), overview.getProductId(), presenter.session().getCountryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(product -> {
                    // overview is replaced even when the view is gone, so a later view shows the
                    // new product.
                    overview = product;
                    // Only while the view is bound is a load marked as owed and sent through
                    // loadIfNeeded, so it still waits for visibility and the one-second delay.
                    if (unbinder != null) {
                        rvSpecsList.setAdapter(adapter);
                        pendingLoad = true;
                        loadIfNeeded();
                    }
                }, error -> showError(R.string.api_default_error));
    }


    @Override
    public String getScreenName() {
        return "Specs";
    }



    /**
     * Butter Knife target for the included progress layout; its binding class fills progressBar
     * from the specs_progress view.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }



}
