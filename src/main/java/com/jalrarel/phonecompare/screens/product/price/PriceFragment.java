/*
 * Builds the price tab's pages from two server calls and rebuilds them when shop switches or the
 * country change. onCreate unwraps the product from the arguments, onAttach injects the session
 * and preferences, and onCreateView binds the views. onViewReady marks a load as pending, and
 * loadIfNeeded starts it only once the tab is visible and the pager is bound. loadPrices zips the
 * prices and the shop list into one result for showPrices, which creates a new pager adapter each
 * time and caches both responses so the settings callbacks can rebuild without a request. Picking
 * a country saves it in the session, posts an event and calls loadPrices again.
 */
package com.jalrarel.phonecompare.screens.product.price;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.events.CountrySelectedEvent;
import com.jalrarel.phonecompare.screens.product.price.adapter.PriceCountryViewAdapter;
import com.jalrarel.phonecompare.screens.product.price.fragments.affiliateWeb.AffiliateWeb;
import com.jalrarel.phonecompare.screens.product.price.fragments.deals.DealsFragment;
import com.jalrarel.phonecompare.screens.product.price.fragments.priceSettings.PriceSettings;
import com.jalrarel.phonecompare.screens.product.price.fragments.priceSettings.SettingsPresenter;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Price tab of the product screen: the product's prices in the session's country. Its pages are
 * "Deals" (every shop's offers, when shops of the country sell the product), one page per shop of
 * the country that searches the shop's site for the product (shops switched off in the settings
 * have none), and "Settings" (which shops have a page). The globe in the menu picks another
 * country: it is saved in the session (CountrySelectedEvent) and the prices are loaded again.
 */
public class PriceFragment extends BaseFragment implements PriceHost, CountrySelectionListener {

    @BindView(R.id.price_tabView)
    TabLayout price_tabView;
    @BindView(R.id.price_vpView)
    ViewPager price_vpView;
    @BindView(R.id.price_progress)
    View price_progress;

    /**
     * Supplies the API service, the user id and the country id and name, and stores a newly picked
     * country.
     */
    @Inject
    AppComponent session;
    /**
     * Read through SettingsPresenter.isAffiliateSelected to decide which shops get a page.
     */
    @Inject
    SharedPreferences preferences;

    /**
     * Holder for the progress bar nested inside price_progress; it is bound in onCreateView.
     */
    private IncludedProgressbarLayout progressLayout;
    /**
     * Set in onCreate from the arguments. Its product id drives both requests, and its name goes
     * into each shop's search URL.
     */
    private ProductOverviewResponse overview;
    private PricePagerAdapter pagerAdapter;
    /**
     * The last successful load's responses; null until one succeeds. showSettingsAgain rebuilds
     * the pages from these two fields without going to the network.
     */
    private ProductOverviewResponse shownPrices;
    private PriceAffiliateResponse shownShops;
    /**
     * Filled when the country dialog's list arrives; onCountrySelected searches it by name.
     */
    private List<CountryListResponse> countries;
    private AlertDialog countryDialog;
    /**
     * True from onViewReady until loadIfNeeded starts the load, so a bound view loads once, and
     * only while visible.
     */
    private boolean loadPending;
    /**
     * Holds the zipped price request. It is cleared in onDestroyView so a late result never
     * reaches views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The product is stored under "priceObj", the key onCreate unwraps. A fragment made any other
     * way has no product to load.
     */
    public static PriceFragment newInstance(ProductOverviewResponse overview) {
        PriceFragment fragment = new PriceFragment();
        Bundle args = new Bundle();
        args.putParcelable("priceObj", Parcels.wrap(overview));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overview = Parcels.unwrap(getArguments().getParcelable("priceObj"));
        // Without this, onCreateOptionsMenu is never called and the globe item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before onCreate and onCreateView, so session and preferences are
        // set before any load can start.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_price, container, false);
        unbinder = ButterKnife.bind(this, view);
        progressLayout = new IncludedProgressbarLayout();
        // A second bind against the included price_progress view finds the progress bar inside it.
        ButterKnife.bind(progressLayout, price_progress);
        return view;
    }

    @Override
    public void onViewReady(View view) {
        loadPending = true;
        loadIfNeeded();
    }

