/*
 * Shows one product: it reads the product id and name from the intent extras, fetches the product
 * overview from the API service held by the app session, and builds a tabbed pager and a floating
 * action menu from the response. onCreate must bind the views and get the session before
 * loadProduct runs, because loading and displaying both use them. Every successful load goes
 * through showProduct, which stores the overview that the favourite, review, screenshot and report
 * actions read. EventBus events for login, ad status and added reviews reload the product from the
 * intent id and return to the first tab. A review-like event only patches the stored overview in
 * place.
 */
package com.jalrarel.phonecompare.screens.product;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.db.model.FavProduct;
import com.jalrarel.phonecompare.Application.db.model.FavProductDao;
import com.jalrarel.phonecompare.Application.db.model.RecentSearchHistory;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DeviceInfo;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.events.AdStatusEvent;
import com.jalrarel.phonecompare.screens.events.ReviewAddedEvent;
import com.jalrarel.phonecompare.screens.events.ReviewLikeEvent;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.jalrarel.phonecompare.screens.login.LoginActivity;
import com.jalrarel.phonecompare.screens.product.overview.OverviewFragment;
import com.jalrarel.phonecompare.screens.product.specs.SpecsFragment;
import com.jalrarel.phonecompare.screens.review.add.AddViewReviewActivity;
import com.jalrarel.phonecompare.screens.review.view.ViewReviewActivity;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductActivity extends BaseActivity implements ProductView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.container)
    ViewPager mViewPager;

    // Floating Action Bar
    @BindView(R.id.fabProdSpecMenu)
    FloatingActionMenu fabProdParentMenu;
    @BindView(R.id.fabProdCompare)
    FloatingActionButton fabProdCompare;
    @BindView(R.id.fabProdFavourite)
    FloatingActionButton fabProdFavourite;
    @BindView(R.id.fabProdReview)
    FloatingActionButton fabProdReview;
    @BindView(R.id.fabProdScreenshot)
    FloatingActionButton fabProdScreenshot;
    @BindView(R.id.fabProdReport)
    FloatingActionButton fabProdReport;
    @BindView(R.id.fabProdShare)
    FloatingActionButton fabProdShare;


    /**
     * Set from the intent extra in onCreate or by setProduct. The share text, the indexing action
     * and the review intents use it.
     */
    private String productId;
    private String productName;
    /**
     * Null until the first successful load. The favourite handler and the like-event handler
     * return early while it is null.
     */
    private ProductOverviewResponse productOverview = null;
    private AppComponent dataManager;
    private ProductPagerAdapter pagerAdapter;
    private FavProductDao favProductDao;
    /**
     * Holds the in-flight overview request. It is cleared before each new load so that a
     * superseded response cannot reach showProduct, and it is disposed in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Kept in a field so showProduct can remove and re-add the same instance, and repeated loads
     * do not stack listeners.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener =
            this::onAppBarOffsetChanged;

    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        unbinder = ButterKnife.bind(this);
        // The menu stays hidden until showProduct reveals it after a successful load.
        fabProdParentMenu.hideMenu(true);
        dataManager = ((MainApplication) getApplicationContext()).getSession();

        // The name is read before the extras check, so the toolbar gets a title call, possibly
        // with null, even when nothing is loaded.
        productName = getIntent().getExtras() == null ? null
                : getIntent().getExtras().getString("product_name");

        favProductDao = this.dataManager.getDaoSession().getFavProductDao();
        setToolbarTitle(productName);

        // With no extras, no product is loaded and the activity is never registered on EventBus.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        } else {
            productId =
                    getIntent().getExtras().getString("product_id");
            loadProduct(productId);

            //Register for bus Events
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    private void onAppBarOffsetChanged(final AppBarLayout appBarLayout,
                                       int verticalOffset) {

        // Here product menu collapsed
        final int collapsedRange =
                Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();
        // verticalOffset is 0 when the bar is fully expanded and minus the scroll range when it is
        // fully collapsed. With a range of 300, an offset of -300 gives 0 and hides the menu,
        // while an offset of -120 gives -180 and shows it.
        if (collapsedRange == 0) {
            fabProdParentMenu.hideMenu(true);
        } else {
            showFabMenu();
        }
    }

    /**
     * Success callback for the recent-search insert; it only logs the Long that the insert emits.
     */
    private static void logRecentAdded(Long aLong) throws Exception {
        Timber.d("** Recent DATA - added to  database **" + String.valueOf(aLong));
    }


    @Override
    public final void selectTab(int position) {
        mViewPager.setCurrentItem(position);
        // The tab is selected as well so the tab strip follows the pager. position must be a valid
        // tab index.
        tabLayout.getTabAt(position).select();
    }

    /**
     * Replaces the shown product: the fields and the title are updated first, and then the new id
     * is loaded.
     */
    public final void setProduct(String id, String name) {
        productId = id;
        productName = name;
        setToolbarTitle(name);
        loadProduct(id);
    }

    private void setToolbarTitle(String name) {
        // setSupportActionBar runs on every call, so a later call re-installs the toolbar with the
        // new title and up button.
        setSupportActionBar(toolbar);
        toolbar.setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so it first returns to the first tab and only finishes
        // from there.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void showFabMenu() {
        // The menu is made VISIBLE only when it is hidden; otherwise its visibility is left as it
        // is.
        if (this.fabProdParentMenu.isMenuHidden()) {
            fabProdParentMenu.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busReceiveReviewLikeDislike(ReviewLikeEvent reviewLikeEvent) {

        // Like events that arrive before the first load are ignored.
        if (productOverview == null) {
            return;
        }

        for (ProductOverviewResponse.UserReview userReview : productOverview.getUserReviews()) {
            // Ids are compared case-insensitively, and only the first matching review is updated
            // before the method returns.
            if (reviewLikeEvent.reviewLike.getReview_id().equalsIgnoreCase(userReview.getReviewId())) {
                userReview.setIsLike(reviewLikeEvent.reviewLike.getIs_like());
                userReview.setLikes(reviewLikeEvent.reviewLike.getLikes());
                userReview.setLikeId(reviewLikeEvent.reviewLike.getId());
                userReview.setDislikes(reviewLikeEvent.reviewLike.getDisLikes());
                return;

            }
        }
    }

    @Subscribe
    public void busReceiveLoginStatus(LoginStatusEvent event) {

        // After a login the product is reloaded from the intent's id, because loadProduct sends
        // the current user id and auth token with the request. The first tab is then selected.
        if (event.loggedIn) {
            if (getIntent() == null || getIntent().getExtras() == null) {
                Toast.makeText(this, "No product found!", Toast.LENGTH_SHORT).show();
            } else {

                loadProduct(getIntent().getExtras().getString("product_id"));

                // Get from the pager Updated Product
                selectTab(0);

            }
        }
    }

    @Subscribe
    public void busReceiveAdStatus(AdStatusEvent event) {

        // When ads are enabled, the product is reloaded from the intent's id in the same way as
        // after a login.
        if (event.enabled) {
            if (getIntent() == null || getIntent().getExtras() == null) {
                Toast.makeText(this, "No product found!", Toast.LENGTH_SHORT).show();
            } else {

                loadProduct(getIntent().getExtras().getString("product_id"));

                // Get from the pager Updated Product
                selectTab(0);

            }
        }
    }

    @Subscribe
    public void busReceiveNewReviewAdded(ReviewAddedEvent event) {

        // Only a status code of 200 triggers a reload.
        if (event.statusCode == 200) {
            if (getIntent() == null || getIntent().getExtras() == null) {
                Toast.makeText(this, "No product found!", Toast.LENGTH_SHORT).show();
            } else {
                loadProduct(getIntent().getExtras().getString("product_id"));
                // Get from the pager Updated Product
                selectTab(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further event-driven reloads; dispose then cancels any pending
        // request.
        EventBus.getDefault().unregister(this);
        compositeDisposable.dispose();
    }

    @OnClick(R.id.fabProdCompare)
    public void onFabProdCompareClicked() {
        Intent intent = new Intent(this, SearchProductActivity.class);
        intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE");
        // The product from the intent is passed as the id to compare against.
        intent.putExtra("KEY_PRODUCT_TYPE_IDS", getIntent().getExtras().getString("product_id"));
        startActivity(intent);
    }

    @OnClick(R.id.fabProdShare)
    public void onFabProdShareClicked() {
        String productName = this.productName;
        String productId = this.productId;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The link suffix is the lowercased name with each single space turned into a hyphen,
        // followed by a hyphen and the id. For example, the name "Galaxy S9" with id "42" gives
        // "galaxy-s9-42" after APP_SHARE_URL.
        intent.putExtra(Intent.EXTRA_TEXT, "Get more details & stories on " + productName + " ! " + getString(R.string.APP_SHARE_URL) + productName.replaceAll(" ", "-").toLowerCase() + "-" + productId);
        intent.setType("text/plain");
        this.startActivity(intent);
        EventTracker.trackEvent("share", "product", productName);
    }

    @OnClick(R.id.fabProdReview)
    public void onFabProdReviewClicked() {
        // There are three cases. A non-empty hasReviewed value opens that review for viewing. A
        // user id of 0 opens login. Otherwise the add-review screen opens with an empty review id.
        if (!TextUtils.isEmpty(productOverview.getHasReviewed())) {
            Intent intent = new Intent(ProductActivity.this, ViewReviewActivity.class);
            intent.putExtra("product_id", productId);
            // The user id is sent as the decimal text of its int value.
            intent.putExtra("profile_id", String.valueOf(dataManager.getUserId().intValue()));
            intent.putExtra("product_name", productOverview.getProductName());
            intent.putExtra("review_id", productOverview.getHasReviewed());
            intent.putExtra("review_type", "review_view");
            startActivity(intent);
        } else if (dataManager.getUserId().longValue() == 0L) {
            startActivity(new Intent(ProductActivity.this, LoginActivity.class));
        } else {
            Intent intent = new Intent(ProductActivity.this, AddViewReviewActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("profile_id", String.valueOf(dataManager.getUserId().intValue()));
            intent.putExtra("product_name", productOverview.getProductName());
            intent.putExtra("review_id", "");
            intent.putExtra("review_type", "review_add");
            startActivity(intent);
        }
    }

    @OnClick(R.id.fabProdScreenshot)
    public void onFabProdScreenshotClicked() {
        // Tab 0 is cast to OverviewFragment and tab 2 to SpecsFragment, so the adapter must keep
        // those fragments at those positions. Any other tab only shows a toast.
        if (tabLayout.getSelectedTabPosition() == 0) {
            ((OverviewFragment) pagerAdapter.getFragment(tabLayout.getSelectedTabPosition())).prepareScreenshot();
        } else if (tabLayout.getSelectedTabPosition() == 2) {
            ((SpecsFragment) pagerAdapter.getFragment(tabLayout.getSelectedTabPosition())).prepareScrollCapture();
        } else {
            Toast.makeText(this, "Only Specs and Overview have this feature usable!!", Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.fabProdFavourite)
    public void onFabFavouriteClicked() {

        if (productOverview == null) {

            Toast.makeText(this, "No Product Found", Toast.LENGTH_SHORT).show();
            return;
        }

        // An existing favourite has its stored JSON replaced, and both timestamps reset to now,
        // including the creation time.
        if (dataManager.getFavProduct(productId) != null) {
            FavProduct favProduct = dataManager.getFavProduct(productId);
            favProduct.setProData(new Gson().toJson(productOverview));
            long now = System.currentTimeMillis();
            favProduct.setCreatedAt(now);
            favProduct.setUpdatedAt(now);
            this.favProductDao.update(favProduct);
            Timber.d("** DATA Home - updated to  database **");
            showMessage(" ** updated to  local base **");
            fabProdParentMenu.close(true);
        } else {

            FavProduct product = new FavProduct();
            // This fixed marker is stored on every new favourite row.
            product.setProduct_ui_name("DB_PRODUCT_FAV");
            product.setProData(new Gson().toJson(productOverview));
            product.setProId(productId);
            product.setProName(productName);
            long now = System.currentTimeMillis();
            product.setCreatedAt(now);
            product.setUpdatedAt(now);

            // The subscription uses no scheduler, so onFavouriteSaved runs on whatever thread
            // addFavProduct emits on. That callback closes the menu.
            this.dataManager.addFavProduct(product).subscribe(this::onFavouriteSaved);
        }
    }

    private void onFavouriteSaved(Long aLong) throws Exception {

        showMessage(" ** added to  local base **");
        Timber.d("** DATA Home - added to  database **" + String.valueOf(aLong));
        fabProdParentMenu.close(true);

    }

    @Override
    public void onStart() {
        super.onStart();

        // App indexing
        FirebaseUserActions.getInstance().start(getIndexAction());
    }

    @Override
    public void onStop() {
        // App indexing
        FirebaseUserActions.getInstance().end(getIndexAction());

        super.onStop();
    }

    /** The app-indexing action of this product: viewing its page at its share link. */
    private Action getIndexAction() {
        return Actions.newView(productName, getString(R.string.APP_SHARE_URL) + productName.replaceAll(" ", "-").toLowerCase() + "-" + productId);
    }

    @OnClick(R.id.fabProdReport)
    public void onFabProdReportClicked() {

        // The mail body lists the app version, device details and language, then the user's
        // details only when logged in, then a prompt naming the product.
        StringBuilder report = new StringBuilder();
        report.append("Device Info -- ");
        report.append(System.getProperty("line.separator"));


        PackageInfo pInfo = null;

        //version name
        try {
            // Any exception while reading the package info is caught and leaves a "Not Available"
            // line instead of stopping the report.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            report.append("Version Name : " + pInfo.versionName);
            report.append(System.getProperty("line.separator"));
            report.append("Version Code : " + pInfo.versionCode);
            report.append(System.getProperty("line.separator"));
        } catch (Exception ex) {
            report.append("Version Name / Version Code : Not Available");
            report.append(System.getProperty("line.separator"));
        }

        DeviceInfo deviceInfo = new DeviceInfo(this);

        //Device Name
        report.append("Device Name : " + deviceInfo.deviceName);
        report.append(System.getProperty("line.separator"));

        //Device Model
        report.append("Device Model : " + Build.MODEL);
        report.append(System.getProperty("line.separator"));

        //Device Manufacturer
        report.append("Device Manufacturer : " + Build.MANUFACTURER);
        report.append(System.getProperty("line.separator"));

        //Device Language
        report.append("Device Language : " + Locale.getDefault().getDisplayLanguage());
        report.append(System.getProperty("line.separator"));
        report.append(System.getProperty("line.separator"));

        // A user id of 0 is treated as not logged in here, as it is in the review handler.
        if (dataManager.getUserId().longValue() != 0) {

            report.append("User Info -- ");
            report.append(System.getProperty("line.separator"));

            report.append("Username : " + dataManager.getUsername());
            report.append(System.getProperty("line.separator"));

            report.append("Full Name : " + dataManager.getFullName());
            report.append(System.getProperty("line.separator"));

            report.append("Email : " + dataManager.getEmail());

        } else {

            report.append("User Info :  Not Logged in / No info Available");
        }


        report.append(System.getProperty("line.separator"));
        report.append(System.getProperty("line.separator"));
        report.append(System.getProperty("line.separator"));

        String head = "\n" + " \n Please Fill in the detailed information changes you want to report , related to " +
                productOverview.getProductName() + " -- \n";
        report.append(head);

        // Send to support
        String mailId = "support@compare.example";
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. If none is
        // installed, the catch below shows a toast.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailId});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Issue with " + productOverview.getProductName());
        emailIntent.putExtra(Intent.EXTRA_TEXT, report.toString());

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ProductActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loader and requests the overview using the current user id, the product id and the
     * auth token. The request runs on the io scheduler and its results arrive on the main thread.
     */
    private void loadProduct(String productId) {
        showLoading();

        Observable<ProductOverviewResponse> source = this.dataManager.getApiService().getProductOverview(String.valueOf(this.dataManager.getUserId().intValue()), String.valueOf(productId), this.dataManager.getAuthToken())
                .doOnError(
                        error -> Timber.e(error))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // clear disposes the earlier request but leaves the container usable for the new one,
        // unlike dispose.
        compositeDisposable.clear();

        // An error is first logged by doOnError and then handed to onLoadError.
        compositeDisposable.add(source.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(this::showProduct,
                        error -> ProductActivity.this.onLoadError(error)));
    }

    private void showProduct(ProductOverviewResponse productOverview) {

        // This is stored before anything else, so the fields the FAB actions read hold the new
        // response.
        this.productOverview = productOverview;

        if (!TextUtils.isEmpty(this.productOverview.getHasReviewed())) {
            fabProdReview.setLabelText("View your review");
        } else {
            fabProdReview.setLabelText("Write review");
        }

        //***** Add to Recent search table ***
        boolean recentDbCheck = false;
        // A linear scan with a case-insensitive id match: a product is added to recent searches
        // only on the first visit, so repeat visits make no duplicates.
        for (RecentSearchHistory recent : dataManager.getRecentSearches()) {
            if (recent.getProductId().equalsIgnoreCase(productOverview.getProductId())) {
                recentDbCheck = true;
                break;
            }
        }

        if (!recentDbCheck) {
            // The thumbnail URL is built from the product id, and the insert result is only
            // logged.
            dataManager.addRecentSearch(
                    productOverview.getProductId(), productOverview.getProductName(), "https://api.compare.example/imgprocess/?url=https://api.compare.example/images/" + productOverview.getProductId() + "/1.jpg&h=400")
                    .subscribe(ProductActivity::logRecentAdded);
        }

        // Listen for appbar layout offset changes to detect collapse and expand changes
        appbar.removeOnOffsetChangedListener(offsetChangedListener);
        appbar.addOnOffsetChangedListener(offsetChangedListener);

        // A new adapter is made on every load so that all pages are built from the new overview.
        this.pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager(), productOverview);

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(pagerAdapter);
        // Up to five pages on each side of the current one stay alive, so switching tabs does not
        // rebuild the fragments.
        mViewPager.setOffscreenPageLimit(5);

        // Page changes update the selected tab.
        mViewPager.clearOnPageChangeListeners();
        // Listeners were cleared just above, so each reload leaves exactly one page listener.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                ProductActivity.this.showFabMenu();

                tabLayout.getTabAt(position).select();
                // Expanding the app bar sets the offset to 0, and the offset listener then keeps
                // the menu shown.
                appbar.setExpanded(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clearing first likewise stops tab listeners from piling up across reloads.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // The visibility is set before showFabMenu, which only acts when the menu is hidden.
        fabProdParentMenu.setVisibility(View.VISIBLE);

        hideLoading();
        showFabMenu();
    }

    private void onLoadError(Throwable error) {

        showMessage(error.getLocalizedMessage());
        hideLoading();

        // Hiding the menu keeps the product actions out of reach after a failed load.
        fabProdParentMenu.hideMenu(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Build.VERSION.SDK is the API level as text, and ECLAIR is level 5. Only the first Back
        // press, with a repeat count of 0, is routed to onBackPressed, and held repeats fall
        // through to the default handling.
        if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        // Back on any page but the first returns to page 0, so two presses may be needed to leave.
        if (mViewPager.getCurrentItem() == 0) {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            finish();
        } else {
            // Otherwise, go back to the first page.
            mViewPager.setCurrentItem(0);
        }
    }

}
