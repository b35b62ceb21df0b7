/*
 * Loads the country list from the server once, when the screen is created, and shows it as a
 * single-choice list with the stored country checked. A tap becomes a stored and announced choice.
 * The adapter and the click handler both read the shared countries list by position, so a row's
 * position is also its index in that list. selectCountry reads the old country id before
 * overwriting it, then leaves the screen.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Observer.CountryChangeObserver;
import com.jalrarel.phonecompare.Pojo.CountryModel;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the country the prices and deals are shown for. The choice is stored in the session and
 * announced through CountryChangeObserver, so open screens reload. Extra "from": "OnBoard" goes on
 * to MainActivity (with the other extras), any other value just closes the screen.
 */
public class CountryActivity extends AppCompatActivity {

    private static final String LOG_TAG = "CountryActivity";
    ArrayList<CountryModel> countries = new ArrayList<>();
    ArrayAdapter<CountryModel> adapter;
    ProgressBar progress;
    SessionManager manager;
    /**
     * Holds the caller's "from" extra. "OnBoard" hides the Up arrow and sends the choice on to
     * MainActivity.
     */
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        manager = SessionManager.getInstance(this);
        from = getIntent().getStringExtra("from");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_country);
        toolbar.setTitle("Select Country");
        setSupportActionBar(toolbar);
        // When opened from onboarding there is no Up arrow; onOptionsItemSelected only finishes on
        // Up.
        if (!"OnBoard".equals(from)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progress = (ProgressBar) findViewById(R.id.progress);
        ListView lvCountry = (ListView) findViewById(R.id.lvCountry);
        // ArrayAdapter would show CountryModel.toString() by default, so getView puts the country
        // name on the single-choice row instead.
        adapter = new ArrayAdapter<CountryModel>(this, android.R.layout.simple_list_item_single_choice, countries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getCountry_name());
                return row;
            }
        };
        lvCountry.setAdapter(adapter);
        lvCountry.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes countries directly, because the adapter is backed by that
                // same list.
                selectCountry(countries.get(position));
            }
        });
        fetch_country();
    }

    private void fetch_country() {
        progress.setVisibility(View.VISIBLE);
        Call<ArrayList<CountryModel>> call = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true).fetch_country();
        call.enqueue(new Callback<ArrayList<CountryModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CountryModel>> call, Response<ArrayList<CountryModel>> response) {
                progress.setVisibility(View.GONE);
                // A missing or empty body leaves any earlier list untouched and only shows a
                // toast.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(CountryActivity.this, "Unable to fetch countries", Toast.LENGTH_SHORT).show();
                    return;
                }
                countries.clear();
                countries.addAll(response.body());
                adapter.notifyDataSetChanged();
                // Checks the row whose id equals the stored country id. With no stored country the
                // id is null and equals(null) is false, so no row is checked. In single-choice
                // mode a later match replaces an earlier one.
                String selected = manager.getCountry().get("countryid");
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).getId().equals(selected)) {
                        ((ListView) findViewById(R.id.lvCountry)).setItemChecked(i, true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CountryModel>> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(CountryActivity.this, "Unable to fetch countries", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** As the settings screen does: leave the old country's topic, store and announce the new one. */
    void selectCountry(CountryModel country) {
        // The old id must be read before setCountry overwrites it, or its FCM topic would never be
        // left. For example, moving from id 5 to 7 unsubscribes "country_id_5" and subscribes
        // "country_id_7".
        String previousCountryId = manager.getCountry().get("countryid");
        if (previousCountryId != null) {
            CommonMethods.unsubscribeToFCMTopic("country_id_" + previousCountryId);
        }
        manager.setCountry(country.getId(), country.getCountry_name());
        // Integer.parseInt throws NumberFormatException on a non-numeric id, and by then the
        // session already holds the new country.
        CountryChangeObserver.getInstance().setCountry(Integer.parseInt(country.getId()));
        CommonMethods.subscribeToFCMTopic("country_id_" + country.getId());

        if ("OnBoard".equals(from)) {
            Intent toMain = new Intent(this, MainActivity.class);
            // The launch extras go on to MainActivity without "from", so MainActivity never sees
            // the onboarding marker.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                toMain.putExtras(extras);
                toMain.removeExtra("from");
            }
            startActivity(toMain);
        }
        // Finishes in both cases: from onboarding after starting MainActivity, otherwise back to
        // the caller.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
