/*
 * Exercises the newer product screen for phone 101 under Robolectric against the test backend. It
 * covers the overview, price, specs, articles and reviews tabs, plus favourites, screenshots, the
 * image gallery and the floating buttons. Each test opens the screen through open, reaches a tab's
 * fragment through tab, and polls with the local waitFor, because content arrives asynchronously
 * on the main looper. Shared state lives in the application's AppComponent session (country, user,
 * favourites, recent searches) and in the backend store, which tests read back or alter before
 * opening. Started activities are not launched; their intents are taken from the shadow activity
 * and built by hand.
 */
package com.jalrarel.phonecompare.product;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateDealsResponse;
import com.jalrarel.phonecompare.HostDevice;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentsAdapter;
import com.jalrarel.phonecompare.screens.events.CountrySelectedEvent;
import com.jalrarel.phonecompare.screens.favourite.FavouriteActivity;
import com.jalrarel.phonecompare.screens.login.LoginActivity;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.product.ProductPagerAdapter;
import com.jalrarel.phonecompare.screens.product.ScreenshotPreview;
import com.jalrarel.phonecompare.screens.product.overview.OverviewFragment;
import com.jalrarel.phonecompare.screens.product.price.PriceFragment;
import com.jalrarel.phonecompare.screens.product.showProductImages.ShowProductImagesActivity;
import com.jalrarel.phonecompare.screens.product.price.adapter.PriceAdapter;
import com.jalrarel.phonecompare.screens.product.specs.adapter.OverviewItem;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsAdapter;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page, started as the product cards start it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Gives the application's session object, through which tests set the country and user and
     * read favourites and recent searches.
     */
    private static AppComponent session() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getSession();
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 10 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is tested before any looper work, so an already-true condition returns at
        // once; each retry sleeps 10 ms of real time, then advances the main looper by 100 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // The limit is wall-clock time, so a condition never met fails after about 10 s
            // however far the looper clock has moved.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static ProductActivity open(String productId, String productName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("product_id", productId).putExtra("product_name", productName);
        final ProductActivity screen = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // Waits for the pager's adapter because tab reads fragments from it and would fail while
        // it is null.
        waitFor(() -> pager(screen).getAdapter() != null);
        return screen;
    }

    private static ViewPager pager(Activity screen) {
        return screen.findViewById(R.id.container);
    }

    /** Shows the tab and gives its page. */
    private static Fragment tab(ProductActivity screen, int position) {
        // Switching the tab and then idling lets the fragment for that position be created before
        // the adapter is asked for it.
        screen.selectTab(position);
        ShadowLooper.idleMainLooper();
        return ((ProductPagerAdapter) pager(screen).getAdapter()).getFragment(position);
    }

    /** Clicks, then lets the click guard of the screens' bound views reset. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void signIn(String profileId) {
        // Saves a server-mode login for the given profile id with a username built from it
        // (profile 3 gives user3). Tests call it before open so the screen starts signed in.
        LoginResponse user = new LoginResponse();
        user.setProfile_id(profileId);
        user.setUsername("user" + profileId);
        session().saveUser(user, AppComponent.LoginMode.LOGGED_IN_MODE_SERVER.value);
    }

    /** Lays out a list that is not on screen (in a dialog) so its rows exist. */
    private static void layOut(RecyclerView list) {
        // Measures at exactly 600 by 1200 pixels and lays out at those bounds, so the dialog's
        // list creates the view holders the test clicks.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
    }

    @Test
    public void overviewShowsTheBackendsPhoneAndRecordsTheRecentSearch() throws Exception {
        ProductActivity screen = open("101", "Nova X1");
        final View overview = tab(screen, 0).getView();
        // The parent view turning visible marks the end of loading; texts read earlier could still
        // be empty.
        waitFor(() -> overview.findViewById(R.id.product_overview_parent_view).getVisibility() == View.VISIBLE);

        assertEquals("Nova X1", text(overview, R.id.product_overview_tvProductName));
        assertEquals("Nova", text(overview, R.id.product_overview_tvProductBrandName));
        // the guest's country is the backend's default, India: the cheapest shop there
        assertEquals("₹ 27,999", text(overview, R.id.product_overview_tvLowestPrice));
        RecyclerView prices = overview.findViewById(R.id.product_overview_rvPrice);
        // The overview's price list is expected to hold one row per deal, two for this phone in
        // the default country.
        assertEquals(2, prices.getAdapter().getItemCount());
        // Opening the page also puts phone 101 at the head of the session's recent searches.
        assertEquals("101", session().getRecentSearches().get(0).getProductId());
    }

    /** A phone the server sends without a score still shows its page instead of the spinner. */
    @Test
    public void anOverviewWithoutAScoreStillEndsLoading() throws Exception {
        // Removing the field from the stored row before opening makes the backend send this phone
        // without a score.
        backend.server.store.find("phones", "product_id", "101").remove("score");
        ProductActivity screen = open("101", "Nova X1");
        final View overview = tab(screen, 0).getView();
        waitFor(() -> overview.findViewById(R.id.product_overview_parent_view).getVisibility() == View.VISIBLE);

        // The progress view nested in the overview's progress container must be gone, showing that
        // loading ended despite the missing field.
        assertEquals(View.GONE, overview.findViewById(R.id.overview_progress).findViewById(R.id.progress).getVisibility());
        assertEquals("Nova X1", text(overview, R.id.product_overview_tvProductName));
    }

    @Test
    public void pricesChangeWithTheSelectedCountry() throws Exception {
        // Country 1 is saved before opening, so the first deals are India's; choosing the second
        // list entry later must save id 2.
        session().saveCountry(1, "India");
        final ProductActivity screen = open("101", "Nova X1");
        final PriceFragment price = (PriceFragment) tab(screen, 1);
        // The shop names are compared as a whole list, so the wait covers both their arrival and
        // their order.
        waitFor(() -> dealShops(price).equals(Arrays.asList("ShopKart", "BuyBazaar")));
        // The inner pager is expected to hold a Deals page, one page per shop in deal order, and a
        // Settings page.
        assertEquals(Arrays.asList("Deals", "ShopKart", "BuyBazaar", "Settings"), pageTitles(price));

        // The globe item is passed straight to the fragment's menu handler, which opens the
        // country dialog.
        price.onOptionsItemSelected(new RoboMenuItem(R.id.ic_globe));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.settings_location_list) != null);
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.settings_location_list);
        layOut(countries);
        // Clicks the radio button at adapter position 1, the second country; that row has a holder
        // only because layOut ran just before.
        click(countries.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rbItem));

        // The saved id is checked right after the click, while the deals reload later and so are
        // polled.
        assertEquals(2, session().getCountryId());
        waitFor(() -> dealShops(price).equals(Arrays.asList("GadgetMart")));
        // With a single shop the pager has three pages: Deals, that shop and Settings.
        assertEquals(Arrays.asList("Deals", "GadgetMart", "Settings"), pageTitles(price));
    }

    @Test
    public void leavingThePriceTabBeforeItsDealsShowDoesNotCrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("product_id", "101").putExtra("product_name", "Nova X1");
        // The controller is kept so the lifecycle can be driven to destroy by hand.
        ActivityController<ProductActivity> controller = Robolectric.buildActivity(ProductActivity.class, intent).setup();
        final ProductActivity screen = controller.get();
        waitFor(() -> pager(screen).getAdapter() != null);
        final PriceFragment price = (PriceFragment) tab(screen, 1);
        // the deals page is up; its rows show a second later
        waitFor(() -> price.getView().findViewById(R.id.deals_list) != null);
        // A null adapter confirms the deals rows are not bound yet when the screen is torn down.
        assertNull(((RecyclerView) price.getView().findViewById(R.id.deals_list)).getAdapter());

        // the user leaves at once
        controller.pause().stop().destroy();
        // Idling 2 s after destroy lets the pending deals work run against the destroyed screen;
        // the test passes as long as nothing throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The shops of the deals page the price tab shows, cheapest first (none while it loads). */
    private static List<String> dealShops(PriceFragment price) {
        // Gives an empty list while the deals list or its adapter is missing, so callers can poll
        // it. Only deal items are collected; items of other types are skipped.
        List<String> shops = new ArrayList<>();
        RecyclerView deals = price.getView().findViewById(R.id.deals_list);
        if (deals != null && deals.getAdapter() != null) {
            for (Object item : ((PriceAdapter<?>) deals.getAdapter()).items) {
                if (item instanceof PriceAffiliateDealsResponse) {
                    shops.add(((PriceAffiliateDealsResponse) item).getAffiliate_name());
                }
            }
        }
        return shops;
    }

    private static List<String> pageTitles(PriceFragment price) {
        // Reads the page titles of the fragment's inner pager in order.
        ViewPager pages = price.getView().findViewById(R.id.price_vpView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            titles.add(pages.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    @Test
    public void specsListThePhonesGroups() throws Exception {
        ProductActivity screen = open("101", "Nova X1");
        final RecyclerView specs = tab(screen, 2).getView().findViewById(R.id.specs_rvSpecsList);
        waitFor(() -> specs.getAdapter().getItemCount() > 0);

        List<String> groups = new ArrayList<>();
        // Only OverviewItem entries are taken as groups, and their titles are collected in list
        // order.
        for (Object item : ((SpecsAdapter<?>) specs.getAdapter()).items) {
            if (item instanceof OverviewItem) {
                groups.add(((OverviewItem) item).title);
            }
        }
        assertEquals(Arrays.asList("General", "Display", "Camera", "Performance", "Battery"), groups);
    }

    @Test
    public void specsShowThePriceOfTheCountryChosenInTheSettings() throws Exception {
        ProductActivity screen = open("101", "Nova X1");
        final RecyclerView specs = tab(screen, 2).getView().findViewById(R.id.specs_rvSpecsList);
        // Position 1 of the specs list holds the best-price row; the test waits until its holder
        // exists.
        waitFor(() -> specs.findViewHolderForAdapterPosition(1) != null);
        assertEquals("₹ 27,999", text(specs.findViewHolderForAdapterPosition(1).itemView, R.id.product_specs_property_tvBestPriceValue));

        // The settings' country picker saves the country and tells the screens.
        session().saveCountry(2, "United States");
        CountrySelectedEvent event = new CountrySelectedEvent();
        event.selected = true;
        EventBus.getDefault().post(event);
        // Waits until the row's shop name changes to the new country's shop, so the dollar price
        // is read from the reloaded row.
        waitFor(() -> specs.findViewHolderForAdapterPosition(1) != null
                && "GadgetMart".equals(text(specs.findViewHolderForAdapterPosition(1).itemView, R.id.product_specs_property_tvBestPriceValueOf)));
        assertEquals("$ 429", text(specs.findViewHolderForAdapterPosition(1).itemView, R.id.product_specs_property_tvBestPriceValue));
    }

    @Test
    public void productArticlesListTheLinkedStories() throws Exception {
        ProductActivity screen = open("101", "Nova X1");
        final RecyclerView articles = tab(screen, 3).getView().findViewById(R.id.article_rvArticleList);
        // Waits for any article, then requires exactly one linked story.
        waitFor(() -> articles.getAdapter().getItemCount() > 0);
        assertEquals(1, articles.getAdapter().getItemCount());
    }

    @Test
    public void aReviewLikeCounts() throws Exception {
        // Profile 3 is signed in before opening, so the review list reflects that user's earlier
        // vote and own review.
        signIn("3");
        ProductActivity screen = open("101", "Nova X1");
        final RecyclerView reviews = tab(screen, 4).getView().findViewById(R.id.review_rvReviews);
        // the summary, then Ben's review and Chen's own
        waitFor(() -> reviews.getAdapter().getItemCount() == 3 && reviews.findViewHolderForAdapterPosition(1) != null);
        final View review = reviews.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Great camera, average battery", text(review, R.id.review_tvTitle));
        assertEquals("1 Like", text(review, R.id.review_tvLike));

        // Chen switches the dislike he gave to a like.
        click(review.findViewById(R.id.review_llLike));
        // The like button becoming clickable again is taken as the sign that the vote request has
        // finished.
        waitFor(() -> review.findViewById(R.id.review_llLike).isClickable());

        assertEquals("2 Likes", text(review, R.id.review_tvLike));
        // Counts backend like rows of type review, for target 1, that are likes; two are expected
        // after the switch.
        int likes = 0;
        for (com.google.gson.JsonObject vote : backend.server.store.rows("likes")) {
            if ("review".equals(vote.get("type").getAsString()) && "1".equals(vote.get("target_id").getAsString())
                    && "1".equals(vote.get("is_like").getAsString())) {
                likes++;
            }
        }
        assertEquals(2, likes);
    }

    @Test
    public void aCommentOnTheSecondReviewCountsOnThatRow() throws Exception {
        signIn("3");
        ProductActivity screen = open("101", "Nova X1");
        final RecyclerView reviews = tab(screen, 4).getView().findViewById(R.id.review_rvReviews);
        // Waits only on the item count, because commentCount scrolls to each row and waits for its
        // holder.
        waitFor(() -> reviews.getAdapter().getItemCount() == 3);
        assertEquals("1 Comment", commentCount(reviews, 1));
        assertEquals("Comment", commentCount(reviews, 2));

        // Chen comments on the second review, his own.
        click(reviews.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.review_llComment));
        // The comments screen is built from the intent that the comment click started.
        final CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The comments screen is treated as ready once its progress view is no longer visible.
        waitFor(() -> comments.findViewById(R.id.comments_progress).getVisibility() != View.VISIBLE);
        ((EditText) comments.findViewById(R.id.comment_etNewComment)).setText("Still worth it");
        click(comments.findViewById(R.id.comment_ivSend));
        // the posted comment replaces its placeholder once the backend has answered
        final RecyclerView posted = comments.findViewById(R.id.comments_rvComments);
        // Polls until the first comment entry reports item type 47, the state this test waits for
        // before checking the counts.
        waitFor(() -> !((CommentsAdapter) posted.getAdapter()).items.isEmpty()
                && ((CommentsResponse) ((CommentsAdapter) posted.getAdapter()).items.get(0)).getListItemType() == 47);

        // The count must rise on the commented row only, while the first row keeps its single
        // comment.
        assertEquals("1 Comment", commentCount(reviews, 2));
        assertEquals("1 Comment", commentCount(reviews, 1));
    }

    /** The comment count the review list shows on this row, scrolled into view. */
    private static String commentCount(final RecyclerView reviews, final int position) throws Exception {
        // Scrolling first gives the row a view holder; off-screen positions return null.
        reviews.scrollToPosition(position);
        waitFor(() -> reviews.findViewHolderForAdapterPosition(position) != null);
        return text(reviews.findViewHolderForAdapterPosition(position).itemView, R.id.review_tvComment);
    }

    @Test
    public void aFavouriteSavedOnThePageListsOfflineAndRemoves() throws Exception {
        ProductActivity screen = open("101", "Nova X1");
        click(screen.findViewById(R.id.fabProdFavourite));
        // The favourite is saved asynchronously, so the session's list is polled until it holds
        // one entry.
        waitFor(() -> session().getFavourites().size() == 1);

        // offline from here on: no backend answers
        backend.server.stop();
        // the drawer's Favourites item
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Calls the drawer navigation directly with the Favourites label.
        host.navigateTo(host.getString(R.string.nav_favourite));
        waitFor(() -> host.findViewById(R.id.fav_rvProductList) != null);
        final RecyclerView list = host.findViewById(R.id.fav_rvProductList);
        // One row is expected, read straight from the list's children once laid out.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Nova X1", text(list.getChildAt(0), R.id.fav_product_tvName));
        click(list.getChildAt(0));

        Intent saved = shadowOf(host).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), saved.getComponent().getClassName());
        FavouriteActivity favourite = Robolectric.buildActivity(FavouriteActivity.class, saved).setup().get();
        assertEquals("Nova X1", favourite.getSupportActionBar().getTitle());
        RecyclerView specs = favourite.findViewById(R.id.fav_rvSpecsList);
        // More than five spec rows show while the backend is stopped, so the favourite's specs
        // come from what was saved with it.
        assertTrue(specs.getAdapter().getItemCount() > 5);

        // The remove menu item must both finish the screen and empty the session's favourites.
        favourite.onOptionsItemSelected(new RoboMenuItem(R.id.remove));
        assertTrue(favourite.isFinishing());
        assertEquals(0, session().getFavourites().size());
    }

    @Test
    public void theScreenshotPreviewGetsAFileItSharesThroughTheFileProvider() throws Exception {
        // HostDevice.setUp provides a media store whose inserted rows the test reads; write
        // permission is granted so the screenshot can be saved.
        HostDevice.MediaStoreProvider gallery = HostDevice.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProductActivity screen = open("101", "Nova X1");
        final OverviewFragment overview = (OverviewFragment) tab(screen, 0);
        waitFor(() -> overview.getView().findViewById(R.id.product_overview_parent_view).getVisibility() == View.VISIBLE);

        click(screen.findViewById(R.id.fabProdScreenshot));
        final List<Intent> started = new ArrayList<>();
        // Each poll drains the next started intent into a list, since the preview starts only
        // after the screenshot work completes.
        waitFor(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        Intent preview = started.get(0);
        assertEquals(ScreenshotPreview.class.getName(), preview.getComponent().getClassName());
        // The filepath extra must name a non-empty file, and that absolute path must be the _data
        // column of the first media row.
        File file = new File(preview.getStringExtra("filepath"));
        assertTrue(file.length() > 0);
        assertEquals(file.getAbsolutePath(), gallery.rows.get(0).getAsString("_data"));

        ScreenshotPreview shown = Robolectric.buildActivity(ScreenshotPreview.class, preview).setup().get();
        click(shown.findViewById(R.id.screenshot_fabShare));
        // The share click starts a chooser whose EXTRA_INTENT is the share intent; its stream must
        // be a content URI under the app's file provider authority.
        Intent share = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jalrarel.phonecompare.file_provider", stream.getAuthority());
    }

    @Test
    public void theProductPictureOpensTheGalleryOfItsImages() throws Exception {
        ProductActivity screen = open("101", "Nova X1");
        final View overview = tab(screen, 0).getView();
        // The image view appears once the overview has bound, and only then is it clicked.
        waitFor(() -> overview.findViewById(R.id.productImg) != null);
        click(overview.findViewById(R.id.productImg));
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowProductImagesActivity.class.getName(), gallery.getComponent().getClassName());
        ShowProductImagesActivity images = Robolectric.buildActivity(ShowProductImagesActivity.class, gallery).setup().get();
        // The gallery's pager must hold three images for this phone.
        assertEquals(3, pager(images, R.id.product_images_vp).getAdapter().getCount());

    }

    /**
     * Overload of pager taking a view id, for screens whose pager is not R.id.container.
     */
    private static ViewPager pager(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void theMenuStartsCompareShareAndLoginForAGuestsReview() throws Exception {
        ProductActivity screen = open("101", "Nova X1");

        click(screen.findViewById(R.id.fabProdCompare));
        Intent compare = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchProductActivity.class.getName(), compare.getComponent().getClassName());
        // Compare opens the product search with this phone's id passed under KEY_PRODUCT_TYPE_IDS.
        assertEquals("101", compare.getStringExtra("KEY_PRODUCT_TYPE_IDS"));

        click(screen.findViewById(R.id.fabProdShare));
        String shared = shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The shared text doubles as the assertion message, so a failure shows the whole link.
        assertTrue(shared, shared.endsWith("/nova-x1-101"));

        // With no user signed in, the review button starts the login screen instead of a review
        // form.
        click(screen.findViewById(R.id.fabProdReview));
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertNotNull(review);
        assertEquals(LoginActivity.class.getName(), review.getComponent().getClassName());
    }
}
