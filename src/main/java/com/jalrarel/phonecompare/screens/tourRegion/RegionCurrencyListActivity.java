/*
 * Lists currencies passed through the starting Intent and returns the chosen one to the caller.
 * onCreate reads the "currencyName" string and the Parcel-wrapped "currencyObj" list, attaches an
 * adapter only when the list has entries, and sets up the toolbar with a back arrow. Unlike the
 * country screen, view holders hand the tap to the activity's selectCurrency, which sets the
 * result and finishes.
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

import com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class RegionCurrencyListActivity extends BaseActivity {

    /**
     * Unwrapped from "currencyObj"; a null or empty list leaves the screen without rows.
     */
    ArrayList<CurrencyListResponse> currencyList;
    @BindView(R.id.region_toolbar)
    Toolbar toolbar;
    @BindView(R.id.region_rvCountry)
    RecyclerView rvCurrency;
    /**
     * Read from the "currencyName" extra and handed to the adapter as its selected name.
     */
    String currencyName;

    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the country-list layout; the binding class maps its region_rvCountry RecyclerView
        // to rvCurrency.
        setContentView(R.layout.activity_region_country_list);
        // Must come after setContentView so that the bound views exist.
        unbinder = ButterKnife.bind(this);
        currencyName = getIntent().getStringExtra("currencyName");
        currencyList = Parcels.unwrap(getIntent().getParcelableExtra("currencyObj"));

        // Without an adapter and layout manager the RecyclerView draws nothing, which is what
        // happens for a missing or empty list.
        if (currencyList != null && currencyList.size() != 0) {
            CurrencyViewAdapter viewAdapter = new CurrencyViewAdapter(this, currencyName, currencyList);
            // The divider and the vertical LinearLayoutManager give one full-width row per
            // currency, with lines between them.
            rvCurrency.addItemDecoration(new DividerItemDecoration(rvCurrency.getContext(), DividerItemDecoration.VERTICAL));
            rvCurrency.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvCurrency.setAdapter(viewAdapter);
        }
        setSupportActionBar(toolbar);
        // The title is set only when an action bar exists; setSupportActionBar just above supplies
        // one from the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Select Currency");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Sends the id and name back under "currencyId" and "currencyName".
     */
    private void selectCurrency(String currencyId, String currencyName) {
        Intent intent = new Intent();
        intent.putExtra("currencyId", currencyId);
        intent.putExtra("currencyName", currencyName);
        // RESULT_OK with this Intent is what the starting activity receives in its result
        // callback.
        setResult(RESULT_OK, intent);
        finish();
    }

    public final class CurrencyViewAdapter extends RecyclerView.Adapter {

        private List<CurrencyListResponse> currencies;
        private String selectedCurrencyName;
        private RegionCurrencyListActivity activity;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows use the shared region list item layout; attachToRoot false leaves it to the
            // RecyclerView to add the view.
            return new CurrencyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_region_list_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final CurrencyViewHolder currencyViewHolder = (CurrencyViewHolder) holder;
            final CurrencyListResponse currency = currencies.get(position);
            String currencyName = currency.getCurrency();
                if (currency.getCurrency().equalsIgnoreCase(selectedCurrencyName)) {

            }
            currencyViewHolder.tvRegionItem.setText(currencyName);
            // Stored on the holder so the click handler can send the id and name without knowing
            // its position; rebinding a recycled holder replaces both.
            currencyViewHolder.currencyId = currency.getCurrency_id();
            currencyViewHolder.currencyName = currency.getCurrency();
        }

        public CurrencyViewAdapter(RegionCurrencyListActivity activity, String currencyName, ArrayList<CurrencyListResponse> currencyList) {
            this.activity = activity;
            this.selectedCurrencyName = currencyName;
            // The list is copied, so the adapter's rows are fixed at construction.
            this.currencies  = new ArrayList<>(currencyList);
        }

        @Override
        public final int getItemCount() {
            return currencies.size();
        }

        public class CurrencyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvRegionItem)
            AppCompatTextView tvRegionItem;

            String currencyId;
            String currencyName;

            private CurrencyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.tvRegionItem)
            void onItemClicked() {
                // Goes through the adapter's activity reference rather than the holder's own
                // context.
                CurrencyViewAdapter.this.activity.selectCurrency(currencyId, currencyName);
            }
        }
    }
}
