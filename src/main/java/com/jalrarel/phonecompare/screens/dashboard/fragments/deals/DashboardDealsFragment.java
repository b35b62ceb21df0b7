/*
 * On first display the fragment takes the country from the presenter and asks the presenter for
 * that country's deals, but only once the tab is visible. showDeals then builds one pager page and
 * tab per shop. The globe action asks the presenter for countries the first time and reuses the
 * cached list after that. The dialog's adapter reports the chosen name back through
 * onCountrySelected, which looks up the country's id and asks for its deals again.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.deals;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.SwipeDisableViewpager;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.product.price.fragments.affiliateWeb.AffiliateWeb;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The Deals tab of the dashboard: one page per shop of the deals' country, showing the shop's
 * deals page (searching the shops searches each page). It starts with the session's country; the
 * globe action picks another country for the deals. "deal_tab_position" picks the first page.
 */
public class DashboardDealsFragment extends BaseFragment implements DashboardDealsView, CountrySelectListener {

    /**
     * Attached in onCreateView and detached in onDestroy.
     */
    @Inject
    DashboardDealsPresenter<DashboardDealsView> presenter;

    @BindView(R.id.price_tabView)
    TabLayout price_tabView;

    @BindView(R.id.price_vpView)
    SwipeDisableViewpager price_vpView;

    @BindView(R.id.price_progress)
    View price_progress;

