/*
 * Checks the search screen's tabs against the backend. Each test calls search, which opens
 * SearchActivity with the extras the Articles tab's action sends, runs the main looper once and
 * types into the shared search box. rows hands a row count to waitFor, lays the list out and reads
 * each row's text. JUnit runs rules around @Before methods, so the backend is already up when
 * inIndia saves the country and currency. Some tests type a second text, or stop the backend, to
 * see what a screen keeps.
 */
package com.jalrarel.phonecompare.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.db.model.CacheDataDao;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.search.SearchActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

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
import java.util.concurrent.TimeUnit;

import static com.jalrarel.phonecompare.compare.ComparisionTest.layOut;
import static com.jalrarel.phonecompare.compare.ComparisionTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The search screen's four tabs, started as the Articles tab's search action starts it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set in inIndia and read again by the recent-search test.
     */
    private AppComponent session;

    @Before
    public void inIndia() {
        session = ((MainApplication) RuntimeEnvironment.getApplication()).getSession();
        session.saveCountry(1, "India");
        session.saveCurrency(23, "INR:  Indian Rupee");
    }

    @Test
    public void theArticleTabFindsArticlesByTitleAndTag() {
        SearchActivity screen = search("camera");
        assertEquals(Arrays.asList("Lumio One hands-on video", "Nova X1 camera test: sharp in daylight"),
                rows(screen, R.id.search_rvArticle, R.id.story_tvTitle, 2));
    }

    @Test
    public void theTagTabFindsArticlesByTag() {
        SearchActivity screen = search("budget");
        assertEquals(Arrays.asList("Best phones under 15,000"), rows(screen, R.id.search_rvTags, R.id.article_tvTitle, 1));
    }

    @Test
    public void theProfileTabFindsUsers() {
        SearchActivity screen = search("chen");
        assertEquals(Arrays.asList("Chen"), rows(screen, R.id.search_rvProfile, R.id.search_tvProfileName, 1));
    }

    /** After a search that found users, one that finds none empties the profile list. */
    @Test
    public void aProfileSearchWithNoMatchEmptiesTheList() {
        SearchActivity screen = search("chen");
        RecyclerView list = screen.findViewById(R.id.search_rvProfile);
        // Waits for the first search's one result, so the empty list checked below comes from the
        // second search and not from a list that was never filled.
        rows(screen, R.id.search_rvProfile, R.id.search_tvProfileName, 1);

        ((EditText) screen.findViewById(R.id.etSearch)).setText("zzzz");
        // getAdapter is non-null here, because rows already waited for an adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** One or two characters search nothing: the tabs show their lists again, not a spinner. */
    @Test
    public void aShortTextLeavesNoSpinner() {
        SearchActivity screen = search("ca");
        // Advances the paused main looper's clock by one second and runs what was posted up to
        // then, so delayed work from the typing has run before the checks.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        int[][] tabs = {{R.id.search_article_progress, R.id.search_rvArticle},
                {R.id.search_tag_progress, R.id.search_rvTags}, {R.id.search_profile_progress, R.id.search_rvProfile}};
        for (int[] tab : tabs) {
            // Each progress view sits inside its tab's progress layout, so it is looked up within
            // that layout.
            assertEquals(View.GONE, screen.findViewById(tab[0]).findViewById(R.id.progress).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(tab[1]).getVisibility());
        }
    }

    /** After a search that found phones, one that finds none hides the suggestions again. */
    @Test
    public void aSearchWithNoMatchShowsTheEmptyState() {
        SearchActivity screen = search("orbit");
        View suggestions = screen.findViewById(R.id.product_search_ViewSearchSuggestion);
        // The suggestions must be visible first, so the later GONE is a change and not the
        // starting state.
        rows(screen, R.id.product_search_rvSearchSuggestion, R.id.search_phone_tvTitle, 2);
        assertEquals(View.VISIBLE, suggestions.getVisibility());

        ((EditText) screen.findViewById(R.id.etSearch)).setText("zzzz");
        waitFor(() -> suggestions.getVisibility() == View.GONE);
        // The product tab's spinner must also be gone, so the search that found nothing ended its
        // loading as well.
        assertEquals(View.GONE, screen.findViewById(R.id.search_product_progress).findViewById(R.id.progress).getVisibility());
    }

    /** A picked suggestion opens its product and is kept once in the recent searches. */
    @Test
    public void aPickedPhoneOpensItsPageAndIsKeptAsARecentSearch() {
        SearchActivity screen = search("orbit");
        // a name fragment lists only the matching phones
        assertEquals(Arrays.asList("Orbit Max", "Orbit Max Plus"),
                rows(screen, R.id.product_search_rvSearchSuggestion, R.id.search_phone_tvTitle, 2));
        RecyclerView list = layOut(screen.findViewById(R.id.product_search_rvSearchSuggestion));
        // Tapping the same row twice must still leave exactly one recent search.
        list.getChildAt(1).performClick();
        list.getChildAt(1).performClick();

        // getNextStartedActivity returns the oldest queued intent, the one from the first tap.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("105", started.getStringExtra("product_id"));
        assertEquals(1, session.getRecentSearches().size());
        assertEquals("Orbit Max Plus", session.getRecentSearches().get(0).getProductName());
    }

    /** Trending phones come from the backend once, then from the cache while it is fresh. */
    @Test
    public void trendingPhonesAreCachedForTheVisit() {
        // A null text leaves the box empty, the state in which six trending phones are expected.
        SearchActivity first = search(null);
        RecyclerView trending = first.findViewById(R.id.product_search_rvTrending);
        waitFor(() -> trending.getAdapter().getItemCount() == 6);
        CacheDataDao cache = session.getDaoSession().getCacheDataDao();
        // One cache row must exist before the backend stops, or the second screen would have
        // nothing to show.
        waitFor(() -> cache.count() == 1);

        // With the server stopped, six trending rows on the second screen can only come from that
        // cache row.
        backend.server.stop();
        SearchActivity second = search(null);
        RecyclerView cached = second.findViewById(R.id.product_search_rvTrending);
        waitFor(() -> cached.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, second.findViewById(R.id.product_search_ViewTrending).getVisibility());
    }

    /** Opens the search screen as the Articles tab's search action does and types the text into its search box. */
    private static SearchActivity search(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("SEARCH_TAB_POS", 1).putExtra("SEARCH_PHONE", "");
        // setup takes the activity through create, start and resume, so the screen is showing
        // before any text is typed.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Runs what start-up posted to the main looper before the text is typed.
        ShadowLooper.idleMainLooper();
        if (text != null) {
            ((EditText) screen.findViewById(R.id.etSearch)).setText(text);
        }
        return screen;
    }

    /** The texts of a list's rows once it holds count rows. */
    private static List<String> rows(SearchActivity screen, int listId, int textId, int count) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A RecyclerView has child views only after a layout pass, so the list is laid out before
        // getChildAt reads the rows.
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
