/*
 * Lets the user search for phones, showing saved search history and server recommendations while
 * the field is empty and live Retrofit results once text is typed. A text watcher swaps the result
 * list's adapter between history and live data, and cancels the previous in-flight search before
 * starting each new one. Tapping a row in either list is routed by the "came_from" extra: it opens
 * a description screen, opens or fills a two-phone comparison using product slots kept in shared
 * preferences, or returns the pick to the caller as an activity result. Every pick is also written
 * to a search-history table capped at ten rows, and the activity then finishes.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.FilterWithSpaceAdapter_ProductSearch3;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.ProductSearch;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Search screen; its lists share one click listener, and the list objects are filled in place so
 * that adapters wrapping them see each update.
 */
public class Activity_ProductSearch extends AppCompatActivity {
    Toolbar toolbar_product_search;
    EditText edittext_search;
    RecyclerView recyclerview_search_result, recyclerview_search_recommendation;
    /**
     * adapter_list_product3 is replaced whenever the field empties or gets its first character,
     * while adapter_recommendation is created once and kept.
     */
    FilterWithSpaceAdapter_ProductSearch3 adapter_list_product3, adapter_recommendation;
    /**
     * Live results from the server, cleared and refilled on each successful response.
     */
    ArrayList<ProductSearch> list_product = new ArrayList<>();
    /**
     * Past picks, newest first, as loaded by refresh_history_array_list.
     */
    ArrayList<ProductSearch> list_product_name_history = new ArrayList<>();
    ArrayList<ProductSearch> list_recommendation = new ArrayList<>();
    ProgressBar progressBar_search;
    TextView tvRecommended, tvRecent;
    CardView cvRecommended;
    /**
     * Decides what a tap on a row does; it is read from the launching intent in onCreate.
     */
    String came_from = "";
    SharedPreferences sharedpreferences;
    public static final String PREFERENCES = "phonecompareprefs";
    String countryId;
    String currencyId;
    private String LOG_TAG = "Activity_ProductSearch";
    /**
     * The most recent search request, kept so the next keystroke can cancel it.
     */
    Call<List<ProductSearch>> products_call = null;
    private TextView tvNoResult;
    private SessionManager manager;
    /**
     * Result code returned to the caller when a single product is picked to add to an existing
     * comparison.
     */
    private static int ADD_COMPARE_PRODUCT_CALLBACK_RESULT = 1414;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productsearch);
        // These preferences hold the two comparison slots (product1_*, product2_*) and the last
        // pick made from the plain search.
        sharedpreferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        manager = SessionManager.getInstance(this);

        toolbar_product_search = findViewById(R.id.toolbar_product_search);
        edittext_search = findViewById(R.id.edittext_search);
        recyclerview_search_result = findViewById(R.id.recyclerview_search_result);
        recyclerview_search_recommendation = findViewById(R.id.recyclerview_search_recommendation);
        progressBar_search = findViewById(R.id.progressBar_search);
        tvRecommended = findViewById(R.id.tvRecommended);
        tvRecent = findViewById(R.id.tvRecent);
        cvRecommended = findViewById(R.id.cvRecommended);
        tvNoResult = findViewById(R.id.tvNoResult);

        toolbar_product_search.setTitle("");
        setSupportActionBar(toolbar_product_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Intent intent = getIntent();
        came_from = intent.getStringExtra("came_from");

        // Must run before the click listener is attached below, because it creates
        // adapter_list_product3, which the setOnClickListener call dereferences.
        refresh_history_array_list();
        list_recommendation.clear();
        // The constructor's boolean is passed true for history lists and false for live and
        // recommendation lists.
        adapter_recommendation = new FilterWithSpaceAdapter_ProductSearch3(list_recommendation, false);
        recyclerview_search_recommendation.setAdapter(adapter_recommendation);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);

        recyclerview_search_result.setLayoutManager(linearLayoutManager);
        recyclerview_search_result.setHasFixedSize(true);
        recyclerview_search_recommendation.setLayoutManager(linearLayoutManager2);
        recyclerview_search_recommendation.setHasFixedSize(true);
        // A single listener serves both lists; it reads the id and name from text views inside the
        // tapped row rather than from the list data.
        final FilterWithSpaceAdapter_ProductSearch3.OnClickListener adapterOnClickListener = new FilterWithSpaceAdapter_ProductSearch3.OnClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                String product1_id, product1_name, product2_id, product2_name;
                String selected_product_id = ((TextView) itemView.findViewById(R.id.textview_id)).getText().toString();
                String selected_product_name = ((TextView) itemView.findViewById(R.id.textview_name)).getText().toString();
                switch (came_from) {

                    // The pick is stored before description_screen runs because that method reads
                    // "search_product_name" back from preferences for its analytics events.
                    case "search":
                        SharedPreferences.Editor editor2 = sharedpreferences.edit();
                        editor2.putString("search_product_id", selected_product_id);
                        editor2.putString("search_product_name", selected_product_name);
                        editor2.apply();
                        description_screen(selected_product_id, selected_product_name);

                        break;
                    // If slot two is already filled, the pick becomes product one and the
                    // comparison opens at once; otherwise only slot one is saved and RESULT_OK
                    // tells the caller to carry on. Slot one is updated in both cases.
                    case "compare1":

                        product2_id = sharedpreferences.getString("product2_id", "");
                        product2_name = sharedpreferences.getString("product2_name", "");

                        if (!product2_id.isEmpty() && !product2_name.isEmpty()) {
                            comparison_screen(selected_product_id, selected_product_name,
                                    product2_id, product2_name);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("product1_id", selected_product_id);
                            editor.putString("product1_name", selected_product_name);
                            editor.apply();
                        } else {
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("product1_id", selected_product_id);
                            editor.putString("product1_name", selected_product_name);
                            editor.apply();
                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK, returnIntent);
                        }


                        break;
                    // Mirror of compare1: the pick fills slot two and is compared against slot one
                    // when that slot is already set.
                    case "compare2":

                        product1_id = sharedpreferences.getString("product1_id", "");
                        product1_name = sharedpreferences.getString("product1_name", "");

                        if (!product1_id.isEmpty() && !product1_name.isEmpty()) {
                            comparison_screen(
                                    product1_id, product1_name,
                                    selected_product_id, selected_product_name);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("product2_id", selected_product_id);
                            editor.putString("product2_name", selected_product_name);
                            editor.apply();
                        } else {
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("product2_id", selected_product_id);
                            editor.putString("product2_name", selected_product_name);
                            editor.apply();
                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK, returnIntent);
                        }

                        break;

                    case "AddProductForCompare":
                        AddProductToCompareScreen(selected_product_id, selected_product_name);
                        break;

                    // Here product one comes from the intent extras rather than preferences; if
                    // those extras are empty, the screen just closes.
                    case "phonespecs":
                        product1_id = intent.getStringExtra("product1_id");
                        product1_name = intent.getStringExtra("product1_name");

                        if (!product1_id.isEmpty() && !product1_name.isEmpty()) {
                            comparison_screen(product1_id, product1_name,
                                    selected_product_id, selected_product_name);
                        } else {
                            finish();
                        }
                        break;

                    case "Compare":
                        toCompareScreen(selected_product_id, selected_product_name);
                        break;
                    // Hands the pick back to the caller as "product_id" and "product_name" extras.
                    case "AddReview":
                        Intent i = new Intent();
                        i.putExtra("product_id", selected_product_id);
                        i.putExtra("product_name", selected_product_name);
                        setResult(RESULT_OK, i);
                        break;
                    default:
                        finish();
                        break;
                }
                // Runs for every branch, including those that already called finish(), because
                // finish() only schedules the close and does not return early.
                add_into_db_searchHistory(selected_product_id, selected_product_name);

                finish();
            }
        };

        adapter_list_product3.setOnClickListener(adapterOnClickListener);
        adapter_recommendation.setOnClickListener(adapterOnClickListener);

        edittext_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Field about to become empty: show history; first character typed: show live results
                if (start == 0 && count == s.length() && after == 0) {
                    // Whole text being deleted, e.g. clearing "abc": start 0, count 3 equals
                    // length 3, after 0, so the history adapter is attached.
                    Constants.logger("i", LOG_TAG, "adapter changed to history");
                    recyclerview_search_result.setAdapter(null);
                    adapter_list_product3 = new FilterWithSpaceAdapter_ProductSearch3(list_product_name_history, true);
                    recyclerview_search_result.setAdapter(adapter_list_product3);
                    // The recommendation card and labels come back only if recommendations were
                    // loaded earlier.
                    if (list_recommendation.size() > 0) {
                        tvRecommended.setVisibility(View.VISIBLE);
                        tvRecent.setVisibility(View.VISIBLE);
                        cvRecommended.setVisibility(View.VISIBLE);
                    }

                } else if (s.length() == 0 && after > 0) {
                    // First character typed into an empty field, e.g. "a": s.length() is 0 and
                    // after is 1. Replacing non-empty text with other text matches neither branch,
                    // so the current adapter stays.
                    Constants.logger("i", LOG_TAG, "adapter changed to live");
                    recyclerview_search_result.setAdapter(null);
                    adapter_list_product3 = new FilterWithSpaceAdapter_ProductSearch3(list_product, false);
                    recyclerview_search_result.setAdapter(adapter_list_product3);
                    tvRecommended.setVisibility(View.GONE);
                    tvRecent.setVisibility(View.GONE);
                    cvRecommended.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // With an empty field no request is sent, so the spinner is hidden here instead of
                // in a response callback.
                if (s.toString().isEmpty()) {
                    progressBar_search.setVisibility(View.INVISIBLE);
                    Constants.logger("i", LOG_TAG, "progressBar_search is invisible");
                }


                tvNoResult.setVisibility(View.INVISIBLE);
                Constants.logger("i", LOG_TAG, "tvNoResult is Invisible");

                // Cancelling stops a slow reply for an older query from overwriting newer results;
                // its onFailure then leaves the spinner alone for the new request.
                if (products_call != null) {
                    Constants.logger("i", LOG_TAG, "Retrofit request aborted manually");
                    products_call.cancel();
                }

                String mString = s.toString();
                // Empty text fetches nothing; list_product keeps its old rows, but the history
                // adapter is the one shown.
                if (mString.length() > 0) {
                    Constants.logger("i", LOG_TAG, "fetch_products_list() method called");
                    fetch_products_list(countryId, currencyId, mString);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // countryId must be set before fetch_products_recommendation_list runs, since that request
        // sends it; the search watcher also uses both ids once typing starts.
        getCountry();
        getCurrency();
        fetch_products_recommendation_list();

    }

    /**
     * Copies the "countryid" entry from the session's country map; it becomes null if the key is
     * absent.
     */
    public void getCountry() {

        HashMap<String, String> user_country = manager.getCountry();

        countryId = user_country.get("countryid");

    }

    /**
     * Copies the "currency_id" entry from the session's currency map in the same way.
     */
    public void getCurrency() {

        HashMap<String, String> user_currency = manager.getCurrency();

        currencyId = user_currency.get("currency_id");

    }

    /**
     * Builds a Retrofit service for each query, stores the call in products_call so the next
     * keystroke can cancel it, and shows the spinner until a callback hides it.
     */
    public void fetch_products_list(String country_id, String currency_id, String mString) {

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        Constants.logger("i", LOG_TAG, "sending country_id = " + country_id);
        Constants.logger("i", LOG_TAG, "sending currency_id = " + currency_id);
        Constants.logger("i", LOG_TAG, "sending tobesearch = " + mString);

        products_call = service.fetch_products_list(country_id, currency_id, mString);

        progressBar_search.setVisibility(View.VISIBLE);
        Constants.logger("i", LOG_TAG, "progressBar_search is visible");

        products_call.enqueue(new Callback<List<ProductSearch>>() {

            @Override
            public void onResponse(Call<List<ProductSearch>> call, retrofit2.Response<List<ProductSearch>> response) {

                Constants.logger("i", LOG_TAG, "Response Code = " + response.code());
                Constants.logger("i", LOG_TAG, "Response Message = " + response.message());

                try {

                    Constants.logger("i", LOG_TAG, "List Received Successfully");
                    // An empty list shows the no-result text and still clears the old rows below;
                    // a null body throws, and the catch below leaves the list as it was.
                    if (response.body().size() <= 0) {
                        tvNoResult.setVisibility(View.VISIBLE);
                        Constants.logger("i", LOG_TAG, "tvNoResult is Visible");
                    }
                    list_product.clear();

                    list_product.addAll(response.body());

                    // Refreshes the current result adapter; when the field is non-empty this is
                    // the live adapter wrapping list_product.
                    adapter_list_product3.notifyDataSetChanged();
                } catch (NullPointerException n) {
                    Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());
                } catch (Exception e) {
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                }

                // The spinner is hidden after every response, whether or not the body could be
                // read.
                progressBar_search.setVisibility(View.INVISIBLE);
                Constants.logger("i", LOG_TAG, "progressBar_search is Invisible");
            }

            @Override
            public void onFailure(Call<List<ProductSearch>> call, Throwable t) {
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
                // A cancelled call means a newer request owns the spinner, so it stays visible.
                if (!call.isCanceled()) {
                    progressBar_search.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Loads recommendations for the user's country. The card and both labels stay hidden until a
     * non-empty reply arrives and are shown only if the field is still empty, since the user may
     * have started typing meanwhile.
     */
    public void fetch_products_recommendation_list() {

        tvRecommended.setVisibility(View.GONE);
        cvRecommended.setVisibility(View.GONE);
        tvRecent.setVisibility(View.GONE);

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        Call<List<ProductSearch>> call = service.fetch_products_recommendation_list(countryId);

        call.enqueue(new Callback<List<ProductSearch>>() {
            @Override
            public void onResponse(Call<List<ProductSearch>> call, retrofit2.Response<List<ProductSearch>> response) {

                Constants.logger("i", LOG_TAG, "Response Code = " + response.code());
                Constants.logger("i", LOG_TAG, "Response Message = " + response.message());

                try {

                    Constants.logger("i", LOG_TAG, "List Received Successfully");

                    list_recommendation.clear();
                    list_recommendation.addAll(response.body());
                    adapter_recommendation.notifyDataSetChanged();

                    if (response.body().size() > 0 && edittext_search.getText().toString().isEmpty()) {
                        tvRecommended.setVisibility(View.VISIBLE);
                        cvRecommended.setVisibility(View.VISIBLE);
                        tvRecent.setVisibility(View.VISIBLE);

                    }
                } catch (NullPointerException n) {
                    Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());
                } catch (Exception e) {
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ProductSearch>> call, Throwable t) {
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
            }
        });
    }

    /**
     * Opens the comparison screen with a single product id and name as its lists.
     */
    void toCompareScreen(String pId, String pName) {
        Intent intent = new Intent(this, ComparisionExtensionActivity.class);
        intent.putExtra("ProductIdsList", pId);
        intent.putExtra("ProductNameList", pName);
        startActivity(intent);
    }

    /**
     * When the "Size" extra is "2", it broadcasts "finish_activity" and opens a new comparison
     * with the pick appended to the passed lists. For example, ids "11,12" plus "13" become
     * "11,12,13", and the names are joined with " vs " for the analytics event. Otherwise it
     * returns only the pick with result code 1414 and finishes; that analytics event lists the
     * existing names without the pick.
     */
    void AddProductToCompareScreen(String pId, String pName) {

        Intent intent = new Intent();
        if (getIntent().getStringExtra("Size").equalsIgnoreCase("2")) {
            Intent i = new Intent("finish_activity");
            sendBroadcast(i);

            ArrayList<String> pIds = new ArrayList<String>(Arrays.asList(getIntent().getStringExtra("ProductIdsList").split(",")));
            ArrayList<String> pNames = new ArrayList<String>(Arrays.asList(getIntent().getStringExtra("ProductNameList").split(",")));
            pIds.add(pId);
            pNames.add(pName);

            String str = TextUtils.join(" vs ", pNames);
            AppGoogleAnalytics.SendEvent("Search Screen", "Phone Comparison", str);

            Intent toCompare = new Intent(this, ComparisionExtensionActivity.class);
            toCompare.putExtra("ProductIdsList", TextUtils.join(",", pIds));
            toCompare.putExtra("ProductNameList", TextUtils.join(",", pNames));
            startActivity(toCompare);

        } else {

            ArrayList<String> pNames = new ArrayList<String>(Arrays.asList(getIntent().getStringExtra("ProductNameList").split(",")));
            String str = TextUtils.join(" vs ", pNames);
            AppGoogleAnalytics.SendEvent("Search Screen", "Phone Comparison", str);

            intent.putExtra("ProductIdsList", pId);
            intent.putExtra("ProductNameList", pName);
            setResult(ADD_COMPARE_PRODUCT_CALLBACK_RESULT, intent);

            finish();
        }

    }

    /**
     * Sends the description analytics events using the stored search name, then opens
     * PhoneDescription3 with the "product" and "product_id" extras.
     */
    public void description_screen(String product_id, String product_name) {
        MixPanel.ProductDescription("product_description",
                "search_list_screen",
                sharedpreferences.getString("search_product_name", ""),
                null);

        Firebase.ProductDescription("product_description",
                "search_list_screen",
                sharedpreferences.getString("search_product_name", ""),
                null);

        AppGoogleAnalytics.SendEvent("Search Screen", "Phone Description", product_name);

        Intent intent = new Intent(this, PhoneDescription3.class);
        intent.putExtra("product", product_name);
        intent.putExtra("product_id", product_id);
        startActivity(intent);
    }

    /**
     * Sends comparison analytics, then opens the comparison screen with both ids and both names
     * joined by commas, the same list format AddProductToCompareScreen builds.
     */
    public void comparison_screen(String product1_id, String product1_name,
                                  String product2_id, String product2_name) {

        MixPanel.ProductComparison("product_comparison",
                "search_list_screen",
                product1_name,
                product2_name,
                null,
                null);

        Firebase.ProductComparison("product_comparison",
                "search_list_screen",
                product1_name,
                product2_name,
                null,
                null);

        AppGoogleAnalytics.SendEvent("Search Screen", "Phone Comparison", product1_name + " vs " + product2_name);

        Intent intent = new Intent(this, ComparisionExtensionActivity.class);
        intent.putExtra("ProductIdsList", product1_id + "," + product2_id);
        intent.putExtra("ProductNameList", product1_name + "," + product2_name);
        startActivity(intent);
    }

    /**
     * Keeps the history table ordered by insertion, with the newest pick last. A name already
     * present is deleted and saved again so it becomes newest, unless the last row already has the
     * same product id. A new name is appended, first removing the oldest row when the table holds
     * ten or more.
     */
    public void add_into_db_searchHistory(String product_id, String product_name) {
        ProductSearch newSearchHistory;
        ProductSearch row;
        ProductSearch last_row;
        // The count is taken before any insert, so with 10 rows the first row is deleted and one
        // saved, and the total stays at 10.
        Long size_of_DB_SearchHistory = ProductSearch.count(ProductSearch.class);

        Constants.logger("i", LOG_TAG, "size_of_DB_SearchHistory = " + size_of_DB_SearchHistory);

        // Matching is by product name, not id, so the same name picked under another id reuses the
        // existing entry.
        List<ProductSearch> listt = ProductSearch.find(ProductSearch.class, "PRODUCTNAME = ?", product_name);

        if (listt.size() > 0) {

            // Move an existing entry to the end unless it is already the latest one
            row = listt.get(0);
            // Rows are saved in order, so the last row is the most recent pick;
            // refresh_history_array_list relies on the same order by sorting on ID descending.
            last_row = ProductSearch.last(ProductSearch.class);

            if (row.getProduct_id() != last_row.getProduct_id()) {
                row.delete();
                newSearchHistory = new ProductSearch(product_id, product_name);
                newSearchHistory.save();
            }

        } else {

            // Keep at most 10 entries, dropping the oldest one
            if (size_of_DB_SearchHistory < 10) {
                newSearchHistory = new ProductSearch(product_id, product_name);
                newSearchHistory.save();
            } else {
                row = ProductSearch.first(ProductSearch.class);
                ProductSearch.delete(row);

                newSearchHistory = new ProductSearch(product_id, product_name);
                newSearchHistory.save();
            }
        }
    }

    /**
     * Loads history newest first, copies each row into a new ProductSearch holding only its id and
     * name, and attaches a fresh history adapter to the result list.
     */
    public void refresh_history_array_list() {

        List<ProductSearch> lisst = ProductSearch.findWithQuery(ProductSearch.class, "Select * from PRODUCT_SEARCH ORDER BY ID DESC");

        list_product_name_history.clear();

        for (int i = 0; i < lisst.size(); i++) {
            list_product_name_history.add(new ProductSearch(lisst.get(i).getProduct_id(), lisst.get(i).getProduct_name()));
        }

        adapter_list_product3 = new FilterWithSpaceAdapter_ProductSearch3(list_product_name_history, true);
        recyclerview_search_result.setAdapter(adapter_list_product3);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_productsearch, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            // Clearing the field fires the text watcher, whose first branch switches the list back
            // to history and hides the spinner.
            case R.id.action_clear:
                edittext_search.setText("");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns result code -2, which differs from RESULT_OK (-1) and RESULT_CANCELED (0), so
     * callers can tell a back press apart from a pick.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(-2, returnIntent);
        super.onBackPressed();
    }
}
