/*
 * BrandPresenter.fetchBrands calls showLoading first. It then calls hideLoading, followed by both
 * brand lists on success or by showError on failure.
 */
package com.jalrarel.phonecompare.screens.brand;

import com.jalrarel.phonecompare.Application.network.response.BrandResponse;

import java.util.ArrayList;

/** The brands screen as its presenter sees it. */
public interface BrandView {

    void showPopularBrands(ArrayList<BrandResponse.TopBrandsList> popularBrand);

    void showAllBrands(ArrayList<BrandResponse.AllBrandsList> allBrand);

    void showLoading();

    void hideLoading();

    void onRetry();

    void showError(String message);
}
