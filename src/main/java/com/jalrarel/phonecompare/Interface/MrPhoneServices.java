/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the app calls for products,
 * reviews, comments, stories, profiles, ads and lookups. Retrofit.create generates the
 * implementation at runtime, so each method only describes a request (verb, relative path,
 * parameters, body) and the type its response is parsed into. Paths are relative and resolve
 * against the base URL of the Retrofit instance that builds the service. Most methods return a
 * Call, which sends nothing until execute or enqueue is called and can be run only once unless
 * cloned; the methods returning an RxJava 1 Observable need a matching call adapter registered on
 * that Retrofit instance. Some method names are overloaded, and for fetch_products_list and
 * fetch_events the overloads reach different endpoints, so the argument list, not the name,
 * decides which URL is requested.
 */
package com.jalrarel.phonecompare.Interface;

import com.jalrarel.phonecompare.Database.Entity_Brands;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_Product;
import com.jalrarel.phonecompare.Database.ProductSearch;
import com.jalrarel.phonecompare.Pojo.Banner;
import com.jalrarel.phonecompare.Pojo.Comment;
import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.Pojo.CountryModel;
import com.jalrarel.phonecompare.Pojo.CurrencyModel;
import com.jalrarel.phonecompare.Pojo.FeedProfile;
import com.jalrarel.phonecompare.Pojo.Follow;
import com.jalrarel.phonecompare.Pojo.NewReleasesPojo;
import com.jalrarel.phonecompare.Pojo.PojoProductOverview;
import com.jalrarel.phonecompare.Pojo.PublisherAd;
import com.jalrarel.phonecompare.Pojo.Reply;
import com.jalrarel.phonecompare.Pojo.ReplyLike;
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.Pojo.ReviewDetails;
import com.jalrarel.phonecompare.Pojo.ReviewLike;
import com.jalrarel.phonecompare.Pojo.ShowAds;
import com.jalrarel.phonecompare.Pojo.StoryLike;
import com.jalrarel.phonecompare.Pojo.Tags;
import com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues;
import com.jalrarel.phonecompare.Pojo.TrendingCategory;
import com.jalrarel.phonecompare.Pojo.com.affiliate.AffiliatePojo;
import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.Count;
import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.YoutubePojo;
import com.jalrarel.phonecompare.RequestParserModel.AddReviewRequest;
import com.jalrarel.phonecompare.RequestParserModel.ReviewEditRequest;
import com.jalrarel.phonecompare.ResponseParserModel.AdsVisibilityControl;
import com.jalrarel.phonecompare.ResponseParserModel.ArticleCategoryResponse;
import com.jalrarel.phonecompare.ResponseParserModel.BloggerParser.BloggerParent;
import com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser.RootObject;
import com.jalrarel.phonecompare.ResponseParserModel.EntityEvent;
import com.jalrarel.phonecompare.ResponseParserModel.EntityStories;
import com.jalrarel.phonecompare.ResponseParserModel.Entity_Product_Extension;
import com.jalrarel.phonecompare.ResponseParserModel.EventDetailsResponse;
import com.jalrarel.phonecompare.ResponseParserModel.FollowerResponse;
import com.jalrarel.phonecompare.ResponseParserModel.FollowingResponse;
import com.jalrarel.phonecompare.ResponseParserModel.LoginResponse;
import com.jalrarel.phonecompare.ResponseParserModel.MenuServer;
import com.jalrarel.phonecompare.ResponseParserModel.NotificationDetailResponse;
import com.jalrarel.phonecompare.ResponseParserModel.NotificationResponse;
import com.jalrarel.phonecompare.ResponseParserModel.PicassoCacheResponse;
import com.jalrarel.phonecompare.ResponseParserModel.PriceParser.Affiliates;
import com.jalrarel.phonecompare.ResponseParserModel.PriceParser.PriceExtensionResponse;
import com.jalrarel.phonecompare.ResponseParserModel.ReviewLikeDislikeResponse;
import com.jalrarel.phonecompare.ResponseParserModel.SearchArticleRootResponse;
import com.jalrarel.phonecompare.ResponseParserModel.SearchTagRootResponse;
import com.jalrarel.phonecompare.ResponseParserModel.SearchUserResponse;
import com.jalrarel.phonecompare.ResponseParserModel.StoryDetailsResponse;
import com.jalrarel.phonecompare.ResponseParserModel.SubNotificationResponse;
import com.jalrarel.phonecompare.ResponseParserModel.UsernameAvaliableResponse;
import com.jalrarel.phonecompare.ResponseParserModel.ViewReviewResponse;
import com.jalrarel.phonecompare.ResponseParserModel.ViewUserProfileResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

/**
 * Retrofit checks each method's annotations the first time that method is invoked on the generated
 * proxy (or at create time if eager validation is enabled), so a malformed annotation here fails
 * with IllegalArgumentException at run time, not at compile time.
 */
public interface MrPhoneServices {

