/*
 * Robolectric tests of the screens that the older main activity's drawer opens. They cover the
 * brand list, phone finder, filter screen, events and videos, plus a story's YouTube link. Before
 * each test the session is reset to India. A test opens a drawer entry, waits for its list texts,
 * then clicks a row. Robolectric records the intent that click starts instead of launching it, so
 * the test pops that intent and builds the next activity from it by hand. The assertions name the
 * phones, events and stories that the backend rule supplies.
 */
package com.jalrarel.phonecompare.oldapp;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.jalrarel.phonecompare.Activity.Brands_SubProducts;
import com.jalrarel.phonecompare.Activity.EventDetailActivity;
import com.jalrarel.phonecompare.Activity.FilteredList;
import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Activity.YouTubePlayerActivity;
import com.jalrarel.phonecompare.Adapter.EventStoriesAdapter;
import com.jalrarel.phonecompare.Database.DB_FilteredList;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Entity_Product_Extension;
import com.jalrarel.phonecompare.filterScreen.FilterActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screens the older main screen's drawer opens, and where their lists lead. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Every expected list below assumes India, so the session is reset before each test.
     */
    @Before
    public void india() {
        OldMain.freshSessionInIndia();
    }

    @Test
    public void aBrandListsItsPhonesBestFirst() throws Exception {
        MainActivity main = OldMain.start();
        OldMain.openDrawerItem(main, "Brand");
        final RecyclerView brands = (RecyclerView) current(main).getView().findViewById(R.id.recyclerViewBrands);
        assertEquals(Arrays.asList("Kestrel", "Lumio", "Nova", "Orbit"), OldMain.waitFor(OldMain.texts(brands, R.id.textview_brands_value)));

        // Position 2 in the alphabetical list Kestrel, Lumio, Nova, Orbit is Nova.
        brands.findViewHolderForAdapterPosition(2).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so a second call would not see it
        // again.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Brands_SubProducts.class.getName(), open.getComponent().getClassName());
        // Building from the captured intent carries its extras, such as the brand, into the new
        // screen.
        Brands_SubProducts nova = Robolectric.buildActivity(Brands_SubProducts.class, open).setup().get();
        assertEquals(Arrays.asList("Nova Z Pro", "Nova X1", "Nova X1 Lite"),
                OldMain.waitFor(OldMain.texts(nova.findViewById(R.id.recyclerViewBrandsSubProducts), R.id.textview_brands_subproducts_value)));
    }

    @Test
    public void thePhoneFinderListsThePhonesMatchingTheChosenFilters() throws Exception {
        MainActivity main = OldMain.start();
        OldMain.openDrawerItem(main, "Phone Finder");
        Fragment finder = current(main);
        final GridView categories = (GridView) finder.getView().findViewById(R.id.gridview_filter_categories);
        OldMain.waitFor(OldMain.texts(categories, R.id.textview_category_name));
        // The option index counts rows in the category's dialog list, so index 1 is the second
        // option.
        choose(categories, "Brand", 1);   // Orbit
        choose(categories, "RAM", 1);     // 4-6 GB
        finder.getView().findViewById(R.id.button_filter_categories).performClick();

        // Polls for up to five seconds, idling the main looper every 20 ms, until the finder
        // starts an activity. If none starts, results stays null and the next line throws a
        // NullPointerException instead of failing an assertion.
        Intent results = null;
        for (long end = System.currentTimeMillis() + 5000; results == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            results = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(FilteredList.class.getName(), results.getComponent().getClassName());
        FilteredList list = Robolectric.buildActivity(FilteredList.class, results).setup().get();
        List<String> found = OldMain.waitFor(OldMain.texts(list.findViewById(R.id.recyclerViewFilteredList), R.id.textview_brands_subproducts_value));
        // Sorted so that only which phones appear is checked, not their order.
        Collections.sort(found);
        // Orbit Max has 4 GB and Orbit Max Plus 6 GB
        assertEquals(Arrays.asList("Orbit Max", "Orbit Max Plus"), found);
    }

    @Test
    public void theFilterScreenReturnsThePhonesOfTheTickedOptions() throws Exception {
        // as the filtered list opens it when it has no selection
        FilterActivity filters = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("brand_name", "NULL")).setup().get();
        final ListView categories = (ListView) filters.findViewById(R.id.lvFilterCategory);
        OldMain.waitFor(OldMain.texts(categories, R.id.tvFilterCategory));
        // Clicking the first category fills the second list with that category's options.
        categories.performItemClick(categories.getChildAt(0), 0, 0);   // Brand
        ListView options = (ListView) filters.findViewById(R.id.lvFilterSubCategory);
        // The options list must be populated before its third child can be clicked.
        ShadowLooper.idleMainLooper();
        options.performItemClick(options.getChildAt(2), 2, 2);         // Kestrel
        filters.findViewById(R.id.tvApply).performClick();

        // Applying finishes the activity, so the loop idles up to five seconds until isFinishing
        // turns true.
        for (long end = System.currentTimeMillis() + 5000; !filters.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        // The chosen phones are read back as JSON from the newest saved filtered-list row, not
        // from any view.
        assertEquals(901, shadowOf(filters).getResultCode());
        List<Entity_Product_Extension> saved = new Gson().fromJson(DB_FilteredList.last(DB_FilteredList.class).filtered_list,
                new TypeToken<List<Entity_Product_Extension>>() { }.getType());
        // Both order and count are checked; a third phone would fail the size check that follows.
        assertEquals(Arrays.asList("Kestrel Neo", "Kestrel Go"), Arrays.asList(saved.get(0).getProduct_name(), saved.get(1).getProduct_name()));
        assertEquals(2, saved.size());
    }

    @Test
    public void anEventShowsItsDetailAndTheStoriesAboutIt() throws Exception {
        MainActivity main = OldMain.start();
        OldMain.openDrawerItem(main, "Events");
        final ListView events = (ListView) current(main).getView().findViewById(R.id.listview_events);
        // the events of India and of every country, newest first
        assertEquals(Arrays.asList("Nova X1 launch event", "Orbit Max battery challenge"),
                OldMain.waitFor(OldMain.texts(events, R.id.tvEventTitle)));

        // The first row is the newest event, the Nova X1 launch.
        events.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The tags extra carries "nova camera"; the detail screen lists stories tagged with either
        // word.
        assertEquals("nova camera", open.getStringExtra("tags"));
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        // stories tagged nova or camera, newest first
        assertEquals(Arrays.asList("Lumio One hands-on video", "Nova X1 camera test: sharp in daylight"),
                OldMain.waitFor(OldMain.texts(detail.findViewById(R.id.rvEventStories), R.id.textview_title)));
        // Passing the title view itself to texts yields its own text as the first element.
        assertEquals("Nova X1 launch event", OldMain.texts(detail.findViewById(R.id.tvEventTitle), R.id.tvEventTitle).get().get(0));
        // an ad slot among the stories takes the ad layout
        RecyclerView stories = (RecyclerView) detail.findViewById(R.id.rvEventStories);
        // The adapter is swapped for one holding a single ad entry; one laid-out child shows that
        // the ad row binds.
        stories.setAdapter(new EventStoriesAdapter(new ArrayList<>(Collections.singletonList(new Entity_Stories(true, "NativeAd"))), detail, "x"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, stories.getChildCount());
    }

    @Test
    public void theChannelListsItsVideosNewestFirstAndPlaysOne() throws Exception {
        MainActivity main = OldMain.start();
        OldMain.openDrawerItem(main, "Videos");
        final RecyclerView videos = (RecyclerView) current(main).getView().findViewById(R.id.ChannelView);
        assertEquals(Arrays.asList("Nova X1 camera test", "Lumio One hands-on", "Orbit Max battery test"),
                OldMain.waitFor(OldMain.texts(videos, R.id.tvChannelTitle)));

        // The click goes to the thumbnail, not to the whole row.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivChannelThumbnail).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, play).setup().get();
        // without the YouTube app the video opens in the browser
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=novax1camera"), shadowOf(player).getNextStartedActivity().getData());
    }

    @Test
    public void aStorysYouTubeLinkPlaysTheVideoItNames() {
        // as the story lists start the player
        Intent link = new Intent().putExtra("youtube_id", "https://youtu.be/lumio1hands").putExtra("isURL", "true");
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, link).setup().get();
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=lumio1hands"), shadowOf(player).getNextStartedActivity().getData());
    }

    private static Fragment current(MainActivity main) {
        // The drawer's fragments replace one another in frame_layout1, so this returns whichever
        // entry was opened last.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout1);
    }

    /** Taps the category, ticks the option in its dialog and confirms. */
    private static void choose(GridView categories, String category, int option) {
        // Each cell is inflated fresh with getView(i, null, ...) to read its category name, so the
        // match does not depend on which grid children are laid out.
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            View cell = categories.getAdapter().getView(i, null, categories);
            if (category.equals(OldMain.texts(cell, R.id.textview_category_name).get().get(0))) {
                categories.performItemClick(cell, i, i);
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                // getChildAt returns only laid-out rows, so an option beyond the dialog's visible
                // rows would give a null view.
                dialog.getListView().performItemClick(dialog.getListView().getChildAt(option), option, option);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Idling lets the work triggered by the positive button run before the next
                // category is chosen.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no category " + category);
    }
}
