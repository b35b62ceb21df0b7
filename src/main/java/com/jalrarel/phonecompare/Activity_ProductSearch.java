/*
 * Lets the user pick a phone from a searchable list and acts on the pick according to the
 * "came_from" intent extra. onCreate first loads the stored search history into
 * list_product_name_history and shows it, then parses the product list JSON into list_product. The
 * text watcher switches the ListView between these two lists and refilters it on every edit. A
 * tapped row's id and name are saved in the shared "phonecompareprefs" store under product1,
 * product2 or search keys. When both sides of a comparison are known, the comparison screen opens;
 * a plain search opens the description screen. Each tapped pick is then added to the history table
 * and the activity finishes.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Database.Entity_Product;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Activity_ProductSearch extends AppCompatActivity {

    Toolbar toolbar_product_search;
    EditText edittext_search;
    ListView listview_search_result;
    SharedPreferences sharedpreferences;
    /**
     * Replaced as a whole by fetchProductListArray, so only adapters built after that call use the
     * parsed products; the empty instance created here is dropped.
     */
    ArrayList<Entity_Product> list_product = new ArrayList<>();
    /**
     * Refilled in place by refresh_history_array_list, newest entry first.
     */
    ArrayList<Entity_Product> list_product_name_history = new ArrayList<>();

    /**
     * afterTextChanged filters whichever adapter was set last, so one must exist before the first
     * edit; refresh_history_array_list creates it during onCreate.
     */
    FilterWithSpaceAdapter_ProductSearch2 adapter_list_product2;
    String came_from = "";
    public static final String PREFERENCES = "phonecompareprefs";


    private String LOG_TKT = "Activity_ProductSearch";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productsearch);

        // The same store keeps the product1_*, product2_* and search_product_* keys that the click
        // handler reads and writes.
        sharedpreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);

        toolbar_product_search = (Toolbar)findViewById(R.id.toolbar_product_search);
        edittext_search = (EditText)findViewById(R.id.edittext_search);
        listview_search_result = (ListView)findViewById(R.id.listview_search_result);



        toolbar_product_search.setTitle("");
        setSupportActionBar(toolbar_product_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Picks the branch of the item click handler below.
        came_from = getIntent().getStringExtra("came_from");



        listview_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reading from the row's own views gives the id and name of the row that was
                // tapped, whatever filter is active.
                String selected_product_id = ((TextView)view.findViewById(R.id.textview_id)).getText().toString();
                String selected_product_name = ((TextView)view.findViewById(R.id.textview_name)).getText().toString();


                switch (came_from)
                {
                    case "compare1":
                        String product2_id = sharedpreferences.getString("product2_id", "");
                        String product2_name = sharedpreferences.getString("product2_name", "");

                        // With no second product stored yet, the pick is only saved as product 1
                        // and RESULT_OK goes back to the caller; otherwise both sides are known
                        // and the comparison opens at once.
                        if(product2_id.isEmpty() || product2_name.isEmpty()) {
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("product1_id", selected_product_id);
                            editor.putString("product1_name", selected_product_name);
                            editor.apply();

                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK,returnIntent);
                        }
                        else
                        {
                            comparison_screen(selected_product_id,selected_product_name,product2_id,product2_name);

                            // The pick is still stored as product 1 after the comparison opens, so
                            // the saved pair matches what was compared.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("product1_id", selected_product_id);
                            editor.putString("product1_name", selected_product_name);
                            editor.apply();
                        }

                        break;

                    // Same as compare1 with the slots swapped: the stored product 1 is needed
                    // before a comparison can open.
                    case "compare2":

                        String product1_id = sharedpreferences.getString("product1_id", "");
                        String product1_name = sharedpreferences.getString("product1_name", "");

                        if(product1_id.isEmpty() || product1_name.isEmpty()) {
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("product2_id", selected_product_id);
                            editor.putString("product2_name", selected_product_name);
                            editor.apply();

                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK,returnIntent);
                        }
                        else
                        {
                            // The stored product 1 stays first and the new pick goes second.
                            comparison_screen(product1_id,product1_name,selected_product_id,selected_product_name);

                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("product2_id", selected_product_id);
                            editor.putString("product2_name", selected_product_name);
                            editor.apply();
                        }

                        break;

                    case "search":
                        // Written before description_screen, which reads search_product_name back
                        // for its analytics events.
                        SharedPreferences.Editor editor1 = sharedpreferences.edit();
                        editor1.putString("search_product_id", selected_product_id);
                        editor1.putString("search_product_name", selected_product_name);
                        editor1.apply();

                        description_screen(selected_product_id,selected_product_name);
                        break;


                    default:
                        finish();
                        break;
                }

                // The default branch also reaches this point, so every tapped row is recorded in
                // the history before the activity closes.
                add_into_db_searchHistory(selected_product_id,selected_product_name);
                finish();
            }
        });



        // The list swaps only on edits at position 0. Removing one character there, or clearing the
        // whole field, shows history, and inserting one there shows all products. Other edits keep the current adapter and
        // only refilter it.
        edittext_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // empty field shows the search history, typed text searches all products
                if(start == 0 && (count == 1 || count == s.length()) && after == 0)
                {
                    // The old adapter is detached, then a new one is built on the history list
                    // using the history row layout.
                    listview_search_result.setAdapter(null);
                    adapter_list_product2 = new FilterWithSpaceAdapter_ProductSearch2(Activity_ProductSearch.this,list_product_name_history, R.layout.layout_historysearch);
                    listview_search_result.setAdapter(adapter_list_product2);

                }
                else if(start == 0 && count == 0 && after == 1){
                    listview_search_result.setAdapter(null);
                    adapter_list_product2 = new FilterWithSpaceAdapter_ProductSearch2(Activity_ProductSearch.this,list_product,R.layout.layout_productsearch);
                    listview_search_result.setAdapter(adapter_list_product2);

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after beforeTextChanged may have swapped adapters, so the lowercased query
                // filters the list that matches the new text.
                adapter_list_product2.getFilter().filter(editable.toString().toLowerCase());
            }

        });



        // History has to load first because it creates the adapter that afterTextChanged uses;
        // list_product is only shown once typing swaps adapters.
        refresh_history_array_list();
        fetchProductListArray();


    }

    public void description_screen(String product_id, String product_name)
    {

        // The event label comes from the stored search_product_name rather than the product_name
        // argument.
        MixPanel.ProductDescription("product_description","search_list_screen",sharedpreferences.getString("search_product_name", ""),null);
        Firebase.ProductDescription("product_description","search_list_screen",sharedpreferences.getString("search_product_name", ""),null);
        AppGoogleAnalytics.SendEvent("Search Screen", "Phone Description",sharedpreferences.getString("search_product_name", ""));

        Intent intent = new Intent(Activity_ProductSearch.this, PhoneDescription3.class);
        intent.putExtra("product", product_name);
        intent.putExtra("product_id", product_id);
        startActivity(intent);
    }

    public void comparison_screen(String product1_id,String product1_name,String product2_id,String product2_name)
    {

        MixPanel.ProductComparison("product_comparison", "search_list_screen", product1_name, product2_name,null,null);
        Firebase.ProductComparison("product_comparison", "search_list_screen", product1_name, product2_name,null,null);
        // The label joins both names, e.g. "A vs B".
        AppGoogleAnalytics.SendEvent("Search Screen", "Phone Comparison",product1_name + " vs " + product2_name);

        Intent intent = new Intent(Activity_ProductSearch.this, PhoneComparison3.class);
        intent.putExtra("product1", product1_name);
        intent.putExtra("product1_id", product1_id);
        intent.putExtra("product2", product2_name);
        intent.putExtra("product2_id", product2_id);
        startActivity(intent);
    }

    public void add_into_db_searchHistory(String product_id,String product_name)
    {
        // Counted before any change; this count decides whether a new name needs an eviction.
        Long size_of_DB_SearchHistory = DB_SearchHistory.count(DB_SearchHistory.class);

        Log.i(LOG_TKT, "size_of_DB_SearchHistory = " + size_of_DB_SearchHistory);


        // Duplicates are matched by name only, not by id.
        List<DB_SearchHistory> listt = DB_SearchHistory.find(DB_SearchHistory.class,"NAME = ?", product_name);
        if(listt.size() > 0){
            DB_SearchHistory row = listt.get(0);
            DB_SearchHistory last_row = DB_SearchHistory.last(DB_SearchHistory.class);

            // A repeated pick is moved to the end by deleting its row and saving a new one, so the
            // most recent pick gets the highest id.
            if (row.getId() != last_row.getId()) {
                row.delete(); //delete  only if it is not the last item of the table
                DB_SearchHistory newSearchHistory = new DB_SearchHistory(product_id,product_name);
                newSearchHistory.save();
            }

        }else {

            // A new name is appended while there are fewer than 10 rows; at 10 the first row is
            // deleted first, so an 11th distinct pick leaves the count at 10.
            if (size_of_DB_SearchHistory < 10) {
                DB_SearchHistory newSearchHistory = new DB_SearchHistory(product_id,product_name);
                newSearchHistory.save();
            } else {
                DB_SearchHistory first_row = DB_SearchHistory.first(DB_SearchHistory.class);
                DB_SearchHistory.delete(first_row);
                DB_SearchHistory newSearchHistory = new DB_SearchHistory(product_id,product_name);
                newSearchHistory.save();
            }

        }
    }

    public void refresh_history_array_list()
    {

        // Sorting by ID descending puts the most recently saved pick first.
        List<DB_SearchHistory> lisst = DB_SearchHistory.findWithQuery(DB_SearchHistory.class, "Select * from DBSEARCH_HISTORY ORDER BY ID DESC");

        list_product_name_history.clear();

        for(int i = 0; i < lisst.size(); i++)
        {
            list_product_name_history.add(new Entity_Product(lisst.get(i).idd,lisst.get(i).name));
        }

        // A new adapter here also puts the list back into history view.
        adapter_list_product2 = new FilterWithSpaceAdapter_ProductSearch2(Activity_ProductSearch.this,list_product_name_history,R.layout.layout_historysearch);
        listview_search_result.setAdapter(adapter_list_product2);

    }

    public void fetchProductListArray()
    {
        // The whole catalogue is one JSON string kept in the first DB_ProductsList row.
        DB_ProductsList prod = DB_ProductsList.listAll(DB_ProductsList.class).get(0);
        list_product.clear();
        Type type = new TypeToken<List<Entity_Product>>(){}.getType();
        // Gson needs the TypeToken to build Entity_Product objects rather than untyped maps.
        list_product = new Gson().fromJson(prod.products_list,type);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_productsearch, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_clear:
                // Clearing the text goes through the text watcher, whose whole-field deletion case
                // switches the list back to history.
                edittext_search.setText("");
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // A result code of -2 lets the caller tell back navigation apart from RESULT_OK (-1) and
        // RESULT_CANCELED (0).
        setResult(-2,returnIntent);

        super.onBackPressed();
    }


}