    /**
     * Takes no parameters and no paging, so the whole brand list arrives in one response, each
     * JSON array element mapped onto Entity_Brands.
     */
    @GET("brands")
    Call<List<Entity_Brands>> fetch_brands();

    @GET("filter_options")
    Call<List<Entity_FilterCategoryData>> filter_categories();

    /**
     * The page number goes out as ?page=N; nothing here remembers the last page, so callers
     * advance N themselves, and this endpoint uses page where most later list calls use page_no.
     */
    @GET("popular")
    Call<List<Entity_Product>> fetch_popular(@Query("page") int page);

    /**
     * The JSON is passed as a ready-built String; the converter registered for String decides the
     * exact bytes written, while the fixed Content-Type header labels the body as JSON either way.
     */
    @POST("filter")
    @Headers("Content-Type: application/json")
    Call<List<Entity_Product>> filter(@Body String json);

    /**
     * Retrofit URL-encodes path values by default, so a brand containing a space is sent as %20
     * and a slash as %2F instead of adding a path segment; a null brand throws
     * IllegalArgumentException before any request is made.
     */
    @GET("brand_v2/{brandname}")
    Call<List<Entity_Product_Extension>> fetch_brands_subproducts(@Path("brandname") String brand);

    /**
     * All three segments are required path parts, filled by annotation name in the order the
     * template gives; a null in any of them throws instead of sending, so a caller without a
     * profile must still supply some non-null value.
     */
    @GET("comments/show_comments/{commentable_type}/{commentable_id}/{profile_id}")
    Call<List<Comment>> fetch_comments(
            @Path("commentable_type")
                    String commentable_type,
            @Path("commentable_id")
                    String commentable_id,
            @Path("profile_id")
                    String profile_id,
            @Query("page_no")
                    int page_no
    );

    /**
     * Returns the raw body, so the caller parses the specification payload itself and must close
     * the ResponseBody, for example by reading string(), which consumes and closes it, to release
     * the connection.
     */
    @GET("description/{product_id}")
    Call<ResponseBody> fetch_product_specifications(
            @Path("product_id")
                    String product_id
    );

    /**
     * Both ids are mandatory path segments placed as product1_id then product2_id; the raw body is
     * returned, so parsing and closing fall to the caller.
     */
    @GET("comparison/{product1_id}/{product2_id}")
    Call<ResponseBody> fetch_product_comparison(
            @Path("product1_id")
                    String product1_id,
            @Path("product2_id")
                    String product2_id
    );

    /**
     * First-generation forms (from the root interface): the whole product list for the search
     * fields, and the events feed, paged with "page".
     */
    @GET("products")
    Call<List<Entity_Product>> fetch_products_list();

    /**
     * Overloaded with the two-int fetch_events further down, which targets events_list; passing a
     * single int picks this events endpoint, and its model is written fully qualified because it
     * is not among the imports.
     */
    @GET("events")
    Call<List<com.jalrarel.phonecompare.Database.Entity_Stories>> fetch_events(@Query("page") int page);

    /**
     * Replies are paged with page_no under the same commentable_type and commentable_id pair used
     * for comments, but unlike fetch_comments no profile id segment is sent.
     */
    @GET("reply/show_reply/{commentable_type}/{commentable_id}")
    Call<List<Reply>> fetch_replies(
            @Path("commentable_type")
                    String commentable_type,
            @Path("commentable_id")
                    String commentable_id,
            @Query("page_no")
                    int page_no
    );

    /**
     * The response is parsed into the same CommentLike type that was sent, so the model serves
     * both as request and as reply.
     */
    @POST("like_comment/like")
    @Headers("Content-Type: application/json")
    Call<CommentLike> like_comment(@Body CommentLike body);

    /**
     * Same request-and-reply pattern as like_comment, using ReplyLike in both directions.
     */
    @POST("like_reply/like")
    @Headers("Content-Type: application/json")
    Call<ReplyLike> like_reply(@Body ReplyLike body);

    /**
     * Posts a Comment as JSON and parses the server's reply back into a Comment.
     */
    @POST("comments/new_comments")
    @Headers("Content-Type: application/json")
    Call<Comment> new_comment(@Body Comment body);

    @POST("reply/new_reply")
    @Headers("Content-Type: application/json")
    Call<Reply> new_reply(@Body Reply body);

    /**
     * Follow is both the posted body and the parsed reply type.
     */
    @POST("follow")
    @Headers("Content-Type: application/json")
    Call<Follow> follow(@Body Follow body);

    @POST("review/add")
    @Headers("Content-Type: application/json")
    Call<Review> new_review(@Body Review body);

    /**
     * order is a free-form path segment whose accepted values are decided by the server;
     * view_review hits this same path with int ids, sends no page_no and parses into a different
     * model.
     */
    @GET("review/show_review/{product_id}/{order}/{profile_id}")
    Call<List<Review>> fetch_reviews(
            @Path("product_id")
                    String product_id,
            @Path("order")
                    String order,
            @Path("profile_id")
                    String profile_id,
            @Query("page_no")
                    int page_no
    );