    /**
     * Bound to the price_progress view in its own step, because the spinner lives inside that
     * included layout.
     */
    private IncludedProgressbarLayout progressLayout;
    private CountryViewHolder countryViewHolder;
    private Dialog countryDialog;
    /**
     * Null until showCountries first runs; while it is null the globe action asks the presenter
     * rather than opening the dialog.
     */
    private ArrayList<CountryListResponse> countries;
    /**
     * Set from the presenter in onViewReady and replaced in onCountrySelected; loadIfNeeded and
     * the country reload both request deals with it.
     */
    private int countryId;
    /**
     * Handed to the dialog's adapter, which uses it to mark the current country as checked.
     */
    private String countryName;
    /**
     * Stays 0, the pager's default page, when the fragment has no arguments.
     */
    private int dealTabPosition;
    /**
     * Set in onViewReady and cleared by the first load, so later visibility changes don't load the
     * deals again.
     */
    private boolean loadPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dealTabPosition = getArguments().getInt("deal_tab_position", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_deals, container, false);
        // The presenter must be injected before attachView, or the call would hit a null field.
        getComponent().inject(this);
        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);
        progressLayout = new IncludedProgressbarLayout();
        // A second bind on the same fragment instance fills progressLayout from the price_progress
        // view.
        ButterKnife.bind(progressLayout, price_progress);
        // Without this the globe menu of onCreateOptionsMenu is never shown.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewReady(View view) {
        countryId = presenter.getCountryId();
        countryName = presenter.getCountryName();
        loadPending = true;
        loadIfNeeded();
    }

    /** The shops load once the tab is shown. */
    @Override
    public void loadIfNeeded() {
        // Both conditions are needed: the view has to be ready (pending) and the tab visible. The
        // flag is cleared before the request, so repeated calls make one load.
        if (loadPending && isVisibleToUser) {
            loadPending = false;
            presenter.loadDeals(countryId);
        }
    }

    @Override
    public void onTabSelected(int event) {
        if (event == SCREEN_EVENT_SHOWN) {
            trackScreen(getClass().getSimpleName());
        }
    }

    @Override
    public String getScreenName() {
        return "Deals";
    }

    @Override
    public void showDeals(ArrayList<PriceAffiliateResponse.Affiliates> shops) {
        // Each call swaps in a new adapter, so a new country replaces all the shop pages at once.
        price_vpView.setAdapter(new DealsPagerAdapter(getChildFragmentManager(), shops));
        // Keeps all the shop pages loaded, e.g. 5 shops give a limit of 5; 0 shops still give 1.
        price_vpView.setOffscreenPageLimit(Math.max(1, shops.size()));
        // The tabs take their labels from DealsPagerAdapter.getPageTitle.
        price_tabView.setupWithViewPager(price_vpView);
        // Only an in-range index moves the pager, e.g. 3 with two shops is ignored. Because this
        // runs on every showDeals, a change of country returns to that page as well.
        if (dealTabPosition > 0 && dealTabPosition < shops.size()) {
            price_vpView.setCurrentItem(dealTabPosition);
        }
    }

    @Override
    public void showLoading() {
        progressLayout.progressBar.setVisibility(View.VISIBLE);
        price_progress.setVisibility(View.VISIBLE);
        price_vpView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Hides the whole container and leaves the spinner's own visibility as showLoading set it.
        price_progress.setVisibility(View.GONE);
        price_vpView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_change_country, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ic_globe) {
            if (countries == null) {
                presenter.loadCountries();
            } else {
                // Reuses the cached countries and builds a new dialog from them.
                showCountries(countries);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the country list, the deals' country checked. */
    @Override
    public void showCountries(ArrayList<CountryListResponse> countries) {
        this.countries = countries;
        // Uses the activity field for the dialog context; a new dialog replaces the reference each
        // time the list is opened.
        countryDialog = new Dialog(activity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.layout_settings_location_list);
        countryViewHolder = new CountryViewHolder();
        // The list lives inside the dialog's content, so it is bound from the dialog's decor view,
        // not from the fragment's view.
        ButterKnife.bind(countryViewHolder, countryDialog.getWindow().getDecorView());
        countryViewHolder.settings_location_list.setLayoutManager(new LinearLayoutManager(activity));
        // Passes this fragment as the listener, so a pick comes back through onCountrySelected.
        countryViewHolder.settings_location_list.setAdapter(new DashboardDealsPriceCountryViewAdapter(this, countryName, countries));
        countryDialog.show();
    }

    /** Loads the shops of the picked country. */
    @Override
    public void onCountrySelected(String name) {
        if (countryDialog != null) {
            countryDialog.dismiss();
        }
        // countries is set here because the dialog is built from it. Names match ignoring case;
        // with no match nothing changes and nothing loads. A country id that isn't numeric makes
        // parseInt throw NumberFormatException.
        for (CountryListResponse country : countries) {
            if (country.getCountry_name().equalsIgnoreCase(name)) {
                countryId = Integer.parseInt(country.getId());
                countryName = country.getCountry_name();
                // Reloads right away without checking loadPending, since the tab is already
                // showing.
                presenter.loadDeals(countryId);
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still open before the presenter is detached.
        if (countryDialog != null) {
            countryDialog.dismiss();
        }
        presenter.detachView();
        super.onDestroy();
    }

    /** One AffiliateWeb page per shop, titled with the shop's name. */
    static class DealsPagerAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<PriceAffiliateResponse.Affiliates> shops;

        DealsPagerAdapter(FragmentManager fragmentManager, ArrayList<PriceAffiliateResponse.Affiliates> shops) {
            super(fragmentManager);
            this.shops = shops;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new AffiliateWeb from the shop's deals url, name, search url and search
            // separator each time the pager asks for that page.
            PriceAffiliateResponse.Affiliates shop = shops.get(position);
            return AffiliateWeb.newInstance(shop.getAffiliateDealsUrl(), shop.getAffiliateName(),
                    shop.getAffiliateSearchUrl(), shop.getSeparatorForAffiliateSearchUrl());
        }

        @Override
        public int getCount() {
            return shops.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return shops.get(position).getAffiliateName();
        }
    }

    /** The country list of the country dialog. */
    static class CountryViewHolder {
        @BindView(R.id.settings_location_list)
        RecyclerView settings_location_list;
    }

    /** The spinner inside price_progress. */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }
}
