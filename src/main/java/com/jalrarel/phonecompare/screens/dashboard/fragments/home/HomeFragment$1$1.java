package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps the generic List<BrandProductsResponse> type available at runtime.
 */
final class HomeFragment$1$1
        extends TypeToken<List<BrandProductsResponse>> {
    final HomeFragment$1 outer;

    HomeFragment$1$1(HomeFragment$1 callback) {
        this.outer = callback;
    }
}