    @POST("review/like")
    @Headers("Content-Type: application/json")
    Call<ReviewLike> like_review(@Body ReviewLike body);

    /**
     * Single-segment form of the detailed review lookup; fetch_reviews_detail_v2 below inserts a
     * user_id segment in front of the review id on the same base path.
     */
    @GET("review/show_detailed_review/{review_id}")
    Call<ReviewDetails> fetch_reviews_detail(
            @Path("review_id")
                    String review_id
    );

    @GET("review/show_detailed_review/{user_id}/{review_id}")
    Call<ReviewDetails> fetch_reviews_detail_v2(
            @Path("user_id")
                    String user_id,
            @Path("review_id")
                    String review_id
    );

    /**
     * The result type is written fully qualified because the simple name RootObject is already
     * taken by the imported ComparisionParser model.
     */
    @GET("multiple_images_detailed_view/{story_id}/{profile_id}")
    Call<com.jalrarel.phonecompare.ResponseParserModel.StorySwapDetail.RootObject> fetch_story_swap_detail_v2(
            @Path("story_id")
                    String story_id,
            @Path("profile_id")
                    String profile_id
    );

    /**
     * The map's string keys and values are serialized as the JSON body by the registered
     * converter, and the reply is left raw for the caller to interpret and close.
     */
    @Headers("Content-Type: application/json")
    @POST("auth")
    Call<ResponseBody> data_pass_auth(@Body HashMap<String, String> body);

    @POST("story/like")
    @Headers("Content-Type: application/json")
    Call<StoryLike> like_story(@Body StoryLike body);

    /**
     * DELETE with no body; the raw response should still be closed even when only the status code
     * is checked.
     */
    @DELETE("reply/delete_reply/{reply_id}")
    Call<ResponseBody> delete_reply(@Path("reply_id") String reply_id);

    /**
     * Sends a string map as JSON and returns the raw reply, the same shape as data_pass_auth and
     * data_pass_action.
     */
    @POST("check_app_update")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> check_app_update(@Body HashMap<String, String> body);
 
    @Headers("Content-Type: application/json")
    @POST("action")
    Call<ResponseBody> data_pass_action(@Body HashMap<String, String> body);

    /**
     * With the RxJava 1 adapter the Observable is cold: each subscription issues a fresh request
     * and unsubscribing cancels it; a null q is left out of the URL rather than sent as text.
     */
    @GET("tags_search")
    Observable<List<SearchTagRootResponse>> fetch_product_tags(
            @Query("q")
                    String q
    );

    /**
     * Same cold Observable lookup as fetch_product_tags, but against the story search endpoint and
     * parsed into SearchArticleRootResponse.
     */
    @GET("story_search")
    Observable<List<SearchArticleRootResponse>> fetch_product_article(
            @Query("q")
                    String q
    );

    /**
     * country_id is a primitive int, so it is always included in the query string; there is no way
     * to omit it from this call.
     */
    @GET("product_overview/{profile_id}/{product_id}")
    Call<PojoProductOverview> fetch_product_overview(
            @Path("profile_id")
                    String profile_id,
            @Path("product_id")
                    String product_id,
            @Query("country_id")
                    int country_id
    );

    /**
     * Shares its path with fetch_product_linked_stories but sends an id query instead of page_no
     * and parses into StoryDetailsResponse rather than returning raw bytes.
     */
    @GET("story/fetch_by_v2/{product_id}/{order}/{profile_id}")
    Call<StoryDetailsResponse> fetch_Story_detial(
            @Path("product_id")
                    String product_id,
            @Path("order")
                    String order,
            @Path("profile_id")
                    String profile_id,
            @Query("id")
                    int id
    );

    /**
     * The comment id travels in the path, separately from whatever id the Comment body itself
     * carries.
     */
    @PUT("comments/edit_comments/{comment_id}")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> edit_comment(
            @Path("comment_id")
                    String comment_id,
            @Body Comment
                    comment);

    /**
     * Same PUT shape as edit_comment, with the reply id in the path and the whole Reply as JSON
     * body.
     */
    @PUT("reply/edit_reply/{reply_id}")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> edit_reply(
            @Path("reply_id")
                    String reply_id,
            @Body Reply
                    reply);

    @DELETE("comments/delete_comments/{comment_id}")
    Call<ResponseBody> delete_comment(@Path("comment_id") String comment_id);

    /**
     * Each map entry becomes one URL-encoded form field; Retrofit throws IllegalArgumentException
     * if the map is null or holds a null key or value, so such entries must be removed before
     * calling.
     */
    @FormUrlEncoded
    @POST("savetoken")
    Call<ResponseBody> save_token(
            @FieldMap Map<String, String> params);

