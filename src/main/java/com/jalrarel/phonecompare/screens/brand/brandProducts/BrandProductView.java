package com.jalrarel.phonecompare.screens.brand.brandProducts;

import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;

import java.util.List;

/** A brand's phone list as its presenter sees it. */
public interface BrandProductView {

    void showProducts(List<BrandProductsResponse> responses);

    /** Hides the spinner and shows the list with its sort and filter bar. */
    void showContent();

    void showError(String message);
}
