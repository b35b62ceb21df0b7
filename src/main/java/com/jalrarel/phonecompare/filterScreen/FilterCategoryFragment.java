/*
 * Shows the list of filter categories, records which options the user ticks in each one, and turns
 * those choices into a JSON query for the hosting FilterActivity. Categories come either from a
 * network request started in onActivityCreated or from a saved list handed in through
 * setPreviousSelectedFilterItems. When a request is still pending, it is cancelled, and its
 * failure callback loads the saved list instead. Clicking a category sends its options to the
 * activity, and ticks reported back arrive in changeCategory, which keeps that category's
 * checked-items map and counter in step. apply then walks every category in adapter order and
 * hands match and range clauses to the activity.
 */
package com.jalrarel.phonecompare.filterScreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterCategoryFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "FilterCategoryFragment";

    private ListView lvFilterCategory;
    private FilterCategoryAdapter adapter;
    private FilterActivity activity;
    /**
     * Holds the pending category request. Both callbacks set it back to null, so a non-null value
     * means the request can still be cancelled by setPreviousSelectedFilterItems.
     */
    Call<List<Entity_FilterCategoryData>> call;

    /**
     * Saved category list waiting for setLocalSelectedFilter; it is set to null once shown, so it
     * is applied at most once.
     */
    private ArrayList<Entity_FilterCategoryData> selected_filter_items;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_category, container, false);
        lvFilterCategory = view.findViewById(R.id.lvFilterCategory);

        adapter = new FilterCategoryAdapter(getActivity(), this);
        lvFilterCategory.setAdapter(adapter);
        lvFilterCategory.setOnItemClickListener(this);

        // The host must be a FilterActivity; this field is used by the click handler, the toasts
        // and the apply path.
        activity = (FilterActivity) getActivity();

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

      // The list is only fetched when the activity asks for it; otherwise it stays empty until
      // setPreviousSelectedFilterItems supplies a saved list.
      if(((FilterActivity)getActivity()).getLoadFilterCategoryFromNetwork()){
          fetch_filter_categories();
      }

    }




    // Category positions whose options are sent as numeric ranges
    private final Set<Integer> excludeIndex = new HashSet<Integer>() {{
        // These are compared with the position i in adapter.getAllItems() inside apply, so a
        // change in the order of categories changes which ones are sent as ranges.
        add(3);
        add(4);
        add(5);
        add(11);
        add(12);
    }

    };
    /**
     * Category clicked last; changeCategory edits its checked-items map, and it stays null until
     * the first click.
     */
    Entity_FilterCategoryData selectedItem = null;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity receives the category's options, its actual_value key and the brand chosen
        // elsewhere, so it can fill the option list.
        activity.CategoryToSubCategory(((Entity_FilterCategoryData)parent.getItemAtPosition(position)).getOptions(),((Entity_FilterCategoryData)parent.getItemAtPosition(position)).getCategory().actual_value
        ,activity.getBrandSelectedItem());
        selectedItem = ((Entity_FilterCategoryData)parent.getItemAtPosition(position));
        // Kept so changeCategory can find this row again to redraw its counter.
        clickedPosition = position;
        // view is null when the click comes from performItemClick on a row that getChildAt could
        // not return.
        if(view != null)
            view.setSelected(true);

    }
    int clickedPosition;
    /**
     * Called with one option's actual_value each time it is ticked or unticked. A category's
     * checked values live in one string under the category key, each with a leading "_", e.g.
     * "_a_b". split("_") then yields an empty first part, so the count is the number of parts
     * minus one: ["", "a", "b"] gives 2.
     */
    void changeCategory(String Subcategory, boolean isChecked) {
        // INIT_VALUE checks and clicks the first row, which makes onItemClick send that category's
        // options to the activity.
        if(Subcategory.equals("INIT_VALUE")){
            int defaultPositon = 0;
            int justIgnoreId = 0;
            lvFilterCategory.setItemChecked(defaultPositon, true);
            lvFilterCategory.setSelection(defaultPositon);
            lvFilterCategory.performItemClick(lvFilterCategory.getChildAt(defaultPositon),defaultPositon,justIgnoreId);
        }else {

            if(selectedItem != null){
                if(selectedItem.getCheckedItems() != null && selectedItem.getCheckedItems().containsKey(selectedItem.getCategory().actual_value)){
                    if(isChecked){
                        // Appending "b" to "_a" gives "_a_b", so the count becomes 2.
                        selectedItem.getCheckedItems().put(selectedItem.getCategory().actual_value,selectedItem.getCheckedItems().get(selectedItem.getCategory().actual_value) +"_"+Subcategory);
                        selectedItem.setHasCheckedItems(true);
                        List<String> itemList = Arrays.asList(selectedItem.getCheckedItems().get(selectedItem.getCategory().actual_value).split("_"));
                        selectedItem.setCheckedItemCount((itemList.size() - 1));
                    }else{

                        String checkedValues = selectedItem.getCheckedItems().get(selectedItem.getCategory().actual_value);
                        // Drops every whole "_value" entry. If the result is "", nothing is left
                        // checked, so the key is removed rather than storing an empty string.
                        String new_string = (checkedValues + "_").replace("_"+Subcategory+"_","_");
                        // The "_" padding added above lets the last entry match "_value_" too.
                        // Removing b turns "_a_b_" into "_a_", which becomes "_a" here. Removing a
                        // from "_a" gives "_", which becomes "" and reaches the empty case below.
                        new_string = new_string.substring(0, new_string.length() - 1);

                        if(new_string.equalsIgnoreCase("")){
                            //Remove the key
                            selectedItem.getCheckedItems().remove(selectedItem.getCategory().actual_value);
                            selectedItem.setHasCheckedItems(false);
                            selectedItem.setCheckedItemCount(0);
                        }else{
                            selectedItem.getCheckedItems().put(selectedItem.getCategory().actual_value,new_string);
                            selectedItem.setHasCheckedItems(true);
                            List<String> itemList = Arrays.asList(selectedItem.getCheckedItems().get(selectedItem.getCategory().actual_value).split("_"));
                            selectedItem.setCheckedItemCount((itemList.size() - 1));
                        }

                    }
                }else{
                        // NEW HashMap
                    selectedItem.setCheckedItems(new HashMap<String,String>(){
                        {
                            // The first tick of a category starts the string with "_" so that the
                            // count rule above holds. If the map lacks this category's key, the
                            // whole map is replaced.
                            put(selectedItem.getCategory().actual_value,"_"+Subcategory);
                        }
                    });
                    selectedItem.setHasCheckedItems(true);

                    List<String> itemList = Arrays.asList(selectedItem.getCheckedItems().get(selectedItem.getCategory().actual_value).split("_"));
                    selectedItem.setCheckedItemCount((itemList.size() - 1));
                }
            }

            //change the counter
            View v = lvFilterCategory.getChildAt(clickedPosition -
                    lvFilterCategory.getFirstVisiblePosition());
            // getChildAt only covers visible rows, so the position is offset by the first visible
            // one. A row scrolled off screen gives null, and its counter is not redrawn here.
            if (v != null) {
                TextView tvCounter = v.findViewById(R.id.tvCounter);
                String counter = String.valueOf(selectedItem.getCheckedItemCount());
                tvCounter.setVisibility(View.VISIBLE);
                // A count of 0 hides the badge instead of showing "0".
                if (TextUtils.isEmpty(counter) || counter.equalsIgnoreCase("0")) {
                    tvCounter.setVisibility(View.INVISIBLE);
                }
                else tvCounter.setText(counter);
            }
        }

    }



    /**
     * Shows the activity's loading view and requests the category list; both callbacks hide the
     * loading view again.
     */
    public void fetch_filter_categories() {
        ((FilterActivity) getActivity()).showLoading();
        MrPhoneServices mrphoneservice = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        call = mrphoneservice.filter_categories();

        call.enqueue(new Callback<List<Entity_FilterCategoryData>>() {
            @Override
            public void onResponse(Call<List<Entity_FilterCategoryData>> call, Response<List<Entity_FilterCategoryData>> response) {
                // Clearing the field marks the request as finished, so
                // setPreviousSelectedFilterItems then shows a saved list directly instead of
                // cancelling.
                FilterCategoryFragment.this.call = null;
                // The fragment may be detached by the time the reply arrives, so getActivity() is
                // checked before use.
                if (getActivity() != null)
                    ((FilterActivity) getActivity()).hideLoading();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // An unsuccessful or empty reply leaves the adapter as it was, and any
                        // exception while adding the items is swallowed.
                        if (response.body().size() > 0) {
                            List<Entity_FilterCategoryData> mDataList = response.body();
                            adapter.addAllItems(mDataList);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<List<Entity_FilterCategoryData>> call, Throwable t) {
                FilterCategoryFragment.this.call = null;
                if (getActivity() != null)
                    ((FilterActivity) getActivity()).hideLoading();
                // A cancel comes from setPreviousSelectedFilterItems, which has already stored the
                // saved list to show in place of server data.
                if(call.isCanceled()){
                    //To load previous copy
                    setLocalSelectedFilter();
                }else{
                    Toast.makeText(activity, "An error occured!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Rebuilds each saved category's checked-items string from its options' isChecked flags, then
     * puts the list into the adapter. Values already in the string are skipped, so no option is
     * counted twice. For example, "_a" with options a and b checked becomes "_a_b" with a count of
     * 2.
     */
    private void setLocalSelectedFilter() {
        if(selected_filter_items!= null && selected_filter_items.size()>0){
            // The adapter's current rows are cleared so the saved list replaces them rather than
            // adding to them.
            adapter.clear();
            for(Entity_FilterCategoryData categoryData : selected_filter_items) {

                for (Entity_FilterCategoryOptions options : categoryData.getOptions()) {
                    if (options.isChecked()) {
                        if (categoryData.getCheckedItems() != null && categoryData.getCheckedItems().containsKey(categoryData.getCategory().actual_value)) {
                            if (options.isChecked() && !Arrays.asList(categoryData.getCheckedItems().get(categoryData.getCategory().actual_value).split("_")).contains(options.getActual_value())) {
                                categoryData.getCheckedItems().put(categoryData.getCategory().actual_value, categoryData.getCheckedItems().get(categoryData.getCategory().actual_value) + "_" + options.getActual_value());
                                categoryData.setHasCheckedItems(true);
                                List<String> itemList = Arrays.asList(categoryData.getCheckedItems().get(categoryData.getCategory().actual_value).split("_"));
                                categoryData.setCheckedItemCount((itemList.size() - 1));
                            }
                        } else {
                            // NEW HashMap
                            categoryData.setCheckedItems(new HashMap<String, String>() {
                                {
                                    put(categoryData.getCategory().actual_value, "_" + options.getActual_value());
                                }
                            });
                            categoryData.setHasCheckedItems(true);

                            List<String> itemList = Arrays.asList(categoryData.getCheckedItems().get(categoryData.getCategory().actual_value).split("_"));
                            categoryData.setCheckedItemCount((itemList.size() - 1));
                        }
                    }

                }
            }
            adapter.addAllItems(selected_filter_items);
            adapter.notifyDataSetChanged();
            // Set to null so the same saved list is not applied again.
            selected_filter_items =null;
        }

    }

    /**
     * Empties every category's map, resets its count and flag, and unticks all of its options; the
     * list is not redrawn here.
     */
    public void clear() {
        //clear all the checkers

        for(int i=0;i<adapter.getAllItems().size();i++){
            Entity_FilterCategoryData category = adapter.getAllItems().get(i);
            if(category.getCheckedItems() != null)
            category.getCheckedItems().clear();
            category.setCheckedItemCount(0);
            category.setHasCheckedItems(false);

            for(int j=0;j<category.getOptions().size();j++){
                Entity_FilterCategoryOptions options = category.getOptions().get(j);
                options.setChecked(false);
            }

        }

    }

    /**
     * Scratch arrays shared by apply and the generate methods. apply recreates all three, so those
     * methods only work inside an apply run. jsonArray collects match clauses, jsonArraySecondary
     * the range clauses of the current range category, and jsonArraySecondaryFinal one bool clause
     * for each range category.
     */
    JSONArray jsonArray;
    JSONArray jsonArraySecondary;
    JSONArray jsonArraySecondaryFinal;
    /**
     * Walks categories in adapter order and skips those with nothing checked. A list category with
     * "_x_y" under key k yields {"match":{"phone.k":"x y"}}. A range category with two options
     * checked yields two range clauses inside one bool/should item.
     */
    public void apply() {
        jsonArray = new JSONArray();
        jsonArraySecondary = new JSONArray();
        jsonArraySecondaryFinal = new JSONArray();

        for(int i=0;i<adapter.getAllItems().size();i++){
            Entity_FilterCategoryData category = adapter.getAllItems().get(i);
            if(category.isHasCheckedItems()) {
                if (!excludeIndex.contains(i)) {
                    // Every checked value list becomes a single "match" clause

                    Set<String> keys = category.getCheckedItems().keySet();
                    for (String key : keys) {
                        String value = category.getCheckedItems().get(key);
                        List<String> itemList = new LinkedList<>(Arrays.asList(value.split("_")));
                        // Drops the empty part produced by the leading "_".
                        itemList.remove(0);
                        // All checked values go into one space-separated string, so "_x_y" becomes
                        // "x y".
                        String actualValue = TextUtils.join(" ", itemList);
                        generateJSONForNonExcludedItems(key, actualValue);

                    }
                } else {
                    // Every checked option becomes a "range" clause, grouped in one "bool"/"should" item

                    Set<String> keys = category.getCheckedItems().keySet();
                    for (String key : keys) {

                        // Only the entry under the category's own key is read here, while the
                        // branch above reads every key.
                        if (key.equalsIgnoreCase(category.getCategory().actual_value)) {
                            String value = category.getCheckedItems().get(key);
                            List<String> itemList = new LinkedList<>(Arrays.asList(value.split("_")));
                            itemList.remove(0);

                            for (String str : itemList) {
                                for (Entity_FilterCategoryOptions options : category.getOptions()) {
                                    // Each checked value is looked up among the options by a
                                    // case-insensitive match on actual_value to get its bounds.
                                    // min_value and max_value must parse as floats, or parseFloat
                                    // throws out of apply.
                                    if (options.getActual_value().equalsIgnoreCase(str)) {
                                        generateJSONForExcludedItems(category.getCategory().actual_value, Float.parseFloat(options.min_value), Float.parseFloat(options.max_value));
                                    }
                                }
                            }
                        }
                    }
                    // This category's ranges are wrapped into one bool/should item. A fresh array
                    // is then started so that the next range category gets its own item.
                    generateJSONSecondItem();
                    jsonArraySecondary = new JSONArray();
                }
            }
        }
        generateFinalJSON();
    }

    /**
     * Appends {"match":{"phone.<key>": value}} to jsonArray; a JSONException is only printed.
     */
    void generateJSONForNonExcludedItems(String key, String value){
  /*
  *    {"match" : {
        "phone.leg_space": "Andromax_V2_device"
        }
        }
  *
  * */

        try {
            JSONObject steps = new JSONObject();
            steps.put("phone." + key, value);

            JSONObject map = new JSONObject();
            map.put("match",steps);
            jsonArray.put(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one range clause with gte and lte bounds, keyed by "phone." plus the category key,
     * to jsonArraySecondary.
     */
    void generateJSONForExcludedItems(String key, Float lowerValue, Float higherValue){
  /*
[{
       "range" : {
           "phone.leg_space":{
        "gte": 14,
        "lte": 15
     }
   }
   }
]
  *
  *
  * */

        try {
            JSONObject steps = new JSONObject();
            steps.put("gte", lowerValue);
            steps.put("lte", higherValue);

            JSONObject map = new JSONObject();
            map.put("phone." + key, steps);

            JSONObject map2 = new JSONObject();
            map2.put("range", map);

            jsonArraySecondary.put(map2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the range clauses gathered for the current category in a bool/should object and
     * appends it to jsonArraySecondaryFinal.
     */
    void generateJSONSecondItem(){
  /*

       {
            "bool" : {
           "should" : [
               {
                  "range": {
                      "phone.amount_buy":{
                         "gte": 1400,
                     "lte": 1600
                  }
               }
                 }
               ]
           }
       }

  * */



        try {
            JSONObject json = new JSONObject();
            json.put("should",jsonArraySecondary);

            JSONObject json2 = new JSONObject();
            json2.put("bool",json);

            jsonArraySecondaryFinal.put(json2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Puts the match clauses under "alpha" and the bool items under "beta". When both arrays are
     * empty, nothing is sent, a toast is shown and the activity's loading view is hidden.
     */
    void generateFinalJSON(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alpha",jsonArray);
            jsonObject.put("beta",jsonArraySecondaryFinal);

            if (jsonArray.length() > 0 || jsonArraySecondaryFinal.length() > 0) {
                // The list is copied into a new ArrayList, so the activity gets its own list that
                // holds the same category objects.
                pushJsonFilters(jsonObject, new ArrayList<Entity_FilterCategoryData>(adapter.getAllItems()));

            }else {
                Toast.makeText(activity, "No filters selected!", Toast.LENGTH_SHORT).show();
                activity.hideLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    void pushJsonFilters(JSONObject json, ArrayList<Entity_FilterCategoryData> allItems) {
       activity.filterJSON(json,allItems);

    }

    /**
     * Stores a saved selection and shows it. With a request pending, cancelling it leads to
     * onFailure, which calls setLocalSelectedFilter, so the saved list is shown in place of the
     * server's. Otherwise the saved list is shown at once.
     */
    public void setPreviousSelectedFilterItems(ArrayList<Entity_FilterCategoryData> selected_filter_items) {
        this.selected_filter_items = selected_filter_items;
        if(call != null){
            call.cancel();
        }else{
            setLocalSelectedFilter();
        }


    }

}