    /**
     * Retrofit writes each part's header as form-data; name="<value>", so the quotes embedded in
     * the avatar part's name close the name early and add filename="pop.jpg", making the server
     * see a file upload called pop.jpg whatever the RequestBody holds. Any part passed as null is
     * left out of the request, and a null Authorization value sends no header.
     */
    @Multipart
    @POST("profile/new")
    Call<LoginResponse> createUserProfile(
                                      @Header("Authorization") String auth_token,
                                      @Part("profile_image_file\"; filename=\"pop.jpg\" ") RequestBody avatar,
                                      @Part("firebase_id") RequestBody firebase_id,
                                      @Part("login_token") RequestBody login_token,
                                      @Part("login_type") RequestBody login_type,
                                      @Part("first_name") RequestBody first_name,
                                      @Part("username") RequestBody username,
                                      @Part("last_name") RequestBody last_name,
                                      @Part("mobile") RequestBody mobile,
                                      @Part("email") RequestBody email,
                                      @Part("DOB") RequestBody dob,
                                      @Part("gender") RequestBody gender,
                                      @Part("about_me") RequestBody about_me,
                                      @Part("profile_image_url") RequestBody profile_image_url,
                                      @Part("app_version_code") RequestBody app_version_code,
                                      @Part("app_version_name") RequestBody app_version_name,
                                      @Part("device_manufacturer") RequestBody device_manufacturer,
                                      @Part("device_name") RequestBody device_name,
                                      @Part("device_model") RequestBody device_model,
                                      @Part("device_type") RequestBody device_type,
                                      @Part("device_language") RequestBody device_language,
                                      @Part("cpu_make") RequestBody cpu_make,
                                      @Part("cpu_model") RequestBody cpu_model,
                                      @Part("native_platform") RequestBody native_platform,
                                      @Part("ram") RequestBody ram,
                                      @Part("rom") RequestBody rom,
                                      @Part("screen_size") RequestBody screen_size,
                                      @Part("screen_resolution") RequestBody screen_resolution,
                                      @Part("screen_density") RequestBody screen_density,
                                      @Part("opengl_es_version") RequestBody opengl_es_version,
                                      @Part("os_name") RequestBody os_name,
                                      @Part("imei") RequestBody imei,
                                      @Part("wifi_mac_address") RequestBody wifi_mac_address,
                                      @Part("bluetooth_mac_address") RequestBody bluetooth_mac_address,
                                      @Part("operator") RequestBody operator,
                                      @Part("roaming") RequestBody roaming,
                                      @Part("cellular_network_type") RequestBody cellular_network_type,
                                      @Part("os_version") RequestBody os_version,
                                      @Part("serial_no") RequestBody serial_no,
                                      @Part("rear_camera") RequestBody rear_camera,
                                      @Part("front_camera") RequestBody front_camera,
                                      @Part("no_of_slots") RequestBody no_of_slots,
                                      @Part("android_id") RequestBody android_id,
                                      @Part("fcm_token") RequestBody fcm_token,
                                      @Part("subscribed_to_newsletter") RequestBody subscribed_to_newsletter);

    /**
     * Overload without the avatar part, chosen by Java overload resolution because it takes one
     * RequestBody fewer; its remaining parts match the overload above in name and order, so a
     * field added to one must be added to the other.
     */
    @Multipart
    @POST("profile/new")
    Call<LoginResponse> createUserProfile(@Header("Authorization") String auth_token,
                                      @Part("firebase_id") RequestBody firebase_id,
                                      @Part("login_token") RequestBody login_token,
                                      @Part("login_type") RequestBody login_type,
                                      @Part("first_name") RequestBody first_name,
                                      @Part("username") RequestBody username,
                                      @Part("last_name") RequestBody last_name,
                                      @Part("mobile") RequestBody mobile,
                                      @Part("email") RequestBody email,
                                      @Part("DOB") RequestBody dob,
                                      @Part("gender") RequestBody gender,
                                      @Part("about_me") RequestBody about_me,
                                      @Part("profile_image_url") RequestBody profile_image_url,
                                      @Part("app_version_code") RequestBody app_version_code,
                                      @Part("app_version_name") RequestBody app_version_name,
                                      @Part("device_manufacturer") RequestBody device_manufacturer,
                                      @Part("device_name") RequestBody device_name,
                                      @Part("device_model") RequestBody device_model,
                                      @Part("device_type") RequestBody device_type,
                                      @Part("device_language") RequestBody device_language,
                                      @Part("cpu_make") RequestBody cpu_make,
                                      @Part("cpu_model") RequestBody cpu_model,
                                      @Part("native_platform") RequestBody native_platform,
                                      @Part("ram") RequestBody ram,
                                      @Part("rom") RequestBody rom,
                                      @Part("screen_size") RequestBody screen_size,
                                      @Part("screen_resolution") RequestBody screen_resolution,
                                      @Part("screen_density") RequestBody screen_density,
                                      @Part("opengl_es_version") RequestBody opengl_es_version,
                                      @Part("os_name") RequestBody os_name,
                                      @Part("imei") RequestBody imei,
                                      @Part("wifi_mac_address") RequestBody wifi_mac_address,
                                      @Part("bluetooth_mac_address") RequestBody bluetooth_mac_address,
                                      @Part("operator") RequestBody operator,
                                      @Part("roaming") RequestBody roaming,
                                      @Part("cellular_network_type") RequestBody cellular_network_type,
                                      @Part("os_version") RequestBody os_version,
                                      @Part("serial_no") RequestBody serial_no,
                                      @Part("rear_camera") RequestBody rear_camera,
                                      @Part("front_camera") RequestBody front_camera,
                                      @Part("no_of_slots") RequestBody no_of_slots,
                                      @Part("android_id") RequestBody android_id,
                                      @Part("fcm_token") RequestBody fcm_token,
                                      @Part("subscribed_to_newsletter") RequestBody subscribed_to_newsletter);

