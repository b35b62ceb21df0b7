/*
 * Shows a side-by-side specification comparison of one to three devices whose ids arrive as a
 * comma-separated string. The activity keeps three views of that selection in step: productIds,
 * productIdList and productCount. It asks the injected presenter for data, then turns the response
 * into a flat item list for the RecyclerView adapter and a header view sized to the device count.
 * Header holders, menu buttons and activity results change the selection, then either reload
 * through the presenter or trim the held response in place. Ads are filled into adapter slots as
 * they load, and a scroll-driven screenshot is saved to shared storage before a preview screen
 * opens.
 */
package com.jalrarel.phonecompare.screens.comparision;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.screenshot.ScreenshotScroller;
import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DeviceInfo;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.provider.facebook.FacebookInterstitialLoader;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.ads.provider.google.AdMobInterstitialLoader;
import com.jalrarel.phonecompare.screens.events.AdStatusEvent;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.base.GroupHeader;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsLowestPrice.SpecsLowestPriceItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsPrice.SpecsPriceItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsRating.SpecsRatingItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsScore.SpecsScoreItem;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.product.ScreenshotPreview;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for ComparisionActivityPresenter and as the listener that ScreenshotScroller
 * reports to. Request codes 100, 200 and 300 tie the searches started here to onActivityResult:
 * 100 fills the second slot of the one-device header, while 200 and 300 reload a two- or
 * three-device comparison.
 */
public class ComparisionActivity extends BaseActivity implements ScreenshotScroller.ScreenVisibilityListener, ComparisionView {
    /**
     * Injected by activityComponent.inject in onCreate. It must therefore not be touched before
     * that call, which includes attachView and the adapter callbacks.
     */
    @Inject
    ComparisionActivityPresenter<ComparisionView> presenter;

    /**
     * Holds the toolbar found inside the included comparision_toolbar view, so it is bound
     * separately from the activity's own ButterKnife binding.
     */
    private IncludedToolbarLayout toolbarLayout;

    @BindView(R.id.compare_appBar)
    AppBarLayout compare_appBar;

    @BindView(R.id.container)
    ViewGroup container;

    @BindView(R.id.comparision_llHeader)
    LinearLayout comparision_llHeader;

    @BindView(R.id.comparision_fabAddProduct)
    FloatingActionButton fabProdCompare;

    @BindView(R.id.comparision_fabShare)
    FloatingActionButton fabProdShare;

    @BindView(R.id.comparision_fabReport)
    FloatingActionButton fabProdReport;

    @BindView(R.id.comparision_fabSpecMenu)
    FloatingActionMenu fabProdParentMenu;

