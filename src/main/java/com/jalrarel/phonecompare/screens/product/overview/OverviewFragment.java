/*
 * Shows one product's overview screen from a ProductOverviewResponse passed in the fragment
 * arguments, and can capture the whole scrolled screen as an image to share. onCreateView shows a
 * spinner. One second later populateHeader fills the header, the image pager and every content
 * section in a fixed order. Each section hides itself when its data is null or empty; otherwise it
 * builds its RecyclerView adapter once and reuses it. The article and deal lists get ad
 * placeholders mixed in, and the four ad-loaded callbacks fill those placeholders one at a time,
 * asking the adapter's loader for the next ad after each fill that is not in the last row. A
 * screenshot goes through a storage-permission check, then a scroll capture that blocks touches
 * until the bottom is reached, then a save to external storage and the media store, and finally a
 * preview activity.
 */
package com.jalrarel.phonecompare.screens.product.overview;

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
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.RecyclerSnapHelper;
import com.jalrarel.phonecompare.ext.ScoreProgressDrawable;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.ext.utils.browser.ArticleWebView;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.product.ProductView;
import com.jalrarel.phonecompare.screens.product.ScreenshotPreview;
import com.jalrarel.phonecompare.screens.product.overview.adapter.OverviewAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.article.ArticleAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.competitors.CompetitorsAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.deals.DealsAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.price.PriceAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.price.PriceItem;
import com.jalrarel.phonecompare.screens.product.overview.adapter.reviews.ReviewsAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.similar.SimilarAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.specs.SpecsAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.specs.SpecsCategory;
import com.jalrarel.phonecompare.screens.product.overview.adapter.specs.SpecsProperty;
import com.jalrarel.phonecompare.screens.product.overview.adapter.video.VideoAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.video.VideoItem;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.jalrarel.screenshot.ScreenshotScroller;
import com.facebook.ads.NativeBannerAd;

import logging.core.Logger;

import org.parceler.Parcels;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the OverviewView the presenter drives and as the visibility listener passed to
 * ScreenshotScroller. The ad callbacks further down read the section adapter fields directly, so
 * each one assumes its matching section has been built with data.
 */
public class OverviewFragment extends BaseFragment implements ScreenshotScroller.ScreenVisibilityListener, OverviewView {


    /**
     * Each section adapter is created on the first pass that has data for it and is reused
     * afterwards. The price, specs, competitor, review, similar and article sections load items
     * only while the adapter's list is still empty. Videos and deals replace their items on every
     * pass.
     */
    VideoAdapter videoAdapter = null;
    PriceAdapter priceAdapter = null;
    SpecsAdapter specsAdapter = null;
    CompetitorsAdapter competitorsAdapter = null;
    ReviewsAdapter reviewsAdapter = null;
    ArticleAdapter articleAdapter = null;
    SimilarAdapter similarAdapter = null;
    DealsAdapter dealsAdapter = null;
    /**
     * The capture hands this view to ScreenshotScroller together with parent.
     */
    @BindView(R.id.container)
    ViewGroup container;
    /**
     * The NestedScrollView that the capture scrolls. Its first child's bottom edge marks the end
     * of the content.
     */
    @BindView(R.id.parent)
    NestedScrollView parent;
    /**
     * Kept GONE while loading and made VISIBLE when populateHeader finishes, whether or not a
     * section threw.
     */
    @BindView(R.id.product_overview_parent_view)
    LinearLayout product_overview_parent_view;
    @BindView(R.id.layout_product_overview_header)
    View layout_product_overview_header;
    /**
     * Bound a second time into IncludedProgressbarLayout, which is how the spinner inside it is
     * reached.
     */
    @BindView(R.id.overview_progress)
    View overview_progress;

    /**
     * Each section root below is set to GONE when its response data is null or empty. Otherwise
     * one of the small holder classes at the end of this file is bound to it.
     */
    @BindView(R.id.layout_product_overview_specs)
    View layout_product_overview_specs;
    @BindView(R.id.layout_product_overview_price)
    View layout_product_overview_price;
    @BindView(R.id.layout_product_overview_best_competitors)
    View layout_product_overview_best_competitors;
    @BindView(R.id.layout_product_overview_user_reviews)
    View layout_product_overview_user_reviews;
    @BindView(R.id.layout_product_overview_similar_brand)
    View layout_product_overview_similar_brand;
    @BindView(R.id.layout_product_overview_articles)
    View layout_product_overview_articles;
    @BindView(R.id.layout_product_overview_video)
    View layout_product_overview_video;
    @BindView(R.id.layout_product_overview_deals)
    View layout_product_overview_deals;
    @BindView(R.id.layout_product_overview_expert_review)
    View layout_product_overview_expert_review;
    @BindView(R.id.layout_product_overview_key_features)
    View layout_product_overview_key_features;
    /**
     * Injected in onAttach before attachView. It supplies the Picasso instance, the ad
     * configuration and adapter registration for the sections.
     */
    @Inject
    OverviewPresenter<OverviewView> presenter;

    /**
     * These holders are created anew on each populate pass and bound to the section roots above.
     */
    private IncludeProductHeader productHeader;
    private IncludeProductPrice productPrice;
    private IncludeProductSpecs productSpecs;
    private IncludePropertyView propertyView;
    private IncludeProductBestCompetitors bestCompetitors;
    private IncludeProductReviews productReviews;
    private IncludeProductArticles productArticles;
    private IncludeProductSimilar productSimilar;
    private IncludeProductVideos productVideos;
    private IncludeProductDeals productDeals;
    /**
     * Every section overwrites this field with its own new manager, so it ends up holding
     * whichever manager was created last. Each RecyclerView keeps its own manager regardless.
     */
    private LinearLayoutManager layoutManager;
    private IncludedProgressbarLayout progressbarLayout;
    /**
     * Kept so that a previous capture's listener can be removed before a new one is added, and so
     * checkScrollEnd can remove itself.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollEndListener;
    /**
     * True from view creation until populateHeader ends, whether or not a section threw, or
     * loadIfNeeded clears it.
     */
    private boolean loading;
    /**
     * Holds one dot per image page, in page order. populateHeader replaces the list each time
     * before addIndicators fills it.
     */
    private List<ImageView> indicators;

    /**
     * Read by every populate method and by the screenshot code. It is set only in onCreate from
     * the fragment arguments.
     */
    ProductOverviewResponse overviewResponse;

    public OverviewFragment() {
    }

    /**
     * Stores the response in the arguments under the key "overviewObj", which is the key onCreate
     * reads back. A fragment created without this factory has no arguments, and onCreate fails on
     * them.
     */
    public static OverviewFragment newInstance(ProductOverviewResponse overviewResponse) {
        OverviewFragment fragment = new OverviewFragment();

        Bundle args = new Bundle();
        args.putParcelable("overviewObj", Parcels.wrap(overviewResponse));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Because the data lives in the arguments, a fragment recreated by the framework gets the
        // same response back here.
        overviewResponse = Parcels.unwrap(getArguments().getParcelable("overviewObj"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_product_overview, container, false);

        // This binds the @BindView fields of this class. The returned unbinder is stored so the
        // bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        progressbarLayout = new IncludedProgressbarLayout();
        // The progress include has its own holder, so it is bound separately against
        // overview_progress.
        ButterKnife.bind(progressbarLayout, overview_progress);

        // Stays true until populateHeader finishes or loadIfNeeded clears it.
        loading = true;

        // The spinner shows and the content stays hidden until the delayed fill has run.
        progressbarLayout.progressBar.setVisibility(View.VISIBLE);
        product_overview_parent_view.setVisibility(View.GONE);

        // A Handler made on the main thread posts to the main looper, so populateHeader runs on
        // the UI thread one second later. By then the fragment may be detached, which
        // populateHeader checks first.
        new Handler().postDelayed(() -> {
            populateHeader();
        }, 1000);

        return view;
    }

    /**
     * Adds one score row per SpecBriefInfo entry to the header's score container, in response
     * order. productHeader must already be bound. A score that is not a number throws
     * NumberFormatException, which propagates to populateHeader's catch.
     */
    private void populateSpecScores() {
        propertyView = new IncludePropertyView();

        ArrayList<ProductOverviewResponse.SpecBriefInfo> scores = overviewResponse.getSpecBriefInfo();
        for (int i = 0; i < scores.size(); i++) {
            // Inflated with no parent, so the row gets its layout parameters only when it is added
            // to the container below.
            View score = getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_score_view, null, false);
            // The same holder object is rebound to each new row, so its fields always point into
            // the row being built.
            ButterKnife.bind(propertyView, score);
            // The bar is added only when the new row's progress container has no children, which
            // gives one bar per row.
            if (propertyView.product_overview_llProductSpecScoreProgress.getChildCount() == 0) {
                propertyView.product_overview_llProductSpecScoreProgress.setOrientation(LinearLayout.VERTICAL);
                ProgressBar mProgress = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
                // The drawable is coloured from the entry's colour code.
                mProgress.setProgressDrawable(new ScoreProgressDrawable(getContext(), scores.get(i).getScore_color_code()));
                // The score string is parsed as a double and truncated toward zero, so "72.9"
                // becomes 72.
                mProgress.setProgress((int) Double.parseDouble(scores.get(i).getScore()));
                propertyView.product_overview_llProductSpecScoreProgress.addView(mProgress);
            }

            propertyView.product_overview_tvProductSpecValue.setText(scores.get(i).getLine1());
            // The unit text is always cleared; only the main and sub values are shown.
            propertyView.product_overview_tvProductSpecUnit.setText("");
            propertyView.product_overview_tvProductSpecSubValue.setText(scores.get(i).getLine2());
            productHeader.score_property_container.addView(score);
        }
    }