    /**
     * Same multipart style as profile creation but keyed by profile_id and without the name,
     * email, login and newsletter fields; the reply is raw, and null parts are omitted as with the
     * other multipart calls.
     */
    @Multipart
    @POST("profile/update_fcm_token_v2")
    Call<ResponseBody> update_fcm_token(@Header("Authorization") String auth_token,
                                      @Part("profile_id") RequestBody profile_id,
                                      @Part("android_id") RequestBody android_id,
                                      @Part("fcm_token") RequestBody fcm_token,
                                      @Part("app_version_code") RequestBody app_version_code,
                                      @Part("app_version_name") RequestBody app_version_name,
                                      @Part("device_manufacturer") RequestBody device_manufacturer,
                                      @Part("device_name") RequestBody device_name,
                                      @Part("device_model") RequestBody device_model,
                                      @Part("device_type") RequestBody device_type,
                                      @Part("device_language") RequestBody device_language,
                                      @Part("cpu_make") RequestBody cpu_make,
                                      @Part("cpu_model") RequestBody cpu_model,
                                      @Part("native_platform") RequestBody native_platform,
                                      @Part("ram") RequestBody ram,
                                      @Part("rom") RequestBody rom,
                                      @Part("screen_size") RequestBody screen_size,
                                      @Part("screen_resolution") RequestBody screen_resolution,
                                      @Part("screen_density") RequestBody screen_density,
                                      @Part("opengl_es_version") RequestBody opengl_es_version,
                                      @Part("os_name") RequestBody os_name,
                                      @Part("imei") RequestBody imei,
                                      @Part("wifi_mac_address") RequestBody wifi_mac_address,
                                      @Part("bluetooth_mac_address") RequestBody bluetooth_mac_address,
                                      @Part("operator") RequestBody operator,
                                      @Part("roaming") RequestBody roaming,
                                      @Part("cellular_network_type") RequestBody cellular_network_type,
                                      @Part("os_version") RequestBody os_version,
                                      @Part("serial_no") RequestBody serial_no,
                                      @Part("rear_camera") RequestBody rear_camera,
                                      @Part("front_camera") RequestBody front_camera,
                                      @Part("no_of_slots") RequestBody no_of_slots);

    /**
     * Cold Observable like the other search lookups; each subscription sends one username_search
     * request for the given q.
     */
    @GET("username_search")
    Observable<List<SearchUserResponse>> fetch_user(
            @Query("q")
                    String q
    );


    /**
     * Carries the same part list as the avatar-taking createUserProfile, sent as a PUT to the
     * profile's own path, so the pop.jpg filename trick applies to its avatar part too.
     */
    @Multipart
    @PUT("profile/update/{profile_id}")
    Call<LoginResponse> UpdateUserProfile(@Header("Authorization") String auth_token,
                                        @Path("profile_id") String  profile_id,
                                        @Part("profile_image_file\"; filename=\"pop.jpg\" ") RequestBody avatar,
                                         @Part("firebase_id") RequestBody firebase_id,
                                         @Part("login_token") RequestBody login_token,
                                         @Part("login_type") RequestBody login_type,
                                         @Part("first_name") RequestBody first_name,
                                         @Part("username") RequestBody username,
                                         @Part("last_name") RequestBody last_name,
                                         @Part("mobile") RequestBody mobile,
                                         @Part("email") RequestBody email,
                                         @Part("DOB") RequestBody dob,
                                         @Part("gender") RequestBody gender,
                                         @Part("about_me") RequestBody about_me,
                                         @Part("profile_image_url") RequestBody profile_image_url,
                                         @Part("app_version_code") RequestBody app_version_code,
                                         @Part("app_version_name") RequestBody app_version_name,
                                         @Part("device_manufacturer") RequestBody device_manufacturer,
                                         @Part("device_name") RequestBody device_name,
                                         @Part("device_model") RequestBody device_model,
                                         @Part("device_type") RequestBody device_type,
                                         @Part("device_language") RequestBody device_language,
                                         @Part("cpu_make") RequestBody cpu_make,
                                         @Part("cpu_model") RequestBody cpu_model,
                                         @Part("native_platform") RequestBody native_platform,
                                         @Part("ram") RequestBody ram,
                                         @Part("rom") RequestBody rom,
                                         @Part("screen_size") RequestBody screen_size,
                                         @Part("screen_resolution") RequestBody screen_resolution,
                                         @Part("screen_density") RequestBody screen_density,
                                         @Part("opengl_es_version") RequestBody opengl_es_version,
                                         @Part("os_name") RequestBody os_name,
                                         @Part("imei") RequestBody imei,
                                         @Part("wifi_mac_address") RequestBody wifi_mac_address,
                                         @Part("bluetooth_mac_address") RequestBody bluetooth_mac_address,
                                         @Part("operator") RequestBody operator,
                                         @Part("roaming") RequestBody roaming,
                                         @Part("cellular_network_type") RequestBody cellular_network_type,
                                         @Part("os_version") RequestBody os_version,
                                         @Part("serial_no") RequestBody serial_no,
                                         @Part("rear_camera") RequestBody rear_camera,
                                         @Part("front_camera") RequestBody front_camera,
                                         @Part("no_of_slots") RequestBody no_of_slots,
                                         @Part("android_id") RequestBody android_id,
                                         @Part("fcm_token") RequestBody fcm_token,
                                         @Part("subscribed_to_newsletter") RequestBody subscribed_to_newsletter);