    @BindView(R.id.comparision_fabScreenshot)
    FloatingActionButton fabProdScreenshot;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.comparision_rvView)
    RecyclerView rvView;

    @BindView(R.id.comparision_toolbar)
    View comparision_toolbar;

    /**
     * The selection as a comma-joined string, for example "12,34". It is passed to loadComparison,
     * to share and report texts, and to searches as the ids to exclude or keep.
     */
    private String productIds;
    /**
     * Parsed from productIds and wrapped in a new ArrayList because Arrays.asList gives a
     * fixed-size list, and the close handlers call remove on this one.
     */
    private List<String> productIdList;

    /**
     * Mirrors productIdList.size(). bindHeader picks its layout from it, so every change to the
     * list here is followed by a reassignment of this field.
     */
    private int productCount;

    private ComparisionAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The last response given to showComparisonData. removeProduct edits it in place and shows it
     * again, so it must match the ids currently listed.
     */
    private ComparisionResponse comparisionResponse;

    /**
     * Set only by addSingleProductHeader. onActivityResult for request 100 uses it to fill the
     * second slot after a search returns.
     */
    private ViewHolderWithSingleProductInQue singleProductHolder;
    /**
     * Set when bindHeader draws two devices. buildComparisonSlug checks that its view is still
     * attached before reading names from it.
     */
    private ViewHolderWithDoubleProductInQue doubleProductHolder;
    /**
     * Set when bindHeader draws three devices. It provides the slot ids and names for the slug and
     * the change and close handlers.
     */
    private ViewHolderWithTripleProductInQue tripleProductHolder;

    /**
     * The interstitial created when the list end is reached in ad mode 2; onDestroy destroys it if
     * it exists.
     */
    private InterstitialAd facebookAdInterstitial;
    /**
     * The interstitial created on back press in ad mode 2, using the back placement.
     */
    private InterstitialAd facebookAdBackInterstitial;
    private com.google.android.gms.ads.InterstitialAd googleAdInterstitial;
    /**
     * The AdMob counterparts, fully qualified because the Facebook InterstitialAd type holds the
     * simple name.
     */
    private com.google.android.gms.ads.InterstitialAd googleAdBackInterstitial;

    /**
     * Reports a screen view named after the runtime class, for example "ComparisionActivity",
     * through the given analytics tracker.
     */
    @Override
    public final void trackScreen(Tracker t) {
        t.setScreenName(this.getClass().getSimpleName());
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Order matters here: the layout must be set before ButterKnife binds, and injection must run
     * before attachView and before the adapter, which takes presenter config and presenter
     * callbacks. The launching intent must carry KEY_COMPARISION_PRODUCT_IDS, because it is split
     * without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comparision);

        // Fills presenter and the other @Inject fields from the activity component set up by
        // BaseActivity.
        activityComponent.inject(this);

        // Kept in the inherited unbinder field, presumably so the base class can release the
        // bindings.
        this.unbinder = ButterKnife.bind(this);

        presenter.attachView(this);

        // The toolbar lives in an included layout, so a separate holder is bound against that view
        // and then made the support action bar.
        toolbarLayout = new IncludedToolbarLayout();
        ButterKnife.bind(toolbarLayout, comparision_toolbar);
        setSupportActionBar(toolbarLayout.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Compare");

        productIds = getIntent().getStringExtra("KEY_COMPARISION_PRODUCT_IDS");

        // Splitting on commas turns "12,34,56" into three ids. A string without commas becomes one
        // id, and an empty string becomes a single empty id.
        productIdList = new ArrayList<>(Arrays.asList(productIds.split(",")));

        productCount = productIdList.size();

        // Builds the adapter with an ad tracker that asks the presenter for the next ad of the
        // same view type each time a slot is filled. The holder factory receives this activity for
        // its view holders.
        if (adapter == null) {
            adapter = new ComparisionAdapter<>(
                    new ComparisionAdapter.AdTracker() {
                        @Override
                        public void onAdShown(int viewType) {
                            presenter.loadNextAd(viewType);
                        }
                    }, new ComparisionHolderFactory(this), presenter.getAdapterConfig(), presenter);

            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvView.setLayoutManager(layoutManager);
            rvView.setItemAnimator(new DefaultItemAnimator());
            rvView.setNestedScrollingEnabled(true);
            rvView.setAdapter(adapter);
        }
        // Hands the adapter's ad slot list to the presenter, which can then schedule ads into it.
        presenter.bindAdapter(adapter.adSlots);

        // The presenter's scroll listener gets the same layout manager the list uses, so it can
        // read visible positions, for example to report the list end to showAdForState.
        rvView.addOnScrollListener(presenter.createScrollListener(layoutManager));

        // One id shows the one-device header at once, without a network call, using the intent's
        // name (or "") and an image URL built from the id. Two or more ids start a presenter load,
        // which later arrives at showComparisonData.
        if (productCount == 1) {
            addSingleProductHeader(productIdList.get(0),
                    TextUtils.isEmpty(getIntent().getStringExtra("KEY_COMPARISION_PRODUCT_NAME"))
                            ? "" :
                            getIntent().getStringExtra("KEY_COMPARISION_PRODUCT_NAME"),
                    "https://api.devicespecs.example/images/" + productIdList.get(0) + "/1.jpg");
        } else {
            presenter.loadComparison(productIds);
        }
    }

    /**
     * Receives a new id list from the presenter and routes it the same way onCreate does: one id
     * builds the local header, more ids reload. The product name is still read from the launching
     * intent.
     */
    @Override
    public final void showProductIds(String result) {
        productIds = result;

        productIdList = new ArrayList<>(Arrays.asList(productIds.split(",")));

        productCount = productIdList.size();

        if (productCount == 1) {
            addSingleProductHeader(
                    productIdList.get(0),
                    TextUtils.isEmpty(getIntent().getStringExtra("KEY_COMPARISION_PRODUCT_NAME")) ? "" : getIntent().getStringExtra("KEY_COMPARISION_PRODUCT_NAME"),
                    "https://api.devicespecs.example/images/" + productIdList.get(0) + "/1.jpg"
            );
        } else {
            presenter.loadComparison(productIds);
        }

        // Logs a "click" event in the "comparision" category with the whole id string as its
        // label.
        EventTracker.trackEvent("click", "comparision", productIds);
    }

    /**
     * Replaces the header with the one-device layout, with the given device in the first slot and
     * an empty second slot. The new holder is kept in singleProductHolder so an activity result
     * can fill its second slot later. The holder's currentProductId starts null, so the compare
     * button refuses until a second device is picked.
     */
    private void addSingleProductHeader(String id, String productName, String imageUrl) {
        comparision_llHeader.removeAllViews();

        View view = getLayoutInflater().inflate(R.layout.layout_comparision_specs_header_1, null);
        ViewHolderWithSingleProductInQue holder = new ViewHolderWithSingleProductInQue(view);

        singleProductHolder = holder;

        holder.setPhoneImage(imageUrl);
        holder.setPhoneName(productName);

        // The first slot's id. The holder's close, compare and open-specs handlers check it with
        // TextUtils.isEmpty.
        holder.productId = id;

        comparision_llHeader.addView(view);

        fabProdParentMenu.setVisibility(View.GONE);

        // Hides the progress bar and shows the list, because this header can replace a loading
        // state without any data arriving.
        showContent();
    }

    /**
     * Redraws the header from a response for productCount devices. Per-device lists in the
     * response are read by slot index, so index 0 is the left slot and matches
     * productIdList.get(0). Any count other than 1, 2 or 3 leaves the header empty and hides the
     * menu.
     */
    private void bindHeader(ComparisionResponse item) {
        comparision_llHeader.removeAllViews();

        View view = null;

        // The three-device layout fills left, center and right slots from indices 0, 1 and 2 of
        // each per-device list, so each list needs at least three entries.
        if (productCount == 3) {
            view = getLayoutInflater().inflate(R.layout.layout_comparision_specs_header_3, null);
            // In each image slot, an empty URL shows the no-phone drawable as a background.
            // Otherwise the presenter's image loader loads it, and if there is no loader the slot
            // is left as inflated. Empty names show the data_na string.
            tripleProductHolder = new ViewHolderWithTripleProductInQue(view);

            //IMAGES
            if (TextUtils.isEmpty(item.getProductData().getProductImageUrl().get(0))) {
                tripleProductHolder.ivPhoneImgLeft.setBackgroundResource(R.drawable.icr_no_phone);
            } else {
                if (presenter.getImageLoader() != null) {
                    presenter.getImageLoader()
                            .load(item.getProductData().getProductImageUrl().get(0))
                            .into(tripleProductHolder.ivPhoneImgLeft);
                }
            }
            if (TextUtils.isEmpty(item.getProductData().getProductImageUrl().get(1))) {
                tripleProductHolder.ivPhoneImgCenter.setBackgroundResource(R.drawable.icr_no_phone);
            } else {
                if (presenter.getImageLoader() != null) {
                    presenter.getImageLoader()
                            .load(item.getProductData().getProductImageUrl().get(1))
                            .into(tripleProductHolder.ivPhoneImgCenter);
                }
            }
            if (TextUtils.isEmpty(item.getProductData().getProductImageUrl().get(2))) {
                tripleProductHolder.ivPhoneImgRight.setBackgroundResource(R.drawable.icr_no_phone);
            } else {
                if (presenter.getImageLoader() != null) {
                    presenter.getImageLoader()
                            .load(item.getProductData().getProductImageUrl().get(2))
                            .into(tripleProductHolder.ivPhoneImgRight);
                }
            }

            //NAMES
            if (TextUtils.isEmpty(item.getProductData().getProductName().get(0))) {
                tripleProductHolder.tvPhoneNameLeft.setText(tripleProductHolder.itemView.getContext().getResources().getString(R.string.data_na));
            } else {
                tripleProductHolder.tvPhoneNameLeft.setText(item.getProductData().getProductName().get(0));
            }
            if (TextUtils.isEmpty(item.getProductData().getProductName().get(1))) {
                tripleProductHolder.tvPhoneNameCenter.setText(tripleProductHolder.itemView.getContext().getResources().getString(R.string.data_na));
            } else {
                tripleProductHolder.tvPhoneNameCenter.setText(item.getProductData().getProductName().get(1));
            }
            if (TextUtils.isEmpty(item.getProductData().getProductName().get(2))) {
                tripleProductHolder.tvPhoneNameRight.setText(tripleProductHolder.itemView.getContext().getResources().getString(R.string.data_na));
            } else {
                tripleProductHolder.tvPhoneNameRight.setText(item.getProductData().getProductName().get(2));
            }

            //PRICES
            String leftPrice = item.getProductData().getLowestAffiliatePrice().get(0).getProductDetails() == null
                    || item.getProductData().getLowestAffiliatePrice().get(0).getProductDetails().isEmpty()
                    ?
                    getResources().getString(R.string.data_na)
                    :
                    item.getProductData().getLowestAffiliatePrice().get(0)
                            .getProductDetails().get(0).getNewPriceAmount();
            // The price is derived in two stages: a null or empty detail list yields the data_na
            // text, otherwise the first detail's newPriceAmount is used, and an empty amount still
            // falls back to data_na. For example, details holding one entry whose amount is ""
            // display data_na.
            if (TextUtils.isEmpty(leftPrice)) {
                tripleProductHolder.tvPhonePriceLeft.setText(R.string.data_na);
            } else {
                tripleProductHolder.tvPhonePriceLeft.setText(leftPrice);
            }
            String centerPrice = item.getProductData().getLowestAffiliatePrice().get(1).getProductDetails() == null
                    || item.getProductData().getLowestAffiliatePrice().get(1).getProductDetails().isEmpty()
                    ?
                    getResources().getString(R.string.data_na)
                    :
                    item.getProductData().getLowestAffiliatePrice().get(1)
                            .getProductDetails().get(0).getNewPriceAmount();
            if (TextUtils.isEmpty(centerPrice)) {
                tripleProductHolder.tvPhonePriceCenter.setText(R.string.data_na);
            } else {
                tripleProductHolder.tvPhonePriceCenter.setText(centerPrice);
            }
            String rightPrice = item.getProductData().getLowestAffiliatePrice().get(2).getProductDetails() == null
                    || item.getProductData().getLowestAffiliatePrice().get(2).getProductDetails().isEmpty()
                    ?
                    getResources().getString(R.string.data_na)
                    :
                    item.getProductData().getLowestAffiliatePrice().get(2)
                            .getProductDetails().get(0).getNewPriceAmount();
            if (TextUtils.isEmpty(rightPrice)) {
                tripleProductHolder.tvPhonePriceRight.setText(R.string.data_na);
            } else {
                tripleProductHolder.tvPhonePriceRight.setText(rightPrice);
            }


            // Slot ids come from productIdList rather than the response, so the two must be in the
            // same order for the change and close handlers to act on the right device.
            tripleProductHolder.leftProductId = productIdList.get(0);
            tripleProductHolder.centerProductId = productIdList.get(1);
            tripleProductHolder.rightProductId = productIdList.get(2);

            // The add button is hidden at three devices because onAddProductClicked handles only
            // one or two.
            fabProdCompare.setVisibility(View.GONE);
        } else if (productCount == 2) {
            // The two-device layout reads indices 0 and 1 of each per-device list and follows the
            // same empty-value fallbacks as the three-device branch.
            view = getLayoutInflater().inflate(R.layout.layout_comparision_specs_header_2, null);
            doubleProductHolder = new ViewHolderWithDoubleProductInQue(view);

            //IMAGES
            if (TextUtils.isEmpty(item.getProductData().getProductImageUrl().get(0))) {
                doubleProductHolder.ivPhoneImgLeft.setBackgroundResource(R.drawable.icr_no_phone);
            } else {
                if (presenter.getImageLoader() != null) {
                    presenter.getImageLoader()
                            .load(item.getProductData().getProductImageUrl().get(0))
                            .into(doubleProductHolder.ivPhoneImgLeft);
                }
            }
            if (TextUtils.isEmpty(item.getProductData().getProductImageUrl().get(1))) {
                doubleProductHolder.ivPhoneImgRight.setBackgroundResource(R.drawable.icr_no_phone);
            } else {
                if (presenter.getImageLoader() != null) {
                    presenter.getImageLoader()
                            .load(item.getProductData().getProductImageUrl().get(1))
                            .into(doubleProductHolder.ivPhoneImgRight);
                }
            }

            //NAMES
            if (TextUtils.isEmpty(item.getProductData().getProductName().get(0))) {
                doubleProductHolder.tvPhoneNameLeft.setText(doubleProductHolder.itemView.getContext().getResources().getString(R.string.data_na));
            } else {
                doubleProductHolder.tvPhoneNameLeft.setText(item.getProductData().getProductName().get(0));
            }
            if (TextUtils.isEmpty(item.getProductData().getProductName().get(1))) {
                doubleProductHolder.tvPhoneNameRight.setText(doubleProductHolder.itemView.getContext().getResources().getString(R.string.data_na));
            } else {
                doubleProductHolder.tvPhoneNameRight.setText(item.getProductData().getProductName().get(1));
            }

            //PRICES
            String priceLeft = item.getProductData().getLowestAffiliatePrice().get(0).getProductDetails() == null
                    || item.getProductData().getLowestAffiliatePrice().get(0).getProductDetails().isEmpty()
                    ?
                    getResources().getString(R.string.data_na)
                    :
                    item.getProductData().getLowestAffiliatePrice().get(0)
                            .getProductDetails().get(0).getNewPriceAmount();
            if (TextUtils.isEmpty(priceLeft)) {
                doubleProductHolder.tvPhonePriceLeft.setText(R.string.data_na);
            } else {
                doubleProductHolder.tvPhonePriceLeft.setText(priceLeft);
            }
            String priceRight = item.getProductData().getLowestAffiliatePrice().get(1).getProductDetails() == null
                    || item.getProductData().getLowestAffiliatePrice().get(1).getProductDetails().isEmpty()
                    ?
                    getResources().getString(R.string.data_na)
                    :
                    item.getProductData().getLowestAffiliatePrice().get(1)
                            .getProductDetails().get(0).getNewPriceAmount();
            if (TextUtils.isEmpty(priceRight)) {
                doubleProductHolder.tvPhonePriceRight.setText(doubleProductHolder.itemView.getContext().getResources().getString(R.string.data_na));
            } else {
                doubleProductHolder.tvPhonePriceRight.setText(priceRight);
            }


            doubleProductHolder.leftProductId = productIdList.get(0);
            doubleProductHolder.rightProductId = productIdList.get(1);

            // At two devices both the menu and the add button are shown, and adding leads to a
            // three-device search with request 300.
            fabProdParentMenu.setVisibility(View.VISIBLE);
            fabProdCompare.setVisibility(View.VISIBLE);
        } else if (productCount == 1) {
            // This one-device holder is local, so singleProductHolder keeps whatever
            // addSingleProductHeader last stored.
            view = getLayoutInflater().inflate(R.layout.layout_comparision_specs_header_1, null);
            ViewHolderWithSingleProductInQue holder = new ViewHolderWithSingleProductInQue(view);

            holder.setPhoneImage(item.getProductData().getProductImageUrl().get(0));
            holder.setPhoneName(item.getProductData().getProductName().get(0));
            holder.productId = productIdList.get(0);

            fabProdParentMenu.setVisibility(View.GONE);
        } else {
            // The early return skips addView, so a count of zero or above three leaves the header
            // cleared.
            fabProdParentMenu.setVisibility(View.GONE);
            return;
        }

        // Reached for counts 1 to 3, where view has been inflated. It is then added under the
        // header layout that removeAllViews cleared at the top.
        comparision_llHeader.addView(view);

        // Collapses the floating menu with animation so it is not left open over a redrawn header.
        fabProdParentMenu.close(true);
    }

    /**
     * Flattens the response into the adapter's item list in a fixed order. That order is: score,
     * four brief specs, rating, lowest price, each spec group followed by its properties, a Price
     * group with the price item, related comparisons, then deals. For example, two groups with 3
     * and 5 properties, R related items and A deals give 21 + R + A items. The header is then
     * rebuilt and the list is shown from the top.
     */
    @Override
    public final void showComparisonData(ComparisionResponse item) {
        comparisionResponse = item;

        List<Object> comparisionData = new ArrayList<>();

        //add score
        SpecsScoreItem specsScore = null;

        // The score item is chosen by how many scores the response holds. Three or two scores also
        // copy a matching number of color codes. Any other size builds a one-score item from index
        // 0, which needs at least one score.
        if (item.getProductData().getScore().getScore().size() == 3) {
            specsScore = new SpecsScoreItem(
                    item.getProductData().getScore().getScore().get(0),
                    item.getProductData().getScore().getScore().get(1),
                    item.getProductData().getScore().getScore().get(2)
            );

            specsScore.colorCode1 = item.getProductData().getScore().getScoreColorCode().get(0);
            specsScore.colorCode2 = item.getProductData().getScore().getScoreColorCode().get(1);
            specsScore.colorCode3 = item.getProductData().getScore().getScoreColorCode().get(2);
        } else if (item.getProductData().getScore().getScore().size() == 2) {
            specsScore = new SpecsScoreItem(
                    item.getProductData().getScore().getScore().get(0),
                    item.getProductData().getScore().getScore().get(1));
            specsScore.colorCode1 = item.getProductData().getScore().getScoreColorCode().get(0);
            specsScore.colorCode2 = item.getProductData().getScore().getScoreColorCode().get(1);
        } else {
            specsScore = new SpecsScoreItem(
                    item.getProductData().getScore().getScore().get(0));
        }

        // The four brief spec entries are read at fixed indices 0 to 3, so the response must hold
        // at least four.
        comparisionData.add(specsScore);

        //add brief specs
        comparisionData.add(item.getProductData().getSpecBriefInfo().get(0));
        comparisionData.add(item.getProductData().getSpecBriefInfo().get(1));
        comparisionData.add(item.getProductData().getSpecBriefInfo().get(2));
        comparisionData.add(item.getProductData().getSpecBriefInfo().get(3));

        //add rating
        comparisionData.add(
                new SpecsRatingItem(
                        item.getProductData().getReviewCount(),
                        item.getProductData().getAverageRating()
                ));

        //add lowest price
        comparisionData.add(new SpecsLowestPriceItem(
                item.getProductData().getLowestAffiliatePrice(),
                item.getProductData().getAllAffiliatePrice()
        ));

        //add detailed specs
        for (ComparisionResponse.AllSpec allSpec : item.getProductData().getAllSpecs()) {
            // Each group object is added before its properties, so the adapter sees a header row
            // and then its rows, in response order.
            comparisionData.add(allSpec);

            for (ComparisionResponse.Property property : allSpec.getProperties()) {
                comparisionData.add(property);
            }
        }

        // A synthetic group named "Price" heads the price item so it looks like the spec groups
        // above it.
        comparisionData.add(new ComparisionResponse.AllSpec("Price"));
        //add prices
        comparisionData.add(new SpecsPriceItem(
                item.getProductData().getLowestAffiliatePrice(),
                item.getProductData().getAllAffiliatePrice(),
                item.getProductData().getConvertedLaunchPrices()
        ));
        // GroupHeader rows split the two trailing sections; addAll keeps the response order inside
        // each.
        comparisionData.add(new GroupHeader("Best Comparision"));
        comparisionData.addAll(item.getRelatedComparisons());
        comparisionData.add(new GroupHeader("Best Deals"));
        comparisionData.addAll(item.getAffiliateWidget());
        //bind heading at top

        bindHeader(item);

        //start display at top
        rvView.scrollToPosition(0);

        // Expanding the app bar together with scrolling to position 0 makes the header visible
        // again after the data changes.
        compare_appBar.setExpanded(true);

        // setItems comes last, after the header and scroll position are set, so the new rows are
        // bound against the updated header.
        adapter.setItems(comparisionData);
    }

    /**
     * Drops one device from the held response without a network call by removing the same index
     * from every per-device list, which keeps all of them aligned with productIdList. For example,
     * ids "12,34,56" with index 1 become "12,56", and every value list loses its middle entry. The
     * result is then shown again as a two-device comparison.
     */
    public final void removeProduct(int index) {
        ComparisionResponse.ProductData data = comparisionResponse.getProductData();

        // The int argument selects List.remove by position, so the entry at that slot is removed
        // rather than a matching value.
        data.getScore().getScore().remove(index);
        data.getScore().getScoreColorCode().remove(index);
        data.getScore().getScoreText().remove(index);

        // Property values are per device inside each property, so each one loses the same slot.
        for (ComparisionResponse.AllSpec allSpec : data.getAllSpecs()) {
            for (ComparisionResponse.Property property : allSpec.getProperties()) {
                property.getPropertyValue().remove(index);
            }
        }

        data.getAverageRating().remove(index);
        data.getBrand().remove(index);
        data.getLowestAffiliatePrice().remove(index);
        data.getProductDetailDescription().remove(index);
        data.getProductImageUrl().remove(index);
        data.getProductName().remove(index);
        data.getReviewCount().remove(index);
        data.getAllAffiliatePrice().remove(index);

        // Launch prices and brief spec lines hold per-device values one level down and are trimmed
        // the same way.
        for (ComparisionResponse.ConvertLaunchPrice convertLaunchPrice : data.getConvertedLaunchPrices()) {
            convertLaunchPrice.getLaunchPrice().remove(index);
        }

        for (ComparisionResponse.SpecBriefInfo specBriefInfo : data.getSpecBriefInfo()) {
            specBriefInfo.getLine1().remove(index);
            specBriefInfo.getLine2().remove(index);
            specBriefInfo.getScore().remove(index);
            specBriefInfo.getScoreColorCode().remove(index);
            specBriefInfo.getScoreText().remove(index);
        }

        // The id list is trimmed last and productIds and productCount are rebuilt from it.
        // bindHeader reads productCount, so this must happen before the redraw.
        productIdList.remove(index);

        productIds = TextUtils.join(",", productIdList);
        productCount = productIdList.size();

        // showComparisonData also calls bindHeader, so the header is drawn twice, both times from
        // the trimmed data.
        bindHeader(comparisionResponse);

        showComparisonData(comparisionResponse);
    }

    /**
     * Handles search results by request code. Each branch reads KEY_COMPARISION_PRODUCT_IDS from
     * the result and rebuilds the three selection fields. Results that are not RESULT_OK leave the
     * state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 comes from the one-device header's add slot. The result must hold at least
        // two ids, because index 1 is bound into the second slot of singleProductHolder without
        // loading a comparison.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                productIds = data.getStringExtra("KEY_COMPARISION_PRODUCT_IDS");
                productIdList = new ArrayList<>(Arrays.asList(productIds.split(",")));
                productCount = productIdList.size();

                // The second slot's name comes from the result's KEY_COMPARISION_PRODUCT_NAME, and
                // its image URL is built from the id inside bindProduct.
                singleProductHolder.bindProduct(productIdList.get(1),
                        data.getStringExtra("KEY_COMPARISION_PRODUCT_NAME"));
            }
        } else if (requestCode == 200) {
            // Request 200 comes from adding a device to one or from changing a slot of a
            // two-device header. The returned ids are loaded as a full comparison.
            if (resultCode == RESULT_OK) {
                productIds = data.getStringExtra("KEY_COMPARISION_PRODUCT_IDS");
                productIdList = new ArrayList<>(Arrays.asList(productIds.split(",")));
                productCount = productIdList.size();

                presenter.loadComparison(productIds);
            }
        } else if (requestCode == 300) {
            // Request 300 comes from adding a third device or from changing a slot of a
            // three-device header. It reloads in the same way.
            if (resultCode == RESULT_OK) {
                productIds = data.getStringExtra("KEY_COMPARISION_PRODUCT_IDS");
                productIdList = new ArrayList<>(Arrays.asList(productIds.split(",")));
                productCount = productIdList.size();

                presenter.loadComparison(productIds);
            }
        }
    }

    @OnClick(R.id.comparision_fabAddProduct)
    public void onAddProductClicked() {
        // One id starts a two-device search and two ids start a three-device search. Each passes
        // the current ids, and each uses the request code that onActivityResult reloads on. At
        // three ids nothing starts, but the menu still closes.
        if (productIdList.size() == 1) {
            Intent intent = new Intent(ComparisionActivity.this, SearchProductActivity.class);
            intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE_DOUBLE_QUE");
            intent.putExtra("KEY_PRODUCT_TYPE_IDS", productIds);
            startActivityForResult(intent, 200);
        } else if (productIdList.size() == 2) {
            Intent intent = new Intent(ComparisionActivity.this, SearchProductActivity.class);
            intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE_TRIPLE_QUE");
            intent.putExtra("KEY_PRODUCT_TYPE_IDS", productIds);
            startActivityForResult(intent, 300);
        }
        fabProdParentMenu.close(true);
    }

    @OnClick(R.id.comparision_fabShare)
    public void onFabProdShareClicked() {
        // An empty slug means there is no two- or three-device header to name the comparison from,
        // so nothing is shared.
        String shareUrl = buildComparisonSlug();

        if (TextUtils.isEmpty(shareUrl)) {
            Toast.makeText(ComparisionActivity.this, "Choose at least two Products", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The text is a fixed message, the APP_SHARE_URL string resource and the slug joined with
        // no separator, sent through a chooser as plain text.
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                "For more details Info & stories download the Mr Phone App " + getString(R.string.APP_SHARE_URL) + shareUrl);
        startActivity(Intent.createChooser(sharingIntent, "Share"));

        EventTracker.trackEvent("share", "compare", shareUrl);
    }

    /**
     * Builds the share and file-name slug from the header that is currently bound. With names
     * "Phone A" and "Phone B" and ids 12 and 34, the result is "Phone-A-12-vs-Phone-B-34". This
     * relies on bindHeader having set tripleProductHolder for three devices. It returns "" for a
     * single device, and for two ids while the two-device header is not showing (a second device
     * picked in the one-device header but not compared yet); callers treat "" as fewer than two
     * products.
     */
    private String buildComparisonSlug() {
        // Only spaces are replaced with hyphens; other characters in names pass through unchanged.
        // The count is taken from productIds itself rather than productCount.
        if (new ArrayList<String>(Arrays.asList(productIds.split(","))).size() == 3) {
            return tripleProductHolder.getLeftName().replaceAll(" ", "-")
                    + "-" + tripleProductHolder.leftProductId + "-vs-"
                    + tripleProductHolder.getCenterName().replaceAll(" ", "-")
                    + "-" + tripleProductHolder.centerProductId + "-vs-"
                    + tripleProductHolder.getRightName().replaceAll(" ", "-")
                    + "-" + tripleProductHolder.rightProductId;
        } else if (new ArrayList<String>(Arrays.asList(productIds.split(","))).size() == 2
                && doubleProductHolder != null && doubleProductHolder.itemView.getParent() == comparision_llHeader) {
            // Two-device names come from the header's text views, trimmed by the getters, so a
            // data_na placeholder name ends up in the slug as shown.
            return doubleProductHolder.getLeftName().replaceAll(" ", "-")
                    + "-" + doubleProductHolder.leftProductId + "-vs-"
                    + doubleProductHolder.getRightName().replaceAll(" ", "-")
                    + "-" + doubleProductHolder.rightProductId;
        }
        return "";
    }

    /**
     * Checks the slug first so that no screenshot scroll starts when fewer than two devices are
     * compared. saveAndPreview checks it again before saving.
     */
    @OnClick(R.id.comparision_fabScreenshot)
    public void onFabProdScreenshotClicked() {
        String comparisonSlug = buildComparisonSlug();

        if (TextUtils.isEmpty(comparisonSlug)) {
            Toast.makeText(ComparisionActivity.this, "Choose at least two Products", Toast.LENGTH_SHORT).show();
            return;
        }
        takeScreenshot();
    }

    /**
     * Opens an email draft describing the app build, the device and the signed-in user, for
     * reporting a problem with the current comparison.
     */
    @OnClick(R.id.comparision_fabReport)
    public void onFabProdReportClicked() {
        StringBuilder sb = new StringBuilder();

        sb.append("Device Info -- ");
        sb.append(System.getProperty("line.separator"));
        try {
            // The version lookup can throw for a missing package; any exception adds a "Not
            // Available" line instead of failing the report.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            sb.append("Version Name : " + packageInfo.versionName);
            sb.append(System.getProperty("line.separator"));
            sb.append("Version Code : " + packageInfo.versionCode);
            sb.append(System.getProperty("line.separator"));
        } catch (Exception e) {
            sb.append("Version Name / Version Code : Not Available");
            sb.append(System.getProperty("line.separator"));
        }

        DeviceInfo deviceInfo = new DeviceInfo(ComparisionActivity.this);

        sb.append("Device Name : " + deviceInfo.deviceName);
        sb.append(System.getProperty("line.separator"));

        sb.append("Device Model : " + Build.MODEL);
        sb.append(System.getProperty("line.separator"));
        sb.append("Device Manufacturer : " + Build.MANUFACTURER);
        sb.append(System.getProperty("line.separator"));

        sb.append("Device Language : " + Locale.getDefault().getDisplayLanguage());
        sb.append(System.getProperty("line.separator"));
        sb.append(System.getProperty("line.separator"));

        // A user id of 0 is treated as not signed in, so name and email lines are only added for a
        // non-zero id.
        if (presenter.getUserSession().getUserId() != 0) {
            sb.append("User Info -- ");
            sb.append(System.getProperty("line.separator"));
            sb.append("Username : " + presenter.getUserSession().getUsername());
            sb.append(System.getProperty("line.separator"));
            sb.append("Full Name : " + presenter.getUserSession().getFullName());
            sb.append(System.getProperty("line.separator"));
            sb.append("Email : " + presenter.getUserSession().getEmail());
        } else {
            sb.append("User Info :  Not Logged in / No info Available");
        }

        sb.append(System.getProperty("line.separator"));
        sb.append(System.getProperty("line.separator"));
        sb.append(System.getProperty("line.separator"));

        sb.append("\n \n Please Fill in the detailed information changes you want to report , related to (PRODUCT_NAME_1 + PRODUCT_NAME_2) -- \n");

        // ACTION_SENDTO with a bare mailto: URI limits matches to email handlers. The recipient,
        // subject and body go in as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@devicespecs.example"});
        // The ids are appended right after the subject text with no space, for example "Issue with
        // comparision12,34".
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Issue with comparision" + productIds);
        emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            // ActivityNotFoundException means no activity accepted the mail intent, so a toast
            // replaces the chooser.
            Toast.makeText(ComparisionActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The settings item is consumed without any action. The home arrow goes through onBackPressed,
     * so it shows the same back interstitial as the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the menu and the list while the presenter loads, leaving only the progress bar.
     */
    @Override
    public final void showLoading() {
        fabProdParentMenu.setVisibility(View.GONE);

        progressbar.setVisibility(View.VISIBLE);
        rvView.setVisibility(View.GONE);
    }

    /**
     * Shows the list and menu and hides the progress bar. Called after a load and by
     * addSingleProductHeader.
     */
    @Override
    public final void showContent() {
        fabProdParentMenu.setVisibility(View.VISIBLE);

        progressbar.setVisibility(View.GONE);
        rvView.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches the view again on every resume, besides the attach in onCreate, so a presenter
     * detached elsewhere gets this activity back.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.attachView(this);
    }

    /**
     * Destroys the end-of-list Facebook interstitial when one was created, then detaches the
     * presenter before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (facebookAdInterstitial != null) {
            facebookAdInterstitial.destroy();
        }

        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Acts only on AD_STATE_END_REACHED. The session's ad mode chooses the network: 2 creates a
     * Facebook interstitial and 3 an AdMob one, while other modes show nothing. Each call makes a
     * new ad object and replaces the previous field value.
     */
    @Override
    public final void showAdForState(int adState) {
        if (adState == ComparisionActivityPresenter.AD_STATE_END_REACHED) {
            switch (presenter.getUserSession().getAdMode()) {
                // Creates the interstitial with the activity as context and passes it to the
                // loader, which handles loading and showing.
                case 2:
                    FacebookInterstitialLoader facebookInterstitialLoader = new FacebookInterstitialLoader();
                    facebookAdInterstitial = new InterstitialAd(ComparisionActivity.this, FacebookAdPlacements.INTERSTITIAL);
                    facebookInterstitialLoader.show(facebookAdInterstitial);
                    break;
                // The AdMob ad needs its unit id set before it is handed to the loader.
                case 3:
                    AdMobInterstitialLoader googleInterstitialLoader = new AdMobInterstitialLoader();
                    googleAdInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                    googleAdInterstitial.setAdUnitId(AdMobAdUnits.INTERSTITIAL);
                    googleInterstitialLoader.show(googleAdInterstitial);
                    break;
            }
        }
    }

    /**
     * Returns a new native banner for the NATIVE placement, bound to this activity, on each call.
     */
    @Override
    public final NativeBannerAd createBannerAd() {
        return new NativeBannerAd(this, FacebookAdPlacements.NATIVE);
    }

    /**
     * Returns a new AdMob loader builder for the banner unit, bound to this activity, which the
     * caller finishes configuring.
     */
    @Override
    public final com.google.android.gms.ads.AdLoader.Builder createGoogleBannerAd() {
        return new com.google.android.gms.ads.AdLoader.Builder(this, AdMobAdUnits.BANNER);
    }

    /**
     * Puts a loaded Facebook banner into the first adapter slot of view type 2 that has no ad yet.
     * For example, with type-2 slots at 5, 15 and 25 where the first two are filled, slot 25
     * receives it. If every slot is filled, the ad is not used.
     */
    @Override
    public final void onFacebookAdLoaded(NativeBannerAd ad) {
        ComparisionAdapter itemsAdapter = adapter;
        for (int i = 0; i < itemsAdapter.getItemCount(); i++) {
            // View type 2 is cast to FacebookAdItem here, just as type 3 is cast to GoogleAdItem
            // and type 4 to PublisherAdsResponse in the handlers below.
            if (itemsAdapter.getItemViewType(i) == 2) {
                FacebookAdItem adItem = ((FacebookAdItem) itemsAdapter.items.get(i));
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = ad;
                    // Refreshes the position stored in the ad item, not the loop index.
                    itemsAdapter.notifyItemChanged(adItem.position);

                    // Asks for the next ad through the adapter's tracker, which calls
                    // presenter.loadNextAd, unless this slot is the last item in the list. The
                    // break stops at the first empty slot, so one ad fills one slot.
                    if (i != itemsAdapter.getItemCount() - 1) {
                        itemsAdapter.adTracker.onAdShown(itemsAdapter.getItemViewType(i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same slot search as the Facebook handler, for view type 3. The AdMob ad and its unit id are
     * stored together in the first empty GoogleAdItem.
     */
    @Override
    public final void onGoogleAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad, String adUnitId) {
        ComparisionAdapter itemsAdapter = adapter;
        for (int i = 0; i < itemsAdapter.getItemCount(); i++) {
            if (itemsAdapter.getItemViewType(i) == 3) {
                GoogleAdItem adItem = ((GoogleAdItem) itemsAdapter.items.get(i));
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = ad;
                    adItem.adUnitId = adUnitId;
                    itemsAdapter.notifyItemChanged(adItem.position);

                    if (i != itemsAdapter.getItemCount() - 1) {
                        itemsAdapter.adTracker.onAdShown(itemsAdapter.getItemViewType(i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Fills the first empty publisher slot of view type 4 with a loaded publisher ad. A slot
     * counts as empty while its ad unit type is null.
     */
    @Override
    public final void onPublisherAdLoaded(PublisherAdsResponse pubAd) {
        ComparisionAdapter itemsAdapter = adapter;
        for (int i = 0; i < itemsAdapter.getItemCount(); i++) {
            if (itemsAdapter.getItemViewType(i) == 4) {
                PublisherAdsResponse publisherAd = ((PublisherAdsResponse) itemsAdapter.items.get(i));
                // Fields are copied into the existing slot object instead of replacing it, so the
                // slot keeps its own item position and its identity in the adapter's list.
                if (publisherAd.getAdUnitType() == null) {
                    // not filled yet, copy the loaded ad into this slot
                    publisherAd.setActivityExtras(pubAd.getActivityExtras());
                    publisherAd.setActivityId(pubAd.getActivityId());
                    publisherAd.setActivityName(pubAd.getActivityName());
                    publisherAd.setAd_call_to_action(pubAd.getAd_call_to_action());
                    publisherAd.setAd_height(pubAd.getAd_height());
                    publisherAd.setAdChoicesIcon(pubAd.getAdChoicesIcon());
                    publisherAd.setAdChoicesLinkUrl(pubAd.getAdChoicesLinkUrl());
                    publisherAd.setAdCoverImage(pubAd.getAdCoverImage());
                    publisherAd.setAdDescription(pubAd.getAdDescription());
                    publisherAd.setAdIcon(pubAd.getAdIcon());
                    publisherAd.setAdId(pubAd.getAdId());
                    publisherAd.setAdOrder(pubAd.getAdOrder());
                    publisherAd.setAdPlacementId(pubAd.getAdPlacementId());
                    publisherAd.setAdPlacementName(pubAd.getAdPlacementName());
                    publisherAd.setAdRawDescription(pubAd.getAdRawDescription());
                    publisherAd.setAdTitle(pubAd.getAdTitle());
                    publisherAd.setAdSubTitle(pubAd.getAdSubTitle());
                    publisherAd.setAdUnitId(pubAd.getAdUnitId());
                    publisherAd.setAdUnitType(pubAd.getAdUnitType());
                    publisherAd.setAffiliate_logo(pubAd.getAffiliate_logo());
                    publisherAd.setAffiliate_name(pubAd.getAffiliate_name());
                    publisherAd.setBannerAdsImageUrl(pubAd.getBannerAdsImageUrl());
                    publisherAd.setCountryId(pubAd.getCountryId());
                    publisherAd.setDateAdded(pubAd.getDateAdded());
                    publisherAd.setDateModified(pubAd.getDateModified());
                    publisherAd.setHeight(pubAd.getHeight());
                    publisherAd.setMrp_amount(pubAd.getMrp_amount());
                    publisherAd.setOffers(pubAd.getOffers());
                    publisherAd.setOpenUrl(pubAd.getOpenUrl());

                    // The slot's own stored position selects the row to refresh.
                    itemsAdapter.notifyItemChanged(publisherAd.getItemPosition());

                    // As in the other handlers, a filled slot that is not the last item asks the
                    // presenter for the next ad of this type.
                    if (i != itemsAdapter.getItemCount() - 1) {
                        itemsAdapter.adTracker.onAdShown(itemsAdapter.getItemViewType(i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Runs for AdStatusEvent posts on the event bus. An enabled status rebuilds the current
     * selection from productIds, using the same one-device or reload split as onCreate.
     */
    @Subscribe
    public void busReceiveAdStatus(AdStatusEvent event) {
        if (event.enabled) {
            // Parsed from the current productIds, so picks made since launch are kept. The
            // one-device name still comes from the launching intent.
            productIdList = new ArrayList<>(Arrays.asList(productIds.split(",")));

            productCount = productIdList.size();

            if (productCount == 1) {
                addSingleProductHeader(productIdList.get(0),
                        TextUtils.isEmpty(getIntent().getStringExtra("KEY_COMPARISION_PRODUCT_NAME")) ? "" : getIntent().getStringExtra("KEY_COMPARISION_PRODUCT_NAME"),
                        "https://api.devicespecs.example/images/" + productIdList.get(0) + "/1.jpg"
                );
            } else {
                presenter.loadComparison(productIds);
            }
        }
    }

    /**
     * Starts a back-press interstitial for ad mode 2 or 3 with the back placement. It then
     * finishes through the base class at once, without waiting for the ad.
     */
    @Override
    public void onBackPressed() {
        switch (presenter.getUserSession().getAdMode()) {
            case 2:
                FacebookInterstitialLoader facebookInterstitialLoader = new FacebookInterstitialLoader();
                facebookAdBackInterstitial = new InterstitialAd(ComparisionActivity.this, FacebookAdPlacements.BACK_INTERSTITIAL);
                facebookInterstitialLoader.show(facebookAdBackInterstitial);
                break;
            case 3:
                AdMobInterstitialLoader googleInterstitialLoader = new AdMobInterstitialLoader();
                googleAdBackInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                googleAdBackInterstitial.setAdUnitId(AdMobAdUnits.BACK_INTERSTITIAL);
                googleInterstitialLoader.show(googleAdBackInterstitial);
                break;
        }
        super.onBackPressed();
    }

    /**
     * Receives the captured bitmap. It shows a progress dialog and saves after a 200 ms delay on
     * the main looper, which gives the dialog a chance to appear first. Without storage permission
     * it requests it, and this bitmap is not saved.
     */
    @Override
    public final void shareScreenshot(Bitmap bitmap) {
        if (hasStoragePermission()) {
            ProgressDialog progress = new ProgressDialog(ComparisionActivity.this);
            progress.setMessage("Processing...");
            progress.show();

            new Handler().postDelayed(() -> saveAndPreview(bitmap, progress), 200);
        }
    }

    /**
     * Saves the bitmap under a name built from the slug and opens ScreenshotPreview with the file
     * path, the slug and a compScreen flag. On an empty slug or a failed save it shows a toast
     * instead.
     */
    private void saveAndPreview(Bitmap bitmap, ProgressDialog progress) {
        // touches were blocked while the screenshot scroll ran
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        String shareUrl = buildComparisonSlug();

        if (TextUtils.isEmpty(shareUrl)) {
            Toast.makeText(ComparisionActivity.this, "Choose at least two Products", Toast.LENGTH_SHORT).show();
            return;
        }

        // The name is a fixed prefix, the slug and the current milliseconds with no separator
        // between the last two. For example, slug "A-12-vs-B-34" at time 1000 gives a name ending
        // "A-12-vs-B-341000.jpg".
        String fileNameWithExtension = "MrPhone_" + shareUrl + System.currentTimeMillis() + ".jpg";
        String imgFile = saveScreenshot(bitmap, fileNameWithExtension);

        // saveScreenshot returns "" on an I/O failure, and the progress dialog is dismissed before
        // returning.
        if (TextUtils.isEmpty(imgFile)) {
            Toast.makeText(ComparisionActivity.this, "Error", Toast.LENGTH_SHORT).show();
            progress.dismiss();
            return;
        }

        Intent i = new Intent(ComparisionActivity.this, ScreenshotPreview.class);
        // FLAG_ACTIVITY_NEW_TASK is set on the preview intent.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("filepath", imgFile);
        i.putExtra("shareUrl", shareUrl);
        i.putExtra("compScreen", "1");


        startActivity(i);

        progress.dismiss();
    }

    /**
     * Starts a capture from the top of the list with the menu closed. The 200 ms delay lets the
     * scroll and the menu animation settle first. Without permission, a request is made, and a
     * grant comes back through onRequestPermissionsResult to this method.
     */
    private void takeScreenshot() {
        rvView.scrollToPosition(0);

        fabProdParentMenu.close(true);

        if (hasStoragePermission()) {
            new Handler().postDelayed(this::setupScrollBehavior, 200);
        }
    }

    /**
     * Blocks touches, starts a ScreenshotScroller over the list and its container, and registers a
     * scroll listener that ends the capture at the list's end.
     */
    private void setupScrollBehavior() {
        // block touches until the list has been scrolled to its end
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The scroller reports back to this activity, which implements its visibility listener
        // interface.
        ScreenshotScroller scroller = new ScreenshotScroller(this, rvView, container);

        // Each screenshot adds one listener, which removes itself once the end is reached.
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                int count = lm.getItemCount();
                int lastPos = lm.findLastVisibleItemPosition();
                // The end is reached when the last visible position is the final index. For
                // example, with 30 items and last visible position 29, 29 + 1 >= 30 holds. The
                // count > 0 check keeps an empty list from ending the capture at once.
                boolean recyclerViewEndReached = lastPos + 1 >= count;
                if (count > 0 && recyclerViewEndReached) {
                    // Clears the scroller's capturing flag, gives touches back and removes this
                    // listener so that later scrolls do nothing.
                    scroller.capturing = false;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    rv.removeOnScrollListener(this);
                }
            }
        });
        // Started after the listener is added, so the first scroll step is already observed.
        scroller.start();
    }

    /**
     * Before Android 6.0 the install-time permission is enough. From 6.0 on, an ungranted
     * permission is requested with code 1 and false is returned, leaving the caller to retry after
     * the answer.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Does not check the request code. A grant in the first result restarts from takeScreenshot,
     * and a denial or an empty result shows an explanation dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takeScreenshot();
        } else {
            new AlertDialog.Builder(this).setTitle("").setMessage("You need to allow Storage Permission for Screenshot")
                    .setPositiveButton("OK", ComparisionActivity::onPermissionDialogOk).show();
        }
    }

    /**
     * The positive button only needs a listener; AlertDialog dismisses itself after the click.
     */
    private static void onPermissionDialogOk(DialogInterface dialog, int which) {

    }

    /**
     * Writes the bitmap to a folder under external storage and registers it with MediaStore. It
     * returns the file path, or "" when opening or writing the file throws an IOException.
     */
    private String saveScreenshot(Bitmap bmp, String fileNameWithExtension) {

        // mkdirs creates any missing parent folders and leaves existing ones as they are.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mr Phone/Screenshots");
        file.mkdirs();

        String path = null;

        try {
            path = file.toString() + File.separator + fileNameWithExtension;
            FileOutputStream fos = new FileOutputStream(path);

            BufferedOutputStream bos = new BufferedOutputStream(fos);

            try {
                // Compressed as PNG at quality 100 into the buffered stream; closing that stream
                // in finally also closes the file stream beneath it.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);

                bos.flush();
            } finally {
                bos.close();
            }

            // The metadata row points MediaStore at the written file so that gallery apps can list
            // it. It is inserted only after the file is complete.
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.ImageColumns.TITLE, "Mr Phone/Screenshots");
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileNameWithExtension);
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Mr Phone");
            // MediaStore dates are in seconds, so the milliseconds are divided by 1000, and
            // 1700000000000 ms becomes 1700000000.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File f = new File(path);
            // The bucket id is the hash code of the lowercased folder path, for example
            // "/x".hashCode().
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, f.getParentFile().toString().toLowerCase().hashCode());
            // The bucket name is the folder's own name in lower case, for example "screenshots".
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, f.getParentFile().getName().toLowerCase());
            // f.length() is read after the stream is closed, so it reflects the written size.
            values.put(MediaStore.Images.ImageColumns.SIZE, f.length());
            values.put(MediaStore.Images.ImageColumns.DATA, f.getAbsolutePath());

            ContentResolver cr = getContentResolver();
            // The returned content URI is not used; the plain path is what the preview receives.
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } catch (FileNotFoundException e) {
            // Both catch branches log and return "", which saveAndPreview treats as a failed save.
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        }

        return path;
    }

    /**
     * Header for one device plus an empty or picked second slot. productId is the device already
     * in the comparison and currentProductId is the one picked, and a comparison can start only
     * when both are non-empty. Inner so it can change the activity's selection fields.
     */
    class ViewHolderWithSingleProductInQue {
        private View itemView;

        /**
         * The picked second device, set by bindProduct. It decides whether tapping the add slot
         * searches or opens the product page.
         */
        private String currentProductId;

        String productId;

        @BindView(R.id.comparision_specs_header_1_tvPhoneName)
        AppCompatTextView tvPhoneName;

        @BindView(R.id.comparision_specs_header_1_ivPhoneImg)
        AppCompatImageView ivPhoneImg;

        @BindView(R.id.comparision_specs_header_1_tvAddProduct)
        AppCompatTextView tvAddProduct;

        @BindView(R.id.comparision_specs_header_1_ivAddProduct)
        AppCompatImageView ivAddProduct;

        @BindView(R.id.comparision_specs_header_1_btnCompare)
        AppCompatButton btnCompare;

        @BindView(R.id.comparision_specs_header_1_ivClose)
        AppCompatImageView ivClose;

        @BindView(R.id.comparision_specs_header_1_ivCloseRight)
        AppCompatImageView ivCloseRight;

        ViewHolderWithSingleProductInQue(View itemView) {
            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
        }

        /**
         * A non-empty id fills the second slot with the name and a large image and shows its close
         * icon. An empty id resets the slot to the add prompt and hides the icon. Both branches
         * store the id, so "" clears the pick.
         */
        final void bindProduct(String id, String productName) {
            if (!TextUtils.isEmpty(id)) {
                currentProductId = id;

                setAddButtonText(productName);
                setAddImage("https://api.devicespecs.example/images/" + id + "/1.jpg");

                ivCloseRight.setVisibility(View.VISIBLE);
            } else {
                currentProductId = id;
                setAddButtonText(productName);
                setAddImage("");
                ivCloseRight.setVisibility(View.GONE);
            }
        }

        /**
         * An empty name shows the "Add new Device" prompt in the blue color; a real name is shown
         * in black.
         */
        private void setAddButtonText(String productName) {
            if (TextUtils.isEmpty(productName)) {
                tvAddProduct.setText("Add new Device");
                tvAddProduct.setTextColor(
                        itemView.getResources().getColor(R.color.text_blue)
                );
            } else {
                tvAddProduct.setText(productName);
                tvAddProduct.setTextColor(
                        itemView.getResources().getColor(R.color.black)
                );
            }
        }

        /**
         * Sizes are given in dp and converted with density and +0.5 rounding, so 32 dp at density
         * 2.0 gives (int) 64.5 = 64 px. The empty case shows the small add icon.
         */
        private void setAddImage(String imageUrl) {
            if (TextUtils.isEmpty(imageUrl)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) (32 * itemView.getContext().getResources().getDisplayMetrics().density + 0.5f),
                        (int) (32 * itemView.getContext().getResources().getDisplayMetrics().density + 0.5f));
                ivAddProduct.setLayoutParams(params);
                ivAddProduct.setImageResource(R.drawable.icr_compare_add);
            } else {
                if (presenter.getImageLoader() != null) {
                    // An image URL switches to an 82 x 112 dp box with a 14 dp top margin, which
                    // is 246 x 336 px with 42 px at density 3.0. It only changes when an image
                    // loader exists.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            (int) (82 * itemView.getContext().getResources().getDisplayMetrics().density + 0.5f),
                            (int) (112 * itemView.getContext().getResources().getDisplayMetrics().density + 0.5f));
                    params.setMargins(0, (int) (14 * itemView.getContext().getResources().getDisplayMetrics().density + 0.5f), 0, 0);
                    ivAddProduct.setLayoutParams(params);
                    presenter.getImageLoader()
                            .load(imageUrl)
                            .into(ivAddProduct);
                }
            }
        }

        /**
         * An empty name shows the data_na string instead of a blank label.
         */
        final void setPhoneName(String productName) {
            if (TextUtils.isEmpty(productName)) {
                tvPhoneName.setText(itemView.getContext().getResources().getString(R.string.data_na));
            } else {
                tvPhoneName.setText(productName);
            }
        }

        /**
         * An empty URL shows the no-phone drawable as a background. Otherwise the image loads only
         * when the presenter has a loader.
         */
        final void setPhoneImage(String imageUrl) {
            if (TextUtils.isEmpty(imageUrl)) {
                ivPhoneImg.setBackgroundResource(R.drawable.icr_no_phone);
            } else {
                if (presenter.getImageLoader() != null) {
                    presenter.getImageLoader()
                            .load(imageUrl)
                            .into(ivPhoneImg);
                }
            }
        }

        /**
         * Removes the first device. With both slots filled, the picked device moves into the first
         * slot of a fresh header whose second slot is empty; otherwise the activity finishes.
         */
        @OnClick({R.id.comparision_specs_header_1_ivClose})
        public void closeProductLeft() {
            // Index 0 is removed before the check, so productIds is already trimmed when the
            // header is rebuilt or the activity closes.
            productIdList.remove(0);
            productIds = TextUtils.join(",", productIdList);
            productCount = productIdList.size();

            // The promoted device's name is read from the add slot's text, since that is where
            // bindProduct put it.
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(currentProductId)) {
                ((ComparisionActivity) itemView.getContext()).addSingleProductHeader(
                        currentProductId,
                        tvAddProduct.getText().toString(),
                        "https://api.devicespecs.example/images/" + currentProductId + "/1.jpg");
            } else {
                ((ComparisionActivity) itemView.getContext()).finish();
            }


        }

        /**
         * Removes the second device by index 1, so productIdList must still hold two ids. If both
         * slots were filled, only the second slot is cleared and the first device stays.
         */
        @OnClick({R.id.comparision_specs_header_1_ivCloseRight})
        public void closeProductRight() {
            productIdList.remove(1);
            productIds = TextUtils.join(",", productIdList);
            productCount = productIdList.size();

            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(currentProductId)) {
                bindProduct("", "");
            } else {
                ((ComparisionActivity) itemView.getContext()).finish();
            }
        }

        /**
         * An empty second slot opens a search with the first id, under request 100, which comes
         * back through onActivityResult. A filled slot opens that device's product page instead.
         */
        @OnClick({R.id.comparision_specs_header_1_ivAddProduct, R.id.comparision_specs_header_1_tvAddProduct})
        public void addSecondProduct() {
            if (TextUtils.isEmpty(currentProductId)) {
                Intent intent = new Intent(itemView.getContext(), SearchProductActivity.class);
                intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE_SINGLE_QUE");
                intent.putExtra("KEY_PRODUCT_TYPE_IDS", productId);
                ((ComparisionActivity) itemView.getContext()).startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
                intent.putExtra("product_id", currentProductId);
                intent.putExtra("product_name", tvAddProduct.getText().toString());
                itemView.getContext().startActivity(intent);
            }
        }

        /**
         * With both ids set, the header is cleared and the pair is loaded as a two-device
         * comparison. For example, productId "12" and currentProductId "34" give "12,34".
         * Otherwise a toast asks for a second product.
         */
        @OnClick({R.id.comparision_specs_header_1_btnCompare})
        public void compareProducts() {
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(currentProductId)) {
                comparision_llHeader.removeAllViews();

                productIds = productId + "," + currentProductId;
                productIdList = new ArrayList<>(Arrays.asList(productIds.split(",")));
                productCount = productIdList.size();

                presenter.loadComparison(productIds);
            } else {
                Toast.makeText(itemView.getContext(), "Comparision need min of two products!",
                        Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Opens the first device's product page with its shown name, and does nothing when
         * productId is empty.
         */
        @OnClick({R.id.comparision_specs_header_1_tvPhoneName, R.id.comparision_specs_header_1_ivPhoneImg})
        public void openLeftProductSpecs() {
            if (TextUtils.isEmpty(productId)) {
                return;
            }

            Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("product_name", tvPhoneName.getText().toString());
            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * Header for two devices. Slot ids are set by bindHeader from productIdList; names, images and
     * prices are set by the activity.
     */
    class ViewHolderWithDoubleProductInQue {
        String leftProductId, rightProductId;
        View itemView;

        @BindView(R.id.comparision_specs_header_2_tvPhoneNameLeft)
        AppCompatTextView tvPhoneNameLeft;

        @BindView(R.id.comparision_specs_header_2_tvPhoneNameRight)
        AppCompatTextView tvPhoneNameRight;

        @BindView(R.id.comparision_specs_header_2_tvPhoneChangeLeft)
        AppCompatTextView tvPhoneChangeLeft;

        @BindView(R.id.comparision_specs_header_2_tvPhoneChangeRight)
        AppCompatTextView tvPhoneChangeRight;

        @BindView(R.id.comparision_specs_header_2_ivPhoneImgLeft)
        AppCompatImageView ivPhoneImgLeft;

        @BindView(R.id.comparision_specs_header_2_ivPhoneImgRight)
        AppCompatImageView ivPhoneImgRight;

        @BindView(R.id.comparision_specs_header_2_tvPhonePriceLeft)
        AppCompatTextView tvPhonePriceLeft;

        @BindView(R.id.comparision_specs_header_2_tvPhonePriceRight)
        AppCompatTextView tvPhonePriceRight;

        @BindView(R.id.comparision_specs_header_2_ivCloseLeft)
        AppCompatImageView ivCloseLeft;

        @BindView(R.id.comparision_specs_header_2_ivCloseRight)
        AppCompatImageView ivCloseRight;

        /**
         * Trimmed label text, used for the slug and possibly showing the data_na placeholder.
         */
        public final String getLeftName() {
            return tvPhoneNameLeft.getText().toString().trim();
        }

        public final String getRightName() {
            return tvPhoneNameRight.getText().toString().trim();
        }

        ViewHolderWithDoubleProductInQue(View itemView) {
            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
        }

        /**
         * Drops the left device and returns to the one-device header for the right one. The list
         * is cleared here because the held response no longer matches, and the right id is read
         * before productIdList is trimmed. For example, "12,34" becomes "34".
         */
        @OnClick({R.id.comparision_specs_header_2_ivCloseLeft})
        public void closeLeft() {
            comparision_llHeader.removeAllViews();
            adapter.clear();

            addSingleProductHeader(rightProductId,
                    tvPhoneNameRight.getText().toString(),
                    "https://api.devicespecs.example/images/" + rightProductId + "/1.jpg"
            );

            productIdList.remove(0);

            productIds = TextUtils.join(",", productIdList);
            productCount = productIdList.size();
        }

        /**
         * Mirror of closeLeft: the left device stays and index 1 is removed, so "12,34" becomes
         * "12".
         */
        @OnClick({R.id.comparision_specs_header_2_ivCloseRight})
        public void closeRight() {
            comparision_llHeader.removeAllViews();
            adapter.clear();

            addSingleProductHeader(leftProductId,
                    tvPhoneNameLeft.getText().toString(),
                    "https://api.devicespecs.example/images/" + leftProductId + "/1.jpg"
            );

            productIdList.remove(1);

            productIds = TextUtils.join(",", productIdList);
            productCount = productIdList.size();
        }

        /**
         * Starts a search for a new left device that passes the right id to keep, under request
         * 200, so the result reloads a two-device comparison.
         */
        @OnClick({R.id.comparision_specs_header_2_tvPhoneChangeLeft})
        public void changeLeft() {
            if (!TextUtils.isEmpty(leftProductId)) {
                Intent intent = new Intent(itemView.getContext(), SearchProductActivity.class);
                intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE_DOUBLE_QUE");
                intent.putExtra("KEY_PRODUCT_TYPE_IDS", rightProductId);
                ((ComparisionActivity) itemView.getContext()).startActivityForResult(intent, 200);
            }
        }

        /**
         * Same as changeLeft for the right slot, keeping the left id.
         */
        @OnClick({R.id.comparision_specs_header_2_tvPhoneChangeRight})
        public void changeRight() {
            if (!TextUtils.isEmpty(rightProductId)) {
                Intent intent = new Intent(itemView.getContext(), SearchProductActivity.class);
                intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE_DOUBLE_QUE");
                intent.putExtra("KEY_PRODUCT_TYPE_IDS", leftProductId);
                ((ComparisionActivity) itemView.getContext()).startActivityForResult(intent, 200);
            }
        }

        /**
         * Opens the left device's product page with its shown name; an empty slot id does nothing.
         */
        @OnClick({R.id.comparision_specs_header_2_tvPhoneNameLeft, R.id.comparision_specs_header_2_ivPhoneImgLeft})
        public void openProductSpecsLeft() {
            if (TextUtils.isEmpty(leftProductId)) {
                return;
            }

            Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
            intent.putExtra("product_id", leftProductId);
            intent.putExtra("product_name", tvPhoneNameLeft.getText().toString());
            itemView.getContext().startActivity(intent);
        }

        @OnClick({R.id.comparision_specs_header_2_tvPhoneNameRight, R.id.comparision_specs_header_2_ivPhoneImgRight})
        public void openProductSpecsRight() {
            if (TextUtils.isEmpty(rightProductId)) {
                return;
            }

            Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
            intent.putExtra("product_id", rightProductId);
            intent.putExtra("product_name", tvPhoneNameRight.getText().toString());
            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * Header for three devices. Closing a slot trims the held response through removeProduct,
     * while changing a slot searches with the other two ids kept.
     */
    class ViewHolderWithTripleProductInQue {
        String leftProductId, centerProductId, rightProductId;
        View itemView;

        @BindView(R.id.comparision_specs_header_3_tvPhoneNameLeft)
        AppCompatTextView tvPhoneNameLeft;

        @BindView(R.id.comparision_specs_header_3_tvPhoneNameCenter)
        AppCompatTextView tvPhoneNameCenter;

        @BindView(R.id.comparision_specs_header_3_tvPhoneNameRight)
        AppCompatTextView tvPhoneNameRight;

        @BindView(R.id.comparision_specs_header_3_tvChangeLeft)
        AppCompatTextView tvChangeLeft;

        @BindView(R.id.comparision_specs_header_3_tvChangeCenter)
        AppCompatTextView tvChangeCenter;

        @BindView(R.id.comparision_specs_header_3_tvChangeRight)
        AppCompatTextView tvChangeRight;

        @BindView(R.id.comparision_specs_header_3_ivPhoneImgLeft)
        AppCompatImageView ivPhoneImgLeft;

        @BindView(R.id.comparision_specs_header_3_ivPhoneImgCenter)
        AppCompatImageView ivPhoneImgCenter;

        @BindView(R.id.comparision_specs_header_3_ivPhoneImgRight)
        AppCompatImageView ivPhoneImgRight;

        @BindView(R.id.comparision_specs_header_3_tvPhonePriceLeft)
        AppCompatTextView tvPhonePriceLeft;

        @BindView(R.id.comparision_specs_header_3_tvPhonePriceCenter)
        AppCompatTextView tvPhonePriceCenter;

        @BindView(R.id.comparision_specs_header_3_tvPhonePriceRight)
        AppCompatTextView tvPhonePriceRight;

        @BindView(R.id.comparision_specs_header_3_ivCloseLeft)
        AppCompatImageView ivCloseLeft;

        @BindView(R.id.comparision_specs_header_3_ivCloseCenter)
        AppCompatImageView ivCloseCenter;

        @BindView(R.id.comparision_specs_header_3_ivCloseRight)
        AppCompatImageView ivCloseRight;

        /**
         * Trimmed label texts used to build the three-device slug.
         */
        public final String getLeftName() {
            return tvPhoneNameLeft.getText().toString().trim();
        }

        public final String getCenterName() {
            return tvPhoneNameCenter.getText().toString().trim();
        }

        public final String getRightName() {
            return tvPhoneNameRight.getText().toString().trim();
        }

        ViewHolderWithTripleProductInQue(View itemView) {
            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
        }

        /**
         * Each close icon passes its slot index, 0, 1 or 2, to removeProduct, which redraws as two
         * devices without a reload.
         */
        @OnClick(R.id.comparision_specs_header_3_ivCloseLeft)
        public void closeLeft() {
            removeProduct(0);
        }

        @OnClick(R.id.comparision_specs_header_3_ivCloseCenter)
        public void closeCenter() {
            removeProduct(1);
        }

        @OnClick(R.id.comparision_specs_header_3_ivCloseRight)
        public void closeRight() {
            removeProduct(2);
        }

        /**
         * Keeps the center and right ids, for example "34,56" out of "12,34,56", and searches
         * under request 300 so the result reloads.
         */
        @OnClick({R.id.comparision_specs_header_3_tvChangeLeft})
        public void changeLeft() {
            if (!TextUtils.isEmpty(leftProductId)) {
                Intent intent = new Intent(itemView.getContext(), SearchProductActivity.class);
                intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE_TRIPLE_QUE");
                intent.putExtra("KEY_PRODUCT_TYPE_IDS", centerProductId + "," + rightProductId);
                ((ComparisionActivity) itemView.getContext()).startActivityForResult(intent, 300);
            }
        }

        /**
         * Keeps the left and right ids, so "12,34,56" passes "12,56".
         */
        @OnClick({R.id.comparision_specs_header_3_tvChangeCenter})
        public void changeCenter() {
            if (!TextUtils.isEmpty(centerProductId)) {
                Intent intent = new Intent(itemView.getContext(), SearchProductActivity.class);
                intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE_TRIPLE_QUE");
                intent.putExtra("KEY_PRODUCT_TYPE_IDS", leftProductId + "," + rightProductId);
                ((ComparisionActivity) itemView.getContext()).startActivityForResult(intent, 300);
            }
        }

        /**
         * Keeps the left and center ids, so "12,34,56" passes "12,34".
         */
        @OnClick({R.id.comparision_specs_header_3_tvChangeRight})
        public void changeRight() {
            if (!TextUtils.isEmpty(rightProductId)) {
                Intent intent = new Intent(itemView.getContext(), SearchProductActivity.class);
                intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE_TRIPLE_QUE");
                intent.putExtra("KEY_PRODUCT_TYPE_IDS", leftProductId + "," + centerProductId);
                ((ComparisionActivity) itemView.getContext()).startActivityForResult(intent, 300);
            }
        }
    }

    /**
     * A bind target for the toolbar inside the included layout. onCreate binds it against
     * comparision_toolbar and then sets it as the action bar.
     */
    static class IncludedToolbarLayout {
        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }
}
