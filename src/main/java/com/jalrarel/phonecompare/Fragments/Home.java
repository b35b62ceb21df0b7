/*
 * Home tab with one product search field and two comparison fields. Tapping a field opens
 * Activity_ProductSearch, tagged with which slot it is for. On return, onActivityResult copies the
 * chosen names from the shared preferences into the fields. The buttons read the stored ids and
 * names to open the description or comparison screen and log analytics events. View creation also
 * downloads the product list when no download time is stored, the last one is over 4 hours old, or
 * the stored app version string differs. On success, the list is stored as JSON in DB_ProductsList
 * and the time and version are recorded.
 */
package com.jalrarel.phonecompare.Fragments;

import com.jalrarel.phonecompare.Activity.Activity_ProductSearch;
import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Database.DB_ProductsList;
import com.jalrarel.phonecompare.Database.Entity_Product;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.PhoneComparison3;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.google.gson.Gson;
import com.rey.material.widget.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class Home extends Fragment {

    EditText edittext_search, edittext_compare1, edittext_compare2;
    /**
     * Name of the preferences file holding the selected products, the last download time and the
     * app version string.
     */
    public static final String PREFERENCES = "phonecompareprefs";
    SharedPreferences sharedpreferences;
    FloatingActionButton button_search, button_compare;
    ProgressDialog pd;
    /**
     * Taken in onCreateView, before the download starts. Its time is what gets saved as "time" on
     * success, so the stamp is the view creation time, also for downloads started by refresh.
     */
    Calendar current_calender;
    int screen_width;

    /**
     * The three request codes tell onActivityResult which field opened the search screen.
     */
    final int search_request_code = 101;
    final int compare1_request_code = 102;
    final int compare2_request_code = 103;
    /**
     * Holds the latest downloaded list. It is cleared and refilled on each non-empty response,
     * then written to the database as JSON.
     */
    ArrayList<Entity_Product> list_product = new ArrayList<>();

    /**
     * Tab 0 of the home pager; index is the tab number the pager passes.
     */
    public static Home newInstance(int index) {
        Home fragment = new Home();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home, container, false);
        sharedpreferences = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

        // A fresh view creation (no saved state) clears the stored selections, so the stored picks
        // start empty along with the fields.
        if (savedInstanceState == null) {
            // apply writes in the background, but the cleared values are visible at once to
            // getString calls below.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("search_product_id", "");
            editor.putString("search_product_name", "");
            editor.putString("product1_id", "");
            editor.putString("product1_name", "");
            editor.putString("product2_id", "");
            editor.putString("product2_name", "");
            editor.putString("share", "0");
            editor.apply();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screen_width = metrics.widthPixels;

        edittext_search = (EditText) view.findViewById(R.id.edittext_search);
        edittext_compare1 = (EditText) view.findViewById(R.id.edittext_compare1);
        edittext_compare2 = (EditText) view.findViewById(R.id.edittext_compare2);
        button_search = (FloatingActionButton) view.findViewById(R.id.button_search);
        button_compare = (FloatingActionButton) view.findViewById(R.id.button_compare);

        ViewGroup.LayoutParams params = edittext_search.getLayoutParams();
        // The search field takes 60% of the screen width; for example, 1080 px gives 648 px.
        params.width = (int) (screen_width * 0.6);
        edittext_search.setLayoutParams(params);

        edittext_search.setHintTextColor(getResources().getColor(R.color.grey));
        edittext_compare1.setHintTextColor(getResources().getColor(R.color.grey));
        edittext_compare2.setHintTextColor(getResources().getColor(R.color.grey));

        edittext_search.setTextColor(getResources().getColor(R.color.black));
        edittext_compare1.setTextColor(getResources().getColor(R.color.black));
        edittext_compare2.setTextColor(getResources().getColor(R.color.black));

        button_search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The field only gets text from onActivityResult, so non-empty text means a
                // product was picked and its id and name are in the preferences.
                if (!edittext_search.getText().toString().isEmpty()) {
                    description_screen(sharedpreferences.getString("search_product_id", ""), sharedpreferences.getString("search_product_name", ""));

                    //Mix Panel, Firebase & Google Analytics
                    MixPanel.ProductDescription("product_description", "home_screen", sharedpreferences.getString("search_product_name", ""), null);
                    Firebase.ProductDescription("product_description", "home_screen", sharedpreferences.getString("search_product_name", ""), null);
                    AppGoogleAnalytics.SendEvent("Search Screen", "Phone Description", sharedpreferences.getString("search_product_name", ""));

                }
            }
        });

        button_compare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both slots need a picked product before a comparison opens.
                if (!edittext_compare1.getText().toString().isEmpty() && !edittext_compare2.getText().toString().isEmpty()) {
                    comparison_screen(sharedpreferences.getString("product1_id", ""), sharedpreferences.getString("product1_name", ""), sharedpreferences.getString("product2_id", ""), sharedpreferences.getString("product2_name", ""));

                    //Mix Panel, Firebase & Google Analytics
                    MixPanel.ProductComparison("product_comparison", "home_screen", sharedpreferences.getString("product1_name", ""), sharedpreferences.getString("product2_name", ""), null, null);
                    Firebase.ProductComparison("product_comparison", "home_screen", sharedpreferences.getString("product1_name", ""), sharedpreferences.getString("product2_name", ""), null, null);
                    AppGoogleAnalytics.SendEvent("Search Screen", "Phone Comparison", sharedpreferences.getString("product1_name", "") + " vs " + sharedpreferences.getString("product2_name", ""));
                }
            }
        });

        edittext_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The came_from extra tells the search screen which slot is being filled; the
                // request code lets onActivityResult update the same slot.
                Intent intent = new Intent(getActivity(), Activity_ProductSearch.class);
                intent.putExtra("came_from", "search");
                startActivityForResult(intent, search_request_code);
            }
        });

        edittext_compare1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_ProductSearch.class);
                intent.putExtra("came_from", "compare1");
                startActivityForResult(intent, compare1_request_code);
            }
        });

        edittext_compare2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_ProductSearch.class);
                intent.putExtra("came_from", "compare2");
                startActivityForResult(intent, compare2_request_code);
            }
        });

        // A missing "time" key means no download has yet succeeded, so the list is fetched.
        if (!sharedpreferences.contains("time")) {

            current_calender = Calendar.getInstance();
            updateProductListArray();

        } else {

            current_calender = Calendar.getInstance();

            // Refresh the product list every 4 hours or after an app version change
            long last_time = sharedpreferences.getLong("time", 1);
            // 4 * 60 * 60 * 1000 is 14,400,000 ms. For example, a stamp at 10:00 and now 14:30
            // differ by 16,200,000 ms, which triggers a download. The success path stores the same
            // version string compared here, so after one successful download only the age rule
            // applies.
            if (current_calender.getTimeInMillis() - last_time > 4 * 60 * 60 * 1000 || !(sharedpreferences.getString("app_version", "0").equals("2.7.1"))) {
                updateProductListArray();
            }

        }

        return view;
    }

    /**
     * Shows a non-cancelable loading dialog and downloads the product list. Every callback path
     * dismisses the dialog. The list is stored only when the server returns at least one product;
     * otherwise the cache and time stamp stay as they were, so the next view creation tries again.
     */
    public void updateProductListArray() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.setIndeterminate(true);

        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(NetworkUtils.rebase("http://203.0.113.20/phone/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MrPhoneServices services = retrofit1.create(MrPhoneServices.class);

        Call<List<Entity_Product>> products_call = services.fetch_products_list();
        pd.show();

        products_call.enqueue(new Callback<List<Entity_Product>>() {
            @Override
            public void onResponse(Call<List<Entity_Product>> call, Response<List<Entity_Product>> response) {

                try {
                    // A failed HTTP response has a null body, so this throws into the
                    // NullPointerException catch below.
                    if (response.body().size() > 0) {

                        // Clearing first keeps list_product equal to this response alone.
                        list_product.clear();

                        //DELETE ALL FROM DATABASE
                        DB_ProductsList.deleteAll(DB_ProductsList.class);

                        list_product.addAll(response.body());

                        Gson gson = new Gson();
                        DB_ProductsList product_list = new DB_ProductsList(gson.toJson(list_product));

                        // The time and version are recorded, and the tour runs, only when save
                        // returns a positive value.
                        if (product_list.save() > 0) {

                            // If the fragment is detached, getActivity returns null; the resulting
                            // NullPointerException goes to the catch below, which dismisses the
                            // dialog.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putLong("time", current_calender.getTimeInMillis());
                                    editor.putString("app_version", "2.7.1");
                                    editor.apply();

                                    //Showcase View
                                    ShowcaseConfig config = new ShowcaseConfig();
                                    config.setDelay(200);
                                    config.setFadeDuration(400);

                                    MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), "home_sequence");
                                    sequence.setConfig(config);
                                    // With a single-use id, the library shows this tour only once
                                    // for that id, so later downloads do not repeat it.
                                    sequence.singleUse("sss");

                                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(getActivity())
                                            .setTarget(edittext_search)
                                            .setContentText("Search your Phone here")
                                            .setDismissOnTouch(true)
                                            .build()
                                    );


                                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(getActivity())
                                            .setTarget(edittext_compare1)
                                            .setContentText("To Compare")
                                            .setDismissText("Enter 1st Product Here")
                                            .setDismissOnTouch(true)
                                            .build()
                                    );

                                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(getActivity())
                                            .setTarget(edittext_compare2)
                                            .setDismissText("Enter 2nd Product Here")
                                            .setDismissOnTouch(true)
                                            .build()
                                    );

                                    // The three items are shown in the order they were added:
                                    // search field, then first and second compare fields.
                                    sequence.start();

                                }
                            });
                        }

                    }
                } catch (NullPointerException n) {
                    // Handles a null body or a detached activity. The dialog is dismissed and
                    // nothing is stored.
                    pd.dismiss();
                    return;
                }
                pd.dismiss();
            }

            @Override
            public void onFailure(Call<List<Entity_Product>> call, Throwable t) {
                pd.dismiss();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reselecting the tab downloads the product list again.
     */
    public void refresh() {
        updateProductListArray();
    }

    /**
     * A result code of -2 leaves the fields as they are. For the compare slots, RESULT_OK updates
     * just the chosen field, while any other code except -2, for example RESULT_CANCELED, refills
     * both from the preferences. An unknown request code clears all three fields.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case search_request_code:
                if (resultCode != -2) {
                    edittext_search.setText("");
                    edittext_search.setText(sharedpreferences.getString("search_product_name", "") + "");
                }
                break;
            case compare1_request_code:
                if (resultCode == Activity.RESULT_OK) {
                    edittext_compare1.setText(sharedpreferences.getString("product1_name", ""));
                } else if (resultCode != -2) {
                    edittext_compare1.setText(sharedpreferences.getString("product1_name", "") + "");
                    edittext_compare2.setText(sharedpreferences.getString("product2_name", "") + "");
                }
                break;
            case compare2_request_code:
                if (resultCode == Activity.RESULT_OK) {
                    edittext_compare2.setText(sharedpreferences.getString("product2_name", ""));
                } else if (resultCode != -2) {
                    edittext_compare1.setText(sharedpreferences.getString("product1_name", "") + "");
                    edittext_compare2.setText(sharedpreferences.getString("product2_name", "") + "");
                }
                break;
            default:
                edittext_search.setText("");
                edittext_compare1.setText("");
                edittext_compare2.setText("");
        }
    }

    /**
     * Opens PhoneDescription3 with the name under "product" and the id under "product_id".
     */
    public void description_screen(String product_id, String product_name) {
        Intent intent = new Intent(getActivity(), PhoneDescription3.class);
        intent.putExtra("product", product_name);
        intent.putExtra("product_id", product_id);
        startActivity(intent);
    }

    /**
     * Opens PhoneComparison3 with both names and ids, using extras keys that end in 1 or 2 to
     * match the slot.
     */
    public void comparison_screen(String product1_id, String product1_name, String product2_id, String product2_name) {
        Intent intent = new Intent(getActivity(), PhoneComparison3.class);
        intent.putExtra("product1", product1_name);
        intent.putExtra("product1_id", product1_id);
        intent.putExtra("product2", product2_name);
        intent.putExtra("product2_id", product2_id);

        startActivity(intent);
    }
}