    /**
     * Creates noOfPage dots of 15 by 15 pixels with 4 pixels of margin on each side, all
     * unselected. Each dot goes both into indicators and into the header's indicator row, so
     * indicators must be initialised and productHeader bound first. Zero pages adds nothing.
     */
    private void addIndicators(int noOfPage) {

        for (int index = 0; index < noOfPage; index++) {
            ImageView indicatorImage = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(4, 0, 4, 0);
            indicatorImage.setLayoutParams(layoutParams);
            indicatorImage.setBackgroundResource(R.drawable.product_overview_indicator_unselected);
            indicators.add(indicatorImage);
            productHeader.product_overview_llIndicator.addView(indicatorImage);
        }

    }

    /**
     * Marks only the dot at selectedPos as selected and resets all the others. A position outside
     * the list leaves every dot unselected, and an empty list does nothing.
     */
    public final void selectIndicator(int selectedPos) {
        for (int index = 0; index < indicators.size(); index++) {
            ImageView imageView = indicators.get(index);

            if (index == selectedPos) {
                imageView.setBackgroundResource(R.drawable.product_overview_indicator_selected);
            } else {
                imageView.setBackgroundResource(R.drawable.product_overview_indicator_unselected);
            }
        }
    }

    /**
     * Assumes the host activity is a ProductActivity and still attached, since it casts
     * getActivity() directly.
     */
    @Override
    public final void navigateTo(String productId, String productName) {
        ((ProductActivity) getActivity()).setProduct(productId, productName);
    }

