/*
 * Exercises the older story screens: the Stories fragment in an Old.Host, the story detail it
 * opens, a tag's story list and a multi-image story opened by id. Each test signs in, waits
 * through Old.waitFor for backend answers to fill the views, then asserts on view text, adapter
 * items or likes in the BackendRule's store. The detail test follows the app's navigation, taking
 * the Intent the feed started and building the detail from it.
 */
package com.jalrarel.phonecompare.oldcomm;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.Activity.Activity_TaggedStories;
import com.jalrarel.phonecompare.Activity.StorySwapDetailActivity;
import com.jalrarel.phonecompare.Activity.ViewStoriesDetailsActivity;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Fragments.Stories;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older story feed, a story's detail and its like, a tag's stories and a multi-image story. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void feedListsTheStoriesNewestFirst() throws Exception {
        Old.signIn();
        final Old.Host host = Old.host(new Stories());
        final ListView list = (ListView) host.findViewById(R.id.listview_stories);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // At least four rather than exactly four, so the feed may hold more; only the
                // first item, the newest, is checked.
                return list.getAdapter().getCount() >= 4;
            }
        });
        assertEquals("Lumio One hands-on video", ((Entity_Stories) list.getAdapter().getItem(0)).title);
    }

    @Test
    public void storyDetailShowsTheStoryAndItsLikeIsStored() throws Exception {
        Old.signIn();
        final Old.Host host = Old.host(new Stories());
        final ListView list = (ListView) host.findViewById(R.id.listview_stories);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() >= 4;
            }
        });
        // a tap on one of the app's own stories opens it inside the app
        list.getAdapter().getView(3, null, list).findViewById(R.id.llStorysView).performClick();
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity looks without consuming, so the Intent is still there
                // for getNextStartedActivity below; the start may come after the tap returns.
                return shadowOf(host).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ViewStoriesDetailsActivity.class.getName(), intent.getComponent().getClassName());
        final ViewStoriesDetailsActivity detail = Robolectric.buildActivity(ViewStoriesDetailsActivity.class, intent).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.tvTitle);
        final TextView likes = (TextView) detail.findViewById(R.id.tvLike);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        assertEquals("Orbit Max lasts two days on a charge", title.getText().toString());
        // The count before the tap is read from the screen, so the test holds whatever likes the
        // story already had; the tap must raise it by exactly one.
        final int before = Integer.parseInt(likes.getText().toString());

        detail.findViewById(R.id.llLike).performClick();
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return likes.getText().toString().equals(String.valueOf(before + 1));
            }
        });
        // The test expects the story opened from position 3 to be stored as target_id 2, with
        // is_like "1".
        JsonObject like = backend.server.store.find("likes", "target_id", "2");
        assertNotNull(like);
        assertEquals("1", like.get("is_like").getAsString());
    }

    @Test
    public void aTagListsItsStories() throws Exception {
        Old.signIn();
        // as a tag tapped in a story opens its list
        Activity_TaggedStories tagged = Robolectric.buildActivity(Activity_TaggedStories.class,
                new Intent().putExtra("tag", "orbit")).setup().get();
        final ListView list = (ListView) tagged.findViewById(R.id.listview_stories);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly two stories for the tag, in the order asserted below.
                return list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("Best phones under 15,000", ((Entity_Stories) list.getAdapter().getItem(0)).title);
        assertEquals("Orbit Max lasts two days on a charge", ((Entity_Stories) list.getAdapter().getItem(1)).title);
    }

    @Test
    public void aMultiImageStoryShowsItsPicturesAndCounts() throws Exception {
        Old.signIn();
        // opened by name from a notification, with its story_id
        StorySwapDetailActivity story = Robolectric.buildActivity(StorySwapDetailActivity.class,
                new Intent().putExtra("story_id", "3")).setup().get();
        // The view holds the whole label, number and word, so "1 Comments" is compared as one
        // string.
        final TextView comments = (TextView) story.findViewById(R.id.tvCommentCounti);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return comments.getText().toString().equals("1 Comments");
            }
        });
        assertEquals("0 Likes", ((TextView) story.findViewById(R.id.tvLikeCounti)).getText().toString());
        // The pager's adapter count is the number of pictures: three for story 3.
        assertEquals(3, ((ViewPager) story.findViewById(R.id.swapviewpager)).getAdapter().getCount());
    }
}
