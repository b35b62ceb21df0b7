/*
 * Checks the dashboard's Home tab, hosted by HomeActivity and fed by the fake backend. It covers
 * the trending, latest and brand rows, the article-category row, the price finder, and the storing
 * of a signed-in user's push token in the Firebase database. @Before saves India and rupees in the
 * session for every test. startHome then builds the host, waits until the home feed list has rows,
 * and lays the window out, leaving host and root for the test to read and tap. Screens that a tap
 * starts are checked from the shadow's recorded intent and, when their content matters, built from
 * it.
 */
package com.jalrarel.phonecompare.dashboard;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.stories.ArticleAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending.AllTrendingPhones;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.tag.TagArticleActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's Home tab, as the host shows it, fed by the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Both fields are set by startHome. The article test also reassigns root while scrolling, so
     * root always holds the decor view from the last layout.
     */
    private HomeActivity host;
    private View root;

    @Before
    public void region() {
        // Runs before each test. The no-phone test then overwrites the country after this, but
        // keeps the rupee currency.
        Screens.saveIndia();
    }

    /**
     * Must run before a test reads host or root.
     */
    private void startHome() throws Exception {
        host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The three checks cover a feed that does not exist yet, an adapter that is not set yet,
        // and an empty feed.
        Screens.waitFor(() -> {
            RecyclerView feed = host.findViewById(R.id.home_rvCategoryList);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0;
        });
        root = Screens.layout(host);
    }

    @Test
    public void homeTabListsTrendingAndLatestPhonesAndBrands() throws Exception {
        startHome();
        List<String> texts = Screens.texts(root, new ArrayList<String>());
        // Most viewed first; newest launch first; the popular brands; prices in rupees.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Trending Phones", "Nova X1", "₹ 27,999",
                "Latest Phones", "Lumio One", "Popular Brands", "Nova", "Orbit")));
        // indexOf gives the first occurrence. If Nova X1 Lite is missing it yields -1, and the
        // check fails.
        assertTrue(texts.indexOf("Nova X1") < texts.indexOf("Nova X1 Lite"));

        // Tapping a phone opens its product page.
        Screens.tap(Screens.withText(root, "Nova X1"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("product_id"));

        // "See all" of the trending row hands the phones to the all-trending screen.
        View trendingTitle = Screens.withText(root, "Trending Phones");
        ((View) trendingTitle.getParent()).findViewById(R.id.dashboard_home_tvSeeAll).performClick();
        started = shadowOf(host).getNextStartedActivity();
        assertEquals(AllTrendingPhones.class.getName(), started.getComponent().getClassName());
        // Writing the intent to a Parcel and reading it back puts its extras through the same
        // serialization as a real activity start, so the phone list handed over must survive
        // parceling. setDataPosition(0) rewinds the parcel before it is read.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AllTrendingPhones all = Robolectric.buildActivity(AllTrendingPhones.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        RecyclerView grid = all.findViewById(R.id.product_category_detail_rvList);
        // The all-trending grid must hold six phones taken from the intent's extras.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue(Screens.texts(Screens.layout(all), new ArrayList<String>()).containsAll(Arrays.asList("Trending", "Nova X1", "₹ 27,999")));
    }

    @Test
    public void articleCategoriesRowOpensTheCategorysArticles() throws Exception {
        startHome();
        final RecyclerView feed = host.findViewById(R.id.home_rvCategoryList);
        // The drawer's article categories come as the feed's last row.
        Screens.waitFor(() -> {
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            root = Screens.layout(host);
            return Screens.withText(root, "Article Categories") != null;
        });
        // Two getParent calls climb from the title text to the row, so the texts read next cover
        // the title and each category chip.
        View row = (View) Screens.withText(root, "Article Categories").getParent().getParent();
        assertEquals(Arrays.asList("Article Categories", "Latest", "News", "Reviews", "Buying guides"),
                Screens.texts(row, new ArrayList<String>()));

        Screens.tap(Screens.withText(row, "News"));
        Intent started = shadowOf(host).getNextStartedActivity();
        TagArticleActivity tag = Robolectric.buildActivity(TagArticleActivity.class, started).setup().get();
        final RecyclerView articles = tag.findViewById(R.id.tag_rvArticle);
        // The tag screen fills its list from the backend, so the test waits for items before
        // checking the title and count.
        Screens.waitFor(() -> articles.getAdapter().getItemCount() > 0);
        // The action bar title is the category name prefixed with #.
        assertEquals("#News", tag.getSupportActionBar().getTitle().toString());
        // News covers only the News article.
        assertEquals(1, articles.getAdapter().getItemCount());
        assertEquals("Orbit Max lasts two days on a charge", ((ArticleListResponse) ((ArticleAdapter) articles.getAdapter()).getItem(0)).getTitle());
    }

    @Test
    public void priceFinderLooksForThePhonesUpToTheChosenPrice() throws Exception {
        startHome();
        CrystalSeekbar bar = root.findViewById(R.id.home_sbPriceRange);
        // The bar spans the cheapest and dearest rupee prices; its thumb sets the top.
        assertEquals(6499f, bar.getMinValue(), 0);
        assertEquals(47999f, bar.getMaxValue(), 0);
        // 20000 becomes the upper bound and the bar's minimum the lower one, which gives the
        // filter value 6499_20000 checked at the end.
        bar.setMinStartValue(20000).apply();
        Screens.tap(root.findViewById(R.id.home_ivPriceFind));
        // The search asks the backend before it starts the results screen, so the test waits for a
        // recorded intent.
        Screens.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BrandProductActivity.class.getName(), started.getComponent().getClassName());
        List<String> ids = new ArrayList<>();
        // response_filter carries the found phones as a JSON array, and only their product_id
        // values are compared.
        for (JsonElement phone : new JsonParser().parse(started.getStringExtra("response_filter")).getAsJsonArray()) {
            ids.add(phone.getAsJsonObject().get("product_id").getAsString());
        }
        // Phones whose cheapest rupee offer is 6,499 to 20,000, best score first.
        assertEquals(Arrays.asList("104", "102", "107", "106"), ids);
        // The first filter's first option holds the range as minimum and maximum joined by an
        // underscore.
        List<?> filters = (List<?>) started.getSerializableExtra("selected_filter_items");
        assertEquals("6499_20000", ((Entity_FilterCategoryData) filters.get(0)).getOptions().get(0).getActual_value());
    }

    @Test
    public void priceFinderSaysSoWhenItFindsNoPhone() throws Exception {
        // A viewer in the United States who keeps rupee prices: no shop there sells in rupees.
        Screens.session().saveCountry(2, "United States");
        startHome();
        Screens.tap(root.findViewById(R.id.home_ivPriceFind));
        // The progress view hiding marks the end of the search, after which the toast is read.
        View progress = root.findViewById(R.id.home_progress);
        Screens.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals("No Products, Try other filters!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInUsersPushTokenIsStoredForTheChat() throws Exception {
        LoginResponse user = new LoginResponse();
        // Profile id "2" becomes the child key under user-fcm that the read below looks up.
        user.setProfile_id("2");
        Screens.session().saveUser(user, AppComponent.LoginMode.LOGGED_IN_MODE_SERVER.value);
        startHome();

        // A one-element array lets the anonymous listener store a value that the wait lambda can
        // read, since captured locals must be effectively final.
        final Object[] fcm = new Object[1];
        // A single-value listener reads the node once. A read made before the token is written
        // would give null and leave the wait to time out.
        FirebaseDatabase.getInstance().getReference("user-fcm").child("2").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                fcm[0] = snapshot.child("fcm").getValue();
            }

            // A cancelled read is ignored: fcm[0] stays null, and the wait fails after 10 s.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Screens.waitFor(() -> fcm[0] != null);
        // The stored value must equal this device's Firebase instance token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), fcm[0]);
    }
}
