/*
 * Shows a pager of deal pages for the user's country: one web page per enabled affiliate from a
 * web-service list, plus a final Settings page. Loading starts in setUserVisibleHint when the view
 * exists, or in onViewCreated when the fragment became visible before its view, and it repeats on
 * each visibility until a non-empty list has loaded. A country change arrives through
 * CountryChangeObserver, which clears the pager and refetches for the new country. A submitted
 * search is published through SearchDealsObserver for the page fragments to handle. Tab add and
 * remove requests arrive through onTabAdd and onTabRemove and edit the adapter in place.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.CountryActivity;
import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.DealsTabAddRemoveListener;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.CountryChangeObserver;
import com.jalrarel.phonecompare.Observer.SearchDealsObserver;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.PriceParser.Affiliates;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.DealsPager.pager.PageDescriptor;
import com.jalrarel.phonecompare.utils.DealsPager.pager.SimplePageDescriptor;
import com.jalrarel.phonecompare.utils.DealsPager.pager.v4.ArrayPagerAdapter;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with CountryChangeObserver only while a view exists, from onCreateView to
 * onDestroyView, so update always finds the pager and tab views in place.
 */
public class DealsViewAllFragment extends Fragment implements DealsTabAddRemoveListener, Observer {

    SearchView mSearchView;

    SessionManager manager;
    HashMap<String, String> userDetails;
    String CountryId, CountryName;
    /**
     * True once setUserVisibleHint has scheduled a load against an existing view, which stops
     * onViewCreated from loading a second time.
     */
    private boolean isViewShown = false;
    /**
     * Set true only after a successful, non-empty response; while false, every visible hint
     * triggers another fetch.
     */
    private boolean isFragmentLoaded = false;
    /**
     * Kept per instance. "c" means the fragment became visible before its view
     * existed, so onViewCreated must load. "b" means setUserVisibleHint already scheduled the
     * load. The initial "a" triggers neither path.
     */
    private String value = "a";
    ProgressBar progress;
    TextView tvError;
    LinearLayout llParent;
    private ArrayPagerAdapter<Fragment> adapter = null;
    View view;
    TabLayout tabLayout;
    private ViewPager viewPager = null;
    /**
     * Source of the page tags; it only grows, so tags stay distinct across pager rebuilds and
     * added pages.
     */
    private int pageNumber = 1;
    /**
     * Affiliate name from the "selectTab" argument, matched ignoring case in setupViewPager to
     * choose the opening page.
     */
    private String selectTab = "";
    private Boolean isSelectTabActive = false;
    private int selectTabPosition = 0;
    private boolean searchActive = false;
    AlertDialog dialog;

