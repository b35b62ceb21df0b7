/*
 * Shows the most recently stored filtered product list and lets the user open a product, refine
 * the filters, or change the sort order. onCreate turns the JSON of the newest DB_FilteredList row
 * into filtered_list and hands that list to the RecyclerView adapter. Later updates change
 * filtered_list in place, by clearing and refilling or by sorting, and then notify the adapter.
 * The filter control launches FilterActivity for a result; onActivityResult reloads the newest
 * row, updates the badge and title, and reapplies the current sort. The sort dialog's row
 * highlighting depends on selectedSortPosition together with the firstTimeStartup and
 * secondTimeStartup flags, which the click listener and SortAdapter.getView both read and write.
 */
package com.jalrarel.phonecompare.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.CustomAdapter_FilteredList;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Database.DB_FilteredList;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Entity_Product_Extension;
import com.jalrarel.phonecompare.filterScreen.FilterActivity;
import com.jalrarel.phonecompare.utils.BadgeDrawable.BadgeFactory;
import com.jalrarel.phonecompare.utils.BadgeDrawable.BadgeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.turingtechnologies.materialscrollbar.AlphabetIndicator;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilteredList extends AppCompatActivity {

    /**
     * Request code for FilterActivity, matched in onActivityResult.
     */
    private static final int FILTER_INTENT_RESULT = 901;

    CustomAdapter_FilteredList adapter;
    ArrayList<Entity_Product_Extension> filtered_list;
    Toolbar toolbar;

    ImageView ivFilter;
    ImageView ivSortBy;
    TextView tvSortBy;

    View viewSortFilter;
    LinearLayout llFilter;
    LinearLayout llSort;

    BadgeView badgeView;


    ListView lvSort;
    SortAdapter sortAdapter;
    /**
     * Because it is static, the chosen order outlives this activity instance within the process.
     * Its indexes line up with sortListItems and with the cases in sortProduct.
     */
    private static int selectedSortPosition; // 0 - A..Z, 1 - Z..A, 2 - DateAsc, 3 - DateDes
    private View currentSelectedView; // If first time, 0th position will be selected
    /**
     * Stays true until the first row click in any sort dialog. While it is true, SortAdapter
     * highlights row 0 and forces selectedSortPosition to 0.
     */
    private Boolean firstTimeStartup = true;
    /**
     * Set by SortAdapter when it re-highlights a saved choice in a new dialog. It tells the click
     * listener to clear that row's highlight by its index.
     */
    private Boolean secondTimeStartup = false;

    // Sorting dialog items
    final ArrayList<String> sortListItems = new ArrayList<String>() {{
        add("A - Z Sort");
        add("Z - A Sort");
        add("Date Ascending");
        add("Date Descending");
    }};


    /**
     * Set to false below when the intent carries selections. This class does not read it anywhere
     * else.
     */
    public boolean loadFilterCategoryFromNetwork = true;
    ArrayList<Entity_FilterCategoryData> selected_filter_items = null;
    SharedPreferences sharedpreferences;
    public static final String PREFERENCES = "phonecompareprefs";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filtered_list);

        // Init ui elements
        viewSortFilter = findViewById(R.id.viewFilter);
        llFilter = viewSortFilter.findViewById(R.id.llFilter);

        ivFilter = viewSortFilter.findViewById(R.id.ivFilter);

        llSort = viewSortFilter.findViewById(R.id.llSort);

        ivSortBy = viewSortFilter.findViewById(R.id.ivSortBy);
        tvSortBy = viewSortFilter.findViewById(R.id.tvSortBy);

        // Filter category data comes from the network only when no selected filter items were passed in
        if(getIntent() != null) {
            // The Serializable extra is cast back to the list type. It is null when the extra is
            // absent, which keeps the network flag true.
            selected_filter_items = (ArrayList<Entity_FilterCategoryData>) getIntent().getSerializableExtra("selected_filter_items");
            if (selected_filter_items != null) {
                loadFilterCategoryFromNetwork = false;
            }
        }

        // Init filtered list data
        DB_FilteredList lastFilteredList = DB_FilteredList.last(DB_FilteredList.class);
        Type type = new TypeToken<List<Entity_Product_Extension>>() {}.getType();
        filtered_list = (ArrayList<Entity_Product_Extension>) new Gson().fromJson(lastFilteredList.filtered_list, type);

        toolbar = (Toolbar) findViewById(R.id.toolbar_filtered_list);
        RecyclerView recyclerViewFilteredList = (RecyclerView) findViewById(R.id.recyclerViewFilteredList);
        DragScrollBar dragScrollBar = (DragScrollBar) findViewById(R.id.dragScrollBar);

        toolbar.setTitle("Phone Finder");

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Init apps custom adapter
        adapter = new CustomAdapter_FilteredList(filtered_list);
        recyclerViewFilteredList.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewFilteredList.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that changes to its items do not change its own size, so item updates
        // need no relayout of the view itself.
        recyclerViewFilteredList.setHasFixedSize(true);

        // Adapter OnClick listener implementation
        adapter.setOnClickListener(new CustomAdapter_FilteredList.OnClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                // The name and id are read back from the tapped row's TextViews, not looked up in
                // filtered_list by position.
                String product = ((TextView) itemView.findViewById(R.id.textview_brands_subproducts_value)).getText().toString();
                String product_id = ((TextView) itemView.findViewById(R.id.textview_brands_subproducts_id)).getText().toString();

                // Log event
                AppGoogleAnalytics.SendEvent("Filtered Result Screen", "Phone Description", product);

                Intent intent = new Intent(FilteredList.this, PhoneDescription3.class);
                intent.putExtra("product", product);
                intent.putExtra("product_id", product_id);
                startActivity(intent);
            }
        });

        // Alphabet indicator on the scroll bar
        dragScrollBar.addIndicator(new AlphabetIndicator(this), true);

        // Filter Layout Click Listener
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selections, the literal string "NULL" is sent as brand_name along with a
                // null selection extra. Otherwise the current selections are sent so
                // FilterActivity can restore them.
                if(selected_filter_items == null){
                    Intent toFilters = new Intent(FilteredList.this, FilterActivity.class);
                    toFilters.putExtra("brand_name", "NULL");
                    toFilters.putExtra("selected_filter_items", selected_filter_items);
                    startActivityForResult(toFilters, FILTER_INTENT_RESULT);
                }else{
                    Intent toFilters = new Intent(FilteredList.this, FilterActivity.class);
                    toFilters.putExtra("selected_filter_items", selected_filter_items);
                    startActivityForResult(toFilters, FILTER_INTENT_RESULT);
                }
            }
        });

        //Sort Layout Click Listener
        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogButtonClick();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume(){
        super.onResume();

        // For Google Analytics
        AppGoogleAnalytics.SendScreenName("Filtered List");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. If data is null, the first read throws and the catch below
        // leaves the list, badge and title unchanged.
        if (requestCode == FILTER_INTENT_RESULT){
            try {

                String toolbarTitle = data.getStringExtra("toolbar_title");

                selected_filter_items = (ArrayList<Entity_FilterCategoryData>) data.getSerializableExtra("selected_filter_items");

                // The count defaults to 0 when the extra is absent, and a count of 0 shows no
                // badge.
                int filterBadgeCount = data.getIntExtra("selected_filter_items_count", 0);

                // Any earlier badge is detached first, so a new count replaces the old one instead
                // of stacking on top of it.
                if(badgeView != null){
                    badgeView.unbind();
                }
                if(filterBadgeCount > 0){
                    // Builds an 18x18 circular badge with the count and binds it to the top right
                    // of the filter icon.
                    badgeView = BadgeFactory.create(this)
                            .setTextColor(Color.WHITE)
                            .setWidthAndHeight(18, 18)
                            .setBadgeBackground(getResources().getColor(R.color.theme1_dark_blue))
                            .setTextSize(10)
                            .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                            .setBadgeCount(filterBadgeCount)
                            .setShape(BadgeView.SHAPE_CIRCLE)
                            .setSpace(5, 5)
                            .bind(ivFilter);
                }

                // Update the filtered list, notify the adapter
                DB_FilteredList lastFilteredList = DB_FilteredList.last(DB_FilteredList.class);
                Type type = new TypeToken<List<Entity_Product_Extension>>() {}.getType();
                ArrayList<Entity_Product_Extension> filtered_result_items = (ArrayList<Entity_Product_Extension>) new Gson().fromJson(lastFilteredList.filtered_list, type);

                // Clearing and refilling keeps filtered_list as the same object that was passed to
                // the adapter, instead of assigning a new list to the field.
                filtered_list.clear();
                filtered_list.addAll(filtered_result_items);
                adapter.notifyDataSetChanged();

                toolbar.setTitle(toolbarTitle);

                // Call the sorting for same sort selection
                sortProduct();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-sorts filtered_list according to selectedSortPosition and refreshes the adapter. Any
     * value outside 0 to 3 falls back to A - Z and leaves the sort control's color unchanged.
     */
    private void sortProduct(){
        switch (selectedSortPosition){
            case 0:
                Collections.sort(filtered_list, Entity_Product_Extension.AscCompareProduct);
                adapter.notifyDataSetChanged();
                setSortColor();
                break;
            case 1:
                Collections.sort(filtered_list, Entity_Product_Extension.DesCompareProduct);
                adapter.notifyDataSetChanged();
                setSortColor();
                break;
            case 2:
                Collections.sort(filtered_list, Entity_Product_Extension.AscCompareDate);
                adapter.notifyDataSetChanged();
                setSortColor();
                break;
            case 3:
                Collections.sort(filtered_list, Entity_Product_Extension.DesCompareDate);
                adapter.notifyDataSetChanged();
                setSortColor();
                break;
            default:
                Collections.sort(filtered_list, Entity_Product_Extension.AscCompareProduct);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Marks the sort control as active. Nothing in this class resets it.
     */
    private void setSortColor(){
        tvSortBy.setTextColor(getResources().getColor(R.color.theme1_dark_blue));
        ivSortBy.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_selected));
    }

    /**
     * Each call builds a new Dialog and a new SortAdapter. The highlight state lives in the
     * activity's fields, so it carries over between dialogs.
     */
    private void showDialogButtonClick() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_sort_dialog);

        lvSort = dialog.findViewById(R.id.lvSort);

        sortAdapter = new SortAdapter(this, R.layout.layout_sort_list_item, sortListItems);
        lvSort.setAdapter(sortAdapter);

        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // On the very first click, row 0 counts as the current selection, because getView
                // highlighted it. getChildAt counts visible children, so index 0 is the top row.
                if (firstTimeStartup) {
                    currentSelectedView = lvSort.getChildAt(0);
                }
                firstTimeStartup = false;

                // Remove the highlights form the current row
                if (currentSelectedView != null && currentSelectedView != view) {
                    unhighlightCurrentRow(currentSelectedView);
                }

                // In a reopened dialog the saved row was highlighted by getView. Example: the
                // previous choice was 2 and the user now taps 3. Child 2 is cleared here and row 3
                // is highlighted below.
                if (secondTimeStartup) {
                    unhighlightCurrentRow(lvSort.getChildAt(selectedSortPosition));
                }

                // Highlight the new row
                selectedSortPosition = position;
                currentSelectedView = view;
                highlightCurrentRow(currentSelectedView);
                dialog.dismiss();

                // Sort the List
                switch (position){
                    case 0:
                        Collections.sort(filtered_list, Entity_Product_Extension.AscCompareProduct);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        Collections.sort(filtered_list, Entity_Product_Extension.DesCompareProduct);
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        Collections.sort(filtered_list, Entity_Product_Extension.AscCompareDate);
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        Collections.sort(filtered_list, Entity_Product_Extension.DesCompareDate);
                        adapter.notifyDataSetChanged();
                        break;
                }

                setSortColor();
            }
        });

        dialog.show();
    }

    /**
     * Clears the row background and sets the title to black at 14sp.
     */
    private void unhighlightCurrentRow(View rowView) {
        rowView.setBackgroundColor(Color.TRANSPARENT);
        TextView textView = rowView.findViewById(R.id.tvSortTitle);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(14f);
    }

    /**
     * Changes only the title color. The size stays 14sp and the background is not touched.
     */
    private void highlightCurrentRow(View rowView) {
        TextView textView = rowView.findViewById(R.id.tvSortTitle);
        textView.setTextColor(getResources().getColor(R.color.theme1_dark_blue));
        textView.setTextSize(14f);
    }

    public class SortAdapter extends ArrayAdapter<String> {

        int layoutResourceId;

        /**
         * The id given here is a layout resource, which getView inflates for each row.
         */
        public SortAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);

            layoutResourceId = textViewResourceId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflating with a null parent means the root layout's own layout parameters are
                // not applied.
                view = inflater.inflate(layoutResourceId, null);
            }

            // Before any click, row 0 is highlighted and selectedSortPosition is reset to 0, even
            // if a saved value was set earlier.
            if (firstTimeStartup && position == 0) {
                highlightCurrentRow(view);
                selectedSortPosition = 0;
            } else {
                unhighlightCurrentRow(view);
            }

            // After the first click, each new dialog highlights the saved choice again and sets
            // secondTimeStartup.
            if (!firstTimeStartup) {
                if (selectedSortPosition == position) {
                    highlightCurrentRow(view);
                    secondTimeStartup = true;
                }
            }

            TextView title = view.findViewById(R.id.tvSortTitle);
            View v = view.findViewById(R.id.view);

            // The child view with id "view" is hidden on the top row and shown on every other row.
            if(position == 0){
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.VISIBLE);
            }

            title.setText(getItem(position));

            return view;
        }
    }
}
