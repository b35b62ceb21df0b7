package com.jalrarel.phonecompare.network;

import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Application.network.response.CommentNotificationDetail;
import com.jalrarel.phonecompare.ResponseParserModel.Comments_values;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** The app's clients reach the stand-in backend, which answers from its data and keeps posts. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Phone finder: brand words match, the range applies to the lowest shop price in INR. */
    @Test
    public void findPhonesInPriceRangeReturnsThePhonesOfTheRange() throws Exception {
        ApiService api = NetworkUtils.getClient("https://api.catalog.example/phone/api/").create(ApiService.class);
        String query = "{\"alpha\":[{\"match\":{\"phone.brand\":\"Orbit Kestrel\"}}],\"beta\":[]}";

        Response<List<BrandProductsResponse>> response =
                api.findPhonesInPriceRange(query, "10000", "25000", 1, 23).execute();

        List<String> names = new ArrayList<>();
        for (BrandProductsResponse phone : response.body()) {
            names.add(phone.getProductName());
        }
        // Kestrel Neo (9299) is below the range; best score first.
        assertEquals(Arrays.asList("Orbit Max Plus", "Orbit Max"), names);
        assertEquals("13499", response.body().get(1).getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmountNonFormatted());
    }

    /** A comment posted on a review shows, with its author, when the review is read again. */
    @Test
    public void postedCommentReadsBack() throws Exception {
        ApiService api = NetworkUtils.getRetrofit("https://api.reviews.example/app/api/").create(ApiService.class);
        CommentNotificationDetail comment = new CommentNotificationDetail("2", "", "3", "Two days is impressive.", "2019-03-01 10:00:00");

        CommentNotificationDetail posted = api.postComment(comment).execute().body();
        Comments_values[] comments = NetworkUtils.createApiService().getNotificationDetail("3", "2").execute().body().getComments_value();

        Comments_values last = comments[comments.length - 1];
        assertEquals(posted.comment_id, last.getComment_id());
        assertEquals("Two days is impressive.", last.getComment());
        assertEquals("Chen", last.getFirst_name());
    }
}
