/*
 * Feeds shared links to the link-handling screen as VIEW intents and checks which screen it starts
 * and with which extras. The links cover a profile, a review, an article, a comparison, a product,
 * the tech section alone, and a shop. follow() builds the handler and pumps the main looper until
 * it has started something, since some links, such as the article slug, need a backend lookup
 * first. The review link is taken from the review screen's own share action, so sharing and
 * opening are checked against each other.
 */
package com.jalrarel.phonecompare.articles;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.review.view.ViewReviewActivity;
import com.jalrarel.phonecompare.screens.share.ShareActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each form of shared link opens its screen with the id the link carries; a shop link gets the affiliate tag. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Opens the link as the system does (VIEW) and returns the screen ShareActivity starts. */
    private static Intent follow(String link) throws Exception {
        // ACTION_VIEW with the link as its data, the form in which a tapped link arrives.
        final ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is stored the first
        // time it is non-null.
        Screens.waitFor(() -> (started[0] = shadowOf(share).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void eachLinkFormOpensItsScreenWithItsId() throws Exception {
        // A profile: its id encoded with R.string.target as the key.
        String profile = AESCrypt.encrypt("target", "4").replaceAll("/", "=ioi=");
        Intent intent = follow("https://www.compare-app.example/profile/" + profile);
        assertEquals(UserProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The decoded id comes back as the "target" extra: 4.
        assertEquals("4", intent.getStringExtra("target"));

        // A review, as its screen's share button shares it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewReviewActivity.class)
                .putExtra("product_id", "104").putExtra("profile_id", "1").putExtra("product_name", "Orbit Max")
                .putExtra("review_id", "2").putExtra("review_type", "review_view");
        final ViewReviewActivity reviewScreen = Robolectric.buildActivity(ViewReviewActivity.class, open).setup().get();
        // The scroll view turns visible once the review has loaded, and only then is share tapped.
        Screens.waitFor(() -> reviewScreen.findViewById(R.id.llScroll).getVisibility() == View.VISIBLE);
        reviewScreen.findViewById(R.id.review_llShare).performClick();
        Intent chooser = shadowOf(reviewScreen).getNextStartedActivity();
        // Sharing goes through a chooser, and the link is the EXTRA_TEXT of the intent inside it.
        String reviewLink = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Opening that link must give back review 2, product 104 and profile 1, the same extras
        // the review screen was started with.
        intent = follow(reviewLink);
        assertEquals(ViewReviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("review_id"));
        assertEquals("104", intent.getStringExtra("product_id"));
        assertEquals("1", intent.getStringExtra("profile_id"));

        // An article by its slug, looked up on the backend.
        intent = follow("https://www.compare-app.example/tech/orbit-max-battery-life");
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        ArticleListResponse article = Parcels.unwrap(intent.getParcelableExtra("af_article"));
        // The slug resolves to article 2, story 5002, on the backend.
        assertEquals("2", article.getId());
        assertEquals("5002", article.getStoryId());

        // Two name-id pieces joined by "-vs-" become the comparison id list "101,104".
        intent = follow("https://www.compare-app.example/nova-x1-101-vs-orbit-max-104");
        assertEquals(ComparisionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101,104", intent.getStringExtra("KEY_COMPARISION_PRODUCT_IDS"));

        // A single name-id piece opens that product, 101.
        intent = follow("https://www.compare-app.example/nova-x1-101");
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("product_id"));
    }

    @Test
    public void aLinkToTheTechSectionOpensInTheBrowser() throws Exception {
        // The section root alone maps to no screen of the app, so the link is passed on unchanged
        // as the started intent's data.
        Intent intent = follow("https://www.compare-app.example/tech");
        assertEquals("https://www.compare-app.example/tech", String.valueOf(intent.getData()));
    }

    @Test
    public void aShopLinkKeepsItsEscapedQueryAndGetsTheAffiliateTag() throws Exception {
        // The escaped %26 must stay escaped, or it would split the query into a second parameter.
        // The tag is appended after it with &.
        Intent intent = follow("https://www.amazon.in/s?k=case%26cover");
        assertEquals("https://www.amazon.in/s?k=case%26cover&tag=AMAZON_IN_AFFILIATE_TAG", String.valueOf(intent.getData()));
    }
}
