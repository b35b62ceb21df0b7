package com.jalrarel.phonecompare.Application.network;

import com.jalrarel.phonecompare.Application.network.response.AdsVisibilityControl;
import com.jalrarel.phonecompare.Application.network.response.AffiliatePriceRootResponse;
import com.jalrarel.phonecompare.Application.network.response.AllLatestPhonesPojo;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Application.network.response.BrandResponse;
import com.jalrarel.phonecompare.Application.network.response.ArticleDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.ArticleWidgetDealsResponse;
import com.jalrarel.phonecompare.Application.network.response.CommentNotificationDetail;
import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse;
import com.jalrarel.phonecompare.Application.network.response.NotificationResponse;
import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.Pojo.ReplyLike;
import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.Application.network.response.FollowResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.Application.network.response.NotificationDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchTrending;
import com.jalrarel.phonecompare.Application.network.response.ReviewLike;
import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;
import com.jalrarel.phonecompare.Application.network.response.SearchArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.SearchProfileResponse;
import com.jalrarel.phonecompare.Application.network.response.SearchTagResponse;
import com.jalrarel.phonecompare.Application.network.response.ShareArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileResponse;
import com.jalrarel.phonecompare.Application.network.response.FeedProfileResponse;
import com.jalrarel.phonecompare.Application.network.response.FeedReviewResponse;
import com.jalrarel.phonecompare.Application.network.response.FollowerResponse;
import com.jalrarel.phonecompare.Application.network.response.FollowingResponse;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.Application.network.response.ReviewDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.UserNameAvailableResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileReviewResponse;
import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.YoutubePojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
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

    /**
     * The server's own (house) ads of a country, by ad_order, at most count of them; of the
     * placement when placementId isn't null.
     */
    @GET("custom_ads_list")
    Call<ArrayList<PublisherAdsResponse>> getPublisherAds(@Query("country_id") int countryId,
                                                          @Query("no_of_ads") int count,
                                                          @Query("ad_placement_id") String placementId);

    // ---- videos

    /**
     * The channel's videos (the YouTube Data API search call, as MrPhoneServices names it): on a
     * client whose base URL is the YouTube API's ("https://www.googleapis.com/youtube/v3/").
     */
    @GET("search")
    Call<YoutubePojo> getChannelVideos(@Query("part") String part,
                                       @Query("channelId") String channelId,
                                       @Query("maxResults") int maxResults,
                                       @Query("key") String key,
                                       @Query("order") String order);

    // ---- catalogue

    /** Latest phones grouped by launch month, newest month first. */
    @GET("new_releases_v2")
    Call<List<AllLatestPhonesPojo>> getAllLatestPhones(@Query("page_no") int page);

    /** The products of a trending category; url is the category's link, as the server gave it. */
    @GET
    Call<ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse>> getProductCategoryDetails(@Url String url);

    /** The dashboard's home feed, prices in the country and currency. */
    @GET("home_v2")
    Call<HomeResponse> getHome(@Query("country_id") int countryId, @Query("currency_id") int currencyId);

    /** The Explore tab's sections: product lists, text categories, brand icons. */
    @GET("trending_v2")
    Call<HomeTrendingResponse> getTrendingCategories(@Query("country_id") int countryId,
                                                     @Query("currency_id") int currencyId);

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

    /** The popular brands and all brands. */
    @GET("brands_v2")
    Call<BrandResponse> getBrands();

    /** The phones of a brand, priced in the country and currency, best score first. */
    @GET("brand_v2/{brandname}")
    Call<List<BrandProductsResponse>> getBrandProducts(@Path("brandname") String brandName,
                                                       @Query("country_id") int countryId,
                                                       @Query("currency_id") int currencyId);

    /** The shops of a country with their deals pages (the Deals tab). */
    @GET("affiliate_deals_links")
    Call<ArrayList<PriceAffiliateResponse.Affiliates>> getDeals(@Query("country_id") int countryId);

    /** The countries the app offers. */
    @GET("countries_list")
    Call<ArrayList<CountryListResponse>> getCountries();

    /** The currencies the app offers ({currency_id, currency label}). */
    @GET("currency_list")
    Call<ArrayList<CurrencyListResponse>> getCurrencies();

    /** A page (from 1) of the notifications of a profile (0 when signed out), newest first. */
    @GET("notification_screen/{profile_id}")
    Call<ArrayList<NotificationResponse>> getNotifications(@Path("profile_id") String profileId,
                                                           @Query("page_no") int page);

    @GET("product_overview/{profile_id}/{product_id}")
    Observable<ProductOverviewResponse> getProductOverview(@Path("profile_id") String userId,
                                                           @Path("product_id") String productId,
                                                           @Header("Authorization") String authToken);

    /** The product page with its prices in a country (the price tab's country). */
    @GET("product_overview/{profile_id}/{product_id}")
    Observable<ProductOverviewResponse> getProductPrices(@Path("profile_id") String userId,
                                                         @Path("product_id") String productId,
                                                         @Query("country_id") int countryId);

    /** The shops of a country that search for the product (the price tab's shop pages). */
    @GET("affiliate_search_links/{product_id}")
    Observable<PriceAffiliateResponse> getPriceTabs(@Path("product_id") String productId,
                                                    @Query("country_id") int countryId);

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

    // ---- comparison

    /**
     * The side-by-side comparison of two or three phones (ids comma-separated, in column order),
     * priced in the country and currency. The older comparison/{a}/{b} (a raw sheet) and
     * comparison_v2 (a list per phone) of MrPhoneServices carry other shapes; this is the column
     * form the comparison screen reads.
     */
    @GET("comparison")
    Observable<ComparisionResponse> getComparison(@Query("product_id") String productIds,
                                                  @Query("country_id") int countryId,
                                                  @Query("currency_id") int currencyId);

    // ---- articles

    /** The article a share link's slug names. */
    @GET("story/slug/{profile_id}/{slug}")
    Call<ShareArticleResponse> getSharedArticle(@Path("profile_id") String profileId,
                                                @Path("slug") String slug);

    /** The article categories with their icons (the dashboard's article tab). */
    @GET("article_categories")
    Call<ArrayList<HomeArticleResponse.ArticleCategory>> getArticleCategoryList();

    /** One page of the articles of a category (term id), newest first, with the viewer's likes. */
    @GET("story/category/{term_id}/{profile_id}")
    Call<ArrayList<ArticleListResponse>> getCategoryArticles(@Path("term_id") String termId,
                                                             @Path("profile_id") String profileId,
                                                             @Query("page_no") int page);

    /** An article with its comments and similar articles (MrPhoneServices.fetch_Story_detial's path). */
    @GET("story/fetch_by_v2/{profile_id}/detailed_info/{story_id}")
    Call<ArticleDetailResponse> getArticleDetail(@Path("profile_id") String profileId,
                                                 @Path("story_id") String storyId,
                                                 @Query("id") String id);

    /** The deals shown under an article, in the country. */
    @GET("story/widget_deals/{id}")
    Call<ArrayList<ArticleWidgetDealsResponse>> getArticleWidgetDeals(@Path("id") String id,
                                                                    @Query("country_id") int countryId);

    @Headers("Content-Type: application/json")
    @POST("story/like")
    Call<StoryLikeResponse> likeStory(@Body StoryLikeResponse like);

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

    /** One page of the comments of a story or review (type "story_id" or "review_id"), newest first. */
    @GET("comments/show_comments/{commentable_type}/{commentable_id}/{profile_id}")
    Call<ArrayList<CommentsResponse>> getComments(@Path("commentable_type") String type,
                                                  @Path("commentable_id") String id,
                                                  @Path("profile_id") String profileId,
                                                  @Query("page_no") int page);

    @Headers("Content-Type: application/json")
    @POST("comments/new_comments")
    Call<CommentsResponse> newComment(@Body CommentsResponse comment);

    @Headers("Content-Type: application/json")
    @POST("comments/new_comments")
    Call<ArticleDetailResponse.ArticleComments> newArticleComment(@Body ArticleDetailResponse.ArticleComments comment);

    @Headers("Content-Type: application/json")
    @PUT("comments/edit_comments/{comment_id}")
    Call<ResponseBody> editComment(@Path("comment_id") String commentId, @Body CommentsResponse comment);

    @Headers("Content-Type: application/json")
    @PUT("comments/edit_comments/{comment_id}")
    Call<ResponseBody> editArticleComment(@Path("comment_id") String commentId,
                                          @Body ArticleDetailResponse.ArticleComments comment);

    @Headers("Content-Type: application/json")
    @POST("like_comment/like")
    Call<CommentLike> likeComment(@Body CommentLike like);

    /** One page of the replies of a comment, newest first, with the viewer's likes. */
    @GET("reply/show_reply/{commentable_type}/{commentable_id}")
    Call<ArrayList<ReplyResponse>> getReplies(@Path("commentable_type") String type,
                                              @Path("commentable_id") String commentId,
                                              @Query("page_no") int page,
                                              @Query("profile_id") String profileId);

    @Headers("Content-Type: application/json")
    @POST("reply/new_reply")
    Call<ReplyResponse> newReply(@Body ReplyResponse reply);

    @Headers("Content-Type: application/json")
    @POST("like_reply/like")
    Call<ReplyLike> likeReply(@Body ReplyLike like);

    @Headers("Content-Type: application/json")
    @POST("review/like")
    Call<ReviewLike> postReviewVote(@Body ReviewLike reviewLike);

    /** A vote on a review from a review list; answers the stored vote. */
    @Headers("Content-Type: application/json")
    @POST("review/like")
    Observable<ReviewLikeResponse> likeReview(@Body ReviewLikeResponse vote);

    /** A page of the articles linked to a product in the order ("recent"), with the viewer's likes. */
    @GET("story/fetch_by_v2/{product_id}/{order}/{profile_id}")
    Call<ArrayList<ArticleListResponse>> getProductArticles(@Path("product_id") String productId,
                                                            @Path("order") String order,
                                                            @Path("profile_id") String profileId,
                                                            @Query("page_no") int page);

    /** A page of a product's reviews in the order ("recent"), with the viewer's votes. */
    @GET("review/show_review/{product_id}/{order}/{profile_id}")
    Observable<List<ProductOverviewResponse.UserReview>> getProductReviews(@Path("product_id") String productId,
                                                                          @Path("order") String order,
                                                                          @Path("profile_id") String profileId,
                                                                          @Query("page_no") int page);

    // ---- profiles

    @GET("profile/fetch/{profile_id}/{target_profile_id}")
    Observable<UserProfileResponse> getUserProfile(@Path("profile_id") String userId,
                                                   @Path("target_profile_id") String profileId);

    @Headers("Content-Type: application/json")
    @POST("follow")
    Observable<FollowResponse> updateFollowStatus(@Body FollowResponse follow);

    // ---- reviews, sign-in, profiles and follows (Reviews tab, review screens, login, profiles)

    /** A page of the review feed as the viewer sees it (MrPhoneServices.fetch_reviews(viewer, "feed", "0")). */
    @GET("review/show_review/{viewer_id}/feed/0")
    Observable<List<FeedReviewResponse>> getFeedReviews(@Path("viewer_id") String viewerId, @Query("page_no") int page);

    /** A page of the Reviews tab's reviewers (MrPhoneServices.fetch_profile). */
    @GET("profile_feed/{profile_id}")
    Observable<List<FeedProfileResponse>> getFeedProfiles(@Path("profile_id") String profileId, @Query("page_no") int page);

    /** A page of the reviews a profile wrote, as the viewer sees them (fetch_reviews(target, "profile_id", viewer)). */
    @GET("review/show_review/{target_profile_id}/profile_id/{viewer_id}")
    Observable<List<UserProfileReviewResponse>> getUserReviews(@Path("viewer_id") String viewerId,
                                                               @Path("target_profile_id") String profileId,
                                                               @Query("page_no") int page);

    /** A review with its votes as the viewer sees it (the path of getNotificationDetail). */
    @GET("show_detailed_review_v2/{review_id}/{profile_id}")
    Observable<ReviewDetailResponse> getReviewDetail(@Path("review_id") String reviewId,
                                                     @Path("profile_id") String profileId);

    /** A new review (MrPhoneServices.new_review's path and body). */
    @Headers("Content-Type: application/json")
    @POST("review/add")
    Observable<ResponseBody> addReview(@Body FeedReviewResponse review);

    /** An edited review (MrPhoneServices.review_edit's path). */
    @Headers("Content-Type: application/json")
    @PUT("review/edit/{review_id}")
    Observable<ResponseBody> editReview(@Path("review_id") String reviewId, @Body FeedReviewResponse review);

    /** A page of the articles a profile wrote (MrPhoneServices.fetch_blogger_stories: the profile, then the viewer). */
    @GET("bloggers/articles/{target_profile_id}/{product_id}")
    Observable<UserProfileArticleResponse> getUserArticles(@Path("target_profile_id") String profileId,
                                                           @Path("product_id") String viewerId,
                                                           @Query("page_no") int page);

    /** The profile of a signed-in Firebase user; an empty profile for a new user (MrPhoneServices.is_already_registered). */
    @Multipart
    @POST("profile/already_registered_v2")
    Observable<LoginResponse> checkRegistered(@Header("Authorization") String authToken,
                                              @Part("firebase_id") RequestBody firebaseId,
                                              @Part("android_id") RequestBody androidId,
                                              @Part("fcm_token") RequestBody fcmToken,
                                              @Part("newsletter_key_required") RequestBody newsletterKeyRequired);

    /** Whether a username is free (MrPhoneServices.check_username_availability). */
    @GET("check_username/{username}")
    Observable<UserNameAvailableResponse> checkUsername(@Path("username") String username);

    /** A new profile: the form's fields as parts, the picture as a file part when there is one. */
    @Multipart
    @POST("profile/new")
    Observable<LoginResponse> createProfile(@Header("Authorization") String authToken,
                                            @PartMap Map<String, RequestBody> fields,
                                            @Part MultipartBody.Part profileImage);

    /** An edited profile, as createProfile (MrPhoneServices.UpdateUserProfile's path). */
    @Multipart
    @PUT("profile/update/{profile_id}")
    Observable<LoginResponse> updateProfile(@Header("Authorization") String authToken,
                                            @Path("profile_id") String profileId,
                                            @PartMap Map<String, RequestBody> fields,
                                            @Part MultipartBody.Part profileImage);

    /** A page of the profiles following a profile. */
    @GET("followers/{profile_id}")
    Observable<List<FollowerResponse>> getFollowers(@Path("profile_id") String profileId, @Query("page_no") int page);

    /** A page of the profiles a profile follows. */
    @GET("following/{profile_id}")
    Observable<List<FollowingResponse>> getFollowings(@Path("profile_id") String profileId, @Query("page_no") int page);

    /** Stores the device's push token ({token, android_id}). */
    @FormUrlEncoded
    @POST("savetoken")
    Observable<ResponseBody> registerToken(@FieldMap HashMap<String, String> params);
}
