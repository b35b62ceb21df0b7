package com.jalrarel.phonecompare.Application.network;

import com.jalrarel.phonecompare.Application.network.response.AdsVisibilityControl;
import com.jalrarel.phonecompare.Application.network.response.AffiliatePriceRootResponse;
import com.jalrarel.phonecompare.Application.network.response.AllLatestPhonesPojo;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Application.network.response.CommentNotificationDetail;
import com.jalrarel.phonecompare.Application.network.response.FollowResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.Application.network.response.NotificationDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchTrending;
import com.jalrarel.phonecompare.Application.network.response.ReviewLike;
import com.jalrarel.phonecompare.Application.network.response.SearchArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.SearchProfileResponse;
import com.jalrarel.phonecompare.Application.network.response.SearchTagResponse;
import com.jalrarel.phonecompare.Application.network.response.ShareArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service of the app's backend. Paths are relative (no leading slash), so they resolve
 * against the base URL of the client that creates this interface; where the older
 * Interface/MrPhoneServices names a path for the same resource, the same path is used here.
 */
public interface ApiService {

    // ---- ads

    /** The ad networks of a profile whose is_visible equals the given value. */
    @GET("ads_info_v2/{profile_id}")
    Call<ArrayList<AdsVisibilityControl>> getAdsVisibility(@Path("profile_id") String profileId,
                                                           @Query("is_visible") int isVisible);

    // ---- catalogue

    /** Latest phones grouped by launch month, newest month first. */
    @GET("new_releases_v2")
    Call<List<AllLatestPhonesPojo>> getAllLatestPhones(@Query("page_no") int page);

    /** The products of a trending category; url is the category's link, as the server gave it. */
    @GET
    Call<ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse>> getProductCategoryDetails(@Url String url);

    /** Filter and price options, with the price ranges of the given currency. */
    @GET("filter_options_v2")
    Call<AffiliatePriceRootResponse> getFilterData(@Query("currency_id") String currencyId);

    /** The phones matching a filter JSON (raw body) within a price range. */
    @Headers("Content-Type: application/json")
    @POST("filter")
    Call<List<BrandProductsResponse>> filterPhones(@Body String filterJson,
                                                   @Query("min_price") String minPrice,
                                                   @Query("max_price") String maxPrice,
                                                   @Query("country_id") String countryId,
                                                   @Query("currency_id") String currencyId);

    @Headers("Content-Type: application/json")
    @POST("filter")
    Call<List<BrandProductsResponse>> findPhonesInPriceRange(@Body String filterQuery,
                                                             @Query("min_price") String minPrice,
                                                             @Query("max_price") String maxPrice,
                                                             @Query("country_id") int countryId,
                                                             @Query("currency_id") int currencyId);

    @Headers("Content-Type: application/json")
    @POST("filter")
    Call<List<BrandProductsResponse>> findPhones(@Body String filterQuery,
                                                 @Query("country_id") int countryId,
                                                 @Query("currency_id") int currencyId);

    @GET("product_overview/{profile_id}/{product_id}")
    Observable<ProductOverviewResponse> getProductOverview(@Path("profile_id") String userId,
                                                           @Path("product_id") String productId,
                                                           @Header("Authorization") String authToken);

    // ---- search

    /** Recommended products of the country. */
    @GET("recommended_products_v2")
    Observable<List<ProductSearchTrending>> getTrending(@Query("country_id") int countryId);

    /** Products whose name contains phone, priced in the currency. */
    @GET("elsearch_v2")
    Observable<List<ProductSearchResponse>> searchProducts(@Query("country_id") int countryId,
                                                           @Query("currency_id") int currencyId,
                                                           @Query("tobesearch") String phone);

    @GET("recommended_products_v2")
    Observable<List<ProductSearchTrending>> fetchTrendingProducts(@Query("country_id") int countryId);

    @GET("elsearch_v2")
    Observable<List<ProductSearchResponse>> searchProductSuggestions(@Query("country_id") int countryId,
                                                                     @Query("language_id") int languageId,
                                                                     @Query("tobesearch") String query);

    @GET("story_search")
    Observable<List<SearchArticleResponse>> searchArticles(@Query("q") String query);

    @GET("tags_search")
    Observable<List<SearchTagResponse>> searchTags(@Query("q") String query);

    @GET("username_search")
    Observable<List<SearchProfileResponse>> searchProfile(@Query("q") String query);

    // ---- articles

    /** The article a share link's slug names. */
    @GET("story/slug/{profile_id}/{slug}")
    Call<ShareArticleResponse> getSharedArticle(@Path("profile_id") String profileId,
                                                @Path("slug") String slug);

    // ---- reviews and comments

    @GET("show_detailed_review_v2/{review_id}/{profile_id}")
    Call<NotificationDetailResponse> getNotificationDetail(@Path("profile_id") String userId,
                                                           @Path("review_id") String reviewId);

    @Headers("Content-Type: application/json")
    @POST("comments/new_comments")
    Call<CommentNotificationDetail> postComment(@Body CommentNotificationDetail comment);

    @Headers("Content-Type: application/json")
    @PUT("comments/edit_comments/{comment_id}")
    Call<ResponseBody> updateComment(@Path("comment_id") String commentId,
                                     @Body CommentNotificationDetail comment);

    @Headers("Content-Type: application/json")
    @POST("review/like")
    Call<ReviewLike> postReviewVote(@Body ReviewLike reviewLike);

    // ---- profiles

    @GET("profile/fetch/{profile_id}/{target_profile_id}")
    Observable<UserProfileResponse> getUserProfile(@Path("profile_id") String userId,
                                                   @Path("target_profile_id") String profileId);

    @Headers("Content-Type: application/json")
    @POST("follow")
    Observable<FollowResponse> updateFollowStatus(@Body FollowResponse follow);

    /** Stores the device's push token ({token, android_id}). */
    @FormUrlEncoded
    @POST("savetoken")
    Observable<ResponseBody> registerToken(@FieldMap HashMap<String, String> params);
}
