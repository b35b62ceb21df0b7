/*
 * Drives the category list on the left of the filter screen. When the host FilterActivity flags
 * the filter as default, the fragment fetches the filter categories and price ranges for the
 * session currency over Retrofit. It loads them into FilterCategoryAdapter and then preselects row
 * 1. Tapping a row stores it as selectedCategory and selectedPosition, and sends its options to
 * the activity's subcategory pane. Each later option toggle goes through updateCheckedItems, which
 * keeps that category's checked values as one underscore-joined string and refreshes the row's
 * counter badge. The pending request is cancelled when the view is torn down.
 */
package com.jalrarel.phonecompare.screens.filterScreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.AffiliatePriceRootResponse;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterCategoryFragment extends Fragment implements ListView.OnItemClickListener {
    private ListView listView;
    FilterCategoryAdapter categoryAdapter;
    JSONArray matchQueries;
    JSONArray rangeQueries;
    JSONArray boolQueries;
    String currencyId, priceLabel;
    String countryId;
    /**
     * Adapter position of the last clicked category row. updateCheckedItems uses it to find that
     * row's view and update its counter.
     */
    int selectedPosition;
    private AppComponent settings;
    /**
     * Kept so that onDestroyView can cancel the request while it is still in flight.
     */
    Call<AffiliatePriceRootResponse> loadTask;
    FilterActivity activity;

    /**
     * Rows of the range categories (row 0 being the price): their checked options are sent as
     * "range" queries, every other category's as "match" queries.
     */
    final Set<Integer> rangeCategoryPositions = new HashSet<Integer>() {
        {
            add(4);
            add(5);
            add(6);
            add(12);
            add(13);
        }
    };

    ArrayList<Entity_FilterCategoryData> selectedItems;
    /**
     * Stays null until a row has been clicked, either by the user or by the INIT_VALUE path. Until
     * then updateCheckedItems leaves every checked-items map unchanged.
     */
    Entity_FilterCategoryData selectedCategory = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_category, container, false);

        // currency settings
        settings = ((MainApplication) FacebookSdk.getApplicationContext()).getSession();
        // Stored as strings so they can be compared with String.valueOf of the currency ids in the
        // response.
        currencyId = String.valueOf(settings.getCurrencyId());
        countryId = String.valueOf(settings.getCountryId());
        priceLabel = settings.getCurrencyCode();

        listView = (ListView) view.findViewById(R.id.lvFilterCategory);
        categoryAdapter = new FilterCategoryAdapter(getActivity(), FilterCategoryFragment.this);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Row 0 starts checked. The INIT_VALUE step after a successful load moves the check to row
        // 1.
        listView.setItemChecked(0, true);
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(this);

        // Cached for onItemClick. The cast assumes the host activity is a FilterActivity.
        activity = ((FilterActivity) getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled Retrofit call still reaches onFailure, with isCanceled true, so no error
        // toast is shown for it.
        if (loadTask != null)
            loadTask.cancel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // currency settings
        settings = ((MainApplication) FacebookSdk.getApplicationContext()).getSession();
        currencyId = String.valueOf(settings.getCurrencyId());
        countryId = String.valueOf(settings.getCountryId());
        priceLabel = settings.getCurrencyCode();

        // The request is sent only for the default filter. Otherwise the adapter keeps whatever
        // categories it already holds.
        if (((FilterActivity) getActivity()).isDefaultFilter) {
            // progress
            ((FilterActivity) getActivity()).showProgress();

            loadTask = NetworkUtils.getClient("https://api.devicestore.example/store/api/").create(ApiService.class).getFilterData(currencyId);
            loadTask.enqueue(new Callback<AffiliatePriceRootResponse>() {
                @Override
                public void onResponse(Call<AffiliatePriceRootResponse> call, Response<AffiliatePriceRootResponse> response) {
                    // The response can arrive after the fragment has been detached. getActivity is
                    // then null, so the callback returns before touching any views.
                    if (getActivity() == null)
                        return;
                    // hide the progress dialog
                    ((FilterActivity) getActivity()).hideProgress();

                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // An empty options list leaves the adapter's current categories in
                            // place.
                            if (response.body().getFilterOptions().size() > 0) {
                                ArrayList<Entity_FilterCategoryData> list = response.body().getFilterOptions();

                                categoryAdapter.setCategories(list);
                            }

                            if (response.body().getAffiliatePriceRange().size() > 0 && !TextUtils.isEmpty(currencyId)) {
                                for (AffiliatePriceRootResponse.AffiliatePriceRange value : response.body().getAffiliatePriceRange()) {
                                    // A matching currency whose flag is true sets the real
                                    // defaults and ends the loop. A matching entry with a false
                                    // flag sets zeros and the loop goes on. With currencyId "2"
                                    // and entries {2, hidden} then {2, visible}, the price range
                                    // is first zeroed and then set from the second entry.
                                    if (String.valueOf(value.getCurrencyId()).equalsIgnoreCase(currencyId) && Boolean.valueOf(value.getIs_visible_for_filter())) {
                                        categoryAdapter.setPriceRange(false, String.valueOf(value.getFilter_default_min_value()), String.valueOf(value.getFilter_default_max_value()),
                                                String.valueOf(value.getFilterMinValue()), String.valueOf(value.getFilterMaxValue()), value.getCurrency());
                                        break;
                                    } else if (String.valueOf(value.getCurrencyId()).equalsIgnoreCase(currencyId) && !Boolean.valueOf(value.getIs_visible_for_filter())) {
                                        categoryAdapter.setPriceRange(false, "0", "0", "0", "0", value.getCurrency());
                                    }
                                }
                            }

                            // Marks row 1 in the adapter before the redraw, in step with the row
                            // that INIT_VALUE checks below.
                            categoryAdapter.selectedPosition = 1;
                            categoryAdapter.notifyDataSetChanged();

                            // The sentinel value makes updateCheckedItems select the first row
                            // after the price row instead of recording an option.
                            updateCheckedItems("INIT_VALUE", false);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<AffiliatePriceRootResponse> call, Throwable t) {
                    if (getActivity() == null)
                        return;
                    ((FilterActivity) getActivity()).hideProgress();

                    // Cancellation from onDestroyView also ends here, so the toast is shown only
                    // for real failures.
                    if (!call.isCanceled())
                        Toast.makeText(activity, "An error occured!", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Passes the tapped category's option list, its actual_value and the current brand name to
        // the activity, which fills the subcategory pane.
        activity.changeSubCategory(((Entity_FilterCategoryData) adapterView.getItemAtPosition(i)).getOptions(),
                ((Entity_FilterCategoryData) adapterView.getItemAtPosition(i)).getCategory().actual_value,
                activity.getBrandName());
        selectedCategory = (Entity_FilterCategoryData) adapterView.getItemAtPosition(i);
        selectedPosition = i;

        // The view is null when the click is simulated with getChildAt for a row that has no child
        // view yet.
        if (view != null) {
            view.setSelected(true);
        }
    }

    /**
     * Has two modes. "INIT_VALUE" selects row 1. Any other value is an option of selectedCategory
     * being checked or unchecked, recorded under the category's actual_value as "_a_b…".
     */
    final void updateCheckedItems(String optionValue, boolean checked) {
        if (optionValue.equals("INIT_VALUE")) {
            // Needs at least two categories. performItemClick runs onItemClick, which sets
            // selectedCategory and selectedPosition to row 1. The subcategory pane is then also
            // set directly from categoryAdapter.categories.get(1).
            listView.setItemChecked(1, true);
            listView.setSelection(1);
            listView.performItemClick(listView.getChildAt(1), 1, 1);
            listView.smoothScrollToPosition(0);
            // Set subcategories
            ((FilterActivity) getActivity()).changeSubCategory(categoryAdapter.categories.get(1).getOptions(),
                    categoryAdapter.categories.get(1).getCategory().actual_value,
                    ((FilterActivity) getActivity()).getBrandName());

            return;
        }

        // start updating checked subcategory options
        if (selectedCategory != null) {
            // This is the first value for the category, either because there is no map or because
            // the key is missing. A fresh map is built whatever the checked flag is. The count is
            // split size minus one, because the leading "_" yields an empty first element: "_a"
            // gives ["", "a"], so the count is 1.
            if (selectedCategory.getCheckedItems() == null || (selectedCategory.getCheckedItems() != null &&
                    !selectedCategory.getCheckedItems().containsKey(selectedCategory.getCategory().actual_value))) {
                selectedCategory.setCheckedItems(new HashMap<String, String>() {{
                    put(selectedCategory.getCategory().actual_value, "_" + optionValue);
                }});
                selectedCategory.setHasCheckedItems(true);
                List<String> items = Arrays.asList(selectedCategory.getCheckedItems().get(selectedCategory.getCategory().actual_value).split("_"));
                selectedCategory.setCheckedItemCount(items.size() - 1);
            } else if (checked) {
                // Appends to the existing string. "_a" plus "b" gives "_a_b", which splits to ["",
                // "a", "b"], so the count is 2.
                selectedCategory.getCheckedItems().put(selectedCategory.getCategory().actual_value,
                        selectedCategory.getCheckedItems().get(selectedCategory.getCategory().actual_value) + "_" + optionValue);
                selectedCategory.setHasCheckedItems(true);
                List<String> items = Arrays.asList(selectedCategory.getCheckedItems().get(selectedCategory.getCategory().actual_value).split("_"));
                selectedCategory.setCheckedItemCount(items.size() - 1);
            } else {
                String currentValue = selectedCategory.getCheckedItems().get(selectedCategory.getCategory().actual_value);
                // The trailing "_" lets the last value be matched with underscores on both sides.
                // "_a_b" becomes "_a_b_". Removing "a" gives "_b_", which is trimmed to "_b".
                // Removing "b" from "_b" gives "_" and then "".
                String updatedValue = (currentValue + "_").replace("_" + optionValue + "_", "_");
                updatedValue = updatedValue.substring(0, updatedValue.length() - 1);

                // An empty string means no option of the category is still checked. The key is
                // dropped and the counter falls to zero.
                if (updatedValue.equalsIgnoreCase("")) {
                    selectedCategory.getCheckedItems().remove(selectedCategory.getCategory().actual_value);
                    selectedCategory.setHasCheckedItems(false);
                    selectedCategory.setCheckedItemCount(0);
                } else {
                    selectedCategory.getCheckedItems().put(selectedCategory.getCategory().actual_value, updatedValue);
                    selectedCategory.setHasCheckedItems(true);
                    List<String> items = Arrays.asList(selectedCategory.getCheckedItems().get(selectedCategory.getCategory().actual_value).split("_"));
                    selectedCategory.setCheckedItemCount(items.size() - 1);
                }
            }
        }
        // update UI
        View itemView = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition());

        // getChildAt is relative to the first visible row, so a row scrolled off screen has no
        // view and the badge is left as it is.
        if (itemView == null)
            return;

        TextView counter = (TextView) itemView.findViewById(R.id.tvCounter);
        String newCounterValue = String.valueOf(selectedCategory.getCheckedItemCount());
        counter.setVisibility(View.VISIBLE);

        // A zero count hides the badge but keeps its space in the layout.
        if (TextUtils.isEmpty(newCounterValue) || newCounterValue.equalsIgnoreCase("0")) {
            counter.setVisibility(View.INVISIBLE);
        } else {
            counter.setText(newCounterValue);
            counter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the query object and the category list straight to FilterActivity.searchPhones.
     */
    final void requestFilteredPhones(JSONObject filters, ArrayList<Entity_FilterCategoryData> categories) {
        activity.searchPhones(filters, categories);
    }

    /**
     * A HashMap seeded with one entry, the category's actual_value mapped to "_" plus the option's
     * actual_value. This is the same format that updateCheckedItems builds for a first checked
     * option.
     */
    static final class SingleOptionMap extends HashMap<String, String> {
        final FilterCategoryFragment fragment;
        final Entity_FilterCategoryData data;
        final Entity_FilterCategoryOptions options;

        SingleOptionMap(FilterCategoryFragment fragment, Entity_FilterCategoryData data, Entity_FilterCategoryOptions options) {
            super();
            this.fragment = fragment;
            this.data = data;
            this.options = options;
            put(data.getCategory().actual_value, "_" + options.getActual_value());
        }
    }
}
