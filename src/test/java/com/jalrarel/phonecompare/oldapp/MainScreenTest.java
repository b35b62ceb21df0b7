/*
 * Robolectric tests of the older main activity. They cover the drawer menu, the five home tabs and
 * the deals screen's shop tabs. They also cover first-launch routing from splash through tour and
 * country picker, Google sign-in storing the profile, and a double pull-to-refresh on the latest
 * phones. Shared state lives in the SessionManager singleton and the shared preferences, which
 * india() resets before each test and the routing test clears again. Most waits pass OldMain a
 * Texts source that returns an empty list while data is still arriving. The page helper reads the
 * home pager's current fragment, and firstTwo takes the first two texts of that page.
 */
package com.jalrarel.phonecompare.oldapp;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.jalrarel.phonecompare.Activity.CountryActivity;
import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Activity.OnBoardActivity;
import com.jalrarel.phonecompare.Activity.SplashActivity;
import com.jalrarel.phonecompare.Activity.TrendingCategoriesValues;
import com.jalrarel.phonecompare.Adapter.ViewPagerAdapter_HomeMainFragment;
import com.jalrarel.phonecompare.Database.DB_ProductsList;
import com.jalrarel.phonecompare.Database.Entity_Product;
import com.jalrarel.phonecompare.Pojo.ExpandedMenuModel;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.auth.SocialLogin;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.jalrarel.phonecompare.testutil.Pages;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older main screen, opened as the launcher's routing opens it, its drawer and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void india() {
        OldMain.freshSessionInIndia();
    }

    @Test
    public void drawerListsTheServersMenuAndArticleCategories() throws Exception {
        // The menu fills in stages, so the texts returned stay empty until all seven groups are
        // present.
        final ExpandableListView drawer = (ExpandableListView) OldMain.start().findViewById(R.id.navigationmenu);
        List<String> groups = OldMain.waitFor(new OldMain.Texts() {
            public List<String> get() {
                List<String> names = new ArrayList<>();
                ExpandableListAdapter menu = drawer.getExpandableListAdapter();
                for (int i = 0; i < menu.getGroupCount(); i++) {
                    names.add(((ExpandedMenuModel) menu.getGroup(i)).getIconName());
                }
                return names.size() == 7 ? names : new ArrayList<String>();
            }
        });
        // the fixed entries first; the server's entry and the articles come in as their answers arrive
        assertEquals(Arrays.asList("Home", "Brand", "Phone Finder", "Events"), groups.subList(0, 4));
        assertTrue(groups.containsAll(Arrays.asList("Articles", "Sell your old phone", "Videos")));
        ExpandableListAdapter menu = drawer.getExpandableListAdapter();
        // The article categories are the children of the "Articles" group, found by name because
        // its position depends on when the answers arrived.
        int articles = groups.indexOf("Articles");
        // "name&123term_id"
        assertEquals("Latest&1231506", menu.getChild(articles, 0));
        assertEquals("News&1231507", menu.getChild(articles, 1));
    }

    @Test
    public void eachHomeTabListsItsData() throws Exception {
        MainActivity main = OldMain.start();
        final ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager_homescreen);
        // Home: the phone list its search fields offer
        List<String> phones = OldMain.waitFor(new OldMain.Texts() {
            public List<String> get() {
                List<String> names = new ArrayList<>();
                // The home list's phones are counted from every saved products row, each decoding
                // its JSON into products; the eight names span all rows.
                for (DB_ProductsList saved : DB_ProductsList.listAll(DB_ProductsList.class)) {
                    for (Entity_Product product : new Gson().<List<Entity_Product>>fromJson(saved.products_list,
                            new TypeToken<List<Entity_Product>>() { }.getType())) {
                        names.add(product.getName());
                    }
                }
                return names;
            }
        });
        assertEquals(8, phones.size());
        assertEquals("Nova X1", phones.get(0));
        // Latest, newest first
        tabs.setCurrentItem(1);
        assertEquals(Arrays.asList("Lumio One", "Nova Z Pro"), firstTwo(tabs, R.id.textview_product_name));
        // Deals: one page per shop of India, then the shops' settings
        tabs.setCurrentItem(2);
        // One tab per shop of India, with the settings tab always last.
        assertEquals(Arrays.asList("ShopKart", "BuyBazaar", "Settings"), OldMain.waitFor(new OldMain.Texts() {
            public List<String> get() {
                TabLayout shops = (TabLayout) page(tabs).getView().findViewById(R.id.tabs);
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < shops.getTabCount(); i++) {
                    titles.add(String.valueOf(shops.getTabAt(i).getText()));
                }
                return titles;
            }
        }));
        // Top Charts
        tabs.setCurrentItem(3);
        assertEquals(Arrays.asList("Big battery", "Great camera"), firstTwo(tabs, R.id.tvCategoryName));
        // Tapping the first chart records the intent to the chart screen, which is then built from
        // it.
        GridView charts = (GridView) page(tabs).getView().findViewById(R.id.gridview_popular);
        charts.performItemClick(charts.getChildAt(0), 0, 0);
        TrendingCategoriesValues chart = Robolectric.buildActivity(TrendingCategoriesValues.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // phones with 4000 mAh or more, best score first
        List<String> ranked = OldMain.waitFor(OldMain.texts(chart.findViewById(R.id.recyclerView), R.id.tvProductName));
        // Only the first two ranked phones are compared, so further phones do not affect the
        // result.
        assertEquals(Arrays.asList("Nova Z Pro", "Orbit Max Plus"), ranked.subList(0, 2));
        // Feeds, newest review first
        tabs.setCurrentItem(4);
        assertEquals(Arrays.asList("Kestrel Neo", "Nova X1"), firstTwo(tabs, R.id.tvProductName));
    }

    @Test
    public void theDealsShopTabsFollowTheirPages() throws Exception {
        final ViewPager tabs = (ViewPager) OldMain.start().findViewById(R.id.viewpager_homescreen);
        tabs.setCurrentItem(2);
        final View deals = page(tabs).getView();
        final TabLayout shops = (TabLayout) deals.findViewById(R.id.tabs);
        // Waits until the shop tabs number three, two shops plus settings, before selecting one.
        OldMain.waitFor(new OldMain.Texts() {
            public List<String> get() {
                return shops.getTabCount() == 3 ? Arrays.asList("loaded") : new ArrayList<String>();
            }
        });
        // tapping the Settings tab shows the shops' settings
        shops.getTabAt(2).select();
        // Selecting a tab moves the inner pager to the same index, here 2.
        assertEquals(2, ((ViewPager) deals.findViewById(R.id.viewpager)).getCurrentItem());
        // switching ShopKart off there takes its tab away
        ListView settings = (ListView) deals.findViewById(R.id.lvDealsPreference);
        OldMain.waitFor(OldMain.texts(settings, R.id.title));
        // The first settings row is ShopKart; turning it off leaves two tabs, with BuyBazaar
        // moving to index 0.
        settings.performItemClick(settings.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, shops.getTabCount());
        assertEquals("BuyBazaar", String.valueOf(shops.getTabAt(0).getText()));
    }

    @Test
    public void firstLaunchGoesThroughTheTourAndTheCountryToTheMainScreen() throws Exception {
        // Clearing the user settings makes the splash route to the tour instead of the main
        // screen.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clearUserSettings();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        Intent tour = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnBoardActivity.class.getName(), tour.getComponent().getClassName());

        OnBoardActivity onBoard = Robolectric.buildActivity(OnBoardActivity.class, tour).setup().get();
        onBoard.findViewById(R.id.onboard_tvSkip).performClick();
        Intent pickCountry = shadowOf(onBoard).getNextStartedActivity();
        assertEquals(CountryActivity.class.getName(), pickCountry.getComponent().getClassName());

        final CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pickCountry).setup().get();
        final android.widget.ListView list = (android.widget.ListView) countries.findViewById(R.id.lvCountry);
        OldMain.waitFor(new OldMain.Texts() {
            public List<String> get() {
                return list.getCount() == 2 ? Arrays.asList("loaded") : new ArrayList<String>();
            }
        });
        // A null view is enough to select position 1, the second of the two countries, whose id is
        // stored as "2".
        list.performItemClick(null, 1, 1);
        Intent toMain = shadowOf(countries).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("2", SessionManager.getInstance(RuntimeEnvironment.getApplication()).getCountry().get("countryid"));

        // the tour is over: the next launch goes straight to the main screen
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // After the tour the flag in "phonecompareprefs" must be false; the default true makes a
        // missing write fail the check.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("phonecompareprefs", Context.MODE_PRIVATE)
                .getBoolean("show_on_board_screen", true));
    }

    @Test
    public void signingInStoresTheAccountsProfileInTheSession() throws Exception {
        MainActivity main = OldMain.start();
        main.findViewById(R.id.btnLogin).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(SocialLogin.class.getName(), login.getComponent().getClassName());

        SocialLogin screen = Robolectric.buildActivity(SocialLogin.class, login).setup().get();
        screen.findViewById(R.id.login_ivGoogle).performClick();
        // Peeking leaves the intent in place; the sign-in hub built from it supplies the result
        // code and intent, which are fed back as if it had returned.
        Intent google = shadowOf(screen).peekNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, google).setup().get();
        shadowOf(screen).receiveResult(google, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Sign-in finishes the screen once the profile is stored, so the loop idles up to five
        // seconds for that.
        for (long end = System.currentTimeMillis() + 5000; !screen.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        // the local account is the backend's user 1
        SessionManager session = SessionManager.getInstance(screen);
        assertTrue(session.isLoggedIn());
        assertEquals("1", session.getUserDetails().get("user_id"));
        assertEquals("asha", session.getUserDetails().get("alias"));
        assertEquals("local-user-1", session.getUserDetails().get("firebase_id"));
    }

    @Test
    public void pullingToRefreshAgainWhileTheLatestPhonesLoadListsThemOnce() throws Exception {
        final ViewPager tabs = (ViewPager) OldMain.start().findViewById(R.id.viewpager_homescreen);
        tabs.setCurrentItem(1);
        final View latest = page(tabs).getView();
        // the phones per month section, as the grid's adapter holds them
        OldMain.Texts phones = new OldMain.Texts() {
            public List<String> get() {
                List<String> sections = new ArrayList<>();
                // Each section is recorded as its phone count, so the list describes the grid's
                // contents, not its titles.
                StickyGridHeadersBaseAdapter grid = ((StickyGridHeadersBaseAdapterWrapper)
                        ((GridView) latest.findViewById(R.id.gridview_new_releases)).getAdapter()).getWrappedAdapter();
                for (int i = 0; i < grid.getNumHeaders(); i++) {
                    sections.add(String.valueOf(grid.getCountForHeader(i)));
                }
                return sections;
            }
        };
        List<String> shown = OldMain.waitFor(phones);
        assertFalse(shown.isEmpty());

        // the user pulls to refresh, and pulls again before the first refresh's page has come
        Pages.pullToRefreshTwice(latest.findViewById(R.id.swiperefreshlayout_new_releases));
        OldMain.waitFor(phones);
        // After idling, equality requires the same sections with the same counts as the first
        // load; for example "2","3" must stay "2","3" and not become "2","3","2","3".
        Pages.idleWhile(() -> phones.get().size() <= shown.size());
        assertEquals(shown, phones.get());
    }

    private static Fragment page(ViewPager tabs) {
        // The adapter tracks the fragment of the current tab, so this follows setCurrentItem.
        return ((ViewPagerAdapter_HomeMainFragment) tabs.getAdapter()).getCurrentFragment();
    }

    private static List<String> firstTwo(final ViewPager tabs, final int id) throws InterruptedException {
        // Idling first lets the tab switch take effect before the page's views are read.
        ShadowLooper.idleMainLooper();
        return OldMain.waitFor(new OldMain.Texts() {
            public List<String> get() {
                List<String> texts = OldMain.texts(page(tabs).getView(), id).get();
                // Returns nothing until the page shows at least two texts, then only the first
                // two.
                return texts.size() < 2 ? new ArrayList<String>() : texts.subList(0, 2);
            }
        });
    }
}
