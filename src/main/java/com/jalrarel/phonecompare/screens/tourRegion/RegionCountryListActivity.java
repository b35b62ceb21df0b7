/*
 * Shows a list of countries handed in through the starting Intent and returns the tapped one as
 * the activity result. onCreate reads the "countryName" extra and the Parcel-wrapped "countryObj"
 * list, builds the adapter only when the list has entries, then sets up the toolbar with an up
 * button. Each view holder keeps the id and name set during binding, and a tap passes them back
 * through setResult before finishing, so the caller must start this screen for a result.
 */
package com.jalrarel.phonecompare.screens.tourRegion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class RegionCountryListActivity extends BaseActivity {

    /**
     * Unwrapped from the "countryObj" extra.
     */
    private ArrayList<CountryListResponse> countryList;
    /**
     * Read from the "countryName" extra and handed to the adapter as its selected name.
     */
    private String countryName;

    @BindView(R.id.region_toolbar)
    Toolbar toolbar;
    @BindView(R.id.region_rvCountry)
    RecyclerView rvCountry;

    /**
     * Reports a screen view named after the runtime class, so a subclass would be tracked under
     * its own name.
     */
    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_country_list);
        // Binding must follow setContentView, because the views it looks up exist only after
        // inflation; the returned Unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        countryName = getIntent().getStringExtra("countryName");
        countryList = Parcels.unwrap(getIntent().getParcelableExtra("countryObj"));
        // A null or empty list leaves the RecyclerView without an adapter or layout manager, so no
        // rows are shown, only the toolbar.
        if (countryList != null && countryList.size() != 0) {
            CountryViewAdapter viewAdapter = new CountryViewAdapter(this, countryName, countryList);
            rvCountry.addItemDecoration(new DividerItemDecoration(rvCountry.getContext(), DividerItemDecoration.VERTICAL));
            rvCountry.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvCountry.setAdapter(viewAdapter);
        }
        // The toolbar becomes the action bar before the title is set and the up arrow is enabled.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Select Country");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Adapts a copy of the country list to single-text rows and keeps the activity so that rows
     * can end it.
     */
    public final class CountryViewAdapter extends RecyclerView.Adapter {

        private List<CountryListResponse> countries;
        private String selectedCountryName;
        /**
         * Used by each view holder to set the result and finish.
         */
        RegionCountryListActivity activity;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false leaves it to the RecyclerView to add the row to
            // its parent.
            return new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_region_list_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
            final CountryListResponse countryListResponse = countries.get(position);
            String countryName = countryListResponse.getCountry_name();
            if (countryListResponse.getCountry_name().equalsIgnoreCase(selectedCountryName)) {

            }
            countryViewHolder.tvRegionItem.setText(countryName);
            // The holder stores the row's id and name so that a click can report them without
            // looking up its position; rebinding a recycled holder overwrites both.
            countryViewHolder.countryId = countryListResponse.getId();
            countryViewHolder.countryName = countryListResponse.getCountry_name();
        }

        public CountryViewAdapter(RegionCountryListActivity activity, String regionName, ArrayList<CountryListResponse> countryList) {
            this.selectedCountryName = regionName;
            this.activity = activity;
            // The list is copied, so later changes to the caller's list do not reach the adapter.
            countries = new ArrayList<>(countryList);
        }

        @Override
        public final int getItemCount() {
            return countries.size();
        }

        public class CountryViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvRegionItem)
            AppCompatTextView tvRegionItem;

            /**
             * Set on each bind and null until the holder is first bound.
             */
            String countryId;
            String countryName;

            private CountryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.tvRegionItem)
            void onItemClicked() {
                // Sends the row's id and name back under "countryId" and "countryName". Finishing
                // returns control to the caller.
                Intent intent = new Intent();
                intent.putExtra("countryId", countryId);
                intent.putExtra("countryName", countryName);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
