/*
 * Retrofit service that fetches the recommended product list for a country id.
 */
package com.jalrarel.phonecompare.Interface;

import com.jalrarel.phonecompare.Database.ProductSearch;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MrPhoneSmartCacheService {
    /**
     * The id is sent as the country_id query parameter on that relative path.
     */
    @GET("recommended_products_v2")
    public Call<List<ProductSearch>> fetch_products_recommendation_list(@Query("country_id") String id);
}
