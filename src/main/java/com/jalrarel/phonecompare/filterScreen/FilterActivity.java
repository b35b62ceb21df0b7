/*
 * Hosts the phone filter screen: a category pane and a sub-category pane, found by their frame ids
 * in the layout, plus Clear, Close and Apply buttons. The panes talk through the
 * CommunicateFilters methods here, which look up the target fragment and pass the call on. A
 * filter JSON handed to filterJSON is posted to the server. A non-empty product list replaces the
 * saved filtered list in the local database, and the activity finishes, returning the selected
 * filters and how many categories have selections. A previous selection in the start intent is
 * restored and switches off loading categories from the network.
 */
package com.jalrarel.phonecompare.filterScreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.DB_FilteredList;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.Database.Entity_Product;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Entity_Product_Extension;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FilterActivity extends AppCompatActivity implements CommunicateFilters, View.OnClickListener {
    private static final String TAG = FilterActivity.class.getSimpleName();
    /**
     * Result code passed to setResult after a successful save, in place of the standard RESULT_OK.
     */
    private static final int FILTER_INTENT_RESULT = 901;
    /**
     * True unless the start intent carries a previous selection; read through
     * getLoadFilterCategoryFromNetwork.
     */
    public boolean loadFilterCategoryFromNetwork = true;
    TextView tvClear, tvClose, tvApply;
    ArrayList<Entity_FilterCategoryData> selected_filter_items = null;
    String selectedBrand;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The extra comes back as a Serializable and is cast unchecked; a missing extra yields
            // null and leaves network loading on.
            selected_filter_items = (ArrayList<Entity_FilterCategoryData>) getIntent().getSerializableExtra("selected_filter_items");
            selectedBrand = getIntent().getStringExtra("brand_name");
            if (selected_filter_items != null) {
                loadFilterCategoryFromNetwork = false;
            }
        }
        // The layout must be set before previousSelectedFilter runs, because that method finds the
        // category fragment by its frame id in this layout.
        setContentView(R.layout.activity_filter);

        if (selected_filter_items != null) {
            previousSelectedFilter(selected_filter_items);
        }

        //declaration
        tvClear = (TextView) findViewById(R.id.tvClear);
        tvClose = (TextView) findViewById(R.id.tvClose);
        tvApply = (TextView) findViewById(R.id.tvApply);

        //Implementation
        tvClear.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvApply.setOnClickListener(this);
    }

    public boolean getLoadFilterCategoryFromNetwork() {
        return loadFilterCategoryFromNetwork;
    }

    public String getBrandSelectedItem() {
        // Maps null and empty to an empty string so callers can call equalsIgnoreCase or isEmpty
        // on the result without a null check.
        return (!TextUtils.isEmpty(selectedBrand) ? selectedBrand : "");
    }

    @Override
    public void previousSelectedFilter(ArrayList<Entity_FilterCategoryData> selectedFilterItems) {

        FilterCategoryFragment frag = (FilterCategoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frameCategory);
        frag.setPreviousSelectedFilterItems(selected_filter_items);
    }

    @Override
    public void CategoryToSubCategory(ArrayList<Entity_FilterCategoryOptions> options, String mCat, String preBrandVal) {

        FilterSubCategoryFragment frag = (FilterSubCategoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frameSubCategory);
        frag.changeSubCategory(options, mCat, preBrandVal);

    }

    @Override
    public void SubCategoryToCategory(String mCat, boolean from) {

        FilterCategoryFragment frag = (FilterCategoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frameCategory);
        frag.changeCategory(mCat, from);

    }

    @Override
    public void filterJSON(JSONObject filterJson, ArrayList<Entity_FilterCategoryData> filterCategoryDataList) {

        // The JSON is sent as its text form; the request callbacks dismiss the loading dialog
        // shown by apply.
        fetchFilterResult(filterJson.toString(), filterCategoryDataList);

    }

    @Override
    public void clearAll() {

        FragmentManager manager = getSupportFragmentManager();
        FilterSubCategoryFragment fragSubCategory = (FilterSubCategoryFragment) manager.findFragmentById(R.id.frameSubCategory);
        // Sub-category is cleared before category; findFragmentById returns null if a fragment is
        // not in the layout, and the call would then throw.
        fragSubCategory.clear();

        FilterCategoryFragment fragCategory = (FilterCategoryFragment) manager.findFragmentById(R.id.frameCategory);
        fragCategory.clear();
    }

    @Override
    public void apply() {
        // Shows the dialog before asking the category fragment to apply; in this class only
        // fetchFilterResult's callbacks hide it.
        showLoading();
        FilterCategoryFragment fragCategory = (FilterCategoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frameCategory);
        fragCategory.apply();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClear:
                clearAll();
                break;

            case R.id.tvClose:
                finish();
                break;
            case R.id.tvApply:
                apply();
                break;

        }
    }

    public void fetchFilterResult(String selectedFilter, final ArrayList<Entity_FilterCategoryData> allItems) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);


        // A new client and Retrofit instance are built per request. The scalars converter is
        // registered before Gson, so Retrofit uses it for plain String types and Gson for the
        // product list.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase(Constants.LOGIN_URL))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        MrPhoneServices mrPhoneService = retrofit.create(MrPhoneServices.class);


        Call<List<Entity_Product>> call = mrPhoneService.filter(selectedFilter);

        // Runs asynchronously; Retrofit delivers the callbacks on the Android main thread, so the
        // toasts and finish calls below run on the UI thread.
        call.enqueue(new Callback<List<Entity_Product>>() {
            @Override
            public void onResponse(Call<List<Entity_Product>> call, Response<List<Entity_Product>> response) {
                hideLoading();
                try {
                    if (response.isSuccessful()) {
                        // isSuccessful covers codes 200 to 299. A 200 with an empty list, or any
                        // other 2xx code, shows the no-products toast, while a non-success
                        // response only hides the dialog.
                        if (response.code() == 200 && response.body().size() > 0) {
                            int filterCounter = 0;

                            // Counts categories that have at least one checked option, not the
                            // options themselves: counts of 2, 0 and 1 across three categories
                            // give 2.
                            for (Entity_FilterCategoryData data : allItems) {
                                if (data.getCheckedItemCount() > 0) {
                                    filterCounter++;
                                }
                            }

                            List<Entity_Product_Extension> filteredProducts = new ArrayList<Entity_Product_Extension>();

                            // Only id, launch date, date added, name and announce date are copied
                            // into each extension object.
                            for (Entity_Product obj : response.body()) {
                                Entity_Product_Extension brands_Products = new Entity_Product_Extension(obj.getId(),
                                        obj.getLaunch_date(),
                                        obj.getDate_added(),
                                        obj.getName(),
                                        obj.getAnnounce_date());
                                filteredProducts.add(brands_Products);
                            }

                            try {
                                // Old rows are cleared first so that the new row holds the current
                                // result; a failed delete shows a toast, but the save still goes
                                // ahead.
                                DB_FilteredList.deleteAll(DB_FilteredList.class);
                            } catch (SQLiteException exce) {
                                Toast.makeText(FilterActivity.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                            // The whole product list is stored as one JSON string in a single row.
                            DB_FilteredList dbFilteredList = new DB_FilteredList(new Gson().toJson(filteredProducts));
                            // A positive save() result counts as success and returns the filters
                            // with the result code; otherwise the activity closes with no result
                            // set.
                            if (dbFilteredList.save() > 0) {
                                Intent intent = new Intent();
                                intent.putExtra("toolbar_title", "Phone Finder");
                                intent.putExtra("selected_filter_items", allItems);
                                intent.putExtra("selected_filter_items_count", filterCounter);
                                setResult(FILTER_INTENT_RESULT, intent);
                                finish();
                            } else {
                                finish();
                            }

                        } else {
                            Toast.makeText(FilterActivity.this, "No Products, Try other filters!!", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    // Reached for any exception in the handling above, for example a null body on
                    // a 200; the screen stays open with no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Entity_Product>> call, Throwable t) {
                hideLoading();
                t.printStackTrace();
                Toast.makeText(FilterActivity.this, "Search failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        // Dismisses any dialog still showing first, so a repeated call does not leave an earlier
        // dialog on screen.
        hideLoading();
        mProgressDialog = CommonMethods.showLoadingDialog(this);
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }
}
