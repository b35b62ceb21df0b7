/*
 * Loads the filter categories from the phone API into a grid, lets the user tick options for each
 * category in a multi-choice dialog, then turns the ticks into a JSON query and posts it to the
 * filter endpoint. Per-category ticks live in two places that must stay in step: the checked flags
 * on each option in filter_category_data, and a 0/1 entry per grid position in checked_categories.
 * A non-empty product result is sorted by name and stored as JSON in DB_FilteredList before
 * FilteredList is started, and that activity reads the stored list back. An empty result, or no
 * ticks at all, shows a randomly picked message instead.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Database.Entity_Product;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.google.gson.Gson;
import com.rey.material.widget.FloatingActionButton;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FilterCategories extends Fragment {

    SharedPreferences sharedpreferences;
    public static final String PREFERENCES="phonecompareprefs";
    GridViewAdapter_FilterCategories adapter;
    /**
     * Holds the categories in server order, so a grid position indexes both this list and
     * checked_categories.
     */
    List<Entity_FilterCategoryData> filter_category_data = new ArrayList<>();
    GridViewWithHeaderAndFooter gridview_filter_categories;
    FloatingActionButton button_filter_categories;
    ArrayList<Entity_FilterGridItems> grid_items = new ArrayList<>();
    ProgressDialog pd;
    /**
     * Reset each time a category is opened and counted up in that dialog's OK handler, so it holds
     * the tick count of the last dialog confirmed.
     */
    int no_of_checked_options=0;
    /**
     * Stays null until the category list arrives; it is then sized to the grid, with 1 meaning the
     * category at that position has at least one option ticked.
     */
    int[] checked_categories = null;
    String filter_query = "";
    Random rand;
    /**
     * The three message lists are filled once in onCreateView and read with rand, which onResume
     * creates.
     */
    List<String> no_filter_selected_list = new ArrayList<>();
    List<String> less_filters_no_product_found_list = new ArrayList<>();
    List<String> many_filters_no_product_found_list = new ArrayList<>();
    /**
     * Kept as a field because the result callback reads it later to choose between the "many" and
     * "less" message lists.
     */
    int checked_count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filtercategories, container, false);
        sharedpreferences=getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        gridview_filter_categories = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridview_filter_categories);
        button_filter_categories = (FloatingActionButton) view.findViewById(R.id.button_filter_categories);
        // The adapter shares grid_items, so fetch_filter_categories only has to refill that list
        // and call notifyDataSetChanged.
        adapter = new GridViewAdapter_FilterCategories(getActivity(), grid_items);
        gridview_filter_categories.setAdapter(adapter);
        // One progress dialog is shared by the category fetch and the filter request; it cannot be
        // cancelled, so only the callbacks close it.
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
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                no_of_checked_options = 0;

                final TextView textview_badge_circle = (TextView) view.findViewById(R.id.textview_badge_circle);
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

                // The dialog is built from the category at the clicked position, so its options
                // line up by index with filter_category_data.
                builder.setTitle(filter_category_data.get(position).category.display_value);

                ArrayList<Entity_FilterCategoryOptions> options_list = filter_category_data.get(position).options;
                String[] options_array = new String[options_list.size()];
                for(int i=0; i<options_array.length; i++){
                    options_array[i] = options_list.get(i).display_value;
                }
                // The dialog works on a copy of the flags, so Cancel leaves the stored option
                // state untouched.
                boolean[] checked_array = new boolean[options_list.size()];
                for(int i=0; i<checked_array.length; i++)
                    checked_array[i] = options_list.get(i).checked;

                builder.setMultiChoiceItems(options_array, checked_array, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked_array[which] = isChecked;
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // OK copies every flag back and counts the ticks, so unticking all options
                        // clears the category as well.
                        for(int i=0; i<checked_array.length; i++){
                            filter_category_data.get(position).options.get(i).checked = checked_array[i];

                            if(checked_array[i])
                                no_of_checked_options++;
                        }
                        if(no_of_checked_options > 0) {
                            textview_badge_circle.setText(no_of_checked_options+"");
                            textview_badge_circle.setVisibility(View.VISIBLE);
                            // Marks the category for the query builder; the badge text shows the
                            // tick count, for example "2" after two options are confirmed.
                            checked_categories[position] = 1;
                        }
                        else
                        {
                            textview_badge_circle.setText(no_of_checked_options+"");
                            textview_badge_circle.setVisibility(View.GONE);
                            checked_categories[position] = 0;
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                android.support.v7.app.AlertDialog alert = builder.create();
                alert.show();
            }
        });
        button_filter_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    checked_count = 0;

                    // Counts the categories marked 1 and reads no option flags, so a category
                    // counts once however many of its options are ticked.
                    for (int j = 0; j < checked_categories.length; j++) {
                        if (checked_categories[j] == 1)
                            checked_count++;
                    }

                    if(checked_count <= 0){
                        show_dialog("", no_filter_selected_list.get(rand.nextInt(no_filter_selected_list.size())));
                    }

                    else {
                        // counter2 and counter4 start at 0 and become 1 after the first entry of
                        // their array is written, so commas go only between entries.
                        int counter2 = 0;
                        int counter4 = 0;

                        // Builds, for example, {"alpha":[{"match":{"phone.brand":"a
                        // b"}}],"beta":[{"bool":{"should":[{"range":{"phone.ram":{"gte":2,
                        // "lte":4}}}]}}]}. "match" categories go into alpha and "filter"
                        // categories into beta.
                        filter_query = "{";
                        filter_query += "\"alpha\":[";
                        for (int k = 0; k < checked_categories.length; k++) {

                            if (checked_categories[k] == 1) {

                                Entity_FilterCategoryData temp_category_data = filter_category_data.get(k);

                                // Only categories whose type is exactly "match" are written here;
                                // those of any other type are skipped in this pass.
                                if (temp_category_data.category.type.equals("match")) {

                                    if (counter2 == 1)
                                        filter_query += ",";


                                    // All ticked options of one match category are joined by
                                    // single spaces into a single string value on the field
                                    // "phone." plus the category's actual_value.
                                    filter_query += "{\"match\":{\"phone." + temp_category_data.category.actual_value + "\":\"";

                                    int counter1 = 0;
                                    for (int l = 0; l < temp_category_data.options.size(); l++) {
                                        if (temp_category_data.options.get(l).checked) {
                                            if (counter1 == 1)
                                                filter_query += " ";

                                            // Every ticked option that is written into the query
                                            // is also reported to the three analytics services.
                                            MixPanel.Filters("filters", "filters_screen", temp_category_data.category.display_value, temp_category_data.options.get(l).display_value);
                                            Firebase.Filters("filters", "filters_screen", temp_category_data.category.display_value, temp_category_data.options.get(l).display_value);
                                            AppGoogleAnalytics.SendEvent("Filter Screen", temp_category_data.category.display_value, temp_category_data.options.get(l).display_value);
                                            filter_query += temp_category_data.options.get(l).actual_value;
                                            counter1 = 1;
                                        }
                                    }
                                    filter_query += "\"}}";
                                    counter2 = 1;
                                }
                            }
                        }
                        filter_query += "],";

                        // The second pass walks the same marked categories and handles only those
                        // of type "filter".
                        filter_query += "\"beta\":[";

                        for (int m = 0; m < checked_categories.length; m++) {

                            if (checked_categories[m] == 1) {

                                Entity_FilterCategoryData temp_category_data = filter_category_data.get(m);

                                if (temp_category_data.category.type.equals("filter")) {

                                    if (counter4 == 1)
                                        filter_query += ",";

                                    // Each filter category becomes one bool/should clause holding
                                    // one range per ticked option, so any one of its ranges can
                                    // match.
                                    filter_query += "{\"bool\":{\"should\":[";
                                    int counter3 = 0;
                                    for (int o = 0; o < temp_category_data.options.size(); o++) {
                                        if (temp_category_data.options.get(o).checked) {
                                            if (counter3 == 1)
                                                filter_query += ",";

                                            MixPanel.Filters("filters", "filters_screen", temp_category_data.category.display_value, temp_category_data.options.get(o).display_value);
                                            Firebase.Filters("filters", "filters_screen", temp_category_data.category.display_value, temp_category_data.options.get(o).display_value);
                                            AppGoogleAnalytics.SendEvent("Filter Screen", temp_category_data.category.display_value, temp_category_data.options.get(o).display_value);
                                            // min_value and max_value are concatenated without
                                            // quotes, so they go into the JSON as whatever text
                                            // their values print as.
                                            filter_query += "{\"range\":{\"phone." + temp_category_data.category.actual_value + "\":{\"gte\":" + temp_category_data.options.get(o).min_value + ", \"lte\":" + temp_category_data.options.get(o).max_value + "}}}";
                                            counter3 = 1;
                                        }
                                    }
                                    filter_query += "]}}";
                                    counter4 = 1;
                                }
                            }
                        }
                        filter_query += "]";
                        filter_query += "}";

                        // Retrofit tries converter factories in the order added, so the scalars
                        // factory comes first and handles the String query argument, while Gson
                        // handles the product list.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("http://203.0.113.26:3000/phone/api/"))
                                .addConverterFactory(ScalarsConverterFactory.create()) //This sets String converter
                                .addConverterFactory(GsonConverterFactory.create()) // This sets Gson converter
                                .build();

                        MrPhoneServices mrphoneservice = retrofit.create(MrPhoneServices.class);
                        Call<List<Entity_Product>> call;
                        call = mrphoneservice.filter(filter_query);

                        // Shown just before the call is enqueued; every path through the callbacks
                        // below hides it.
                        pd.show();
                        call.enqueue(new Callback<List<Entity_Product>>() {
                            @Override
                            public void onResponse(Call<List<Entity_Product>> call, Response<List<Entity_Product>> response) {

                                try {

                                    // A null body, as Retrofit returns for an unsuccessful
                                    // response, throws here and is caught below, which only hides
                                    // the progress dialog.
                                    if (response.body().size() > 0){

                                        ArrayList<Entity_Product> filtered_list = new ArrayList<Entity_Product>();
                                        filtered_list.addAll(response.body());
                                        // Sorted case-insensitively by name before storing, so
                                        // FilteredList can show it in alphabetical order without
                                        // sorting again.
                                        Collections.sort(filtered_list, new FilteredListComparator());

                                        try {
                                            // Earlier stored lists are cleared first; a
                                            // SQLiteException here is ignored so that the new list
                                            // is still saved.
                                            DB_FilteredList.deleteAll(DB_FilteredList.class);
                                        }
                                        catch (SQLiteException e){}

                                        // The whole list is stored as one Gson JSON string, which
                                        // FilteredList reads back with a matching TypeToken.
                                        DB_FilteredList dbFilteredList = new DB_FilteredList(new Gson().toJson(filtered_list));

                                        // FilteredList is started only when save returns a
                                        // positive value.
                                        if (dbFilteredList.save() > 0 ){
                                            Intent intent = new Intent(getActivity(), FilteredList.class);
                                            startActivity(intent);
                                        }
                                    }

                                    else {
                                        // More than 10 marked categories selects the message list
                                        // that also suggests using fewer filters; for example, 11
                                        // picks the "many" list and 10 picks the "less" list.
                                        if (checked_count > 10)
                                            show_dialog("", many_filters_no_product_found_list.get(rand.nextInt(many_filters_no_product_found_list.size())));
                                        else
                                            show_dialog("",less_filters_no_product_found_list.get(rand.nextInt(less_filters_no_product_found_list.size())));

                                        pd.hide();
                                        return;
                                    }
                                }
                                catch (NullPointerException e){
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
                }
                catch (Exception e){
                }
            }
        });
        // Runs on every view creation, so the categories and all ticks are reloaded from the
        // server whenever the view is rebuilt.
        fetch_filter_categories();
        return view;
    }

    public void fetch_filter_categories(){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("http://203.0.113.26:3000/phone/api/"))
                .addConverterFactory(GsonConverterFactory.create()) // This sets Gson converter
                .build();

        MrPhoneServices mrphoneservice = retrofit.create(MrPhoneServices.class);
        Call<List<Entity_FilterCategoryData>> call;
        call = mrphoneservice.filter_categories();

        pd.show();
        call.enqueue(new Callback<List<Entity_FilterCategoryData>>() {
            @Override
            public void onResponse(Call<List<Entity_FilterCategoryData>> call, Response<List<Entity_FilterCategoryData>> response) {

                // The fragment may be detached by the time the response arrives, and getResources
                // and getPackageName below need an attached activity.
                if (getActivity() == null) return;
                try {

                    // An empty list keeps the previous categories and leaves checked_categories as
                    // it was.
                    if (response.body().size() > 0){

                        filter_category_data.clear();
                        filter_category_data.addAll(response.body());
                        grid_items.clear();

                        for (int i=0; i<filter_category_data.size(); i++){

                            String category_name = filter_category_data.get(i).category.display_value;

                            // The icon is looked up by name, for example set 1 and "Screen Size"
                            // give ic_set_1_screen_size; getIdentifier returns 0 when no such
                            // drawable exists.
                            grid_items.add(new Entity_FilterGridItems(category_name,getResources().getIdentifier("ic_set_"+sharedpreferences.getInt("ic_set_in_best_fit_screen", 1)+"_"+category_name.replace(" ", "_").toLowerCase(), "drawable", getActivity().getPackageName())));
                        }
                        // A fresh all-zero array matches the new grid size, so earlier category
                        // marks are dropped whenever categories reload.
                        checked_categories = new int[grid_items.size()];
                        adapter.notifyDataSetChanged();
                    }
                }
                catch (NullPointerException e){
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
        // Dismissing the dialog here keeps it from outliving the fragment's view and leaking its
        // window.
        pd.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Filter");
        // Created here because the message pickers call rand.nextInt and need it before any click
        // can happen.
        rand = new Random();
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

                try {
                    // Resets both the per-category marks and every option flag, so reopened
                    // dialogs and the next query start empty; the catch covers the case where
                    // categories have not loaded and the array is still null.
                    for (int i = 0; i < checked_categories.length; i++) {
                        checked_categories[i] = 0;
                        for (int j = 0; j < filter_category_data.get(i).options.size(); j++) {
                            filter_category_data.get(i).options.get(j).checked = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                catch (Exception e){
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without this call Android never invokes onCreateOptionsMenu for the fragment, and the
        // clear-filters item would not appear.
        setHasOptionsMenu(true);
    }

    /**
     * The title argument is not passed to the builder, so only the message and an OK button are
     * shown.
     */
    public void show_dialog(String title, String message){
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.show();
    }
}