    /**
     * Fills every section in a fixed order, then swaps the progress bar for the content. Any
     * exception thrown anywhere in the body is printed, and the content is then shown with the
     * sections filled before it.
     */
    private void populateHeader() {
        // Runs one second after onCreateView, so the fragment may have been detached in the
        // meantime. In that case nothing is filled and loading stays true.
        if (getActivity() == null) return;

        try {
            productHeader = new IncludeProductHeader();
            // Binds the header holder to the included header layout; every header step below
            // depends on this binding.
            ButterKnife.bind(productHeader, layout_product_overview_header);

            // The header's click handlers use this reference, so it must be set before the user
            // can tap anything.
            productHeader.productActivity = (ProductActivity) activity;

            String rating;

            String productName = overviewResponse.getProductName();
            // Name, brand and view count are each hidden when empty and otherwise written as
            // given. Hiding the views count also hides its icon.
            if (TextUtils.isEmpty(productName)) {
                productHeader.product_overview_tvProductName.setVisibility(View.GONE);
            } else productHeader.product_overview_tvProductName.setText(productName);
            productHeader.productId = overviewResponse.getProductId();

            String brand = overviewResponse.getBrand();
            if (TextUtils.isEmpty(brand)) {
                productHeader.product_overview_tvProductBrandName.setVisibility(View.GONE);
            } else
                productHeader.product_overview_tvProductBrandName.setText(brand);

            String views = overviewResponse.getViews();
            if (TextUtils.isEmpty(views)) {
                productHeader.product_overview_tvProductViewsCount.setVisibility(View.GONE);
                productHeader.product_overview_ivProductViewsCount.setVisibility(View.GONE);
            } else
                productHeader.product_overview_tvProductViewsCount.setText(views);

            // If the getter returns a null reference, String.valueOf yields the text "null". The
            // second test catches that, along with exactly "0", and hides the rating block.
            rating = String.valueOf(overviewResponse.getAverageRating());
            if (TextUtils.isEmpty(rating)) {
                productHeader.product_overview_rating_container.setVisibility(View.GONE);
            } else if (rating.equalsIgnoreCase("0") || rating.equalsIgnoreCase("null")) {
                productHeader.product_overview_rating_container.setVisibility(View.GONE);
            } else productHeader.product_overview_tvProductRatingCount.setText(rating);

            // getReviewCount is a String, so null arrives here as "null". For "0" or "null" the
            // view stays visible with empty text. "1" gets the singular wording and any other
            // value the plural, so "12" becomes "12 customer reviews".
            rating = String.valueOf(overviewResponse.getReviewCount());
            if (TextUtils.isEmpty(rating)) {
                productHeader.product_overview_tvCustomerReviewCounts.setVisibility(View.GONE);
            } else if (rating.equalsIgnoreCase("0") || rating.equalsIgnoreCase("null")) {
                productHeader.product_overview_tvCustomerReviewCounts.setText("");
            } else
            if (rating.equalsIgnoreCase("1")) {
                productHeader.product_overview_tvCustomerReviewCounts.setText(rating + " customer review");
            } else {
                productHeader.product_overview_tvCustomerReviewCounts.setText(rating + " customer reviews");
            }

            // The cast truncates, so "87.6" gives 87 and "0.4" gives 0. A zero score makes the
            // score card INVISIBLE, which keeps its space in the layout. A null or non-numeric
            // score throws into the outer catch.
            int score1 = (int) Double.parseDouble(overviewResponse.getScore());
            if (score1 == 0) {
                productHeader.product_overview_product_generic_specs_score_card.setVisibility(View.INVISIBLE);
                productHeader.product_overview_tvSpecScore.setText("0");
            } else {
                productHeader.product_overview_progress_spec_score.setProgress(score1);
                productHeader.product_overview_tvSpecScore.setText(String.valueOf(score1));
            }

            // The lowest price is the first product detail of the lowest affiliate entry. It is
            // used only when that entry has a non-empty affiliate name and at least one detail;
            // otherwise the text "Price NA" is used.
            String minPrice = "";
            if (!TextUtils.isEmpty(overviewResponse.getLowestAffiliatePrice().getAffiliateName()) && overviewResponse.getLowestAffiliatePrice().getProductDetails().size() > 0)
                minPrice = overviewResponse.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmount();
            else minPrice = "Price NA";

            // An empty amount from the detail also shows "Price NA" and blanks the more-prices
            // link text.
            if (TextUtils.isEmpty(minPrice)) {
                productHeader.product_overview_tvLowestPrice.setText("Price NA");
                productHeader.product_overview_tvMorePrice.setText("");
            } else productHeader.product_overview_tvLowestPrice.setText(minPrice);


            // Must follow the header binding, because the score rows are added into the header's
            // container.
            populateSpecScores();

            OverviewAdapter adapter;
            // One image URL per image the product has, numbered from 1. A count that is not a
            // number throws, which ends populateHeader through the outer catch.
            ArrayList<String> urlList = new OverviewImageUrlList(this);
            String productId = overviewResponse.getProductId();

            int noOfPage = urlList.size();

            // The list is created fresh here so that addIndicators appends to an empty list and
            // page 0 starts selected.
            indicators = new ArrayList<>();
            addIndicators(noOfPage);
            selectIndicator(0);


            // The pager adapter is built on the child fragment manager, with the page count taken
            // from the URL list size. This keeps the pager pages and the dots equal in number.
            adapter = new OverviewAdapter(getChildFragmentManager(), noOfPage, urlList, productId, productName);
            productHeader.product_overview_vpProductImg.setAdapter(adapter);


            // The page listener keeps the selected dot in step with the current page.
            productHeader.product_overview_vpProductImg.addOnPageChangeListener(new OverviewImagePageListener(this));


            // The sections fill in this order. An exception in one of them skips every later
            // section and jumps straight to the catch.
            populateKeyFeatures();
            populateVideos();
            populatePrices();
            populateSpecs();

            if (overviewResponse.getExpertReview() == null) {
                layout_product_overview_expert_review.setVisibility(View.GONE);
            } else {
                ArticleWebView review = layout_product_overview_expert_review.findViewById(R.id.product_overview_expert_review_webview);
                AppCompatTextView tvAuthorName = layout_product_overview_expert_review.findViewById(R.id.product_overview_expert_review_tvAuthorName);
                AppCompatTextView tvPublishedDate = layout_product_overview_expert_review.findViewById(R.id.product_overview_expert_review_tvPublishedDate);
                AppCompatImageView ivAuthor = layout_product_overview_expert_review.findViewById(R.id.product_overview_expert_review_ivAuthor);
                AppCompatTextView tvExpertReviewReadMore = layout_product_overview_expert_review.findViewById(R.id.product_overview_tvExpertReviewReadMore);

                // The web view takes no focus or clicks. The short description is loaded as HTML,
                // with JavaScript enabled.
                review.setFocusable(false);
                review.setClickable(false);
                review.setProgressBar(null);
                review.configureSettings();
                review.configureClient();
                review.getSettings().setJavaScriptEnabled(true);
                review.setHtml(0l, overviewResponse.getExpertReview().getShort_description());

                tvAuthorName.setText(overviewResponse.getExpertReview().getAuthorDisplayName());
                // With no author id the round app icon is shown. Otherwise a per-author image is
                // loaded, falling back to the profile drawable on error; CircleTransform crops
                // both into a circle.
                if (TextUtils.isEmpty(overviewResponse.getExpertReview().getAuthorId()))
                    presenter.getPicasso().load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).transform(new CircleTransform()).into(ivAuthor);
                else
                    presenter.getPicasso().load("https://api.gadgetly.example/app/blog_author_images/" + overviewResponse.getExpertReview().getAuthorId() + "/1.jpg").error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(ivAuthor);


                // A date that cannot be parsed is only printed and leaves the date text unchanged,
                // so it does not abort the rest of the overview.
                try {
                    tvPublishedDate.setText(DateFormatter.formatDate(overviewResponse.getExpertReview().getCreatedAt()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Only reached when an expert review exists, which openExpertReview relies on when
                // it reads the review's fields.
                tvExpertReviewReadMore.setOnClickListener(this::openExpertReview);
            }

            // A null or empty similar-products list hides the competitors section; otherwise the
            // list is shown here.
            if (overviewResponse.getSimilarProducts() == null) {
                layout_product_overview_best_competitors.setVisibility(View.GONE);
            } else if (overviewResponse.getSimilarProducts().size() == 0) {
                layout_product_overview_best_competitors.setVisibility(View.GONE);
            } else {
                bestCompetitors = new IncludeProductBestCompetitors();
                ButterKnife.bind(bestCompetitors, layout_product_overview_best_competitors);
                // The see-all link of this section is always hidden on the overview.
                bestCompetitors.tvBestCompetitorsSeeAll.setVisibility(View.GONE);


                // Built only once. Later passes reuse the adapter together with its layout
                // manager, snap helper and registration.
                if (competitorsAdapter == null) {
                    competitorsAdapter = new CompetitorsAdapter(new OverviewCompetitorsHolderFactory(this), new CompetitorsAdapter.CompetitorsAdapterListener() {
                        @Override
                        public void navigateToProduct(String productId, String productName) {
                            ((ProductActivity) getActivity()).setProduct(productId, productName);
                        }

                        @Override
                        public void changeFavouriteStatus(int position, String productId) {
                        }
                    }, activity, presenter.getAdConfig(), presenter);
                    // The competitor cards scroll sideways inside the vertically scrolling page.
                    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                            false);
                    bestCompetitors.rvBestCompetitor.setLayoutManager(layoutManager);
                    bestCompetitors.rvBestCompetitor.setItemAnimator(new DefaultItemAnimator());
                    // Turning off nested scrolling keeps this row out of the outer
                    // NestedScrollView's nested scroll handling.
                    bestCompetitors.rvBestCompetitor.setNestedScrollingEnabled(false);
                    bestCompetitors.rvBestCompetitor.setHasFixedSize(false);
                    // add snap helper
                    RecyclerSnapHelper rvSnapHelper = new RecyclerSnapHelper();
                    rvSnapHelper.attachToRecyclerView(bestCompetitors.rvBestCompetitor);
                    competitorsAdapter.setHasStableIds(false);
                    bestCompetitors.rvBestCompetitor.setAdapter(competitorsAdapter);
                    // Hands the adapter's ad loader to the presenter.
                    presenter.registerAdapter(competitorsAdapter.adLoader);
                }

                // Similar products become competitor cards in their original order.
                List<AdItem> competitorsList = new ArrayList<AdItem>(new OverviewCompetitorList(this));


                // Items are loaded only into an empty adapter, so a later pass keeps the first
                // list. notifyItemRangeInserted reports positions 0 to n-1 as new.
                if (competitorsAdapter.items.size() == 0) {
                    competitorsAdapter.items.clear();
                    competitorsAdapter.items = new ArrayList<>(competitorsList);
                    competitorsAdapter.notifyItemRangeInserted(0, competitorsAdapter.items.size());
                }
            }


            // Reviews follow the same rules: hidden when null or empty, adapter built once, items
            // loaded only while empty.
            if (overviewResponse.getUserReviews() == null) {
                layout_product_overview_user_reviews.setVisibility(View.GONE);
            } else if (overviewResponse.getUserReviews().size() == 0) {
                layout_product_overview_user_reviews.setVisibility(View.GONE);
            } else {
                productReviews = new IncludeProductReviews(layout_product_overview_user_reviews);
                // The average rating goes through String.valueOf, while the review count is passed
                // as the raw string.
                productReviews.showAverageRating(String.valueOf(overviewResponse.getAverageRating()));
                productReviews.showRatedBy(overviewResponse.getReviewCount());

                if (reviewsAdapter == null) {
                    // The all-reviews action selects tab 4 of the product activity, the same tab
                    // as the holder's own review link.
                    reviewsAdapter = new ReviewsAdapter(new OverviewReviewsHolderFactory(this), new ReviewsAdapter.ReviewsAdapterListener() {
                        @Override
                        public void navigateToAllReview() {
                            ((ProductActivity) getActivity()).selectTab(4);
                        }
                    }, activity, presenter.getAdConfig(), presenter);
                    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                            false);
                    productReviews.rvReviews.setLayoutManager(layoutManager);
                    productReviews.rvReviews.setItemAnimator(new DefaultItemAnimator());
                    productReviews.rvReviews.setNestedScrollingEnabled(false);
                    productReviews.rvReviews.setHasFixedSize(false);
                    // add snap helper
                    RecyclerSnapHelper rvSnapHelper = new RecyclerSnapHelper();
                    rvSnapHelper.attachToRecyclerView(productReviews.rvReviews);
                    reviewsAdapter.setHasStableIds(false);
                    productReviews.rvReviews.setAdapter(reviewsAdapter);
                }

                // User reviews become review cards in response order.
                List<AdItem> reviewList = new ArrayList<AdItem>(new OverviewReviewList(this));

                if (reviewsAdapter.items.size() == 0) {
                    reviewsAdapter.items.clear();
                    reviewsAdapter.items = new ArrayList<>(reviewList);
                    reviewsAdapter.notifyItemRangeInserted(0, reviewsAdapter.items.size());
                }
            }

            populateArticles();


            // Products of the same brand fill the similar section, which is hidden when that list
            // is null or empty.
            if (overviewResponse.getProductsOfSameBrand() == null) {
                layout_product_overview_similar_brand.setVisibility(View.GONE);
            } else if (overviewResponse.getProductsOfSameBrand().size() == 0) {
                layout_product_overview_similar_brand.setVisibility(View.GONE);
            } else {
                productSimilar = new IncludeProductSimilar(layout_product_overview_similar_brand);
                // brand must be set before showTitle, which decides between the generic title and
                // the brand title.
                productSimilar.brand = overviewResponse.getBrand();
                productSimilar.showTitle();


                if (similarAdapter == null) {
                    similarAdapter = new SimilarAdapter(new OverviewSimilarHolderFactory(this), new SimilarAdapter.SimilarAdapterListener() {
                        @Override
                        public void navigateToProduct(String productId, String productName) {
                            ((ProductActivity) getActivity()).setProduct(productId, productName);
                        }

                        @Override
                        public void changeFavouriteStatus(int position, String productId) {
                        }
                    }, activity, presenter.getAdConfig(), presenter);
                    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                            false);
                    productSimilar.rvSimilar.setLayoutManager(layoutManager);
                    productSimilar.rvSimilar.setItemAnimator(new DefaultItemAnimator());
                    productSimilar.rvSimilar.setNestedScrollingEnabled(false);
                    productSimilar.rvSimilar.setHasFixedSize(false);
                    // add snap helper
                    RecyclerSnapHelper rvSnapHelper = new RecyclerSnapHelper();
                    rvSnapHelper.attachToRecyclerView(productSimilar.rvSimilar);
                    similarAdapter.setHasStableIds(false);
                    productSimilar.rvSimilar.setAdapter(similarAdapter);

                    // Registered with the presenter in the same way as the competitors adapter.
                    presenter.registerAdapter(similarAdapter.adLoader);

                }

                List<ProductOverviewResponse.ProductsOfSameBrand> similarList = overviewResponse.getProductsOfSameBrand();

                // The brand products are placed into the adapter as they come, in response order,
                // and only into an empty adapter.
                if (similarAdapter.items.size() == 0) {
                    similarAdapter.items.clear();
                    similarAdapter.items = new ArrayList<>(similarList);
                    similarAdapter.notifyItemRangeInserted(0, similarAdapter.items.size());
                }


            }


            // Deals come last among the sections.
            populateDeals();

            // The content is shown only after every section has run.
            progressbarLayout.progressBar.setVisibility(View.GONE);
            product_overview_parent_view.setVisibility(View.VISIBLE);


            loading = false;
        } catch (Exception e) {
            e.printStackTrace();
            progressbarLayout.progressBar.setVisibility(View.GONE);
            product_overview_parent_view.setVisibility(View.VISIBLE);
            loading = false;
        }
    }


    /**
     * Hidden when the key-features string is empty. Otherwise the verdict line and one bullet per
     * feature are shown. Bullets are appended to whatever the features row already holds.
     */
    private void populateKeyFeatures() {
        if (TextUtils.isEmpty(overviewResponse.getKeyFeatures())) {
            layout_product_overview_key_features.setVisibility(View.GONE);
        } else {
            AppCompatTextView productVerdict = layout_product_overview_key_features.findViewById(R.id.product_overview_tvKeyFeaturesVerdict);

            // The verdict is hidden when it is empty or equals "None" in any letter case.
            if (TextUtils.isEmpty(overviewResponse.getVerdict())) productVerdict.setVisibility(View.GONE);
            else {
                if (overviewResponse.getVerdict().equalsIgnoreCase("None")) {
                    productVerdict.setVisibility(View.GONE);
                } else productVerdict.setText(overviewResponse.getVerdict());
            }

            // key features arrive as one string joined by this separator
            String[] features = overviewResponse.getKeyFeatures().split("qpalzmzmalqp");
            // String.split drops trailing empty pieces. Each remaining piece is trimmed, so spaces
            // around the separator do not reach the bullet text.
            for (String feature : features) {
                LinearLayout linearLayout = layout_product_overview_key_features.findViewById(R.id.product_overview_llFeatures);

                View fView = getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_key_features_bullets, null, false);
                AppCompatTextView tvKeyFeature = fView.findViewById(R.id.product_overview_tvKeyFeature);
                tvKeyFeature.setText(feature.trim());

                linearLayout.addView(fView);
            }
        }
    }

    /**
     * Shows the YouTube-only stories as video cards, and hides the section when that list is null
     * or empty.
     */
    private void populateVideos() {
        if (overviewResponse.getStoriesOnlyYoutube() == null) {
            layout_product_overview_video.setVisibility(View.GONE);
        } else if (overviewResponse.getStoriesOnlyYoutube().size() == 0) {
            layout_product_overview_video.setVisibility(View.GONE);
        } else {
            productVideos = new IncludeProductVideos();
            ButterKnife.bind(productVideos, layout_product_overview_video);
            // The section's see-all link is always hidden here.
            productVideos.tvVideoSeeAll.setVisibility(View.GONE);


            if (videoAdapter == null) {
                // The listener's navigation callback does nothing, so tapping through from a video
                // card triggers no navigation here.
                videoAdapter = new VideoAdapter(new OverviewVideoHolderFactory(this), new VideoAdapter.VideoAdapterListener() {
                    @Override
                    public void navigateToHeroesVideos(int position) {

                    }
                }, activity, presenter.getAdConfig(), presenter);
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                        false);
                productVideos.rvVideos.setLayoutManager(layoutManager);
                productVideos.rvVideos.setItemAnimator(new DefaultItemAnimator());
                productVideos.rvVideos.setNestedScrollingEnabled(false);
                productVideos.rvVideos.setHasFixedSize(false);
                // add snap helper
                RecyclerSnapHelper rvSnapHelper = new RecyclerSnapHelper();
                rvSnapHelper.attachToRecyclerView(productVideos.rvVideos);
                videoAdapter.setHasStableIds(false);
                productVideos.rvVideos.setAdapter(videoAdapter);
            }

            List<VideoItem> videoList = new ArrayList<>();

            for (ProductOverviewResponse.StoriesOnlyYoutube story : overviewResponse.getStoriesOnlyYoutube()) {
                // Each story becomes one card, in story order, with an empty string as the last
                // field.
                videoList.add(new VideoItem(story.getVideoId(), story.getTitle(), story.getImagePath(), story.getLink(), story.getCreatedAt(), ""));
            }

            // Unlike most sections, the items are replaced on every pass through setItems.
            videoAdapter.setItems(videoList);
        }

    }

    /**
     * Lists one price row per affiliate, and hides the section when the affiliate price list is
     * null or empty.
     */
    private void populatePrices() {
        if (overviewResponse.getAllAffiliatePrice() == null) {
            layout_product_overview_price.setVisibility(View.GONE);
        } else if (overviewResponse.getAllAffiliatePrice().size() == 0) {
            layout_product_overview_price.setVisibility(View.GONE);
        } else {
            productPrice = new IncludeProductPrice(layout_product_overview_price);

            if (priceAdapter == null) {
                // The more-deals action selects tab 1 of the product activity.
                priceAdapter = new PriceAdapter(new OverviewPriceHolderFactory(this), new PriceAdapter.PriceAdapterListener() {
                    @Override
                    public void showMoreDeets() {
                        ((ProductActivity) activity).selectTab(1);
                    }
                }, activity, presenter.getAdConfig(), presenter);
                // Price rows stack vertically inside the page rather than scrolling sideways.
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                        false);
                productPrice.rvPrice.setLayoutManager(layoutManager);
                productPrice.rvPrice.setItemAnimator(new DefaultItemAnimator());
                productPrice.rvPrice.setNestedScrollingEnabled(false);
                productPrice.rvPrice.setHasFixedSize(false);
                productPrice.rvPrice.setNestedScrollingEnabled(false);
                // add snap helper
                RecyclerSnapHelper rvSnapHelper = new RecyclerSnapHelper();
                rvSnapHelper.attachToRecyclerView(productPrice.rvPrice);
                priceAdapter.setHasStableIds(false);
                productPrice.rvPrice.setAdapter(priceAdapter);
            }


            List<PriceItem> priceList = new ArrayList<>();

            List<ProductOverviewResponse.AllAffiliatePrice> affiliatePrices = overviewResponse.getAllAffiliatePrice();
            // Only the first detail of each affiliate is used, and affiliates without any details
            // are skipped. For example, three affiliates where one has no details give two rows.
            for (ProductOverviewResponse.AllAffiliatePrice price : affiliatePrices) {
                if (price.getProductDetails().size() > 0) {
                    ProductOverviewResponse.ProductDetail detail = price.getProductDetails().get(0);
                    priceList.add(new PriceItem(detail.getAffiliateProductId(), detail.getTitle(), detail.getNewPriceAmount(), price.getAffiliateName(), detail.getProductUrl()));
                }
            }

            // The rows are loaded only into an empty adapter, so the first pass's rows stay.
            if (priceAdapter.items.size() == 0) {
                priceAdapter.items.clear();
                priceAdapter.items = new ArrayList<>(priceList);
                priceAdapter.notifyItemRangeInserted(0, priceAdapter.items.size());
            }


        }
    }

    /**
     * Shows a short preview of the spec sheet as a flat list of category rows, each followed by
     * its property rows. The section is hidden when there are no specs.
     */
    private void populateSpecs() {
        if (overviewResponse.getSpecs() == null) {
            layout_product_overview_specs.setVisibility(View.GONE);
        } else if (overviewResponse.getSpecs().size() == 0) {
            layout_product_overview_specs.setVisibility(View.GONE);
        } else {
            productSpecs = new IncludeProductSpecs(layout_product_overview_specs);

            if (specsAdapter == null) {
                // The view-all action selects tab 2 of the product activity.
                specsAdapter = new SpecsAdapter(new OverviewSpecsHolderFactory(this), new SpecsAdapter.SpecsAdapterListener() {
                    @Override
                    public void viewAllSpecs() {
                        ((ProductActivity) activity).selectTab(2);
                    }
                }, activity, presenter.getAdConfig(), presenter);
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                        false);
                productSpecs.rvSpecs.setLayoutManager(layoutManager);
                productSpecs.rvSpecs.setItemAnimator(new DefaultItemAnimator());
                productSpecs.rvSpecs.setNestedScrollingEnabled(false);
                // add snap helper
                RecyclerSnapHelper rvSnapHelper = new RecyclerSnapHelper();
                rvSnapHelper.attachToRecyclerView(productSpecs.rvSpecs);
                productSpecs.rvSpecs.setAdapter(specsAdapter);
            }


            List<ProductOverviewResponse.Spec> specists = overviewResponse.getSpecs();

            // only the first two categories with at most five properties each are shown
            if (specsAdapter.items.size() == 0) {
                // k counts the categories added so far, and m counts the properties added within
                // the current category. For categories with 7, 2 and 4 properties this gives
                // category 1, 5 properties, category 2 and 2 properties: 9 items.
                int k = 0;
                specsAdapter.items.clear();
                specsAdapter.items = new ArrayList<>();
                for (int index = 0; index < specists.size(); index++) {
                    ProductOverviewResponse.Spec spec = specists.get(index);
                    specsAdapter.items.add(new SpecsCategory(spec.getCategory(), spec.getScore_color_code(), spec.getScore_text(), spec.getScore()));

                    int m = 0;
                    for (ProductOverviewResponse.Property property : spec.getProperties()) {
                        specsAdapter.items.add(new SpecsProperty(property.getPropertyName(), property.getPropertyValue()));
                        m = m + 1;
                        if (m == 5) break;
                    }

                    k = k + 1;
                    if (k == 2) break;
                }
                // The whole flattened list is reported as inserted from position 0.
                specsAdapter.notifyItemRangeInserted(0, specsAdapter.items.size());
            }

        }
    }

    /**
     * Opens the full review in its own activity. The title extra is the product name, the subtitle
     * is the reviewer line, and the full description HTML goes under "expert_review". It assumes
     * an expert review exists, which holds because only that branch wires the click.
     */
    private void openExpertReview(View view) {
        Intent intent = new Intent(activity, ExpertReviewActivity.class);
        intent.putExtra("appbar_title", overviewResponse.getProductName());
        intent.putExtra("appbar_sub_title", "Reviewed by " + overviewResponse.getExpertReview().getAuthorDisplayName());

        String htmlContent = overviewResponse.getExpertReview().getDescription();
        intent.putExtra("expert_review", htmlContent);
        startActivity(intent);
    }

    /**
     * Shows the non-YouTube stories as article cards with ad placeholders between them, then
     * starts loading ads for the article unit. The section is hidden when that list is null or
     * empty.
     */
    private void populateArticles() {
        if (overviewResponse.getStoriesWithoutYoutube() == null) {
            layout_product_overview_articles.setVisibility(View.GONE);
        } else if (overviewResponse.getStoriesWithoutYoutube().size() == 0) {
            layout_product_overview_articles.setVisibility(View.GONE);
        } else {
            productArticles = new IncludeProductArticles(layout_product_overview_articles);

            if (articleAdapter == null) {
                articleAdapter = new ArticleAdapter(new OverviewArticleHolderFactory(this), new ArticleAdapter.ArticleAdapterListener() {
                    @Override
                    public void showMoreArticle() {
                        ((ProductActivity) activity).selectTab(3);
                    }
                }, activity, presenter.getAdConfig(), presenter);
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                        false);
                productArticles.rvArticles.setLayoutManager(layoutManager);
                productArticles.rvArticles.setItemAnimator(new DefaultItemAnimator());
                productArticles.rvArticles.setNestedScrollingEnabled(false);
                productArticles.rvArticles.setHasFixedSize(false);
                // add snap helper
                RecyclerSnapHelper rvSnapHelper = new RecyclerSnapHelper();
                rvSnapHelper.attachToRecyclerView(productArticles.rvArticles);
                articleAdapter.setHasStableIds(false);
                productArticles.rvArticles.setAdapter(articleAdapter);
            }


            // Starts as a copy of every article in order; the ads are then inserted into this
            // copy.
            ArrayList<AdItem> articleList = new ArrayList<>();

            List<ProductOverviewResponse.StoriesWithoutYoutube> list = overviewResponse.getStoriesWithoutYoutube();

            articleList.addAll(list);
            // an ad slot of the adapter's ad platform goes before every third article of type 25
            if (list.size() > 0) {
                // Positions are tested against the unmodified list and shifted by the number of
                // earlier inserts to index into articleList. Each ad item records its own insert
                // index, and the ad callbacks later refresh that row.
                int added = 0;
                for (int i = 1; i < list.size(); i++) {
                    if (i % 3 == 0 && list.get(i).getListItemType() == 25) {
                        // Take seven articles where those at index 3 and 6 have type 25, on
                        // platform 2. At i=3 an ad goes in at 3 and added becomes 1. At i=6 the ad
                        // goes in at 7, right before the original sixth article. The result has
                        // nine rows. Index 0 is never tested, because the loop starts at 1.
                        int pos = i + added;
                        // An ad platform other than 2, 3 or 4 inserts nothing, so the list stays
                        // articles only.
                        switch (articleAdapter.adPlatform) {
                            case 2:
                                articleList.add(pos, new FacebookAdItem(pos, true));
                                added++;
                                break;
                            case 3:
                                articleList.add(pos, new GoogleAdItem(pos));
                                added++;
                                break;
                            case 4:
                                articleList.add(pos, new PublisherAdsResponse(pos, true));
                                added++;
                                break;
                        }
                    }
                }
            }

            // Like the other sections, the rows are loaded only into an empty adapter.
            if (articleAdapter.items.size() == 0) {
                articleAdapter.items.clear();
                articleAdapter.items = new ArrayList<>(articleList);
                articleAdapter.notifyItemRangeInserted(0, articleAdapter.items.size());
            }

            // The ad request runs on every pass that leaves the adapter with rows, and the loaded
            // ads land in the empty slots through the callbacks below.
            if (articleAdapter.items.size() > 0) {
                articleAdapter.adLoader.loadAds("overview_article");
            }

        }
    }


    @Override
    public final void onTabSelected(int event) {
        if (event == SCREEN_EVENT_RESUMED) {
            trackScreen(getClass().getSimpleName());
        } else if (event == SCREEN_EVENT_SHOWN) {
            trackScreen(getClass().getSimpleName());
        }
    }

    /**
     * Shows the affiliate widgets as deal rows with ad placeholders between them, and hides the
     * section when the widget list is null or empty.
     */
    private void populateDeals() {
        if (overviewResponse.getAffiliateWidget() == null) {
            layout_product_overview_deals.setVisibility(View.GONE);
        } else if (overviewResponse.getAffiliateWidget().size() == 0) {
            layout_product_overview_deals.setVisibility(View.GONE);
        } else {
            productDeals = new IncludeProductDeals(layout_product_overview_deals);

            if (dealsAdapter == null) {
                dealsAdapter = new DealsAdapter(new OverviewDealsHolderFactory(this), new DealsAdapter.DealsAdapterListener() {
                    @Override
                    public void showMorePrice() {
                        ((ProductActivity) activity).selectTab(1);
                    }
                }, activity, presenter.getAdConfig(), presenter);
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                        false);
                productDeals.rvDeals.setLayoutManager(layoutManager);
                productDeals.rvDeals.setItemAnimator(new DefaultItemAnimator());
                productDeals.rvDeals.setNestedScrollingEnabled(false);
                productDeals.rvDeals.setHasFixedSize(false);
                // add snap helper
                RecyclerSnapHelper rvSnapHelper = new RecyclerSnapHelper();
                rvSnapHelper.attachToRecyclerView(productDeals.rvDeals);
                dealsAdapter.setHasStableIds(false);
                productDeals.rvDeals.setAdapter(dealsAdapter);
            }


            // Copied into a new list so that the ad inserts below do not change the response's own
            // list.
            List<? extends AdItem> affiliateWidgets = overviewResponse.getAffiliateWidget();
            List<AdItem> dealsList = new ArrayList<>(affiliateWidgets);

            // an ad slot of the adapter's ad platform goes before every third deal of type 27 or 28
            if (affiliateWidgets.size() > 3) {
                // The inserts shift later rows, and the loop bound grows with the list. With seven
                // type-27 deals on platform 3, an ad goes in at 3. Then at i=6 the row there is
                // the original sixth deal, and a second ad goes in before it, giving nine rows.
                // With four or fewer deals at most one ad is inserted.
                for (int i = 1; i < dealsList.size(); i++) {
                    if (i % 3 == 0 && (dealsList.get(i).getListItemType() == 27
                            || dealsList.get(i).getListItemType() == 28)) {
                        switch (dealsAdapter.adPlatform) {
                            case 2:
                                dealsList.add(i, new FacebookAdItem(i, false));
                                break;
                            case 3:
                                dealsList.add(i, new GoogleAdItem(i));
                                break;
                            case 4:
                                dealsList.add(i, new PublisherAdsResponse(i, false));
                                break;
                        }
                    }
                }
            }

            // Unlike most sections, the rows are always replaced and the whole list is redrawn
            // with notifyDataSetChanged.
            dealsAdapter.items.clear();
            dealsAdapter.items = new ArrayList<>(dealsList);
            dealsAdapter.notifyDataSetChanged();

            // Ads for the deals unit are requested only when the list has more than five rows, ad
            // placeholders included.
            if (dealsAdapter.items.size() > 5) {
                dealsAdapter.adLoader.loadAds("overview_widget");
            }

        }
    }


    @Override
    public final void loadIfNeeded() {
        if (loading && isVisibleToUser) {
            loading = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public final NativeBannerAd createFacebookAd(String unitType) {
        if (activity == null) return null;

        if (unitType.equalsIgnoreCase("overview_video")) {
            return new NativeBannerAd(activity, FacebookAdPlacements.OVERVIEW_VIDEO);
        } else if (unitType.equalsIgnoreCase("overview_article")) {
            return new NativeBannerAd(activity, FacebookAdPlacements.OVERVIEW_ARTICLE);
        } else if (unitType.equalsIgnoreCase("overview_widget")) {
            return new NativeBannerAd(activity, FacebookAdPlacements.OVERVIEW_WIDGET);
        }
        return null;
    }

    @Override
    public final com.google.android.gms.ads.AdLoader.Builder createGoogleAd(String unitType) {
        if (activity == null) return null;

        if (unitType.equalsIgnoreCase("overview_video")) {
            return new com.google.android.gms.ads.AdLoader.Builder(activity, AdMobAdUnits.OVERVIEW_VIDEO);
        } else if (unitType.equalsIgnoreCase("overview_article")) {
            return new com.google.android.gms.ads.AdLoader.Builder(activity, AdMobAdUnits.OVERVIEW_ARTICLE);
        } else if (unitType.equalsIgnoreCase("overview_widget")) {
            return new com.google.android.gms.ads.AdLoader.Builder(activity, AdMobAdUnits.OVERVIEW_WIDGET);
        }
        return null;
    }


    @Override
    public final void onFacebookAdLoaded(NativeBannerAd ad, String activityName) {
        if (activityName.equalsIgnoreCase("overview_article")) {
            ArticleAdapter adapter = articleAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Logger.debug("*Ad setAd addFacebookAdsUnit");
                // View type 2 rows are the Facebook placeholders inserted for platform 2, which is
                // why the cast holds.
                if (adapter.getItemViewType(i) == 2) {
                    FacebookAdItem fbia = (FacebookAdItem) adapter.items.get(i);
                    if (fbia.nativeAd == null) {
                        Logger.debug("*Ad setAd null");
                        fbia.nativeAd = ad;
                        // The row is refreshed at the position recorded in the ad item rather than
                        // at the loop index.
                        adapter.notifyItemChanged(fbia.position);

                        // The next ad is requested only when the filled slot is not the last row.
                        // Each arriving ad therefore fills one slot and chains the next request.
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), "overview_article");
                        }
                        return;
                    }
                }
            }
        } else if (activityName.equalsIgnoreCase("overview_video")) {
            // The video branch follows the same first-empty-slot rule, using the video adapter and
            // the video unit name.
            VideoAdapter adapter = videoAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Logger.debug("*Ad setAd addFacebookAdsUnit");
                if (adapter.getItemViewType(i) == 2) {
                    FacebookAdItem fbia = (FacebookAdItem) adapter.items.get(i);
                    if (fbia.nativeAd == null) {
                        Logger.debug("*Ad setAd null");
                        fbia.nativeAd = ad;
                        adapter.notifyItemChanged(fbia.position);

                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), "overview_video");
                        }
                        return;
                    }
                }
            }

        } else if (activityName.equalsIgnoreCase("overview_widget")) {
            // The deals branch follows the same rule, using the deals adapter and the widget unit
            // name.
            DealsAdapter adapter = dealsAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Logger.debug("*Ad setAd addFacebookAdsUnit");
                if (adapter.getItemViewType(i) == 2) {
                    FacebookAdItem fbia = (FacebookAdItem) adapter.items.get(i);
                    if (fbia.nativeAd == null) {
                        Logger.debug("*Ad setAd null");
                        fbia.nativeAd = ad;
                        adapter.notifyItemChanged(fbia.position);
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), "overview_widget");
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onGoogleAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad, String unitType, String activityName) {
        if (activityName.equalsIgnoreCase("overview_article")) {
            ArticleAdapter adapter = articleAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 3) {
                    GoogleAdItem adItem = (GoogleAdItem) adapter.items.get(i);
                    // The empty test reads only nativeAd, so a slot that already holds a content
                    // ad still counts as empty here.
                    if (adItem.nativeAd == null) {
                        adItem.nativeAd = ad;
                        adItem.adUnitType = unitType;
                        adapter.notifyItemChanged(adItem.position);
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), "overview_article");
                        }
                        return;
                    }
                }
            }
        } else if (activityName.equalsIgnoreCase("overview_video")) {
            VideoAdapter adapter = videoAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 3) {
                    GoogleAdItem adItem = (GoogleAdItem) adapter.items.get(i);
                    if (adItem.nativeAd == null) {
                        adItem.nativeAd = ad;
                        adItem.adUnitType = unitType;
                        adapter.notifyItemChanged(adItem.position);
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), "overview_video");
                        }
                        return;
                    }
                }
            }

        } else if (activityName.equalsIgnoreCase("overview_widget")) {
            DealsAdapter adapter = dealsAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 3) {
                    GoogleAdItem adItem = (GoogleAdItem) adapter.items.get(i);
                    if (adItem.nativeAd == null) {
                        adItem.nativeAd = ad;
                        adItem.adUnitType = unitType;
                        adapter.notifyItemChanged(adItem.position);
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), "overview_widget");
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Content ads are stored in contentAd together with the loader that produced them. The
     * empty-slot test reads both nativeAd and contentAd.
     */
    @Override
    public final void onGoogleContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd ad
            , String unitType, String activityName, com.google.android.gms.ads.AdLoader.Builder request) {
        // The routing, the first-empty-slot search and the chaining are the same as in
        // onGoogleAdLoaded.
        if (activityName.equalsIgnoreCase("overview_article")) {
            ArticleAdapter adapter = articleAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 3) {
                    GoogleAdItem adItem = (GoogleAdItem) adapter.items.get(i);
                    if (adItem.nativeAd == null && adItem.contentAd == null) {
                        adItem.contentAd = ad;
                        // The request builder is kept on the item next to the ad.
                        adItem.adLoaderBuilder = request;
                        adItem.adUnitType = unitType;
                        adapter.notifyItemChanged(adItem.position);
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), "overview_article");
                        }
                        return;
                    }
                }
            }
        } else if (activityName.equalsIgnoreCase("overview_video")) {
            VideoAdapter adapter = videoAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 3) {
                    GoogleAdItem adItem = (GoogleAdItem) adapter.items.get(i);
                    if (adItem.nativeAd == null && adItem.contentAd == null) {
                        adItem.contentAd = ad;
                        adItem.adLoaderBuilder = request;
                        adItem.adUnitType = unitType;
                        adapter.notifyItemChanged(adItem.position);
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), "overview_video");
                        }
                        return;
                    }
                }
            }

        } else if (activityName.equalsIgnoreCase("overview_widget")) {
            DealsAdapter adapter = dealsAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 3) {
                    GoogleAdItem adItem = (GoogleAdItem) adapter.items.get(i);
                    if (adItem.nativeAd == null && adItem.contentAd == null) {
                        adItem.contentAd = ad;
                        adItem.adLoaderBuilder = request;
                        adItem.adUnitType = unitType;
                        adapter.notifyItemChanged(adItem.position);
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), "overview_widget");
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onPublisherAdLoaded(PublisherAdsResponse ad, String activityName) {
        if (activityName.equalsIgnoreCase("overview_article")) {
            ArticleAdapter adapter = articleAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 4) {
                    PublisherAdsResponse adItem = (PublisherAdsResponse) adapter.items.get(i);
                    if (adItem.getAdUnitType() == null) {
                        // Every field is copied onto the existing placeholder instead of swapping
                        // the object. The placeholder therefore keeps the item position it was
                        // created with, and that position is used to refresh the row.
                        adItem.setActivityExtras(ad.getActivityExtras());
                        adItem.setActivityId(ad.getActivityId());
                        adItem.setActivityName(ad.getActivityName());
                        adItem.setAd_call_to_action(ad.getAd_call_to_action());
                        adItem.setAd_height(ad.getAd_height());
                        adItem.setAdChoicesIcon(ad.getAdChoicesIcon());
                        adItem.setAdChoicesLinkUrl(ad.getAdChoicesLinkUrl());
                        adItem.setAdCoverImage(ad.getAdCoverImage());
                        adItem.setAdDescription(ad.getAdDescription());
                        adItem.setAdIcon(ad.getAdIcon());
                        adItem.setAdId(ad.getAdId());
                        adItem.setAdOrder(ad.getAdOrder());
                        adItem.setAdPlacementId(ad.getAdPlacementId());
                        adItem.setAdPlacementName(ad.getAdPlacementName());
                        adItem.setAdRawDescription(ad.getAdRawDescription());
                        adItem.setAdTitle(ad.getAdTitle());
                        adItem.setAdSubTitle(ad.getAdSubTitle());
                        adItem.setAdUnitId(ad.getAdUnitId());
                        adItem.setAdUnitType(ad.getAdUnitType());
                        adItem.setAffiliate_logo(ad.getAffiliate_logo());
                        adItem.setAffiliate_name(ad.getAffiliate_name());
                        adItem.setBannerAdsImageUrl(ad.getBannerAdsImageUrl());
                        adItem.setCountryId(ad.getCountryId());
                        adItem.setDateAdded(ad.getDateAdded());
                        adItem.setDateModified(ad.getDateModified());
                        adItem.setHeight(ad.getHeight());
                        adItem.setMrp_amount(ad.getMrp_amount());
                        adItem.setOffers(ad.getOffers());
                        adItem.setOpenUrl(ad.getOpenUrl());
                        adapter.notifyItemChanged(adItem.getItemPosition());
                        if (i != adapter.getItemCount() - 1) {
                            // The incoming activityName is passed on as-is; it has already matched
                            // one of the three unit names.
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), activityName);
                        }
                        return;
                    }
                }
            }
        } else if (activityName.equalsIgnoreCase("overview_video")) {
            VideoAdapter adapter = videoAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 4) {
                    PublisherAdsResponse adItem = (PublisherAdsResponse) adapter.items.get(i);
                    if (adItem.getAdUnitType() == null) {
                        adItem.setActivityExtras(ad.getActivityExtras());
                        adItem.setActivityId(ad.getActivityId());
                        adItem.setActivityName(ad.getActivityName());
                        adItem.setAd_call_to_action(ad.getAd_call_to_action());
                        adItem.setAd_height(ad.getAd_height());
                        adItem.setAdChoicesIcon(ad.getAdChoicesIcon());
                        adItem.setAdChoicesLinkUrl(ad.getAdChoicesLinkUrl());
                        adItem.setAdCoverImage(ad.getAdCoverImage());
                        adItem.setAdDescription(ad.getAdDescription());
                        adItem.setAdIcon(ad.getAdIcon());
                        adItem.setAdId(ad.getAdId());
                        adItem.setAdOrder(ad.getAdOrder());
                        adItem.setAdPlacementId(ad.getAdPlacementId());
                        adItem.setAdPlacementName(ad.getAdPlacementName());
                        adItem.setAdRawDescription(ad.getAdRawDescription());
                        adItem.setAdTitle(ad.getAdTitle());
                        adItem.setAdSubTitle(ad.getAdSubTitle());
                        adItem.setAdUnitId(ad.getAdUnitId());
                        adItem.setAdUnitType(ad.getAdUnitType());
                        adItem.setAffiliate_logo(ad.getAffiliate_logo());
                        adItem.setAffiliate_name(ad.getAffiliate_name());
                        adItem.setBannerAdsImageUrl(ad.getBannerAdsImageUrl());
                        adItem.setCountryId(ad.getCountryId());
                        adItem.setDateAdded(ad.getDateAdded());
                        adItem.setDateModified(ad.getDateModified());
                        adItem.setHeight(ad.getHeight());
                        adItem.setMrp_amount(ad.getMrp_amount());
                        adItem.setOffers(ad.getOffers());
                        adItem.setOpenUrl(ad.getOpenUrl());
                        adapter.notifyItemChanged(adItem.getItemPosition());
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), activityName);
                        }
                        return;
                    }
                }
            }
        } else if (activityName.equalsIgnoreCase("overview_widget")) {
            DealsAdapter adapter = dealsAdapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 4) {
                    PublisherAdsResponse adItem = (PublisherAdsResponse) adapter.items.get(i);
                    if (adItem.getAdUnitType() == null) {
                        adItem.setActivityExtras(ad.getActivityExtras());
                        adItem.setActivityId(ad.getActivityId());
                        adItem.setActivityName(ad.getActivityName());
                        adItem.setAd_call_to_action(ad.getAd_call_to_action());
                        adItem.setAd_height(ad.getAd_height());
                        adItem.setAdChoicesIcon(ad.getAdChoicesIcon());
                        adItem.setAdChoicesLinkUrl(ad.getAdChoicesLinkUrl());
                        adItem.setAdCoverImage(ad.getAdCoverImage());
                        adItem.setAdDescription(ad.getAdDescription());
                        adItem.setAdIcon(ad.getAdIcon());
                        adItem.setAdId(ad.getAdId());
                        adItem.setAdOrder(ad.getAdOrder());
                        adItem.setAdPlacementId(ad.getAdPlacementId());
                        adItem.setAdPlacementName(ad.getAdPlacementName());
                        adItem.setAdRawDescription(ad.getAdRawDescription());
                        adItem.setAdTitle(ad.getAdTitle());
                        adItem.setAdSubTitle(ad.getAdSubTitle());
                        adItem.setAdUnitId(ad.getAdUnitId());
                        adItem.setAdUnitType(ad.getAdUnitType());
                        adItem.setAffiliate_logo(ad.getAffiliate_logo());
                        adItem.setAffiliate_name(ad.getAffiliate_name());
                        adItem.setBannerAdsImageUrl(ad.getBannerAdsImageUrl());
                        adItem.setCountryId(ad.getCountryId());
                        adItem.setDateAdded(ad.getDateAdded());
                        adItem.setDateModified(ad.getDateModified());
                        adItem.setHeight(ad.getHeight());
                        adItem.setMrp_amount(ad.getMrp_amount());
                        adItem.setOffers(ad.getOffers());
                        adItem.setOpenUrl(ad.getOpenUrl());
                        adapter.notifyItemChanged(adItem.getItemPosition());
                        if (i != adapter.getItemCount() - 1) {
                            adapter.adLoader.loadNextAd(adapter.getItemViewType(i), activityName);
                        }
                        return;
                    }
                }
            }
        }
    }


    @Override
    public final void onLayoutClicked(View view) {

    }

    @Override
    public final void shareScreenshot(Bitmap bitmap) {
        if (hasStoragePermission()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            ProgressDialog progressDialog;
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Processing...");
            progressDialog.show();
            // Waiting 100 ms lets the main thread draw the progress dialog before saveAndPreview
            // does its file work on that same thread.
            new Handler().postDelayed(() -> {
                saveAndPreview(progressDialog, bitmap);
            }, 100);
        }
    }

    @Override
    public final String getScreenName() {
        return "Overview";
    }

    /**
     * Saves the bitmap, then opens the preview activity with the file path and product details,
     * dismissing the progress dialog on every path.
     */
    private void saveAndPreview(ProgressDialog progressDialog, Bitmap bitmap) {
        if (getActivity() == null) {
            // When the fragment has been detached, the dialog is dismissed only if it is still
            // attached to a window, which is what the window token test checks.
            if (progressDialog.getWindow().getDecorView().getWindowToken() != null) progressDialog.dismiss();
            return;
        }
        // Save the screenshot to the MediaStore
        String streamPath = saveBitmap(bitmap, ("Gadgetly_" + overviewResponse.getProductName() + "_" + System.currentTimeMillis() + ".jpg").replaceAll("-", " "));

        // saveBitmap returns an empty string on a write failure. The file name passed to it is a
        // fixed prefix, the product name and the time in milliseconds, with every hyphen then
        // replaced by a space; a product named "X-2" becomes "X 2" in the name.
        if (TextUtils.isEmpty(streamPath)) {
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            return;
        }
        // Create the intent to show the preview dialog
        Intent intent = new Intent(getActivity(), ScreenshotPreview.class);
        // NEW_TASK is set on the preview intent. "compScreen" is set to "0" for this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("filepath", streamPath);
        intent.putExtra("product", overviewResponse.getProductName());
        intent.putExtra("productId", overviewResponse.getProductId());
        intent.putExtra("compScreen", "0");
        startActivity(intent);
        progressDialog.dismiss();
    }

    /**
     * The capture starts from the top of the content. Without the permission only a request is
     * made, and a grant in onRequestPermissionsResult calls this method again.
     */
    public final void prepareScreenshot() {
        parent.scrollTo(0, 0);

        if (hasStoragePermission()) {
            // The 200 ms delay follows the jump to the top before the scroll capture begins.
            new Handler().postDelayed(() -> {
                beginScrollCapture();
            }, 200);
        }
    }

    /**
     * Blocks touches on the whole window so the user cannot move the page while it is being
     * scrolled and captured. The block is lifted when checkScrollEnd sees the bottom or when
     * shareScreenshot receives the image.
     */
    private void beginScrollCapture() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The scroller reports back through this fragment as its visibility listener.
        ScreenshotScroller screenshotScroller = new ScreenshotScroller(this, parent, container);
        // Every scroll step checks whether the bottom has been reached. The listener is removed
        // once the bottom is reached or the next capture begins.
        if (scrollEndListener != null) parent.getViewTreeObserver().removeOnScrollChangedListener(scrollEndListener);
        // A new listener is made for each capture so that it closes over this capture's scroller.
        scrollEndListener = () -> {
            checkScrollEnd(screenshotScroller);
        };
        parent.getViewTreeObserver().addOnScrollChangedListener(scrollEndListener);
        screenshotScroller.start();
    }

    /**
     * Ends the capture once the visible window reaches the bottom of the scroll content. It stops
     * the scroller, removes its own listener and restores touch input.
     */
    private void checkScrollEnd(ScreenshotScroller scroller) {
        // The bottom is reached when the child's bottom edge is no lower than the scroll offset
        // plus the visible height. For example, a bottom of 3000 with a height of 1000 and scrollY
        // of 2000 counts as the end.
        if (parent.getChildAt(0).getBottom() <= (parent.getHeight() + parent.getScrollY())) {
            scroller.capturing = false;
            parent.getViewTreeObserver().removeOnScrollChangedListener(scrollEndListener);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Writes the bitmap into a fixed folder under external storage and registers it with the media
     * store. It returns the file path, or an empty string when an I/O error occurs.
     */
    private String saveBitmap(Bitmap bitmap, String name) {

        // The folder path is fixed, so every screenshot goes into the same directory.
        final String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gadgetly/Screenshots";
        File dir = new File(filepath);
        // The result of mkdirs is not checked; a folder that already exists is fine, and a failure
        // shows up when the file is opened.
        dir.mkdirs();
        try {
            String path = dir.toString() + File.separator + name;
            FileOutputStream fOut = new FileOutputStream(path);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fOut);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
                bufferedOutputStream.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                bufferedOutputStream.close();
            }

            // Set the screenshot MIME type to allow gallery apps to see it
            final ContentValues values = new ContentValues();
            // These columns and the DATA path let gallery apps list the file under its
            // folder.
            values.put(MediaStore.MediaColumns.TITLE, "Gadgetly/Screenshots");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Gadgetly");
            // DATE_ADDED is stored in seconds, so the milliseconds are divided by 1000.
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File f = new File(path);
            // The bucket id is the hash of the lower-cased folder path, and the bucket name is the
            // lower-cased folder name.
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, f.getParentFile().toString().toLowerCase().hashCode());
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, f.getParentFile().getName().toLowerCase());
            // The file size is read after the stream has been closed, so it counts every byte
            // written.
            values.put(MediaStore.MediaColumns.SIZE, f.length());
            values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());

            // The media store insert needs an attached activity for its content resolver;
            // saveAndPreview checks for that before calling here. The returned URI is not used.
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // The path is returned whether or not the media store row was created.
            return path;
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        }

    }

    /**
     * From API 23 the write permission is checked at run time. If it is missing, a request is made
     * with code 1 and false is returned at once; the answer arrives in onRequestPermissionsResult.
     * Below API 23 the permission is granted at install time, so the method returns true.
     */
    private boolean hasStoragePermission() {
        // First check for storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read, which matches the single permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            prepareScreenshot();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage("You need to allow Storage Permission for Screenshot")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }
    }

    /**
     * These three builders inflate an ad layout without attaching it to group, as RecyclerView
     * item views require. Each wraps the same view in both the outer and the inner holder.
     */
    FacebookAdViewHolder<AdItem> createFacebookAdViewHolder(ViewGroup group) {
        View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, group, false);
        return new FacebookAdViewHolder<>(view, new FacebookAdViewHolder2<>(view));
    }

    GoogleAdViewHolder<AdItem> createGoogleAdViewHolder(ViewGroup group) {
        View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, group, false);
        return new GoogleAdViewHolder<>(view, new GoogleAdViewHolder2<>(view));
    }

    PublisherAdViewHolder<AdItem> createPublisherAdViewHolder(ViewGroup group) {
        View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, group, false);
        return new PublisherAdViewHolder<>(view, new PublisherAdsViewHolder<>(view));
    }

    /**
     * Holds the spinner inside overview_progress.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }

    /**
     * Bound to the header layout by populateHeader. Its click handlers use productActivity and
     * productId, which populateHeader sets during the same pass.
     */
    static class IncludeProductHeader {
        @BindView(R.id.score_property_container)
        LinearLayout score_property_container;
        @BindView(R.id.product_overview_tvProductName)
        AppCompatTextView product_overview_tvProductName;
        @BindView(R.id.product_overview_ivProductImg)
        ViewPager product_overview_vpProductImg;
        @BindView(R.id.product_overview_tvProductBrandName)
        AppCompatTextView product_overview_tvProductBrandName;
        @BindView(R.id.product_overview_tvProductViewsCount)
        AppCompatTextView product_overview_tvProductViewsCount;
        @BindView(R.id.product_overview_ivProductViewsCount)
        AppCompatImageView product_overview_ivProductViewsCount;
        @BindView(R.id.product_overview_tvCustomerReviewCounts)
        AppCompatTextView product_overview_tvCustomerReviewCounts;
        @BindView(R.id.product_overview_rating_container)
        LinearLayout product_overview_rating_container;
        @BindView(R.id.product_overview_tvProductRatingCount)
        AppCompatTextView product_overview_tvProductRatingCount;
        @BindView(R.id.product_overview_progress_spec_score)
        CircularProgressBar product_overview_progress_spec_score;
        @BindView(R.id.product_overview_tvSpecScore)
        AppCompatTextView product_overview_tvSpecScore;
        @BindView(R.id.product_overview_tvLowestPrice)
        AppCompatTextView product_overview_tvLowestPrice;
        @BindView(R.id.product_overview_product_generic_specs_score_card)
        CardView product_overview_product_generic_specs_score_card;
        @BindView(R.id.product_overview_llIndicator)
        LinearLayout product_overview_llIndicator;
        @BindView(R.id.product_overview_tvBy)
        AppCompatTextView product_overview_tvBy;
        @BindView(R.id.product_overview_tvMorePrice)
        AppCompatTextView product_overview_tvMorePrice;

        String productId;
        ProductActivity productActivity;

        /**
         * Both the more-prices link and the "by" label select tab 1 of the product activity.
         */
        @OnClick({R.id.product_overview_tvMorePrice, R.id.product_overview_tvBy})
        public void showMorePrice() {
            productActivity.selectTab(1);
        }

        /**
         * Opens the brand screen for the brand name shown in the header, trimmed of surrounding
         * spaces.
         */
        @OnClick(R.id.product_overview_tvProductBrandName)
        public void openBrand() {
            Intent intent = new Intent(productActivity, BrandProductActivity.class);
            intent.putExtra("brandName", product_overview_tvProductBrandName.getText().toString().trim());
            productActivity.startActivity(intent);
        }

        /**
         * Opens product search in compare mode, with this product's id as the starting selection.
         */
        @OnClick(R.id.product_overview_tvProductCompareBtn)
        public void compareProduct() {
            Intent intent = new Intent(productActivity, SearchProductActivity.class);
            intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE");
            intent.putExtra("KEY_PRODUCT_TYPE_IDS", productId);
            productActivity.startActivity(intent);
        }
    }

    /**
     * Binds itself to the price section root and keeps that root, so the click handler can reach
     * the host through the view's context.
     */
    static class IncludeProductPrice {
        @BindView(R.id.product_overview_rvPrice)
        RecyclerView rvPrice;

        private View view;

        public IncludeProductPrice(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        /**
         * The view's context is cast to ProductView, so the host activity must implement it.
         */
        @OnClick(R.id.product_overview_tvPriceMoreDeals)
        public void showMorePrice() {
            ((ProductView) view.getContext()).selectTab(1);
        }
    }

    /**
     * Keeps the specs root; both the view-all text and its icon select tab 2 through the host
     * ProductView.
     */
    static class IncludeProductSpecs {
        @BindView(R.id.product_overview_rvSpecs)
        RecyclerView rvSpecs;

        private View view;

        public IncludeProductSpecs(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.product_overview_tvSpecViewAll, R.id.product_overview_ivSpecViewAll})
        public void viewAllSpecs() {
            ((ProductView) view.getContext()).selectTab(2);
        }
    }

    /**
     * Rebound to each new score row in populateSpecScores, so its fields always point into the
     * most recently inflated row.
     */
    static class IncludePropertyView {
        @BindView(R.id.product_overview_llProductSpecScoreProgress)
        LinearLayout product_overview_llProductSpecScoreProgress;
        @BindView(R.id.product_overview_tvProductSpecValue)
        AppCompatTextView product_overview_tvProductSpecValue;
        @BindView(R.id.product_overview_tvProductSpecUnit)
        AppCompatTextView product_overview_tvProductSpecUnit;
        @BindView(R.id.product_overview_tvProductSpecSubValue)
        AppCompatTextView product_overview_tvProductSpecSubValue;
    }

    /**
     * Bound by populateHeader to the competitors root. It has no click handlers of its own.
     */
    static class IncludeProductBestCompetitors {
        @BindView(R.id.product_overview_rvBestCompetitor)
        RecyclerView rvBestCompetitor;
        @BindView(R.id.product_overview_tvBestCompetitorsSeeAll)
        AppCompatTextView tvBestCompetitorsSeeAll;


    }

    /**
     * Binds itself to the reviews root; its review link selects tab 4 through the host
     * ProductView.
     */
    static class IncludeProductReviews {

        @BindView(R.id.product_overview_rvReviews)
        RecyclerView rvReviews;
        @BindView(R.id.product_overview_tvAverageRating)
        AppCompatTextView tvAverageRating;
        @BindView(R.id.product_overview_tvRatedBy)
        AppCompatTextView tvRatedBy;

        private View view;

        public IncludeProductReviews(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.product_overview_tvReviewAll)
        public void showAllReview() {
            ((ProductView) view.getContext()).selectTab(4);
        }

        /**
         * An empty rating shows "0"; any other text is shown unchanged.
         */
        private void showAverageRating(String rating) {
            if (TextUtils.isEmpty(rating)) {
                tvAverageRating.setText("0");
                return;
            }
            tvAverageRating.setText(rating);
        }

        /**
         * An empty count shows "No Reviews"; any other value is wrapped as "Based on N reviews",
         * so "3" becomes "Based on 3 reviews".
         */
        private void showRatedBy(String reviewCount) {
            if (TextUtils.isEmpty(reviewCount)) {
                tvRatedBy.setText("No Reviews");
                return;
            }
            tvRatedBy.setText("Based on " + reviewCount + " reviews");
        }
    }

    /**
     * Binds itself to the articles root; its see-all link selects tab 3 through the host
     * ProductView.
     */
    static class IncludeProductArticles {
        @BindView(R.id.product_overview_rvArticles)
        RecyclerView rvArticles;

        private View view;

        public IncludeProductArticles(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.product_overview_tvArticleAll)
        public void showMoreArticle() {
            ((ProductView) view.getContext()).selectTab(3);
        }

    }

    /**
     * brand is set by populateHeader and is read both by the title and by the see-all click.
     */
    static class IncludeProductSimilar {
        @BindView(R.id.product_overview_rvSimilar)
        RecyclerView rvSimilar;
        @BindView(R.id.product_overview_tvTitleSimilar)
        AppCompatTextView title;

        String brand;
        private View view;

        public IncludeProductSimilar(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        /**
         * With an empty brand the click does nothing; otherwise it opens the brand screen using
         * the root view's context.
         */
        @OnClick(R.id.product_overview_tvSimilarAll)
        public void showMorePhoneByBrand() {
            if (!TextUtils.isEmpty(brand)) {
                Intent intent = new Intent(view.getContext(), BrandProductActivity.class);
                intent.putExtra("brandName", brand);
                view.getContext().startActivity(intent);
            }
        }

        /**
         * An empty brand gives the generic title "More Phones"; otherwise the brand is appended.
         */
        private void showTitle() {
            if (TextUtils.isEmpty(brand)) {
                title.setText("More Phones");
                return;
            }
            title.setText("More Phones by " + brand);
        }
    }

    /**
     * Binds to the deals root; it holds only the list.
     */
    static class IncludeProductDeals {
        @BindView(R.id.product_overview_rvDeals)
        RecyclerView rvDeals;

        public IncludeProductDeals(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bound by populateVideos to the video root. It holds the list and the see-all link, which
     * populateVideos hides.
     */
    static class IncludeProductVideos {
        @BindView(R.id.product_overview_rvVideos)
        RecyclerView rvVideos;
        @BindView(R.id.product_overview_tvVideoSeeAll)
        AppCompatTextView tvVideoSeeAll;
    }

}
