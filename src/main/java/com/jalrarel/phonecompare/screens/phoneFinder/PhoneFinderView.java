package com.jalrarel.phonecompare.screens.phoneFinder;

import com.jalrarel.phonecompare.Application.network.response.AffiliatePriceRootResponse;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;

import java.util.ArrayList;

/** The phone finder as its presenter sees it. */
public interface PhoneFinderView {

    /** The whole answer, kept to restore the filters after "clear". */
    void setAffiliatePriceResponse(AffiliatePriceRootResponse response);

    /** One tile per filter category. */
    void showFilterCategories(ArrayList<Entity_FilterCategoryData> filterCategories);

    /** The price ranges per currency; the price bar takes its bounds from one of them. */
    void showPriceRange(ArrayList<AffiliatePriceRootResponse.AffiliatePriceRange> affiliatePriceRanges);

    void onFilterDataCleared();

    void showLoading();

    void hideLoading();

    void showError(String message);
}
