/*
 * Each test places one older search fragment in an Old.Host, types a query into the host's
 * etSearch field and reads the fragment's ListView once it has items, then checks the names or
 * titles found, in adapter order. The @Before method sets the session's country to India ahead of
 * every test.
 */
package com.jalrarel.phonecompare.oldcomm;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalrarel.phonecompare.Fragments.SearchArticleFragment;
import com.jalrarel.phonecompare.Fragments.SearchPhoneFragment;
import com.jalrarel.phonecompare.Fragments.SearchTagFragment;
import com.jalrarel.phonecompare.Fragments.SearchUserFragment;
import com.jalrarel.phonecompare.Pojo.search.PhoneListItem;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.SearchArticleRootResponse;
import com.jalrarel.phonecompare.ResponseParserModel.SearchTagRootResponse;
import com.jalrarel.phonecompare.ResponseParserModel.SearchUserResponse;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The older search tabs: the text typed in the host's search field finds phones, articles, tags and users. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void india() {
        // Runs before each test, so every search is made with country 1, India, in the session; no
        // test here signs in.
        Old.session().setCountry("1", "India");
    }

    /** Types query into the host's field and waits for the fragment's list (listId) to fill. */
    private static ListAdapter search(Fragment tab, String query, int listId) throws Exception {
        Old.Host host = Old.host(tab);
        ((EditText) host.findViewById(R.id.etSearch)).setText(query);
        // The list is looked up in the fragment's own view, while the field is in the host's
        // layout.
        final ListView list = (ListView) tab.getView().findViewById(listId);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Returns on the first non-empty state of the list; callers then assert on the
                // whole adapter.
                return list.getAdapter().getCount() > 0;
            }
        });
        return list.getAdapter();
    }

    @Test
    public void phonesByName() throws Exception {
        ListAdapter found = search(new SearchPhoneFragment(), "nova", R.id.lvSearchPhone);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < found.getCount(); i++) {
            // The phone list may hold items of other types, so only PhoneListItem entries are
            // named, and the expected three must come out in this order.
            if (found.getItem(i) instanceof PhoneListItem) {
                names.add(((PhoneListItem) found.getItem(i)).getProduct_name());
            }
        }
        assertEquals(Arrays.asList("Nova X1", "Nova X1 Lite", "Nova Z Pro"), names);
    }

    @Test
    public void articlesByTitleOrTag() throws Exception {
        ListAdapter found = search(new SearchArticleFragment(), "camera", R.id.lvSearchArticles);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < found.getCount(); i++) {
            titles.add(((SearchArticleRootResponse) found.getItem(i)).getTitle());
        }
        // Both articles must be found for "camera", in this order.
        assertEquals(Arrays.asList("Lumio One hands-on video", "Nova X1 camera test: sharp in daylight"), titles);
    }

    @Test
    public void articlesByTag() throws Exception {
        ListAdapter found = search(new SearchTagFragment(), "orbit", R.id.lvSearchTags);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < found.getCount(); i++) {
            titles.add(((SearchTagRootResponse) found.getItem(i)).getTitle());
        }
        assertEquals(Arrays.asList("Best phones under 15,000", "Orbit Max lasts two days on a charge"), titles);
    }

    @Test
    public void usersByName() throws Exception {
        ListAdapter found = search(new SearchUserFragment(), "che", R.id.lvSearchUser);
        // The prefix "che" must match exactly one user.
        assertEquals(1, found.getCount());
        assertEquals("Chen", ((SearchUserResponse) found.getItem(0)).getFirstName());
    }
}