    /**
     * All three values are ints and so always sent; for example category 7, page 1, country 91
     * produces trending/7?page_no=1&country_id=91, with query parameters appended in declaration
     * order.
     */
    @GET("trending/{category_id}")
    Call<List<TrendingCategoriesValues>> trending_categories_values(
            @Path("category_id")
                    int category_id,
            @Query("page_no")
                    int page_no,
            @Query("country_id")
                    int country_id);


    @GET("trending_categories_v1")
    Call<List<TrendingCategory>> trending_categories_v1();

    /**
     * Overload of the no-argument products call, but it targets elsearch_v2; the ids are Strings,
     * so a null country_id or currency_id simply drops that parameter, e.g. ("1", "2", "note10")
     * gives elsearch_v2?country_id=1&currency_id=2&tobesearch=note10.
     */
    @GET("elsearch_v2")
    Call<List<ProductSearch>> fetch_products_list(
            @Query("country_id")
                    String country_id,
            @Query("currency_id")
                    String currency_id,
            @Query("tobesearch")
                    String tobesearch

    );

    /**
     * The username is URL-encoded into the path, so characters such as a slash or space cannot
     * alter the route; a null username throws before sending.
     */
    @GET("check_username/{username}")
    Call<UsernameAvaliableResponse> check_username_availability(
            @Path("username")
                    String username
    );

    /**
     * Observable twin of the three-argument fetch_products_list, hitting the same endpoint with
     * the same parameters, for callers that compose results with RxJava.
     */
    @GET("elsearch_v2")
    Observable<List<ProductSearch>> fetch_products_list1(
            @Query("country_id")
                    String country_id,
            @Query("currency_id")
                    String currency_id,
            @Query("tobesearch")
                    String tobesearch

    );

    /**
     * A null country_id drops the query parameter entirely, since Retrofit skips null query
     * values.
     */
    @GET("recommended_products_v2")
    Call<List<ProductSearch>> fetch_products_recommendation_list(
            @Query("country_id")
                    String country_id
    );

    /**
     * Same path as fetch_reviews, but with int ids, no page_no parameter and ViewReviewResponse as
     * the parsed model.
     */
    @GET("review/show_review/{product_id}/{order}/{profile_id}")
    Call<List<ViewReviewResponse>> view_review(
            @Path("product_id")
                    int product_id,
            @Path("order")
                    String order,
            @Path("profile_id")
                    int profile_id
    );

    /**
     * Same path as fetch_Story_detial but paged with page_no and returned as raw bytes for the
     * caller to parse and close.
     */
    @GET("story/fetch_by_v2/{product_id}/{order}/{profile_id}")
    Call<ResponseBody> fetch_product_linked_stories(
            @Path("product_id") String product_id,
            @Path("order") String order,
            @Path("profile_id") String profile_id,
            @Query("page_no") int page_no
    );

    /**
     * Both ids are bound by annotation name into the path, the caller's profile_id first and
     * target_profile_id second, as the template orders them.
     */
    @GET("profile/fetch/{profile_id}/{target_profile_id}")
    Call<ViewUserProfileResponse> view_user_profile(
            @Path("profile_id")
                    String profile_id,
            @Path("target_profile_id")
                    String target_profile_id

    );

    @PUT("product_views/{product_id}")
    Call<ResponseBody> product_views(
            @Path("product_id")
                    String product_id
    );

    /**
     * Overload of the single-int fetch_events; two ints select events_list and the EntityEvent
     * model, with country_id and page_no both always sent.
     */
    @GET("events_list")
    Call<List<EntityEvent>> fetch_events(
            @Query("country_id")
                    int country_id,
            @Query("page_no")
                    int page_no
    );

