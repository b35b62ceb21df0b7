package com.jalrarel.phonecompare.ext.utils;

import retrofit2.Retrofit;

/**
 * Retrofit client of the share links; built like every other client, through the backend
 * setting of {@link NetworkUtils}.
 */
public final class RetrofitClient {

    private RetrofitClient() {
    }

    public static Retrofit getClient(String baseUrl) {
        return NetworkUtils.getClient(baseUrl);
    }
}
