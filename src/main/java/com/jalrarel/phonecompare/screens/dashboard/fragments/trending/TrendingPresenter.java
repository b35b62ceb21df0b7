/*
 * fetchTrending shows progress, then asks apiService for the trending categories using the
 * session's country and currency ids. On a reply it hides progress, and either hands the body to
 * the view to bind and show, or shows the no-internet error and hides the list if it is empty.
 * Each callback first checks that a view is still attached.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending;

import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the Explore tab's sections for the viewer's country and currency.
 */
public class TrendingPresenter<V extends TrendingView> extends BasePresenter<V> {

    @Inject
    public TrendingPresenter() {
    }

    public void fetchTrending() {
        // The request is sent even when no view is attached; the callbacks check the view again.
        if (view != null) {
            view.showProgress();
        }
        apiService.getTrendingCategories(session.getCountryId(), session.getCurrencyId())
                .enqueue(new Callback<HomeTrendingResponse>() {
                    @Override
                    public void onResponse(Call<HomeTrendingResponse> call, Response<HomeTrendingResponse> response) {
                        // The call is asynchronous, so the view may have detached in the meantime;
                        // in that case the result is dropped.
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // An error status or an empty body takes the same path as a network
                        // failure in onFailure.
                        if (response.isSuccessful() && response.body() != null) {
                            view.bindTrending(response.body());
                            view.showList();
                        } else {
                            view.showError(R.string.no_internet);
                            view.hideListIfEmpty();
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeTrendingResponse> call, Throwable t) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.showError(R.string.no_internet);
                        view.hideListIfEmpty();
                    }
                });
    }
}
