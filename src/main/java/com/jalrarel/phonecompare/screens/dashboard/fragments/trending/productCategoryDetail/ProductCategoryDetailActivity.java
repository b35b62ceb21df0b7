/*
 * Shows a vertical list of product-category details, taken either from the launching intent or
 * from the API. onCreate binds the views and sets the toolbar title from the toolbar_title extra,
 * falling back to "Products". If the extras hold products, the unwrapped list feeds the adapter at
 * once. Otherwise, if they hold url, an asynchronous request fetches the list, the progress bar
 * shows meanwhile, and the adapter is attached in the callback. With neither key, the list gets no
 * adapter.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ProductCategoryDetailActivity extends BaseActivity {

    private AppComponent appComponent;

    private IncludedToolbarLayout toolbarLayout;

    @BindView(R.id.product_category_detail_toolbar)
    View toolbar;

    @BindView(R.id.product_category_detail_rvList)
    RecyclerView rvList;

    @BindView(R.id.product_category_detail_progress)
    ProgressBar progress;

    ProductCategoryDetailAdapter adapter;

    /**
     * Stays null unless the products extra unwraps to a list; the network path never fills it.
     */
    private ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse> details = null;

    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_detail);
        unbinder = ButterKnife.bind(ProductCategoryDetailActivity.this);

        appComponent = ((MainApplication) getApplicationContext()).getSession();

        toolbarLayout = new IncludedToolbarLayout();
        // The toolbar lives in an included layout, so it is bound on its own holder, using the
        // included root view as the source.
        ButterKnife.bind(toolbarLayout, toolbar);

        setSupportActionBar(toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Example: an intent whose toolbar_title is "Phones" shows "Phones". Without that extra,
        // getStringExtra returns null and the title becomes "Products".
        getSupportActionBar().setTitle(getIntent().getStringExtra("toolbar_title") != null ? getIntent().getStringExtra("toolbar_title") : "Products");

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // products takes priority: when both products and url are present, no request is
                // made.
                if (bundle.containsKey("products")) {
                    // Parcels.unwrap turns the parcelable extra back into the list of category
                    // details; a null result leaves the list without an adapter.
                    details = Parcels.unwrap(getIntent().getParcelableExtra("products"));
                    if (details != null) {
                        adapter = new ProductCategoryDetailAdapter(this, details);
                        // Vertical and not reversed, so items appear top to bottom in list order.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        rvList.setLayoutManager(layoutManager);
                        rvList.setAdapter(adapter);
                    }
                } else if (bundle.containsKey("url")) {
                    // The URL goes to getProductCategoryDetails through the backend setting (NetworkUtils.rebase).
                    String url = getIntent().getStringExtra("url");
                    // Shown only on this branch and hidden again in both callbacks.
                    progress.setVisibility(View.VISIBLE);
                    //logging interceptor for debugging
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);

                    //okhttp client
                    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

                    //adding logging to client
                    httpClient.addInterceptor(logging);

                    //retrofit builder for making callable object of service
                    Retrofit.Builder retrofit = new Retrofit.Builder()
                            .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("https://api.gadget-catalog.example/phone/api/"))
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(httpClient.build());

                    //instance of Api Service via retrofit
                    ApiService apiService = retrofit.build().create(ApiService.class);
                    // The adapter and layout manager are created inside the callback because the
                    // data exists only after the request completes.
                    apiService.getProductCategoryDetails(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase(url)).enqueue(new Callback<ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse>>() {
                        @Override
                        public void onResponse(Call<ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse>> call, Response<ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse>> response) {
                            // Only a successful HTTP status attaches the list; on an error status
                            // the list stays empty and only the progress bar is hidden.
                            if (response.raw().isSuccessful()) {
                                adapter = new ProductCategoryDetailAdapter(ProductCategoryDetailActivity.this, response.body());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ProductCategoryDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                                rvList.setLayoutManager(layoutManager);
                                rvList.setAdapter(adapter);
                            }
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse>> call, Throwable t) {
                            // A network or parsing failure shows the exception message as a toast
                            // and also hides the progress bar.
                            Toast.makeText(ProductCategoryDetailActivity.this, " " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            progress.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Holder for the toolbar inside the included layout; its field is filled by the bind call in
     * onCreate.
     */
    static class IncludedToolbarLayout {
        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }
}
