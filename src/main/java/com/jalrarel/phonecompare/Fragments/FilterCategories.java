/*
 * Shows a grid of phone filter categories loaded from the server, lets the user pick options for
 * each one, and turns those picks into a JSON search query. fetch_filter_categories fills
 * filter_category_data and grid_items and sizes checked_categories, so the grid click and the
 * search button depend on it having succeeded first. Tapping a grid cell opens a multi-choice
 * dialog whose OK button writes the choices back into filter_category_data and flags the cell in
 * checked_categories. The floating button reads that shared state, posts the query, sorts the
 * returned products, saves them as one JSON row in DB_FilteredList and opens FilteredList.
 */
package com.jalrarel.phonecompare.Fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.FilteredList;
import com.jalrarel.phonecompare.Adapter.GridViewAdapter_FilterCategories;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.DB_FilteredList;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.Entity_FilterGridItems;
import com.jalrarel.phonecompare.Database.Entity_Product;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Entity_Product_Extension;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.FilteredListComparator;
import com.google.gson.Gson;
import com.rey.material.widget.FloatingActionButton;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FilterCategories extends Fragment{
    private final String LOG_TAG  = "FilterCategories";
    private HashMap<String, String> oSettings;
    private int phoneFinderIconPackName;
    private SessionManager mgr;

    ProgressDialog pd;

    GridViewWithHeaderAndFooter gridview_filter_categories;
    FloatingActionButton button_filter_categories;
    GridViewAdapter_FilterCategories adapter;

    List<Entity_FilterCategoryData> filter_category_data = new ArrayList<>();
    ArrayList<Entity_FilterGridItems> grid_items = new ArrayList<>();
    /**
     * Running count of checked options for the dialog most recently confirmed. It is a field
     * rather than a local because the OK listener increments it, so it is zeroed at each grid
     * click.
     */
    int no_of_checked_options = 0;
    /**
     * One slot per category, in the same order as filter_category_data and the grid: 1 means the
     * category has at least one checked option, 0 means none. It stays null until a category fetch
     * returns a non-empty list.
     */
    int[] checked_categories = null;
    String filter_query = "";
    /**
     * The next three lists hold message pools, and one message is picked at random when nothing is
     * selected or no product matches.
     */
    List<String> no_filter_selected_list = new ArrayList<>();
    List<String> less_filters_no_product_found_list = new ArrayList<>();
    List<String> many_filters_no_product_found_list = new ArrayList<>();
    /**
     * Created in onResume, so it exists before any button press can use it.
     */
    Random rand;
    /**
     * Number of flagged categories at the last search press. The response callback also reads it
     * to choose between the two no-result message pools.
     */
    int selected_category_count = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.filtercategories, container, false);

        mgr = SessionManager.getInstance(getActivity());
        oSettings = mgr.getSettingsValue();
        // The setting is parsed as an int, so a missing or non-numeric value throws
        // NumberFormatException here and view creation fails.
        phoneFinderIconPackName = Integer.parseInt(oSettings.get("icon_pack_phone_finder"));

        gridview_filter_categories = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.gridview_filter_categories);
        button_filter_categories = (FloatingActionButton) rootView.findViewById(R.id.button_filter_categories);

        // The adapter keeps a reference to grid_items, so the fetch callback can refill that same
        // list and only needs notifyDataSetChanged to redraw.
        adapter = new GridViewAdapter_FilterCategories(getActivity(), grid_items);

        gridview_filter_categories.setAdapter(adapter);

        pd = new ProgressDialog(getActivity());
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.setMessage("Loading");

        no_filter_selected_list.add("You gotta be kidding!! Please select at least one filter…");
        no_filter_selected_list.add("Hey!! please be nice to machines, select some filters so I can help!!");
        no_filter_selected_list.add("Umm..are you sure you don’t want to select any filters?!");
        no_filter_selected_list.add("Why don’t you try selecting some filters?");

        less_filters_no_product_found_list.add("Mobile brands have not build anything that good yet!!");
        less_filters_no_product_found_list.add("You seem to be way too selective!!");
        less_filters_no_product_found_list.add("Wow!! Until such phone becomes available why not look for others!!");

        many_filters_no_product_found_list.add("Mobile brands have not build anything that good yet!! Try selecting less filters");
        many_filters_no_product_found_list.add("You seem to be way too selective!! Please select less filters");
        many_filters_no_product_found_list.add("Wow!! Until such phone becomes available why not look for others!! Please Try less filters");

        gridview_filter_categories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, final int position, long arg3) {

                // Reset on every click because the OK listener adds to this shared field rather
                // than to a local.
                no_of_checked_options = 0;
                final TextView textview_badge_circle = (TextView) v.findViewById(R.id.textview_badge_circle);

                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(filter_category_data.get(position).category.display_value);

                final ArrayList<Entity_FilterCategoryOptions> options_list = filter_category_data.get(position).options;
                String[] options_array = new String[options_list.size()];
                // The dialog edits this copy of the option states. Only OK copies it back into the
                // model, so Cancel or dismissing the dialog leaves filter_category_data unchanged.
                final boolean[] checked_array;
                int i;
                for(i=0;i<options_array.length;i++){
                    options_array[i] = options_list.get(i).display_value;
                }
                checked_array = new boolean[options_list.size()];
                for(i=0;i<checked_array.length;i++){
                    checked_array[i] = options_list.get(i).checked;
                }

                builder.setMultiChoiceItems(options_array, checked_array, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked_array[which] = isChecked;
                    }
                });

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        for(int i=0;i<checked_array.length;i++){
                            filter_category_data.get(position).options.get(i).checked = checked_array[i];
                            if(checked_array[i]){
                                no_of_checked_options++;
                            }
                        }

                        // Count and flag are only set when something is checked. The zero case is
                        // handled below through the badge and checked_categories alone.
                        if(no_of_checked_options>0){
                            filter_category_data.get(position).setCheckedItemCount(no_of_checked_options);
                            filter_category_data.get(position).setHasCheckedItems(true);
                        }

                        // The badge shows the number of checked options, e.g. 3, and is hidden at
                        // 0. The checked_categories slot for this position is set to match.
                        if(no_of_checked_options > 0){
                            textview_badge_circle.setText(""+no_of_checked_options);
                            textview_badge_circle.setVisibility(View.VISIBLE);
                            checked_categories[position] = 1;
                        }else{
                            textview_badge_circle.setText(""+no_of_checked_options);
                            textview_badge_circle.setVisibility(View.GONE);
                            checked_categories[position] = 0;
                        }

                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

            }
        });

        button_filter_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    selected_category_count = 0;

                    // Counts flagged categories. Categories whose type is neither "match" nor
                    // "filter" are still counted here, but they add nothing to the query.
                    for (int j = 0; j < checked_categories.length; j++) {
                        if (checked_categories[j] == 1) {
                            selected_category_count++;
                        }
                    }

                    if (selected_category_count <= 0) {
                        // nextInt(size) returns an index from 0 to size-1, so any of the four
                        // messages can appear.
                        show_dialog("", no_filter_selected_list.get(rand.nextInt(no_filter_selected_list.size())));
                    } else {
                        boolean has_match = false, has_filter = false;

                        // Builds {"alpha":[...],"beta":[...]} by string concatenation. Option
                        // values are inserted without escaping, so they must not contain quotes or
                        // backslashes.
                        filter_query = "{";
                        filter_query += "\"alpha\":[";

                        for (int i = 0; i < checked_categories.length; i++) {
                            if (checked_categories[i] == 1) {
                                Entity_FilterCategoryData temp_category_data = filter_category_data.get(i);
                                // Each "match" category adds one clause whose value joins the
                                // checked options with spaces. For example, actual_value "os" with
                                // options "a" and "b" checked gives {"match":{"phone.os":"a b"}}.
                                if (temp_category_data.category.type.equals("match")) {

                                    // has_match inserts a comma before every clause after the
                                    // first, which keeps the array valid JSON.
                                    if(has_match){
                                        filter_query += ",";
                                    }

                                    filter_query += "{\"match\":{\"phone." + temp_category_data.category.actual_value + "\":\"";

                                    boolean has_option_match = false;
                                    for(int j=0; j<temp_category_data.options.size();j++){
                                        if(temp_category_data.options.get(j).checked){
                                            if(has_option_match){
                                                filter_query += " ";
                                            }

                                            // One analytics event goes to each of the two trackers
                                            // for every checked option included in the query.
                                            MixPanel.Filters("filters", "filters_screen", temp_category_data.category.display_value,temp_category_data.options.get(j).display_value);
                                            Firebase.Filters("filters", "filters_screen", temp_category_data.category.display_value,temp_category_data.options.get(j).display_value);

                                            filter_query += temp_category_data.options.get(j).actual_value;
                                            has_option_match = true;
                                        }
                                    }

                                    filter_query+="\"}}";

                                    has_match = true;

                                }
                            }
                        }

                        filter_query+="],";
                        filter_query += "\"beta\":[";

                        for (int i = 0; i < checked_categories.length; i++) {
                            if (checked_categories[i] == 1) {
                                Entity_FilterCategoryData temp_category_data = filter_category_data.get(i);
                                // Each "filter" category becomes a bool/should group with one
                                // range per checked option. For example, actual_value "price" with
                                // one option of min 100 and max 200 gives
                                // {"bool":{"should":[{"range":{"phone.price":{"gte":100,
                                // "lte":200}}}]}}.
                                if(temp_category_data.category.type.equals("filter")) {
                                    if (has_filter) {
                                        filter_query += ",";
                                    }

                                    filter_query += "{\"bool\":{\"should\":[";

                                    boolean has_option_filter = false;

                                    for (int o = 0; o < temp_category_data.options.size(); o++) {
                                        if (temp_category_data.options.get(o).checked) {
                                            if (has_option_filter) {
                                                filter_query += ",";
                                            }

                                            MixPanel.Filters("filters", "filters_screen", temp_category_data.category.display_value,temp_category_data.options.get(o).display_value);
                                            Firebase.Filters("filters", "filters_screen", temp_category_data.category.display_value,temp_category_data.options.get(o).display_value);

                                            filter_query += "{\"range\":{\"phone." + temp_category_data.category.actual_value + "\":{\"gte\":" + temp_category_data.options.get(o).min_value + ", \"lte\":" + temp_category_data.options.get(o).max_value + "}}}";
                                            has_option_filter = true;
                                        }
                                    }

                                    filter_query += "]}}";

                                    has_filter = true;

                                }
                            }
                        }

                        filter_query += "]";

                        filter_query += "}";

                        Constants.logger("i", LOG_TAG, "b = " + filter_query);

                        // A fresh Retrofit instance is built for each search. The scalars
                        // converter is added before Gson because Retrofit uses the first converter
                        // that accepts a type, and that order lets the String query go out as raw
                        // text instead of being re-encoded as a JSON string.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase(Constants.LOGIN_URL))
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();

                        final MrPhoneServices service = retrofit.create(MrPhoneServices.class);
                        Call<List<Entity_Product>> filter_call = service.filter(filter_query);

                        // Every branch of the callback below hides this dialog again, including
                        // failure and a null body.
                        pd.show();

                        filter_call.enqueue(new Callback<List<Entity_Product>>() {
                            @Override
                            public void onResponse(Call<List<Entity_Product>> call, Response<List<Entity_Product>> response) {

                                try{
                                // A null body throws NullPointerException on size(), and the catch
                                // below turns that into just hiding the progress dialog.
                                if(response.body().size()>0){

                                    ArrayList<Entity_Product> filtered_list = new ArrayList<>();

                                    filtered_list.addAll(response.body());

                                    ArrayList<Entity_Product_Extension> filteredProducts = new ArrayList<>();

                                    // Sorting happens before the conversion, so the saved JSON
                                    // keeps the comparator's order.
                                    Collections.sort(filtered_list, new FilteredListComparator());

                                   // Only id, launch date, date added, name and announce date are
                                   // carried into the saved list.
                                   for (Entity_Product obj : filtered_list) {

                                       Entity_Product_Extension brands_Products =
                                                                new Entity_Product_Extension(obj.getId(), obj.getLaunch_date(), obj.getDate_added(),obj.getName(), obj.getAnnounce_date());

                                       filteredProducts.add(brands_Products);

                                    }

                                    try{
                                        // Clearing earlier rows first leaves only the current
                                        // result in the table. An SQLiteException during the
                                        // delete is ignored so that the save can still be tried.
                                        DB_FilteredList.deleteAll(DB_FilteredList.class);
                                    }catch(SQLiteException e){
                                    }

                                    DB_FilteredList dbFilteredList = new DB_FilteredList(new Gson().toJson(filteredProducts));

                                    // save() returning a positive value is the success test. If
                                    // the save fails, no screen opens and the dialog is simply
                                    // hidden at the end.
                                    if (dbFilteredList.save() > 0) {
                                        Intent intent = new Intent(getActivity(), FilteredList.class);
                                        // A copy of the category list, with its checked options,
                                        // goes along as an extra. The target screen therefore gets
                                        // the current selection as it stands at the moment of the
                                        // search.
                                        intent.putExtra("selected_filter_items", new ArrayList(filter_category_data));
                                        startActivity(intent);
                                    }
                                }else{
                                    // The threshold is more than 10 flagged categories. For
                                    // example, 11 selected categories with no result draw from the
                                    // "select less filters" pool, while 10 or fewer use the plain
                                    // pool.
                                    if(selected_category_count > 10) {
                                        show_dialog("", many_filters_no_product_found_list.get(rand.nextInt(many_filters_no_product_found_list.size())));
                                        pd.hide();
                                        return;
                                    }else {
                                        show_dialog("", less_filters_no_product_found_list.get(rand.nextInt(less_filters_no_product_found_list.size())));
                                        pd.hide();
                                        return;
                                    }
                                }
                                } catch (NullPointerException e)
                                {
                                    pd.hide();
                                    return;
                                }
                                pd.hide();
                            }

                            @Override
                            public void onFailure(Call<List<Entity_Product>> call, Throwable t) {
                                pd.hide();
                            }
                        });
                    }
                }catch(Exception e){
                    //nothing
                }
            }
        });

        fetch_filter_categories();

        return rootView;

    }

    /**
     * Requests the category list, which has to succeed before the grid, the dialogs and the search
     * button can work. An empty list, a null body or a failure only hides the progress dialog and
     * keeps the previous data.
     */
    public void fetch_filter_categories(){

        MrPhoneServices mrphoneservice = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<List<Entity_FilterCategoryData>> call = mrphoneservice.filter_categories();
        pd.show();
        call.enqueue(new Callback<List<Entity_FilterCategoryData>>() {
            @Override
            public void onResponse(Call<List<Entity_FilterCategoryData>> call, Response<List<Entity_FilterCategoryData>> response) {

                try {

                    if (response.body().size() > 0) {

                        // Both lists are cleared before refilling, so a repeated fetch never
                        // duplicates grid cells.
                        filter_category_data.clear();
                        filter_category_data.addAll(response.body());
                        String category_name;

                        grid_items.clear();

                        for (int i = 0; i < filter_category_data.size(); i++) {
                            category_name = filter_category_data.get(i).category.display_value;
                            grid_items.add(new Entity_FilterGridItems(category_name));

                        }

                        // Allocated here so its length always equals the number of categories.
                        // Every later fetch therefore resets all flags to 0, even though option
                        // checked states arrive fresh from the server.
                        checked_categories = new int[grid_items.size()];

                        adapter.notifyDataSetChanged();

                    } else {
                        pd.hide();
                        return;
                    }
                }catch(Exception e){
                    pd.hide();
                    return;
                }
                pd.hide();
            }

            @Override
            public void onFailure(Call<List<Entity_FilterCategoryData>> call, Throwable t) {
                pd.hide();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here releases the dialog window when the view is torn down, including while a
        // request is still running.
        pd.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new generator on each resume. The message pickers use it, and onResume runs before the
        // user can press anything.
        rand = new Random();
        AppGoogleAnalytics.SendScreenName("Filter Categories");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter_categories, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_clear_filters:

                try{
                    // Clears each category flag and every option's checked state, and then
                    // redraws. If checked_categories is still null, the resulting exception is
                    // caught and nothing is cleared.
                    for(int i=0;i<checked_categories.length;i++){
                        checked_categories[i] = 0;
                        for(int j=0; j < filter_category_data.get(i).options.size(); j++){
                            filter_category_data.get(i).options.get(j).checked = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch(Exception e){

                }

                break;
            default:
                break;
        }

        // The clear action is handled above, yet the superclass result is still returned, so the
        // item is also reported as not consumed here.
        return super.onOptionsItemSelected(item);
    }
    public void show_dialog(String title, String message){
        // Only message is used; the title argument does not reach the builder.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //nothing
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment is never asked to create or prepare its options menu, so the
        // clear action would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // These ids must be present in the menu by now, because findItem's result is used without
        // a null check.
        menu.findItem(R.id.ic_notify).setVisible(false).setEnabled(false);
        menu.findItem(R.id.ic_profile).setVisible(false).setEnabled(false);
    }
}
