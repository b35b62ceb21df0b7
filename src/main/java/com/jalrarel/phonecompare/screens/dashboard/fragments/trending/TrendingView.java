package com.jalrarel.phonecompare.screens.dashboard.fragments.trending;

import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;

/**
 * The Explore tab as its presenter sees it.
 */
public interface TrendingView {

    /** Shows the sections of the trending payload. */
    void bindTrending(HomeTrendingResponse data);

    /** Opens the phones of a text category. */
    void openCategoryDetail(HomeTrendingResponse.TextIconCategoryDetails data);

    /** Marks whether the tab still has to load when it is next shown. */
    void setLoading(Boolean loading);

    void showProgress();

    void hideProgress();

    void showList();

    void hideListIfEmpty();

    void showError(int messageResId);
}
