/*
 * Shows the product list that FilterCategories stored in DB_FilteredList as JSON, and opens
 * PhoneDescription3 for the row that is tapped. The list is read once in onCreate from the last
 * stored row and handed to CustomAdapter_FilteredList, which feeds a RecyclerView with a draggable
 * alphabet scroll bar.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Database.Entity_Product;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.turingtechnologies.materialscrollbar.AlphabetIndicator;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FilteredList extends AppCompatActivity {

    Toolbar toolbar;
    CustomAdapter_FilteredList adapter;
    SharedPreferences sharedpreferences;
    public static final String PREFERENCES = "phonecompareprefs";
    ArrayList<Entity_Product> filtered_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filtered_list);

        // Retrieve the filtered list

        DB_FilteredList dbFilteredList = DB_FilteredList.last(DB_FilteredList.class);
        // Gson needs a TypeToken to recover the generic List<Entity_Product> type, because a plain
        // class literal cannot carry the element type.
        Type type = new TypeToken<List<Entity_Product>>() {}.getType();
        // Reads the row that FilterCategories saved just before starting this activity, already
        // sorted by name.
        filtered_list = new Gson().fromJson(dbFilteredList.filtered_list, type);


        toolbar = (Toolbar) findViewById(R.id.toolbar_filtered_list);
        RecyclerView recyclerViewFilteredList = (RecyclerView) findViewById(R.id.recyclerViewFilteredList);

        DragScrollBar dragScrollBar = (DragScrollBar) findViewById(R.id.dragScrollBar);
        toolbar.setTitle("Filter");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new CustomAdapter_FilteredList(filtered_list);
        recyclerViewFilteredList.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewFilteredList.setLayoutManager(linearLayoutManager);
        recyclerViewFilteredList.setHasFixedSize(true);
        // The product name and id are read from text views inside the tapped row, so the row
        // layout must keep both views filled.
        adapter.setOnClickListener(new CustomAdapter_FilteredList.OnClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                String product_name = ((TextView)(itemView.findViewById(R.id.textview_brands_subproducts_value))).getText().toString();
                String product_id = ((TextView)(itemView.findViewById(R.id.textview_brands_subproducts_id))).getText().toString();
                AppGoogleAnalytics.SendEvent("Filtered Result Screen","Phone Description",product_name);
                Intent intent = new Intent(FilteredList.this, PhoneDescription3.class);
                intent.putExtra("product",product_name);
                intent.putExtra("product_id",product_id);
                startActivity(intent);
            }
        });
        // The alphabet indicator shows the letters of the visible rows, which follow in order
        // because the stored list was sorted by name.
        dragScrollBar.addIndicator(new AlphabetIndicator(this),true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes this activity and returns to the filter screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Filtered List");
    }
}