    @Override
    public void loadIfNeeded() {
        // All three must hold: a load is pending, the tab is visible and the pager is bound. If
        // any fails, loadPending stays true so a later call can still load.
        if (loadPending && isVisibleToUser && price_vpView != null) {
            loadPending = false;
            loadPrices(session.getCountryId());
        }
    }

    @Override
    public void onDestroyView() {
        // Stops any running price request and closes an open country dialog before the views are
        // released.
        disposables.clear();
        if (countryDialog != null) {
            countryDialog.dismiss();
        }
        super.onDestroyView();
    }

    /** Loads the product's prices and the shops of the country, and shows them as pages. */
    private void loadPrices(int countryId) {
        price_progress.setVisibility(View.VISIBLE);
        progressLayout.progressBar.setVisibility(View.VISIBLE);
        // The session's numeric user id is sent as text; for example 42 becomes "42".
        String userId = String.valueOf(session.getUserId().intValue());
        // zip emits only when both requests have answered, pairing them in a two-element array. If
        // either request fails, the error consumer runs and no pages are built.
        disposables.add(Observable.zip(
                session.getApiService().getProductPrices(userId, overview.getProductId(), countryId),
                session.getApiService().getPriceTabs(overview.getProductId(), countryId),
                new BiFunction<ProductOverviewResponse, PriceAffiliateResponse, Object[]>() {
                    @Override
                    public Object[] apply(ProductOverviewResponse prices, PriceAffiliateResponse shops) {
                        return new Object[]{prices, shops};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] result) {
                        showPrices((ProductOverviewResponse) result[0], (PriceAffiliateResponse) result[1]);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Only the overlay is hidden; any pages built by an earlier load stay in
                        // place.
                        price_progress.setVisibility(View.GONE);
                        showError(getString(R.string.api_default_error));
                    }
                }));
    }

    private void showPrices(ProductOverviewResponse prices, PriceAffiliateResponse shops) {
        shownPrices = prices;
        shownShops = shops;
        // A new adapter replaces the old pages on each call. Example: status flag 1 and three
        // shops with the second switched off gives Deals, shop 1, shop 3, Settings, which is four
        // pages.
        pagerAdapter = new PricePagerAdapter(getChildFragmentManager());
        // The Deals page appears only when the status exists and its flag equals exactly 1.
        if (shops.getStatus() != null && shops.getStatus().getAffiliateMappedDataIsAvailable() == 1) {
            pagerAdapter.pages.add(DealsFragment.newInstance(Parcels.wrap(prices)));
            pagerAdapter.titles.add("Deals");
        }
        if (shops.getData() != null) {
            for (PriceAffiliateResponse.Affiliates shop : shops.getData()) {
                if (SettingsPresenter.isAffiliateSelected(preferences, String.valueOf(shop.getAffiliateId()))) {
                    pagerAdapter.pages.add(shopPage(shop));
                    pagerAdapter.titles.add(shop.getAffiliateName());
                }
            }
        }
        // Settings is always added last, so the pager has at least one page, and showSettingsAgain
        // can find it at count minus one.
        pagerAdapter.pages.add(PriceSettings.newInstance(Parcels.wrap(shops)));
        pagerAdapter.titles.add("Settings");

        price_vpView.setAdapter(pagerAdapter);
        // Using the page count as the offscreen limit keeps every page alive, so shop pages are
        // not recreated when the user swipes between tabs.
        price_vpView.setOffscreenPageLimit(pagerAdapter.getCount());
        // The tabs take their labels from the adapter's getPageTitle, meaning the titles list.
        price_tabView.setupWithViewPager(price_vpView);
        price_progress.setVisibility(View.GONE);
    }

    /** The page that searches the shop's site for the product. */
    private AffiliateWeb shopPage(PriceAffiliateResponse.Affiliates shop) {
        String searchUrl = shop.getAffiliateSearchUrl();
        String separator = shop.getSeparatorForAffiliateSearchUrl();
        // Example: the name "Galaxy S9" encodes to "Galaxy%20S9". With separator "-" that becomes
        // "Galaxy-S9", which replaces "product_name" in the search URL. A null separator gives
        // "+", and a null search URL gives an empty URL.
        String url = searchUrl == null ? "" : searchUrl.replace("product_name",
                Uri.encode(overview.getProductName()).replace("%20", separator == null ? "+" : separator));
        // The raw search URL and separator are passed along with the built URL.
        return AffiliateWeb.newInstance(url, overview.getProductName(), searchUrl, separator);
    }

    /** The shop was switched on in the settings: the pages are built again, with its page. */
    @Override
    public void showAffiliate(PriceAffiliateResponse.Affiliates affiliate) {
        // The shop argument is not read; the rebuild takes every shop's state from the
        // preferences.
        showSettingsAgain();
    }

    /** The shop was switched off in the settings: the pages are built again, without its page. */
    @Override
    public void hideAffiliate(PriceAffiliateResponse.Affiliates affiliate) {
        showSettingsAgain();
    }

    private void showSettingsAgain() {
        // Before the first successful load there is nothing cached, so nothing happens.
        if (shownPrices != null) {
            showPrices(shownPrices, shownShops);
            // Selects the last page, Settings, so the user stays there after the pages change
            // under them.
            price_vpView.setCurrentItem(pagerAdapter.getCount() - 1);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the globe item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_change_country, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ic_globe) {
            showCountries();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows the countries as a list to pick from, the session's country checked. */
    private void showCountries() {
        // The Retrofit callback runs on the main thread. The activity check drops the answer if
        // the fragment was detached while the request ran.
        session.getApiService().getCountries().enqueue(new Callback<ArrayList<CountryListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CountryListResponse>> call, Response<ArrayList<CountryListResponse>> response) {
                if (getActivity() == null) {
                    return;
                }
                if (!response.isSuccessful() || response.body() == null) {
                    showError(getString(R.string.api_default_error));
                    return;
                }
                // Kept so onCountrySelected can turn the picked name back into a country id.
                countries = response.body();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_settings_location_list, null, false);
                CountryViewHolder holder = new CountryViewHolder();
                ButterKnife.bind(holder, view);
                holder.settings_location_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                // This fragment is the list's CountrySelectionListener, and the session's country
                // name is passed so the adapter can mark the current one.
                holder.settings_location_list.setAdapter(new PriceCountryViewAdapter(PriceFragment.this,
                        session.getCountryName(), response.body()));
                // Kept so onCountrySelected and onDestroyView can dismiss it.
                countryDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Country")
                        .setView(view)
                        .show();
            }

            @Override
            public void onFailure(Call<ArrayList<CountryListResponse>> call, Throwable t) {
                if (getActivity() != null) {
                    showError(getString(R.string.api_default_error));
                }
            }
        });
    }

    /** Saves the picked country in the session, tells the screens and loads its prices. */
    @Override
    public void onCountrySelected(String countryName) {
        if (countryDialog != null) {
            countryDialog.dismiss();
        }
        // Names are compared ignoring case, and the first match wins. If no name matches, nothing
        // is saved, posted or loaded.
        for (CountryListResponse country : countries) {
            if (country.getCountry_name().equalsIgnoreCase(countryName)) {
                // Country ids arrive as strings and are parsed to int before being stored and used
                // for the request.
                int countryId = Integer.parseInt(country.getId());
                session.saveCountry(countryId, country.getCountry_name());
                CountrySelectedEvent event = new CountrySelectedEvent();
                event.selected = true;
                // Posts on the default EventBus so other screens learn the country changed.
                EventBus.getDefault().post(event);
                // Reloads straight away rather than through loadPending, because the tab is
                // already showing.
                loadPrices(countryId);
                return;
            }
        }
    }

    @Override
    public String getScreenName() {
        return "Price";
    }

    @Override
    public void onTabSelected(int event) {
        // Only the shown event is tracked, under the class's simple name.
        if (event == SCREEN_EVENT_SHOWN) {
            trackScreen(getClass().getSimpleName());
        }
    }

    /** The pages of the price tab, with their titles. */
    static class PricePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Parallel lists: the title at an index labels the page at the same index. showPrices
         * fills both before the adapter is attached.
         */
        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();

        PricePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in showPrices instead of creating new ones.
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /** The country list of the country dialog. */
    static class CountryViewHolder {
        @BindView(R.id.settings_location_list)
        RecyclerView settings_location_list;
    }

    /** The progress bar inside price_progress. */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }
}