    /**
     * event_id, page_no and profile_id are ints and always present, while a null tags String is
     * omitted from the query.
     */
    @GET("event/{event_id}")
    Call<EventDetailsResponse> fetchEventDetail(
            @Path("event_id")
                    int event_id,
            @Query("page_no")
                    int page_no,
            @Query("profile_id")
                    int profile_id,
            @Query("tags")
                    String tags
    );

    @GET("resources_update_info")
    Call<ArrayList<PicassoCacheResponse>> picassoCache();

    /**
     * Ids go in the query string here, unlike fetch_product_comparison, which puts two ids in the
     * path; a null productId is dropped from the URL.
     */
    @GET("comparison_v2")
    Call<List<RootObject>> ShowComparision(@Query("country_id") int countryId, @Query("product_id") String
            productId);

    /**
     * Price tabs for one product, filtered by a country id that, being an int, is always sent.
     */
    @GET("affiliate_search_links/{product_id}")
    Call<PriceExtensionResponse> fetchPriceTabs(
            @Path("product_id") String productId,
            @Query("country_id") int countryId
    );

    /**
     * Result type is fully qualified because RootObject already names the imported comparison
     * model; this v2 call adds a country id the older description endpoint lacks and parses
     * instead of returning raw bytes.
     */
    @GET("description_v2/{product_id}")
    Call<com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.RootObject> fetchProductSpecifications(
            @Path("product_id") String productId,
            @Query("country_id") int countryId
    );

    /**
     * Trending tags for one country, declared as ArrayList so callers get that concrete type back.
     */
    @GET("trending_tags")
    Call<ArrayList<Tags>> fetch_tags(
            @Query("country_id") int country_id
    );

    /**
     * Both profile and product ids are required path segments; paging uses page_no.
     */
    @GET("bloggers/articles/{target_profile_id}/{product_id}")
    Call<BloggerParent> fetch_blogger_stories(
            @Path("target_profile_id") String target_profile_id,
            @Path("product_id") String product_id,
            @Query("page_no") int page_no
    );

    /**
     * The tag is URL-encoded into the path, and this call pages with page rather than page_no.
     */
    @GET("news_stories/tags/{tag_name}")
    Call<ResponseBody> fetch_tagged_stories(
            @Path("tag_name") String tag_name,
            @Query("page") int page
    );

    /**
     * The Java parameter is named page, but the annotation decides the wire name, so it is sent as
     * page_no.
     */
    @GET("new_releases_v2")
    Call<List<NewReleasesPojo>> fetch_new_releases(
            @Query("page_no") int page
    );

    /**
     * Paged story list for a profile, the profile id in the path and the page in page_no.
     */
    @GET("story/list_v2/{profile_id}")
    Call<List<EntityStories>> fetch_news_stories(
            @Path("profile_id") String profile_id,
            @Query("page_no") int page_no
    );

    /**
     * Empty-bodied PUT like product_views, identifying the story only by path.
     */
    @PUT("story_views/{story_id}")
    Call<ResponseBody> story_views(@Path("story_id") String story_id);

    /**
     * Empty-bodied PUT like story_views, identifying the review only by path.
     */
    @PUT("review_views/{review_id}")
    Call<ResponseBody> review_views(@Path("review_id") String review_id);

    /**
     * Returns raw bytes, so the caller decides how to read the reviewed state and must close the
     * body.
     */
    @GET("is_reviewed/{profile_id}/{product_id}")
    Call<ResponseBody> isReviewed(
            @Path("profile_id") String profile_id,
            @Path("product_id") String product_id
    );

    /**
     * All five values are query parameters; maxResults is an int and always sent, while any null
     * String among the others is omitted.
     */
    @GET("search")
    Call<YoutubePojo> fetch_youtube_channel(
            @Query("part") String part,
            @Query("channelId") String channelId,
            @Query("maxResults") int maxResults,
            @Query("key") String key,
            @Query("order") String order
    );

    /**
     * The Java parameter is named channelId but is sent as the id query parameter, as the
     * annotation says.
     */
    @GET("channels")
    Call<Count> fetch_youtube_channel_count(
            @Query("part") String part,
            @Query("id") String channelId,
            @Query("key") String key
      );

    /**
     * Profile feed paged with page_no under the profile id path segment.
     */
    @GET("profile_feed/{profile_id}")
    Call<List<FeedProfile>> fetch_profile(
            @Path("profile_id") String profile_id,
            @Query("page_no") int page_no
    );

    /**
     * No parameters; the whole country list comes back in one ArrayList.
     */
    @GET("countries_list")
    Call<ArrayList<CountryModel>> fetch_country();

    @GET("currency_list")
    Call<ArrayList<CurrencyModel>> fetch_currency();

    @GET("emoji/emoji_small.zip")
    @Streaming
    Call<ResponseBody> downloadFile();

