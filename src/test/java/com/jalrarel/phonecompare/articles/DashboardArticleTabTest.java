/*
 * Opens the home screen on its article tab and checks the default "Latest" list and the category
 * chips against the backend rule's articles. It then covers filtering by a chip, opening a story,
 * and whether a rebuilt fragment view keeps the same adapters. Taps go through real view holders,
 * so each RecyclerView is first given a layout by layout(). The waits pump the main looper until
 * the backend's answers fill the adapters.
 */
package com.jalrarel.phonecompare.articles;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.DashboardArticleFragment;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.articleCategories.ArticleCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.stories.ArticleAdapter;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.jalrarel.phonecompare.testutil.Pages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's article tab lists the backend's articles, by category, and opens one. */
@RunWith(RobolectricTestRunner.class)
public class DashboardArticleTabTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void tabListsTheArticlesOfTheFirstCategoryAndOpensOne() throws Exception {
        // tab_position 2 selects the article tab at start.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab_position", 2);
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        // The tab's views exist only once its fragment is attached, so the wait is on the list's
        // id.
        Screens.waitFor(() -> host.findViewById(R.id.article_rvArticleList) != null);
        // Both lists are looked up from the root view that holds the found list.
        View tab = host.findViewById(R.id.article_rvArticleList).getRootView();
        final RecyclerView list = tab.findViewById(R.id.article_rvArticleList);
        final RecyclerView categories = tab.findViewById(R.id.article_rvArticleCategory);
        // The list stays empty until the articles arrive.
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // "Latest" covers every shown article, newest first.
        ArticleAdapter articles = (ArticleAdapter) list.getAdapter();
        // Four articles in all, with item 0 the newest and item 3 the oldest.
        assertEquals(4, articles.getItemCount());
        assertEquals("Lumio One hands-on video", ((ArticleListResponse) articles.getItem(0)).getTitle());
        assertEquals("Orbit Max lasts two days on a charge", ((ArticleListResponse) articles.getItem(3)).getTitle());
        ArticleCategoryAdapter chips = (ArticleCategoryAdapter) categories.getAdapter();
        // Four chips, with the first selected at start.
        assertEquals(4, chips.getItemCount());
        assertTrue(((HomeArticleResponse.ArticleCategory) chips.items.get(0)).isSelected());

        // Tapping the "Buying guides" chip shows only that category's articles.
        layout(categories);
        // findViewHolderForAdapterPosition returns null for rows not laid out, hence the layout
        // call first; position 3 is the last chip.
        categories.findViewHolderForAdapterPosition(3).itemView.performClick();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // articles still points to the list's adapter, which now holds the one filtered row.
        assertEquals("Best phones under 15,000", ((ArticleListResponse) articles.getItem(0)).getTitle());

        // Tapping a story opens it on the article screen.
        layout(list);
        // The tap target is the row's story_content view, not the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.story_content).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        // The intent carries the tapped row wrapped with Parceler under "af_article"; id 3 is the
        // one article left after filtering.
        ArticleListResponse opened = Parcels.unwrap(started.getParcelableExtra("af_article"));
        assertEquals("3", opened.getId());

        // A view built again (back stack, pager) gets the kept lists.
        tab = Pages.rebuildView(host, DashboardArticleFragment.class);
        RecyclerView again = tab.findViewById(R.id.article_rvArticleList);
        // A different RecyclerView instance with its own layout manager shows the view really was
        // rebuilt.
        assertTrue(again != list && again.getLayoutManager() != null);
        // The rebuilt lists must get adapters equal to the ones the first view had.
        assertEquals(articles, again.getAdapter());
        assertEquals(chips, ((RecyclerView) tab.findViewById(R.id.article_rvArticleCategory)).getAdapter());
    }

    /**
     * A 1080 by 1920 px layout makes the RecyclerView create and bind view holders for its visible
     * rows.
     */
    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
