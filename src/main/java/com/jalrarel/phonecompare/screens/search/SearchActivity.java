/*
 * Hosts the search screen: it binds the toolbar, search box, pager and tab strip, puts the
 * "SEARCH_PHONE" intent extra into the search box, and passes the same extra to a
 * SearchPagerAdapter that supplies the pages. The pager and tab strip are linked in both
 * directions, so swiping and tapping stay in step, and the tab from "SEARCH_TAB_POS" (default 0)
 * is then selected. Fragments such as ArticleSearchFragment find the search box by its
 * R.id.etSearch id through the activity. The toolbar menu gives Up navigation and an action that
 * empties the box.
 */
package com.jalrarel.phonecompare.screens.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.product.ProductView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class SearchActivity extends BaseActivity implements ProductView {

    AppComponent component;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;

    @BindView(R.id.container)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    /**
     * Sends one screen-view hit named after the runtime class's simple name, so a subclass would
     * report under its own name.
     */
    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(this.getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must happen right after setContentView and before any bound field is used;
        // otherwise toolbar, etSearch, mViewPager and tabLayout are still null. The unbinder field
        // comes from BaseActivity.
        unbinder = ButterKnife.bind(this);
        component = ((MainApplication) getApplicationContext()).getSession();
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns non-null here only because setSupportActionBar was called
        // on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // TextUtils.isEmpty treats null as empty, so a missing extra leaves the box untouched.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("SEARCH_PHONE"))) {
          etSearch.setText(getIntent().getStringExtra("SEARCH_PHONE"));
        }

        // Create the adapter that will return a fragment for each section
        // of the activity.
        SearchPagerAdapter mSectionsPagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(),
                getIntent().getStringExtra("SEARCH_PHONE"));

        // Set up the ViewPager with the sections adapter.

        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so page fragments keep
        // their views and search subscriptions while the user swipes between tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // The position must be a valid tab index; see selectTab.
        selectTab(getIntent().getIntExtra("SEARCH_TAB_POS", 0));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/Up goes back, the clear action empties the search box.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Setting "" fires the box's text watchers, so listening fragments also receive an
            // empty query.
            case R.id.action_clear:
                etSearch.setText("");
        }

        // Both handled cases still fall through to the superclass call.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void selectTab(int tabPosition) {
        // getTabAt returns null for a position outside the tab range, so an out-of-range value
        // such as 7 with five tabs fails here.
        tabLayout.getTabAt(tabPosition).select();
    }

}