    /**
     * Takes the review id as an int path segment, unlike delete_review, which takes a String, and
     * sends the whole Review as JSON.
     */
    @PUT("review/edit/{review_id}")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> review_edit(
            @Path("review_id") int review_id,
            @Body Review body
    );

    @DELETE("review/delete_review/{review_id}")
    Call<ResponseBody> delete_review(@Path("review_id") String review_id);

    /**
     * Ad visibility lookup parsed into ShowAds; isAdsVisibleV2 hits ads_info_v2 with the same
     * profile path and parses into AdsVisibilityControl.
     */
    @GET("ads_info/{profile_id}")
    Call<ArrayList<ShowAds>> isAdsVisible(
            @Path("profile_id") String profile_id
    );

    /**
     * Shares the review/like path with like_review but sends a ReviewEditRequest without the
     * explicit Content-Type header, leaving the content type to the converter.
     */
    @POST("review/like")
    Call<ReviewLikeDislikeResponse> review_new_like_dislike(
            @Body ReviewEditRequest body
    );

    /**
     * Same body type as review_new_like_dislike, sent as a PUT with the review id as an int path
     * segment.
     */
    @PUT("review/edit_like/{review_id}")
    Call<ReviewLikeDislikeResponse> review_edit_like_dislike(
            @Path("review_id") int review_id,
            @Body ReviewEditRequest body
    );

    /**
     * Posts an AddReviewRequest to review/reviews, separate from new_review, which posts a Review
     * to review/add, and returns the raw reply.
     */
    @POST("review/reviews")
    Call<ResponseBody> add_review(
            @Body AddReviewRequest body
    );

    /**
     * Takes no parameters, so the path is requested exactly as written.
     */
    @GET("kya_naam_doon_iss_API_ka")
    Call<List<SubNotificationResponse>> fetch_sub_notification();

    /**
     * Review id then profile id fill the path in template order, and the reply is parsed into
     * NotificationDetailResponse.
     */
    @GET("show_detailed_review_v2/{review_id}/{profile_id}")
    Call<NotificationDetailResponse> fetch_detailed_review(
            @Path("review_id") String review_id,
            @Path("profile_id") String profile_id
    );

    /**
     * Notifications for one profile, paged with page_no.
     */
    @GET("notification_screen/{profile_id}")
    Call<List<NotificationResponse>> fetch_notification(
            @Path("profile_id") String profile_id,
            @Query("page_no") int page_no
    );

    /**
     * Followings list for a profile, paged with page_no; view_user_followers is the same shape on
     * the followers path.
     */
    @GET("following/{profile_id}")
    Call<List<FollowingResponse>> view_user_followings(
            @Path("profile_id") String profile_id,
            @Query("page_no") int page_no
    );

    @GET("followers/{profile_id}")
    Call<List<FollowerResponse>> view_user_followers(
            @Path("profile_id") String profile_id,
            @Query("page_no") int page_no
    );

    //affiliate_price
    @GET("affiliate_price/{product_id}")
    Call<ArrayList<AffiliatePojo>> fetch_affiliate(
            @Path("product_id") String product_id,
            @Query("country_id") int country_id
    );

    /**
     * Multipart like profile creation, but with only identity and token parts; null parts are
     * omitted and the reply is parsed as LoginResponse.
     */
    @Multipart
    @POST("profile/already_registered_v2")
    Call<LoginResponse> is_already_registered(
            @Header("Authorization") String auth_token,
            @Part("firebase_id") RequestBody firebase_id,
            @Part("android_id") RequestBody android_id,
            @Part("fcm_token") RequestBody fcm_token,
            @Part("newsletter_key_required") RequestBody newsletter_key_required);

    @GET("ads_info_v2/{profile_id}")
    Call<ArrayList<AdsVisibilityControl>> isAdsVisibleV2(
            @Path("profile_id") String profile_id
    );

    /**
     * country_id and no_of_ads are ints and always sent, while a null ad_placement_id is dropped
     * from the query.
     */
    @GET("custom_ads_list")
    Call<ArrayList<PublisherAd>> fetch_publisher_ads(
            @Query("country_id") int country_id,
            @Query("no_of_ads") int no_of_ads,
            @Query("ad_placement_id") String ad_placement_id
    );

    @GET("article_categories")
    Call<ArrayList<ArticleCategoryResponse>> fetchArticleCategory();

    /**
     * Takes no parameters and parses the reply into a single MenuServer object rather than a list.
     */
    @GET("cashify/app_visibility")
    Call<MenuServer> fetch_menu();

    /**
     * Banners for one country, the id always sent as an int query value.
     */
    @GET("banners")
    Call<ArrayList<Banner>> fetch_banner(
            @Query("country_id") int country_id
    );

    /**
     * Deal links for one country, parsed into the same Affiliates model used by the price parser.
     */
    @GET("affiliate_deals_links")
    Call<ArrayList<Affiliates>> fetchDeals(@Query("country_id") int country_id);
}
