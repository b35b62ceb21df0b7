package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the phone finder product search; a usable result opens BrandProductActivity with the
 * chosen price filter.
 */
final class HomeFragment$1
        implements Callback<List<BrandProductsResponse>> {
    final HomeFragment fragment;

    HomeFragment$1(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * A failed call only hides the progress view and shows no message.
     */
    @Override
    public final void onFailure(Call<List<BrandProductsResponse>> call, Throwable throwable) {
        this.fragment.hideProgress();
    }

    @Override
    public final void onResponse(Call<List<BrandProductsResponse>> call, Response<List<BrandProductsResponse>> response) {
        // Any exception while building the intent is printed and swallowed, and the progress view
        // is hidden.
        try {
            // An unsuccessful status only hides the progress view; the toast appears when the body
            // is null or the list is empty.
            if (response.raw().isSuccessful()) {
                if (response.body() != null) {
                    if (response.raw().code() == 200) {
                        if (response.body().size() > 0) {
                            Gson gson = new Gson();
                            Type type = new HomeFragment$1$1(this).getType();
                            // The string form of the list is logged and passed on as the
                            // response_filter extra.
                            String json = gson.toJson(response.body(), type);
                            Log.i("activity_send", json);
                            ArrayList selectedFilters = new ArrayList();
                            // The options are copied into a new list, so inserting at index 0
                            // below leaves the home response's own list unchanged; its entries
                            // move to index 1 onward.
                            selectedFilters.addAll(this.fragment.homeResponse.getAffiliatePriceRange().getFilterOptions());
                            // The first entry carries the price range picked on the seek bar
                            selectedFilters.add(0, new Entity_FilterCategoryData());
                            ((Entity_FilterCategoryData) selectedFilters.get(0)).setOptions(new ArrayList());
                            ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().add(new Entity_FilterCategoryOptions());
                            ((Entity_FilterCategoryOptions) ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().get(0)).setActual_value(String.valueOf((int) this.fragment.seekbarPriceRange.getMinValue()) + "_" + this.fragment.seekbarPriceRange.getSelectedMinValue().intValue());
                            ((Entity_FilterCategoryOptions) ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().get(0)).setMin_value(String.valueOf((int) this.fragment.seekbarPriceRange.getMinValue()));
                            ((Entity_FilterCategoryOptions) ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().get(0)).setMax_value(String.valueOf((int) this.fragment.seekbarPriceRange.getMaxValue()));
                            ((Entity_FilterCategoryOptions) ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().get(0)).setChecked(true);
                            // actual_value above joins the bar's minimum bound and the selected
                            // maximum, e.g. 0 and 25000 give "0_25000", while min_value and
                            // max_value hold the bar's bounds.
                            Intent intent = new Intent(this.fragment.getActivity(), BrandProductActivity.class);
                            intent.putExtra("toolbar_title", "Phone Finder");
                            intent.putExtra("selected_filter_items", selectedFilters);
                            intent.putExtra("selected_filter_items_count", 0);
                            intent.putExtra("response_filter", json);
                            this.fragment.startActivity(intent);
                            // Progress is hidden here, for an empty list, an unsuccessful status,
                            // an exception and on failure.
                            this.fragment.hideProgress();
                        }
                        else {
                            this.fragment.hideProgress();
                            Toast.makeText(this.fragment.context, "No Products, Try other filters!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    HomeFragment homeFragment = this.fragment;
                    Toast.makeText(homeFragment.context, "No Products, Try other filters!!", Toast.LENGTH_SHORT).show();
                }

            }
            else {
                this.fragment.hideProgress();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.hideProgress();
        }
    }
}
