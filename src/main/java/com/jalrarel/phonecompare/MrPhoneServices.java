/*
 * Declares the backend's HTTP endpoints for Retrofit, each path relative to the client's base URL.
 * Paged lists take a page query parameter. Calls typed as ResponseBody return the raw body for the
 * caller to parse; the others are converted into entity lists.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Database.Entity_Product;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MrPhoneServices {

    @GET("new_releases")
    Call<List<Entity_Product>> fetch_new_releases(@Query("page") int  page);

    @GET("events")
    Call<List<Entity_Stories>> fetch_events(@Query("page") int  page);

    @GET("news_stories/news_by_id/{product_id}")
    Call<ResponseBody> fetch_product_linked_stories(@Path("product_id") String product_id,@Query("page") int  page);

    /**
     * The {tag} segment is filled from the argument named product_id.
     */
    @GET("news_stories/tags/{tag}")
    Call<ResponseBody> fetch_tagged_stories(@Path("tag") String product_id,@Query("page") int  page);

    @GET("popular")
    Call<List<Entity_Product>> fetch_popular(@Query("page") int  page);

    @GET("brands")
    Call<List<Entity_Brands>> fetch_brands();

    @GET("brand/{brand}")
    Call<List<Entity_Product>> fetch_brands_subproducts(@Path("brand") String brand);

    @GET("description/{product_id}")
    Call<ResponseBody> fetch_product_specifications(@Path("product_id") String product_id);

    @GET("comparison/{product1_id}/{product2_id}")
    Call<ResponseBody> fetch_product_comparison(@Path("product1_id") String product1_id, @Path("product2_id") String product2_id);

    @GET("filter_options")
    Call<List<Entity_FilterCategoryData>> filter_categories();

    /**
     * The body string is sent as JSON under an explicit Content-Type header.
     */
    @Headers("Content-Type:application/json")
    @POST("filter")
    Call<List<Entity_Product>> filter(@Body String body);

    @GET("products")
    Call<List<Entity_Product>> fetch_products_list();

    /**
     * Each map entry is sent as one form-encoded field.
     */
    @FormUrlEncoded
    @POST("savetoken")
    Call<ResponseBody> save_token(@FieldMap Map<String, String> params);

    @GET("news_stories/stories")
    Call<ResponseBody> fetch_news_stories(@Query("page") int page);

}
