/*
 * Runs the phone finder screen. It loads filter categories and a price range through the injected
 * presenter, and the user ticks options for each category in dialogs. searchProducts turns those
 * picks into a JSON query for a product search. The selection for each category is kept twice: in
 * each option's checked flag and in the filterSelected array. showFilterCategories must size that
 * array before any dialog or search runs. A non-empty search result opens BrandProductActivity
 * with the products and the filter state. Country and currency events arriving over EventBus
 * decide whether the price panel is shown.
 */
package com.jalrarel.phonecompare.screens.phoneFinder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.AffiliatePriceRootResponse;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.Application.network.response.PhoneFinderGridItems;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.events.CountrySelectedEvent;
import com.jalrarel.phonecompare.screens.events.CurrencySelectedEvent;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.jalrarel.phonecompare.screens.phoneFinder.adapter.FilterAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PhoneFinderFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        FilterAdapter.OnFilterClickListener, PhoneFinderView {


    @BindView(R.id.phone_finder_swipe_container)
    SwipeRefreshLayout swipe;
    /**
     * Created once in onViewReady. Its items list holds one grid cell per filter category, in the
     * same order as filterCategories.
     */
    FilterAdapter filterAdapter;

    /**
     * Response stored through the presenter callback. The clear-filters menu action and the
     * country and currency events rebuild the screen from it.
     */
    private AffiliatePriceRootResponse affiliatePriceResponse;

    @BindView(R.id.phone_finder_fBtnFind)
    FloatingActionButton fBtnFind;


    @BindView(R.id.phone_finder_progress)
    View progressBar;

    /**
     * Holds the ProgressBar inside the included progress layout and is bound in onCreateView.
     */
    IncludedProgressbarLayout includedProgressbar;

    @Inject
    PhoneFinderPresenter<PhoneFinderView> presenter;

    @BindView(R.id.phone_finder_rvFilters)
    RecyclerView rvFiltersCategory;

    /**
     * The categories as last shown. Index i matches grid position i and filterSelected[i].
     */
    ArrayList<Entity_FilterCategoryData> filterCategories;


    @BindView(R.id.phone_finder_sbPriceRange)
    CrystalSeekbar sbPriceRange;

    @BindView(R.id.phone_finder_tvPriceUpperLimit)
    AppCompatTextView tvPriceUpperLimit;
    @BindView(R.id.phone_finder_switchEnablePrice)
    SwitchCompat switchEnablePrice;
    @BindView(R.id.phone_finder_priceParent)
    RelativeLayout rlPhoneFinder;
    /**
     * Rebuilt from scratch on every searchProducts call.
     */
    String filterQuery = "";


    /**
     * Counts the checked options in the current dialog and is reset each time a dialog opens.
     */
    int checkedOptionCount = 0;
    /**
     * Has one flag per category: 1 when at least one option is checked, else 0. It is null until
     * showFilterCategories runs, and null again after clearAllFilters.
     */
    int[] filterSelected = null;
    @BindView(R.id.phone_finder_ivPriceFind)
    AppCompatImageView ivPriceFind;
    /**
     * Number of flagged categories at the last Find tap, used to pick the message shown when a
     * search returns nothing.
     */
    private int selectedFilterCount = 0;


    /**
     * Only the resume event updates the title.
     */
    @Override
    public void onTabSelected(int event) {
        if (event == SCREEN_EVENT_RESUMED) {
            setTitle(getClass().getSimpleName());
        }
    }

    @Override
    public void setAffiliatePriceResponse(AffiliatePriceRootResponse response) {
        affiliatePriceResponse = response;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_finder, container, false);

        // The presenter field is filled by this injection, so it must come before attachView.
        getComponent().inject(this);

        // Attach the view for this fragment into the presenter
        presenter.attachView(this);

        // Bind the widgets in the view to the fragment
        unbinder = ButterKnife.bind(this, view);
        // Needs progressBar already bound by the previous line, since the included layout's
        // ProgressBar is looked up inside that view.
        includedProgressbar = new IncludedProgressbarLayout();
        ButterKnife.bind(includedProgressbar, progressBar);

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewReady(View view) {


        // The adapter and its three-column grid are set up only once, so a later call to
        // onViewReady keeps the existing adapter and items.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(getActivity(), this);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            rvFiltersCategory.setLayoutManager(layoutManager);
            rvFiltersCategory.setItemAnimator(new DefaultItemAnimator());

            rvFiltersCategory.setNestedScrollingEnabled(true);
            rvFiltersCategory.setAdapter(filterAdapter);
        }

        // Loads data before the swipe listener is attached, so the first load comes from here
        // rather than from a pull gesture.
        onRefresh();

        swipe.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh() {

        // When online, the swipe spinner stops, the grid is emptied and the presenter is asked to
        // load the filters again. When offline, a message is shown and the loader, list and Find
        // button are all hidden.
        if (NetworkUtils.isOnline(activity)) {
            swipe.setRefreshing(false);

            filterAdapter.items.clear();
            filterAdapter.notifyDataSetChanged();

            presenter.loadFilters();
        } else {

            showMessage(R.string.no_internet);
            progressBar.setVisibility(View.GONE);
            swipe.setVisibility(View.GONE);
            fBtnFind.setVisibility(View.GONE);

        }
    }


    @Override
    public void showFilterCategories(ArrayList<Entity_FilterCategoryData> filterCategories) {

        this.filterCategories = filterCategories;
        // A new array resets every category's flag to 0, even when the options still carry checked
        // flags from before.
        filterSelected = new int[filterCategories.size()];

        filterAdapter.items.clear();

        if (filterCategories != null) {
            for (Entity_FilterCategoryData filterCategoryData : filterCategories) {

                //filter category name
                String filterCategoryName = filterCategoryData.getCategory().display_value;

                // One grid cell per category, labelled with the category's display value.
                filterAdapter.items.add(new PhoneFinderGridItems(filterCategoryName));
            }
        }

        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPriceRange(ArrayList<AffiliatePriceRootResponse.AffiliatePriceRange> affiliatePriceRanges) {
        // Only the first range whose currency id is 23 is applied, and break skips the rest. If
        // none matches, the seekbar keeps its previous bounds and listeners.
        for (AffiliatePriceRootResponse.AffiliatePriceRange affiliatePriceRange : affiliatePriceRanges) {
            if (String.valueOf(affiliatePriceRange.getCurrencyId()).equalsIgnoreCase("23")) {
                CrystalSeekbar seekbar = sbPriceRange.setMinValue((float) affiliatePriceRange.getFilterMinValue())
                        .setMaxValue((float) affiliatePriceRange.getFilterMaxValue());
                // The thumb starts at the default minimum, and the label shows the currency
                // followed by that same value.
                seekbar.setMinStartValue((float) affiliatePriceRange.getFilter_default_min_value());
                seekbar.apply();

                tvPriceUpperLimit.setText(affiliatePriceRange.getCurrency() + " " + String.valueOf(affiliatePriceRange.getFilter_default_min_value()));

                setPriceSeekbarEnabled(true);
                switchEnablePrice.setEnabled(true);
                // The switch only toggles whether the seekbar is enabled; searches read isChecked
                // directly.
                switchEnablePrice.setOnCheckedChangeListener((compoundButton, b) -> onPriceSwitchChanged(compoundButton, b));

                // Each move of the thumb rewrites the label with the currency and the newly
                // selected value.
                sbPriceRange.setOnSeekbarChangeListener(minValue -> updatePriceLimitLabel(affiliatePriceRange, minValue));
                break;
            }
        }
        // Runs even when no range matched, so the panel can still be hidden for other country or
        // currency choices.
        updatePriceVisibility();
    }

    private void onPriceSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        setPriceSeekbarEnabled(isChecked);
    }

    private void updatePriceLimitLabel(AffiliatePriceRootResponse.AffiliatePriceRange affiliatePriceRange, Number minValue) {
        tvPriceUpperLimit.setText(affiliatePriceRange.getCurrency() + " " + minValue);
    }

    private void setPriceSeekbarEnabled(boolean enabled) {
        sbPriceRange.setEnabled(enabled);
    }


    @Override
    public void showLoading() {
        // The loader replaces both the list and the Find button; hideLoading restores them.
        progressBar.setVisibility(View.VISIBLE);
        swipe.setVisibility(View.GONE);
        fBtnFind.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        swipe.setVisibility(View.VISIBLE);
        fBtnFind.setVisibility(View.VISIBLE);
    }


    @Override
    public String getScreenName() {
        // Also sets the action bar title to the same text when an action bar exists.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle("Filters");
        }
        return "Filters";
    }

    @OnClick(R.id.phone_finder_fBtnFind)
    public void filterClick() {

        // Recounted from the flags on every tap. For example, flags {1,0,1} give
        // selectedFilterCount 2 and mark that some filter is selected.
        selectedFilterCount = 0;
        boolean isAnyFilterSelected = false;
        for (int i = 0; i < filterSelected.length; i++) {
            if (filterSelected[i] == 1) {
                selectedFilterCount++;
                isAnyFilterSelected = true;
            }
        }

        // A search needs at least one flagged category or the price switch on. Otherwise a random
        // entry from the no_filter_selected string array is shown.
        if (!isAnyFilterSelected && !switchEnablePrice.isChecked()) {
            String[] strings = activity.getResources().getStringArray(R.array.no_filter_selected);
            showMessage(strings[new Random().nextInt(strings.length)]);
        } else {
            searchProducts(false);
        }
    }


    @OnClick(R.id.phone_finder_ivPriceFind)
    public void onPriceFindFilter() {
        // Runs a price-only search, in which the category filters are dropped.
        if (switchEnablePrice.isChecked()) {
            searchProducts(true);
        } else {
            showMessage("Enable price filter!");
        }
    }


    @Override
    public void onFilterDataCleared() {
    }


    @Override
    public void showFilterDialog(final View view, final int position) {
        // Reset for each dialog because the OK handler adds to this shared field.
        checkedOptionCount = 0;

        final TextView tvBadge = (TextView) view.findViewById(R.id.tvBadge);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(filterCategories.get(position).category.display_value);

        String[] filterOptions = new String[filterCategories.get(position).options.size()];
        for (int k = 0; k < filterOptions.length; k++) {
            filterOptions[k] = filterCategories.get(position).options.get(k).display_value;
        }

        // Working copy of the options' checked flags. The dialog edits only this array, so Cancel
        // leaves the options unchanged.
        final boolean[] checked = new boolean[filterCategories.get(position).options.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = filterCategories.get(position).options.get(i).checked;
        }


        builder.setMultiChoiceItems(filterOptions, checked, (DialogInterface dialog, int which, boolean isChecked) -> checked[which] = isChecked);

        // OK writes the copy back into the options, then updates the category's count, the badge
        // on the tapped grid cell and filterSelected. For example, 2 of 5 options ticked shows
        // badge "2" and sets the flag to 1. None ticked hides the badge and sets the flag to 0.
        builder.setPositiveButton("OK", (DialogInterface dialog, int i) -> {
            for (int j = 0; j < checked.length; j++) {
                filterCategories.get(position).options.get(j).checked = checked[j];

                if (checked[j]) {
                    checkedOptionCount++;
                }
            }
            filterCategories.get(position).setCheckedItemCount(checkedOptionCount);
            filterCategories.get(position).setHasCheckedItems(checkedOptionCount > 0);

            if (checkedOptionCount > 0) {
                tvBadge.setText(checkedOptionCount + "");
                tvBadge.setVisibility(View.VISIBLE);
                filterSelected[position] = 1;
            } else {
                tvBadge.setText(checkedOptionCount + "");
                tvBadge.setVisibility(View.GONE);
                filterSelected[position] = 0;
            }


        });

        builder.setNegativeButton("Cancel", (DialogInterface dialog, int i) -> {
            // removes the AlertDialog in the screen
        });

        builder.create().show();
    }

    private void searchProducts(boolean isPriceFilter) {

        // Builds {"alpha":[...],"beta":[...]} by string concatenation. Option values are inserted
        // as they are stored.
        filterQuery = "{";
        // write match filters
        filterQuery = filterQuery + "\"alpha\":[";
        boolean appendComma = false;
        for (int i = 0; i < filterSelected.length; i++) {
            // With isPriceFilter true no category passes this check, so the query becomes
            // {"alpha":[],"beta":[]}.
            if (filterSelected[i] == 1 && !isPriceFilter) {
                Entity_FilterCategoryData data = filterCategories.get(i);
                // Categories of type "match" go into alpha. The checked options' actual values are
                // joined by spaces under phone.<actual_value>. For example, category "brand" with
                // checked options "a" and "b" gives {"match":{"phone.brand":"a b"}}.
                if (data.category.type.equals("match")) {


                    // A comma goes before every entry except the first, which keeps the array well
                    // formed.
                    if (appendComma) {
                        filterQuery = filterQuery + ",";
                    }
                    filterQuery = filterQuery + "{\"match\":{\"phone." +
                            data.category.actual_value + "\":\"";

                    boolean isContinued = false;
                    for (int t = 0; t < data.options.size(); t++) {
                        if (data.options.get(t).checked) {

                            if (isContinued) {
                                filterQuery = filterQuery + " ";
                            }

                            filterQuery = filterQuery + data.options.get(t).actual_value;
                            isContinued = true;

                        }
                    }

                    filterQuery = filterQuery + "\"}}";

                    appendComma = true;
                }
                //else skip this
            }
        }

        filterQuery = filterQuery + "],";

        // now write filter beta
        filterQuery = filterQuery + "\"beta\":[";
        appendComma = false;
        for (int i = 0; i < filterSelected.length; i++) {
            if (filterSelected[i] == 1 && !isPriceFilter) {
                Entity_FilterCategoryData data = filterCategories.get(i);
                // Categories of type "filter" go into beta as a bool/should group with one range
                // per checked option. For example, category "ram" with an option of min 2 and max
                // 4 gives {"bool":{"should":[{"range":{"phone.ram":{"gte":2, "lte":4}}}]}}.
                // Categories of any other type appear in neither array.
                if (data.category.type.equals("filter")) {


                    if (appendComma) {
                        filterQuery = filterQuery + ",";
                    }
                    filterQuery = filterQuery + "{\"bool\":{\"should\":[";

                    boolean isContinued = false;
                    for (int t = 0; t < data.options.size(); t++) {
                        if (data.options.get(t).checked) {

                            if (isContinued) {
                                filterQuery = filterQuery + ",";
                            }

                            filterQuery = filterQuery + "{\"range\":{\"phone." + data.category.actual_value + "\":{\"gte\":" + data.options.get(t).min_value + ", \"lte\":" + data.options.get(t).max_value + "}}}";
                            isContinued = true;

                        }
                    }

                    filterQuery = filterQuery + "]}}";

                    appendComma = true;
                }
                //else skip this
            }
        }

        filterQuery = filterQuery + "]";

        filterQuery = filterQuery + "}";


        // A new client that logs full request and response bodies is built on every search.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(logging);


        // The scalars converter is registered first, so it handles String values. Other types,
        // such as the product list, fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkUtils.rebase("https://api.catalog.example/phone/api/"))
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(httpClient.build())
                .build();


        ApiService service = retrofit.create(ApiService.class);
        Call<List<BrandProductsResponse>> listCall = null;
        // The endpoint is chosen by the switch, not by isPriceFilter. The price call adds the
        // seekbar's lowest bound and the selected value as strings, so bounds of 5000 with a
        // selection of 20000 pass "5000" and "20000".
        if (switchEnablePrice.isChecked()) {
            listCall = service.findPhonesInPriceRange(filterQuery, String.valueOf((int) sbPriceRange.getMinValue()),
                    String.valueOf(sbPriceRange.getSelectedMinValue().intValue()),
                    presenter.getCountryId(), presenter.getCurrencyId());
        } else {
            listCall = service.findPhones(filterQuery, presenter.getCountryId(), presenter.getCurrencyId());
        }

        // Each path through the callbacks below hides this dialog again.
        showProgressDialog();

        listCall.enqueue(new Callback<List<BrandProductsResponse>>() {
            @Override
            public void onResponse(Call<List<BrandProductsResponse>> call, Response<List<BrandProductsResponse>> response) {

                {
                    try {
                        if (response.isSuccessful()) {


                            if (response.body() != null) {

                                // Only a 200 response with at least one product opens the results
                                // screen. An empty list falls through to the else branch.
                                if (response.code() == 200 && response.body().size() > 0) {


                                    // Counts the categories that have any checked option, then
                                    // adds one more when the first option of the first category is
                                    // checked.
                                    int filterAppliedCount = 0;
                                    for (Entity_FilterCategoryData entity_filterCategoryData : filterCategories) {
                                        if (entity_filterCategoryData.getCheckedItemCount() > 0) {
                                            filterAppliedCount++;
                                        }
                                    }
                                    if (filterCategories.get(0).getOptions().get(0).isChecked()) {
                                        filterAppliedCount++;
                                    }

                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<BrandProductsResponse>>() {
                                    }.getType();
                                    // The results are serialized back to JSON so they can travel
                                    // in the intent as a single string.
                                    String json = gson.toJson(response.body(), type);

                                    Log.i("activity_send", json);


                                    // A copy of the list with a new price entry at index 0. Its
                                    // single option carries "min_selected", e.g. 5000 and 20000
                                    // give "5000_20000". The option is checked only when the price
                                    // switch is on. filterCategories itself is not changed.
                                    ArrayList<Entity_FilterCategoryData> filterCategoryDataArrayList = new ArrayList<>(filterCategories);
                                    Entity_FilterCategoryData entity_filterCategoryData = new Entity_FilterCategoryData();
                                    filterCategoryDataArrayList.add(0, entity_filterCategoryData);
                                    filterCategoryDataArrayList.get(0).setOptions(new ArrayList<>());
                                    filterCategoryDataArrayList.get(0).getOptions().add(new Entity_FilterCategoryOptions());
                                    filterCategoryDataArrayList.get(0).getOptions().get(0).setActual_value(((int) sbPriceRange.getMinValue()) + "_" + sbPriceRange.getSelectedMinValue().intValue());
                                    filterCategoryDataArrayList.get(0).getOptions().get(0).setMin_value(String.valueOf((int) (sbPriceRange.getMinValue())));
                                    filterCategoryDataArrayList.get(0).getOptions().get(0).setMax_value(String.valueOf((int) (sbPriceRange.getMaxValue())));
                                    filterCategoryDataArrayList.get(0).getOptions().get(0).setChecked(switchEnablePrice.isChecked());

                                    Intent intent = new Intent(getActivity(), BrandProductActivity.class);
                                    intent.putExtra("toolbar_title", "Phone Finder");
                                    intent.putExtra("selected_filter_items", filterCategoryDataArrayList);
                                    intent.putExtra("selected_filter_items_count", filterAppliedCount);

                                    intent.putExtra("response_filter", json);
                                    startActivity(intent);


                                    hideProgressDialog();

                                } else {
                                    // For an empty result, more than 10 flagged categories picks a
                                    // message from many_filter_selected; otherwise the message
                                    // comes from less_filter_selected.
                                    if (response.body().size() == 0) {

                                        if (selectedFilterCount > 10) {
                                            String[] strings = activity.getResources().getStringArray(R.array.many_filter_selected);
                                            showMessage(strings[new Random().nextInt(strings.length)]);

                                            hideProgressDialog();
                                            return;
                                        } else {

                                            String[] strings = activity.getResources().getStringArray(R.array.less_filter_selected);
                                            showMessage(strings[new Random().nextInt(strings.length)]);
                                            hideProgressDialog();
                                            return;
                                        }

                                    }

                                }
                            } else {
                                // Reached when the response is successful but has no body.
                                Toast.makeText(activity, "No Products, Try other filters!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        hideProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<List<BrandProductsResponse>> call, Throwable t) {
                // A network failure only hides the dialog and shows no message.
                hideProgressDialog();
            }

        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_phone_finder, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Clearing resets all selections, rebuilds the grid and the price panel from the stored
        // response, then turns the price switch on. Any exception, such as when no response has
        // been stored yet, is swallowed.
        if (i == R.id.action_clear_filters) {
            try {
                clearAllFilters();
                // Must follow clearAllFilters, because this call allocates filterSelected again
                // after clearAllFilters set it to null.
                showFilterCategories(affiliatePriceResponse.getFilterOptions());
                showPriceRange(affiliatePriceResponse.getAffiliatePriceRange());
                switchEnablePrice.setChecked(true);

            } catch (Exception e) {
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unticks every option in every category. The grid badges are updated only through
     * showFilterCategories.
     */
    private void clearAllFilters() {
        checkedOptionCount = 0;
        filterQuery = "";
        filterSelected = null;
        for (Entity_FilterCategoryData data : filterCategories) {
            for (Entity_FilterCategoryOptions option : data.getOptions()) {
                option.checked = false;
            }
        }
    }

    /**
     * Holder for the included progress layout. Its field is filled by the matching generated
     * binding class.
     */
    static
    class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts until onDestroy, which unregisters the fragment before detaching it
        // from the presenter.
        EventBus.getDefault().register(this);

    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }


    @Subscribe
    public void busReceiveCountryStatus(final CountrySelectedEvent event) {
        // When selected, both country and currency events recheck the panel visibility and
        // re-apply the stored price range.
        if (event.selected) {
            updatePriceVisibility();
            showPriceRange(affiliatePriceResponse.getAffiliatePriceRange());
        }
    }

    @Subscribe
    public void busReceiveCurrencyStatus(final CurrencySelectedEvent event) {
        if (event.selected) {
            updatePriceVisibility();
            showPriceRange(affiliatePriceResponse.getAffiliatePriceRange());

        }
    }

    private void updatePriceVisibility() {

        // The price panel is shown only for country id 1 together with currency id 23. Otherwise
        // the panel is hidden, the seekbar disabled and the switch unchecked, so searches then go
        // through findPhones without a price range.
        if (String.valueOf(presenter.getCountryId()).equalsIgnoreCase("1") &&
                String.valueOf(presenter.getCurrencyId()).equalsIgnoreCase("23")) {
            rlPhoneFinder.setVisibility(View.VISIBLE);
        } else {
            rlPhoneFinder.setVisibility(View.GONE);
            setPriceSeekbarEnabled(false);
            switchEnablePrice.setChecked(false);
        }
    }

}
