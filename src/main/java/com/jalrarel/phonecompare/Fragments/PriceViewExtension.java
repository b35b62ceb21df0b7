/*
 * Shows tabbed prices for one product: a pager whose tabs are an optional Deals tab
 * (PriceFragment) followed by one web tab (PriceWebViewExtension) per affiliate the server
 * returns. Tabs load lazily: setUserVisibleHint starts fetchPriceTabs when the page becomes
 * visible, or defers the fetch to onViewCreated when the view does not exist yet, and
 * isFragmentLoaded stops repeat fetches after a successful response. Between onCreateView and
 * onDestroyView the fragment observes CountryChangeObserver, clearing the tabs and refetching when
 * the country changes. onBackPressed lets a web tab step back through its own history first.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.CountryActivity;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Interface.OnBackPressedListener;
import com.jalrarel.phonecompare.Interface.PriceTabAddRemoveListener;
import com.jalrarel.phonecompare.Observer.CountryChangeObserver;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.PriceParser.Affiliates;
import com.jalrarel.phonecompare.ResponseParserModel.PriceParser.PriceExtensionResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceViewExtension extends Fragment implements PriceTabAddRemoveListener, Observer, OnBackPressedListener {

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Null until the first successful response builds it in setupViewPager; onTabAdd and
     * onTabRemove use it without a null check.
     */
    Adapter adapter;
    SessionManager manager;
    HashMap<String, String> userDetails;
    /**
     * CountryId comes from the session and the lazy-load fetches parse it as an integer, so it
     * must hold digits when they run.
     */
    String product_id, CountryId, CountryName, product;
    TextView tvError;
    LinearLayout llParent;
    View view;
    ProgressBar progress;

    public static PriceViewExtension newInstance(String product, String product_id) {
        PriceViewExtension fragment = new PriceViewExtension();
        Bundle args = new Bundle();
        args.putString("product_id", product_id);
        args.putString("product", product);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Set true by any successful HTTP response, even one with no tabs, and false on an error or
     * failure, so only unsuccessful fetches are retried on the next visible hint.
     */
    private boolean isFragmentLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Builds a fresh adapter on every call, replacing any earlier one. isAdded guards
     * getChildFragmentManager, which needs an attached fragment, because the response can arrive
     * after detachment.
     */
    private void setupViewPager(ViewPager viewPager, int affiliateMappedDataIsAvailable, ArrayList<Affiliates> data) {
        if (isAdded()) {
            adapter = new Adapter(getChildFragmentManager());
            // A flag value of 1 puts the Deals tab first; any other value leaves it out.
            if (affiliateMappedDataIsAvailable == 1) {
                adapter.addFragment(PriceFragment.newInstance(product, product_id), "Deals");
            }
            for (Affiliates obj : data) {
                // Each affiliate becomes one web tab titled with its name; that tab substitutes
                // the product name into the search URL when its view is created.
                adapter.addFragment(PriceWebViewExtension.newInstance(obj.getAffiliateSearchUrl(), this.product), obj.getAffiliateName());
            }
            // With no tabs the pager keeps its previous adapter, and the caller then shows the
            // error text.
            if (adapter.getCount() > 0) {
                viewPager.setAdapter(adapter);
                // Pages up to ten positions away from the current one stay alive, so web tabs
                // within that distance keep their loaded pages when the user switches tabs.
                viewPager.setOffscreenPageLimit(10);
                tabLayout.setupWithViewPager(viewPager);  // Bind Tab-layout(tabs) with ViewPager
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_price_view, container, false);
        // Registered here and removed in onDestroyView, so the singleton calls update only while
        // this view exists.
        CountryChangeObserver.getInstance().addObserver(this);
        manager = SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();
        // getCountry reads manager, so it must run after the getInstance call above.
        getCountry();
        if (getArguments() != null) {
            product_id = getArguments().getString("product_id");
            product = getArguments().getString("product");
        }
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tvError = (TextView) view.findViewById(R.id.tvError);
        llParent = (LinearLayout) view.findViewById(R.id.llParent);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        progress = (ProgressBar) view.findViewById(R.id.progress);

        return view;
    }


    public void getCountry() {
        HashMap<String, String> country = manager.getCountry();
        CountryId = country.get("countryid");
        CountryName = country.get("country");
    }

    @Override
    public void onDestroyView() {
        CountryChangeObserver.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    // "c" means the tabs must be fetched once the view is created
    private String value = "a";

    @Override
    public void onTabAdd(String tabTitle, String tabUrl) {

        // The title and URL arguments are not passed on. The new tab is a PriceWebViewExtension
        // with no arguments, titled "Added", so its url stays null and it loads no page.
        adapter.addNewTab(new PriceWebViewExtension(), "Added");
    }

    @Override
    public void onTabRemove(int position) {
        // position indexes both parallel lists; an index outside them makes List.remove throw.
        adapter.removeTab(position);

    }

    @Override
    public void update(Observable observable, Object arg) {

        // Reacts only to CountryChangeObserver and takes the new id from the singleton, not from
        // arg. The adapter is emptied and reattached so the pager and tabs drop the old pages
        // before the new fetch fills them. Errors during that reset are printed, and the fetch
        // still runs.
        if (observable instanceof CountryChangeObserver) {
            int countryId = CountryChangeObserver.getInstance().getCountryId();
            try {
                if (adapter != null) {
                    adapter.removeAll();
                    viewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fetchPriceTabs(product_id, countryId);
        }

    }

    /**
     * Shows the progress bar until the callback runs, then chooses between the tab pager and the
     * error text.
     */
    public void fetchPriceTabs(String product_id, int countryId) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        progress.setVisibility(View.VISIBLE);
        Call<PriceExtensionResponse> tabs = service.fetchPriceTabs(product_id, countryId);
        tabs.enqueue(new Callback<PriceExtensionResponse>() {
            @Override
            public void onResponse(Call<PriceExtensionResponse> call, Response<PriceExtensionResponse> response) {
                progress.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    isFragmentLoaded = true;
                    // The body is serialized back to JSON so that a response whose fields are all
                    // null, which Gson writes as "{}", is treated like a missing body.
                    String json = new Gson().toJson(response.body());

                    if (response.body() != null && !json.equalsIgnoreCase("{}")) {

                        setupViewPager(viewPager, response.body().getStatus().getAffiliateMappedDataIsAvailable(), response.body().getData());
                        // adapter keeps its earlier value when setupViewPager skipped building,
                        // for example after detachment, so this count check decides what is shown.
                        if (adapter != null && adapter.getCount() > 0) {
                            llParent.setVisibility(View.VISIBLE);
                            tvError.setVisibility(View.GONE);
                        } else {
                            llParent.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("No Price info available");
                        }
                    } else {
                        llParent.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("No Price info available");
                    }

                } else {
                    isFragmentLoaded = false;
                    llParent.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("No Price info available");
                }

            }

            @Override
            public void onFailure(Call<PriceExtensionResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                isFragmentLoaded = false;

            }
        });
    }

    /**
     * Keeps tabs in two parallel lists in which index i holds the fragment and its title; every
     * mutation updates both so they stay the same length.
     */
    class Adapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments = new ArrayList<>();
        private List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        /**
         * Unlike addFragment, this notifies the pager, so a tab added after setup appears at once.
         */
        public void addNewTab(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
            notifyDataSetChanged();
        }

        public void removeTab(int position) {
            mFragments.remove(position);
            mFragmentTitles.remove(position);
            notifyDataSetChanged();
        }


        public void removeAll() {
            mFragments.clear();
            mFragmentTitles.clear();
            notifyDataSetChanged();
        }

        /**
         * POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged and
         * rebuild it from getItem; this is what lets removeTab and removeAll take effect.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_change_country, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The globe item opens the country screen. This fragment has no refresh on resume, so
            // it reloads only through update.
            case R.id.ic_globe:
                showCountry();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void showCountry() {
        Intent toSettingsCountry = new Intent(getActivity(), CountryActivity.class);
        toSettingsCountry.putExtra("from", "Other");
        startActivity(toSettingsCountry);
    }

    /**
     * Returns 0 when the current tab is a web tab with history that has gone back one page. It
     * returns 1 in every other case, including the Deals tab, an empty history or an exception
     * such as a null adapter before the tabs load.
     */
    @Override
    public int onBackPressed() {

        int retValue = 1;
        try {
            if (adapter.getItem(viewPager.getCurrentItem()) instanceof PriceWebViewExtension) {
                if (((PriceWebViewExtension) adapter.getItem(viewPager.getCurrentItem())).canGoBack()) {
                    ((PriceWebViewExtension) adapter.getItem(viewPager.getCurrentItem())).goBack();
                    retValue = 0;
                }
            } else retValue = 1;
        } catch (Exception e) {

        }
        return retValue;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // value is kept per instance. "c" is set when the tab became
        // visible before its view existed, so the fetch deferred then happens here.
        if (!isViewShown && value.equalsIgnoreCase("c")) {
            fetchPriceTabs(product_id, Integer.parseInt(CountryId));
            // Marking "b" stops this deferred path from fetching again when the view is later
            // recreated.
            value = "b";

        }
    }

    private boolean isViewShown = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onCreateView, so the fetch runs here only when the view
        // exists; otherwise value becomes "c" and onViewCreated runs the fetch. Setting
        // isViewShown when fetching here blocks that deferred fetch.
        if (isVisibleToUser && !isFragmentLoaded && getView() != null) {
            fetchPriceTabs(product_id, Integer.parseInt(CountryId));
            isViewShown = true;
            value = "b";
        } else if (isVisibleToUser && !isFragmentLoaded && getView() == null) {
            isViewShown = false;
            value = "c";
        }
    }
}
