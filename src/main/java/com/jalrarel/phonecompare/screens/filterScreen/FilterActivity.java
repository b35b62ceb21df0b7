/*
 * Runs a filter screen that hosts a category list fragment and a sub-category fragment, and turns
 * the user's choices into a phone search query. onCreate can restore earlier selections passed in
 * the launching Intent, rebuilding each category's checked-value string before handing the list to
 * the category adapter. changeSubCategory fills the sub-category pane for the chosen category, and
 * its listeners write edits back into the shared option objects. Pressing apply reads those same
 * objects to build a JSON query, which is sent through the category fragment and searchPhones. A
 * non-empty result is returned to the caller with result code 698 and the current selections.
 */
package com.jalrarel.phonecompare.screens.filterScreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DialogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    ProgressDialog progressDialog;
    TextView clearButton, closeButton, applyButton;
    String brandName;

    /**
     * Price values arrive as Intent strings: the two "filter" values are the user's chosen range,
     * and the other two are the range restored when price is off. isPriceSelected is parsed with
     * Boolean.parseBoolean, so a missing extra counts as false.
     */
    String priceFilterMin, priceFilterMax, priceMin, priceMax, isPriceSelected;
    String currencyId , countryId;
    /**
     * Stays true unless the launching Intent carried a selected-items list.
     */
    public boolean isDefaultFilter = true;

    /**
     * Holds the selections handed in by the caller. Null means the screen starts from the
     * fragment's own defaults.
     */
    ArrayList<Entity_FilterCategoryData> selectedFilterItems = null;
    private AppComponent appConfig;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session supplies the ids sent with every search, and searchPhones uses them to
        // decide whether a price range is sent.
        appConfig = ((MainApplication) getApplicationContext()).getSession();
        currencyId = String.valueOf(appConfig.getCurrencyId());
        countryId = String.valueOf(appConfig.getCountryId());

        if (getIntent() != null) {
            // Each getStringExtra returns null when the caller did not set that key.
            // String.valueOf later turns such a null into the text "null".
            selectedFilterItems = (ArrayList<Entity_FilterCategoryData>) getIntent().getSerializableExtra("selected_filter_items");
            brandName = getIntent().getStringExtra("brand_name");
            priceFilterMin = getIntent().getStringExtra("selected_price_filter_min");
            priceFilterMax = getIntent().getStringExtra("selected_price_filter_max");
            priceMin = getIntent().getStringExtra("selected_price_min");
            priceMax = getIntent().getStringExtra("selected_price_max");
            isPriceSelected = getIntent().getStringExtra("isPriceSelected");
            if (selectedFilterItems != null) {
                isDefaultFilter = false;
            }
        }
        // The layout must be set before the category fragment is looked up below, or
        // findFragmentById cannot find it.
        setContentView(R.layout.activity_quick_filter);

        if (selectedFilterItems != null) {
            FilterCategoryFragment categoryFragment = (FilterCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.frameCategory);

            // The fragment's own load task is cancelled so it cannot replace the restored
            // selections with freshly loaded data.
            categoryFragment.selectedItems = selectedFilterItems;
            if (categoryFragment.loadTask != null) {
                categoryFragment.loadTask.cancel();
            }
            if (categoryFragment.selectedItems != null && categoryFragment.selectedItems.size() > 0) {
                // The adapter list is emptied before setItems so the restored categories replace
                // the current ones rather than being added to them.
                categoryFragment.categoryAdapter.items.clear();

                // Rebuild the checked items of every category from the previously selected options
                for (Entity_FilterCategoryData data : categoryFragment.selectedItems) {
                    for (Entity_FilterCategoryOptions option : data.getOptions()) {
                        if (option.isChecked()) {
                            // Checked values are kept as one string per category key, each value
                            // prefixed by "_". For example, options a and b give "_a_b". Splitting
                            // that gives ["", "a", "b"], so size minus one is the count, 2.
                            String categoryKey = data.getCategory().actual_value;
                            if (data.getCheckedItems() != null && data.getCheckedItems().containsKey(categoryKey)) {
                                // The contains check on the split parts stops a value being added
                                // twice when it is already in the string.
                                if (option.isChecked() && !Arrays.asList(data.getCheckedItems().get(categoryKey).split("_")).contains(option.getActual_value())) {
                                    data.getCheckedItems().put(categoryKey,
                                            data.getCheckedItems().get(categoryKey) + "_" + option.getActual_value());
                                    data.setHasCheckedItems(true);
                                    data.setCheckedItemCount(Arrays.asList(data.getCheckedItems().get(categoryKey).split("_")).size() - 1);
                                }
                            } else {
                                // The first checked option of a category starts a fresh map,
                                // replacing any previous map for that data object.
                                HashMap<String, String> checkedItems = new HashMap<>();
                                checkedItems.put(categoryKey, "_" + option.getActual_value());
                                data.setCheckedItems(checkedItems);
                                data.setHasCheckedItems(true);
                                data.setCheckedItemCount(Arrays.asList(data.getCheckedItems().get(categoryKey).split("_")).size() - 1);
                            }
                        }
                    }
                }

                categoryFragment.categoryAdapter.setItems(categoryFragment.selectedItems);
                // Only the text before the first ":" of the fragment's price label is passed on to
                // the adapter.
                String[] priceLabelParts = categoryFragment.priceLabel.split(":");
                // With price selected, the adapter gets the user's chosen range. Without it, the
                // full min and max are passed in both slots, so the range starts unchanged.
                if (Boolean.parseBoolean(isPriceSelected)) {
                    categoryFragment.categoryAdapter.setPriceValues(Boolean.parseBoolean(isPriceSelected), String.valueOf(priceFilterMin),
                            String.valueOf(priceFilterMax), String.valueOf(priceMin), String.valueOf(priceMax), priceLabelParts[0]);
                } else {
                    categoryFragment.categoryAdapter.setPriceValues(Boolean.parseBoolean(isPriceSelected), String.valueOf(priceMin),
                            String.valueOf(priceMax), String.valueOf(priceMin), String.valueOf(priceMax), priceLabelParts[0]);
                }
                categoryFragment.categoryAdapter.selectedPosition = 1;
                categoryFragment.categoryAdapter.notifyDataSetChanged();
                // Once the adapter holds the restored list, the fragment is told to refresh its
                // checked state. selectedItems is then cleared so the restore happens only once.
                categoryFragment.updateCheckedItems("INIT_VALUE", false);
                categoryFragment.selectedItems = null;
            }

        }

        clearButton = findViewById(R.id.tvClear);
        closeButton = findViewById(R.id.tvClose);
        applyButton = findViewById(R.id.tvApply);

        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    public final String getBrandName() {
        // An empty result stands for both a null and an empty brand name.
        return !TextUtils.isEmpty(brandName) ? brandName : "";
    }

    /**
     * Swaps the sub-category pane to show the options of one category. Both the price view and the
     * list are hidden first, and each branch then shows the one it needs. For price, list.get(0)
     * is a single option: its actual_value holds "min_max", its min_value and max_value hold the
     * slider bounds, and its display_value holds the currency label.
     */
    public final void changeSubCategory(ArrayList<Entity_FilterCategoryOptions> list, String category, String actualValue) {
        FilterSubCategoryFragment subCategoryFragment = (FilterSubCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.frameSubCategory);
        Log.d("FilterSubCategory", "changeSubCategory: " + category + "   -- " + actualValue);
        subCategoryFragment.priceView.setVisibility(View.GONE);
        subCategoryFragment.subCategoryList.setVisibility(View.GONE);


        if (category.equalsIgnoreCase("Brand")) {
            for (Entity_FilterCategoryOptions subCategory : list) {
                // For "Brand", the option whose actual_value matches the given value, compared
                // ignoring case, is pre-checked. Other options keep whatever checked state they
                // already have.
                if (subCategory.getActual_value().equalsIgnoreCase(actualValue)) {
                    subCategory.setChecked(true);
                }
                subCategoryFragment.subCategoryAdapter.setItems(list);
            }
            subCategoryFragment.priceView.setVisibility(View.GONE);
            subCategoryFragment.subCategoryList.setVisibility(View.VISIBLE);

        } else if (category.equalsIgnoreCase("Price")) {
            // actual_value must contain "_" and two numeric parts. With fewer than two parts,
            // priceValues[1] throws ArrayIndexOutOfBoundsException.
            String[] priceValues = list.get(0).getActual_value().split("_");

          // When the range and both bounds are all "0", there is no price data to show, so the
          // slider is hidden and the error view is shown instead.
          if(priceValues[0].equalsIgnoreCase("0") && priceValues[0].equalsIgnoreCase("0")
                  && list.get(0).getMax_value().equalsIgnoreCase("0")
                  && list.get(0).getMin_value().equalsIgnoreCase("0")){
              subCategoryFragment.parentLayout.setVisibility(View.GONE);
              subCategoryFragment.priceRangeSeekbar.setVisibility(View.GONE);
              subCategoryFragment.errorView.setVisibility(View.VISIBLE);
          }
          else {
              subCategoryFragment.parentLayout.setVisibility(View.VISIBLE);
              subCategoryFragment.errorView.setVisibility(View.GONE);
              subCategoryFragment.priceRangeSeekbar.setVisibility(View.VISIBLE);
          }



            subCategoryFragment.leftCurrencyView.setText(" " + list.get(0).getDisplay_value() + "  ");
            subCategoryFragment.rightCurrencyView.setText("  " + list.get(0).getDisplay_value() + " ");
            subCategoryFragment.leftPriceInput.setText(priceValues[0]);
            subCategoryFragment.rightPriceInput.setText(priceValues[1]);
            Log.d("FilterSubCategory", "&&%% changeSubCategory: " + list.get(0).isChecked());

            // The switch shows the option's checked flag, and the slider is only enabled while the
            // switch is on.
            subCategoryFragment.priceEnableSwitch.setChecked(list.get(0).isChecked());
            subCategoryFragment.priceRangeSeekbar.setEnabled(subCategoryFragment.priceEnableSwitch.isChecked());

            // The listener writes the switch state back into the shared option. searchPhones and
            // the apply handler later read that same flag to decide whether price takes part.
            subCategoryFragment.priceEnableSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                list.get(0).setChecked(isChecked);
                subCategoryFragment.priceRangeSeekbar.setEnabled(isChecked);
            });

            // Set the range and the start values on the seekbar, then apply them
            CrystalRangeSeekbar seekbar = subCategoryFragment.priceRangeSeekbar;
            // The bounds and start values are parsed with Float.parseFloat, so non-numeric text
            // throws NumberFormatException, which this method does not catch. apply() must come
            // last for the chained settings to take effect on the seekbar.
            seekbar.setMinValue(Float.parseFloat(list.get(0).getMin_value()))
                    .setMaxValue(Float.parseFloat(list.get(0).getMax_value()))
                    .setMinStartValue(Float.parseFloat(priceValues[0]))
                    .setMaxStartValue(Float.parseFloat(priceValues[1]))
                    .apply();

            subCategoryFragment.priceRangeSeekbar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
                // Each slider move stores the new range back as "min_max" in the option. This is
                // the string searchPhones splits to get the user's price range.
                list.get(0).setActual_value(minValue + "_" + maxValue);
                subCategoryFragment.leftPriceInput.setText(String.valueOf(minValue));
                subCategoryFragment.rightPriceInput.setText(String.valueOf(maxValue));
            });

            subCategoryFragment.priceView.setVisibility(View.VISIBLE);
            subCategoryFragment.subCategoryList.setVisibility(View.GONE);

        } else {
            // Any other category shows its options as a plain checkable list.
            subCategoryFragment.subCategoryAdapter.setItems(list);
            subCategoryFragment.priceView.setVisibility(View.GONE);
            subCategoryFragment.subCategoryList.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Forwards a checked or unchecked change in the sub-category pane to the category fragment, so
     * that fragment can update its own state for that category.
     */
    public final void updateCategory(String category, boolean isChecked) {
        ((FilterCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.frameCategory)).updateCheckedItems(category, isChecked);

    }

    /**
     * Sends the filter JSON to the filter endpoint and returns the result to the calling screen.
     * categories.get(0) must be the price category, and its first option holds the "min_max" range
     * and the price-enabled flag. A new OkHttp client with a body-logging interceptor and a new
     * Retrofit instance are built on every call.
     */
    public final void searchPhones(JSONObject query, final ArrayList<Entity_FilterCategoryData> categories) {

        String json = query.toString();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("https://api.catalog-service.example/phone/api/"))
                .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client.build()).build();

        // Zero for both bounds is what gets sent when the price filter is off or not allowed.
        Float userMinPrice = 0f;
        Float userMaxPrice = 0f;

        String checkedPriceValue = categories.get(0).getOptions().get(0).getActual_value();
        if(categories.get(0).getOptions().get(0).isChecked()){
            String[] priceRangeValues = checkedPriceValue.split("_");
            userMinPrice = Float.parseFloat(priceRangeValues[0]);
            userMaxPrice = Float.parseFloat(priceRangeValues[1]);

        }


        // The price range is kept only when the country id is "1" and the currency id is "23". If
        // either differs, both bounds are reset to zero and a toast explains that the price filter
        // is not available.
        final boolean is_SpecialCase = !countryId.equalsIgnoreCase("1") || !currencyId.equalsIgnoreCase("23");

        Timber.d("new_filter " + !countryId.equalsIgnoreCase("1") + " -- " + !currencyId.equalsIgnoreCase("23"));

        if (is_SpecialCase) {
            userMinPrice = 0f;
            userMaxPrice = 0f;
            Toast.makeText(this, "Price filter is only support in Country 'India' with Currency 'INR' ", Toast.LENGTH_LONG).show();
        }

        // Prices are sent as whole numbers: intValue truncates, so 1299.9 becomes "1299". The
        // request is queued on OkHttp's background threads, and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they can touch views and Toasts directly.
        retrofit.create(ApiService.class).filterPhones(json, String.valueOf(userMinPrice.intValue()), String.valueOf(userMaxPrice.intValue()), countryId, currencyId).enqueue(new Callback<List<BrandProductsResponse>>() {
            @Override
            public final void onResponse(Call<List<BrandProductsResponse>> call, Response<List<BrandProductsResponse>> response) {
                FilterActivity.this.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only a 200 with at least one product closes the screen. An empty
                            // list or a null body shows a toast and keeps the screen open so the
                            // user can change filters. An unsuccessful response only hides the
                            // progress dialog.
                            if (response.code() == 200 && response.body().size() > 0) {
                                int filterCount = 0;
                                // The badge count is one per category with at least one checked
                                // value, plus one if price is on. For example, two such categories
                                // with price enabled give 3.
                                for (Entity_FilterCategoryData data : categories) {
                                    if (data.getCheckedItemCount() > 0) {
                                        filterCount++;
                                    }
                                }
                                if(categories.get(0).getOptions().get(0).isChecked()){
                                    filterCount++;
                                }

                                Gson gson = new Gson();
                                // The TypeToken keeps the generic element type, which would
                                // otherwise be erased at runtime, so Gson serialises the list as
                                // BrandProductsResponse objects.
                                final Type responseType = (new TypeToken<List<BrandProductsResponse>>() {
                                }).getType();
                                String responseJson = gson.toJson(response.body(), responseType);
                                Log.i("activity_send", responseJson);
                                Intent intent = new Intent();
                                intent.putExtra("toolbar_title", "Phone Finder");
                                // The categories list is put into the Intent as a Serializable
                                // extra, in the same form onCreate reads back from
                                // "selected_filter_items" when the screen is opened again.
                                intent.putExtra("selected_filter_items", categories);
                                intent.putExtra("selected_filter_items_count", filterCount);
                                intent.putExtra("response_filter", responseJson);
                                // The caller must check for result code 698 to pick up the filter
                                // results.
                                FilterActivity.this.setResult(698, intent);
                                FilterActivity.this.finish();
                            } else if (response.body().size() == 0) {
                                Toast.makeText(FilterActivity.this, "No Products, Try other filters!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FilterActivity.this, "No Products, Try other filters!!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    FilterActivity.this.hideProgress();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    FilterActivity.this.hideProgress();
                }
                FilterActivity.this.hideProgress();
            }

            @Override
            public final void onFailure(Call<List<BrandProductsResponse>> call, Throwable t) {
                // On a network or conversion failure the dialog is dismissed and the screen stays
                // open so the user can retry.
                FilterActivity.this.hideProgress();
                Timber.e(t, "filterPhones failed");
                Toast.makeText(FilterActivity.this, "Search failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClear:

                FragmentManager fragmentManager = getSupportFragmentManager();
                FilterSubCategoryFragment subCategoryFragment = (FilterSubCategoryFragment) fragmentManager.findFragmentById(R.id.frameSubCategory);
                // Clear unchecks the options shown in the sub-category pane and turns the price
                // switch off. That switch change also runs its listener, which unchecks the price
                // option.
                for (Entity_FilterCategoryOptions subCategory : subCategoryFragment.subCategoryAdapter.items) {
                    subCategory.setChecked(false);
                }
                subCategoryFragment.subCategoryAdapter.notifyDataSetChanged();
                subCategoryFragment.priceEnableSwitch.setChecked(false);

                FilterCategoryFragment categoryFragment = (FilterCategoryFragment) fragmentManager.findFragmentById(R.id.frameCategory);
                // Index 0 is skipped here because it is the price category. Its first option is
                // unchecked separately after the loop. Every other category loses its
                // checked-value map contents, count and flag.
                for (int i = 1; i < categoryFragment.categoryAdapter.items.size(); i++) {
                    Entity_FilterCategoryData data = categoryFragment.categoryAdapter.items.get(i);
                    if (data.getCheckedItems() != null)
                        data.getCheckedItems().clear();
                    data.setCheckedItemCount(0);
                    data.setHasCheckedItems(false);
                    for (int j = 0; j < data.getOptions().size(); j++) {
                        data.getOptions().get(j).setChecked(false);
                    }
                }
                categoryFragment.categoryAdapter.items.get(0).getOptions().get(0).setChecked(false);
                categoryFragment.categoryAdapter.notifyDataSetChanged();
                break;

            case R.id.tvClose:

                FilterActivity.this.finish();
                break;

            case R.id.tvApply:

                // The progress dialog is shown before building the query. Every exit path must
                // hide it, through searchPhones' callbacks or the no-filters branch below.
                showProgress();
                FilterCategoryFragment filterFragment = (FilterCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.frameCategory);
                try {
                    // The three arrays on the fragment are reset so that a previous apply leaves
                    // nothing behind.
                    filterFragment.matchQueries = new JSONArray();
                    filterFragment.rangeQueries = new JSONArray();
                    filterFragment.boolQueries = new JSONArray();
                    // Index 0 is skipped because price travels as separate parameters, not as part
                    // of the JSON query.
                    for (int i = 1; i < filterFragment.categoryAdapter.items.size(); i++) {
                        Entity_FilterCategoryData data = filterFragment.categoryAdapter.items.get(i);
                        if (data.isHasCheckedItems()) {
                            if (!filterFragment.rangeCategoryPositions.contains(i)) {
                                // Categories with plain values become "match" queries
                                for (String key : data.getCheckedItems().keySet()) {
                                    String checkedValues = data.getCheckedItems().get(key);
                                    // The leading "_" gives an empty first element, which is
                                    // removed. For example, "_a_b" becomes [a, b], sent as
                                    // {"match": {"phone.<key>": "a b"}}.
                                    List<String> values = new LinkedList<>(Arrays.asList(checkedValues.split("_")));
                                    values.remove(0);
                                    String joinedValues = TextUtils.join(" ", values);
                                    try {
                                        JSONObject match = new JSONObject();
                                        match.put("phone.".concat(String.valueOf(key)), joinedValues);
                                        JSONObject matchQuery = new JSONObject();
                                        matchQuery.put("match", match);
                                        filterFragment.matchQueries.put(matchQuery);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Range categories become a "bool"/"should" query of "range" queries
                                for (String key : data.getCheckedItems().keySet()) {
                                    // Only the map entry for the category's own key is turned into
                                    // ranges. Each checked value is looked up among the options,
                                    // and the matching option's min_value and max_value become the
                                    // gte and lte bounds.
                                    if (key.equalsIgnoreCase(data.getCategory().actual_value)) {
                                        String checkedValues = data.getCheckedItems().get(key);
                                        List<String> values = new LinkedList<>(Arrays.asList(checkedValues.split("_")));
                                        values.remove(0);
                                        for (String value : values) {
                                            for (Entity_FilterCategoryOptions option : data.getOptions()) {
                                                if (option.getActual_value().equalsIgnoreCase(value)) {
                                                    String categoryValue = data.getCategory().actual_value;
                                                    // The bounds are parsed with Float.parseFloat, and a
                                                    // NumberFormatException here is caught by the outer
                                                    // catch below. That catch leaves the progress dialog
                                                    // showing and sends no request.
                                                    Float minValue = Float.parseFloat(option.min_value);
                                                    Float maxValue = Float.parseFloat(option.max_value);
                                                    try {
                                                        JSONObject bounds = new JSONObject();
                                                        bounds.put("gte", minValue);
                                                        bounds.put("lte", maxValue);
                                                        JSONObject range = new JSONObject();
                                                        range.put("phone.".concat(String.valueOf(categoryValue)), bounds);
                                                        JSONObject rangeQuery = new JSONObject();
                                                        rangeQuery.put("range", range);
                                                        filterFragment.rangeQueries.put(rangeQuery);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                try {
                                    // All ranges of one category go into a single "should" array,
                                    // so a phone may match any of them. One bool entry is added
                                    // for every range category that has checked items.
                                    JSONObject should = new JSONObject();
                                    should.put("should", filterFragment.rangeQueries);
                                    JSONObject boolQuery = new JSONObject();
                                    boolQuery.put("bool", should);
                                    filterFragment.boolQueries.put(boolQuery);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The range array is replaced, not cleared, because the bool query
                                // just built still holds the old array.
                                filterFragment.rangeQueries = new JSONArray();
                            }
                        }
                    }
                    try {
                        JSONObject filterQuery = new JSONObject();
                        // Match queries go under "alpha" and range groups under "beta", matching
                        // the keys the server side of this request reads.
                        filterQuery.put("alpha", filterFragment.matchQueries);
                        filterQuery.put("beta", filterFragment.boolQueries);
                        // With no match or range queries, a search is still sent when price is on.
                        // Otherwise the user sees "No filters selected!" and the progress dialog
                        // is hidden.
                        if (filterFragment.matchQueries.length() <= 0 && filterFragment.boolQueries.length() <= 0) {
                            if (filterFragment.categoryAdapter.items.get(0).getOptions().get(0).isChecked()) {
                                filterFragment.requestFilteredPhones(filterQuery, new ArrayList<Entity_FilterCategoryData>(filterFragment.categoryAdapter.items));
                            } else {
                                Toast.makeText(filterFragment.activity, "No filters selected!", Toast.LENGTH_SHORT).show();
                                filterFragment.activity.hideProgress();
                            }
                        } else {
                            // A copy of the adapter list is sent, so later changes to the list
                            // itself do not alter the one returned to the caller. The category
                            // objects inside are still shared.
                            filterFragment.requestFilteredPhones(filterQuery, new ArrayList<Entity_FilterCategoryData>(filterFragment.categoryAdapter.items));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    public final void showProgress() {
        // Any dialog already showing is dismissed first, so a second apply does not leave an
        // earlier dialog on screen with no reference to it.
        hideProgress();
        progressDialog = DialogUtils.showProgressDialog(this);
    }

    public final void hideProgress() {
        // The null check lets this run safely before any dialog has been shown, and the isShowing
        // check lets it run more than once.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

}
