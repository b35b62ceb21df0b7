/*
 * Opens the tag article screen the way a nav drawer child would, with a parcel-wrapped Child for
 * tag "1508" named "Reviews". It waits until the article list has items, then checks the action
 * bar title and that exactly two articles are listed, in the expected order.
 */
package com.jalrarel.phonecompare.articles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.stories.ArticleAdapter;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.Child;
import com.jalrarel.phonecompare.screens.tag.TagArticleActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A tag (category) list shows only the articles of its tag. */
@RunWith(RobolectricTestRunner.class)
public class TagArticleActivityTest {

    /**
     * As an instance field, the rule is made afresh for every test method.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void tagListsOnlyItsArticles() throws Exception {
        // Started as the nav drawer's article children start it.
        Bundle extras = new Bundle();
        // Parcels.wrap turns the Child into a Parcelable so the Bundle can carry it; the title
        // checked below is its name "Reviews" with a leading "#".
        extras.putParcelable("nav_article_item", Parcels.wrap(new Child("1508", "Reviews")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagArticleActivity.class).putExtras(extras);
        TagArticleActivity screen = Robolectric.buildActivity(TagArticleActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.tag_rvArticle);
        // Articles arrive after setup returns, so the count is polled; asserting right away could
        // see an empty list.
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("#Reviews", screen.getSupportActionBar().getTitle().toString());
        // The cast gives access to getItem, which RecyclerView.Adapter lacks.
        ArticleAdapter articles = (ArticleAdapter) list.getAdapter();
        // Reviews covers the Reviews and Videos articles, newest first.
        assertEquals(2, articles.getItemCount());
        // Position 0 holds the newer of the two articles.
        assertEquals("Lumio One hands-on video", ((ArticleListResponse) articles.getItem(0)).getTitle());
        assertEquals("Nova X1 camera test: sharp in daylight", ((ArticleListResponse) articles.getItem(1)).getTitle());
    }
}