    /**
     * Only "selectTab" is read back, in onViewCreated; a null or empty value leaves the first page
     * selected.
     */
    public static DealsViewAllFragment newInstance(int index, String deals_tab_value) {
        DealsViewAllFragment f = new DealsViewAllFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        b.putString("selectTab", deals_tab_value);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_price_view,
                container, false);
        CountryChangeObserver.getInstance().addObserver(this);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        progress = view.findViewById(R.id.progress);
        tvError =view.findViewById(R.id.tvError);
        llParent = view.findViewById(R.id.llParent);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        llParent.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("selectTab"))) {
            selectTab = getArguments().getString("selectTab");
        }

        // Loads here only when setUserVisibleHint saw the fragment visible while it had no view
        // yet. CountryId must hold a decimal integer, because parseInt throws otherwise and
        // nothing here catches it.
        if (!isViewShown && value.equalsIgnoreCase("c")) {
            manager = SessionManager.getInstance(getActivity());
            userDetails = manager.getUserDetails();
            getCountry();
            fetchDeals(Integer.parseInt(CountryId));
        }

        try {
            showTour();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs manager to be set first; both load paths assign it just before calling this.
     */
    public void getCountry() {
        HashMap<String, String> country = manager.getCountry();
        CountryId = country.get("countryid");
        CountryName = country.get("country");
    }

    /**
     * Show Country Settings
     */
    private void showCountry() {
        Intent toSettingsCountry = new Intent(getActivity(), CountryActivity.class);
        toSettingsCountry.putExtra("from", "Other");
        startActivity(toSettingsCountry);
    }

    public void refresh() {
        try {
            viewPager.setCurrentItem(0, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the current web page consumed the press by going back in its history, and 1
     * otherwise, including when the current page is the Settings page.
     */
    public int onBackPressed() {
        int swipeToExit = 1;
        if (adapter.getCurrentFragment() instanceof DealsViewFragment) {
            if (((DealsViewFragment) adapter.getCurrentFragment()).canGoBack()) {
                swipeToExit = 0;
                ((DealsViewFragment) adapter.getCurrentFragment()).goBack();
            } else {
                swipeToExit = 1;
            }
        }
        return swipeToExit;
    }

    /**
     * Reloads only when the published id differs from the stored one. For example, a stored "91"
     * and a new id of 1 trigger a reload. An empty adapter replaces the old one, and the tabs are
     * cleared before the fetch, so the old country's affiliates are not left on screen while
     * loading. A CountryId that does not parse is caught and ends the update.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CountryChangeObserver) {
            int countryId = CountryChangeObserver.getInstance().getCountryId();
            try {
                if (Integer.parseInt(CountryId) != countryId) {
                    ArrayList<PageDescriptor> pages = new ArrayList<>();
                    adapter = new SamplePagerAdapter(
                            getChildFragmentManager(), pages);
                    viewPager.setAdapter(adapter);
                    tabLayout.removeAllTabs();
                    CountryId = String.valueOf(countryId);
                    fetchDeals(countryId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With a view present, the fetch and the banner run 500 ms later through a Handler on the
     * calling thread's looper. Without a view, value "c" hands the load over to onViewCreated.
     * After a load has succeeded, later visibility changes do nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFragmentLoaded && getView() != null) {
            manager = SessionManager.getInstance(getActivity());
            userDetails = manager.getUserDetails();
            getCountry();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fetchDeals(Integer.parseInt(CountryId));
                    showDealBannerDialog();
                }
            }, 500);
            isViewShown = true;
            value = "b";
        } else if (isVisibleToUser && !isFragmentLoaded && getView() == null) {
            isViewShown = false;
            value = "c";
        }
    }

    /**
     * Only the "Got it!" button stores the flag, so if the dialog is closed any other way, it
     * shows again on the next load from setUserVisibleHint.
     */
    private void showDealBannerDialog() {
        if (!manager.getDealBanner()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton("Got it! ", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    manager.setDealBanner(true);
                }
            });
            dialog = builder.create();
            View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.layout_deal_popup, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setView(dialogLayout);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    // Resizes the image to its current width, keeping the bitmap's aspect ratio.
                    // For example, a 400x200 bitmap shown at 800 px wide gets a height of 400.
                    ImageView image = (ImageView) dialog.findViewById(R.id.goProDialogImage);
                    Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.avc);
                    float imageWidthInPX = (float) image.getWidth();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            Math.round(imageWidthInPX), Math.round(icon.getHeight()
                            * imageWidthInPX / icon.getWidth()));
                    image.setLayoutParams(layoutParams);
                }
            });
            dialog.show();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Balances the addObserver call in onCreateView, so each view lifetime registers exactly once.
     */
    @Override
    public void onDestroyView() {
        CountryChangeObserver.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    /**
     * Any page titled "Settings", ignoring case, becomes the preference page: its url carries the
     * affiliate names and its settings carry their values. Every other page becomes a
     * DealsViewFragment built from its URLs and title.
     */
    class SamplePagerAdapter extends ArrayPagerAdapter<Fragment> {

        public SamplePagerAdapter(FragmentManager fragmentManager, ArrayList<PageDescriptor> pages) {
            super(fragmentManager, pages);
        }

        @Override
        protected Fragment createFragment(PageDescriptor page) {

            return page.getTitle().equalsIgnoreCase("Settings") ?
                    new DealsPreferenceFragment().newInstance(page.getUrl(), page.getSettings()) : DealsViewFragment.newInstance(page.getUrl(),
                    page.getTitle(), page.getSearchUrl(), page.getSearchUrlSeparator());

        }
    }

    /**
     * Hides and disables the notify and profile items, and shows the search field expanded rather
     * than as an icon.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_change_deal, menu);
        MenuItem item = menu.findItem(R.id.ic_notify).setVisible(false);
        item.setEnabled(false);
        item = menu.findItem(R.id.ic_profile).setVisible(false);
        item.setEnabled(false);

        mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        mSearchView.setQueryHint("Search everywhere");

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        MenuItemCompat.expandActionView(searchMenuItem);
        searchMenuItem.expandActionView();
        mSearchView.clearFocus();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String query) {
                // Every DealsViewFragment registered with SearchDealsObserver is notified and may
                // reload with its own search URL.
                SearchDealsObserver.getInstance().setSearchDeal(query);
                mSearchView.clearFocus();
                AppGoogleAnalytics.SendEvent("Deals", "Deals Search", query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to the SearchView's default handling; only a
                // submit publishes a query.
                return false;
            }
        });

        mSearchView.setIconifiedByDefault(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ic_globe:
                // The new choice comes back through CountryChangeObserver and update, not through
                // a result on this fragment.
                showCountry();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Ignores position and uses the running counter instead. For example, the first call returns
     * "editor1" and the next returns "editor2".
     */
    private String buildTag(int position) {
        return "editor" + String.valueOf(pageNumber++);
    }

    /**
     * With before true, the new page takes the current index and pushes the current page one place
     * right. Otherwise it goes right after the current page, or is appended when the current page
     * is the last one. onTabAdd always passes true.
     */
    public void add(boolean before, String url, String title, int tab_position, String searchUrl, String searchUrlSeparator) {

        int current = viewPager.getCurrentItem();

        PageDescriptor desc = new SimplePageDescriptor(buildTag(adapter.getCount()),
                title, url, null, searchUrl, searchUrlSeparator);
        if (before) {
            adapter.insert(desc, current);
        } else {
            if (current < (adapter.getCount() - 1)) {
                adapter.insert(desc, current + 1);
            } else {
                adapter.add(desc);
            }

        }
    }

    /**
     * Matches page titles against affiliateName ignoring case, and does nothing while only one
     * page is left.
     */
    public void remove(int position, String affiliateName) {
        if (adapter.getCount() > 1) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getPageTitle(i).equalsIgnoreCase(affiliateName)) {
                    adapter.remove(i);
                }
            }
        }
    }

    /**
     * Moves the current page one place right, or one place left when it is the last page.
     */
    public void swap() {
        int current = viewPager.getCurrentItem();

        if (current < (adapter.getCount() - 1)) {
            adapter.move(current, current + 1);
        } else {
            adapter.move(current, current - 1);
        }

    }

    /**
     * The call is asynchronous; the content area stays hidden and the progress bar shows until one
     * of the callbacks swaps them.
     */
    public void fetchDeals(int countryId) {

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        llParent.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        Call<ArrayList<Affiliates>> tabs = service.fetchDeals(countryId);
        tabs.enqueue(new Callback<ArrayList<Affiliates>>() {

            @Override
            public void onResponse(Call<ArrayList<Affiliates>> call, Response<ArrayList<Affiliates>> response) {
                if (response.isSuccessful()) {
                    // A body that serializes to "[]" is an empty affiliate list and is treated the
                    // same as a null body.
                    String str = new Gson().toJson(response.body());
                    if (response.body() == null || str.equalsIgnoreCase("[]")) {
                        llParent.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        tvError.setText("");
                        // Leaving this false lets the next visible hint retry the fetch.
                        isFragmentLoaded = false;
                    } else {
                        setupViewPager(viewPager, response.body());
                        llParent.setVisibility(View.VISIBLE);
                        tvError.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        isFragmentLoaded = true;
                    }
                } else {
                    llParent.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    tvError.setText("");
                    isFragmentLoaded = false;
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Affiliates>> call, Throwable t) {
                isFragmentLoaded = false;
                llParent.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                tvError.setText("");
            }
        });
    }

    /**
     * Guarded by isAdded because the response can arrive after the fragment has left its activity,
     * when getChildFragmentManager would fail. counter counts only enabled affiliates, so it
     * equals each page's index in the pager.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<Affiliates> data) {
        if (isAdded()) {
            int counter = 0;
            ArrayList<PageDescriptor> pages = new ArrayList<>();
            for (Affiliates obj : data) {
                // The preference and deals URL go through the IfNull setters, while the search URL
                // and separator are written on every load.
                manager.setAffiliatePreferenceIfNull(obj.getAffiliateName(), counter);
                manager.setAffiliateURLSIfNull(obj.getAffiliateName(), obj.getAffiliateDealsUrl());
                manager.setAffiliateSearchURLS(obj.getAffiliateName(), obj.getAffiliateSearchUrl());
                manager.setAffiliateSearchURLSeparator(obj.getAffiliateName(), obj.getSeparatorForAffiliateSearchUrl());
                if (manager.getAffiliatePreference(obj.getAffiliateName())) {
                    pages.add(new SimplePageDescriptor(buildTag(counter), obj.getAffiliateName(), obj.getAffiliateDealsUrl(),
                            null, obj.getAffiliateSearchUrl(), obj.getSeparatorForAffiliateSearchUrl()));
                    tabLayout.addTab(tabLayout.newTab().setText(obj.getAffiliateName()));

                    // The saved position is the affiliate's index among enabled pages. For
                    // example, with A enabled, B disabled and C enabled, a selectTab of "c" gives
                    // position 1.
                    if (!TextUtils.isEmpty(selectTab) && selectTab.equalsIgnoreCase(obj.getAffiliateName())) {
                        Constants.logger("e", "selectTab", selectTab);
                        isSelectTabActive = true;
                        selectTabPosition = counter;
                    }
                    counter++;
                }
            }

            // The Settings page receives every affiliate, disabled ones included, with their
            // preference values in the same order, each followed by a comma. For example: "A,B,"
            // and "true,false,".
            StringBuilder finalAffiliateNames = new StringBuilder();
            StringBuilder finalAffiliateValues = new StringBuilder();
            for (Affiliates obj : data) {
                finalAffiliateNames.append(obj.getAffiliateName()).append(",");
                finalAffiliateValues.append(manager.getAffiliatePreference(obj.getAffiliateName())).append(",");
            }

            pages.add(new SimplePageDescriptor(buildTag(counter), "Settings", finalAffiliateNames.toString(),
                    finalAffiliateValues.toString(), null, null));

            tabLayout.addTab(tabLayout.newTab().setText("Settings"));
            adapter = new SamplePagerAdapter(getChildFragmentManager(), pages);
            viewPager.setAdapter(adapter);
            // The tabs follow the pager and its adapter's titles, also as pages are added or
            // removed from the Settings page.
            tabLayout.setupWithViewPager(viewPager);
            // Keeps up to ten pages on each side of the current one alive, so their web views are
            // not rebuilt when the user swipes back to them.
            viewPager.setOffscreenPageLimit(10);

            // Jumps only when an enabled affiliate matched selectTab; otherwise the first page
            // stays selected.
            if (!TextUtils.isEmpty(selectTab) && isSelectTabActive) {
                viewPager.setCurrentItem(selectTabPosition);
            }
        }
    }

    @Override
    public void onTabAdd(String tabTitle, String tabUrl, int tab_position, String SearchUrl, String SearchUrlSeparator) {
        add(true, tabUrl, tabTitle, tab_position, SearchUrl, SearchUrlSeparator);
    }

    @Override
    public void onTabRemove(int position, String AffiliateName) {
        remove(position, AffiliateName);
    }

    /**
     * Gated by the key "Fragment_DealsViewAllFragment", the same key TapTargetView stores when its
     * sequence finishes.
     */
    private void showTour() {
        try {
            if (CommonMethods.runCodeBlock(getActivity(), "Fragment_DealsViewAllFragment")) {
                showTapTour(view, Constants.TAP_TARGET_VIEW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTapTour(View view, Boolean tapTarget) {
        try {
            tapTarget.booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a one-step tour that highlights the search item on MainActivity.toolbar. The step
     * cannot be cancelled, so the sequence ends only by finishing.
     */
    private void TapTargetView(View v1) {
        try {
            TapTargetSequence sequence = new TapTargetSequence(getActivity());
            MainActivity activity = (MainActivity) getActivity();
            sequence.targets(

                    TapTarget.forToolbarMenuItem(MainActivity.toolbar, R.id.action_search, "One-Stop Shop! ",
                            "Looking to buy something? Search on all the websites at once.")
                            .transparentTarget(true)
                            .cancelable(false)
                            .drawShadow(true)
                            .tintTarget(false)).listener(new TapTargetSequence.Listener() {
                // Marks the tour as shown once the sequence completes
                @Override
                public void onSequenceFinish() {
                    CommonMethods.setPrefValue(getActivity(), "Fragment_DealsViewAllFragment", Constants.STORE_PREFERENCE);
                }

                @Override
                public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                }

                @Override
                public void onSequenceCanceled(TapTarget lastTarget) {
                }
            });

            sequence.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
