/*
 * Shows the options of the category chosen in the category list and reports each row toggle to
 * FilterActivity. changeSubCategory loads a category's options into the adapter. Row clicks flip
 * an option's checked flag, redraw the list and tell the activity through SubCategoryToCategory.
 */
package com.jalrarel.phonecompare.filterScreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;

public class FilterSubCategoryFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "FilterSubCategory";
    private FilterSubCategoryAdapter adapter;
    private ListView lvFilterSubCategory;
    FilterActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_subcategory, container, false);
        lvFilterSubCategory = view.findViewById(R.id.lvFilterSubCategory);

        adapter = new FilterSubCategoryAdapter(getActivity(), R.layout.layout_filter_sub_category, new ArrayList<Entity_FilterCategoryOptions>());
        lvFilterSubCategory.setAdapter(adapter);

        lvFilterSubCategory.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a FilterActivity; onItemClick relies on this field.
        activity = (FilterActivity) getActivity();

    }

    /**
     * For the Brand category, the option whose actual_value equals brandSelectedItem, ignoring
     * case, is marked checked before display. Options are added to the adapter by reference, so
     * checked flags set here change the same objects the caller passed in.
     */
    void changeSubCategory(ArrayList<Entity_FilterCategoryOptions> data, String categoryName, String brandSelectedItem) {

        Log.d(TAG, "changeSubCategory: "+categoryName+"   -- "+brandSelectedItem);

        if(categoryName.equalsIgnoreCase("Brand")){
        for (Entity_FilterCategoryOptions options : data) {
            if(options.getActual_value().equalsIgnoreCase(brandSelectedItem)){
                options.setChecked(true);
            }

            adapter.addAllItems(data);
        }
        }else{
            adapter.addAllItems(data);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (((Entity_FilterCategoryOptions) parent.getItemAtPosition(position)).isChecked())
            ((Entity_FilterCategoryOptions) parent.getItemAtPosition(position)).setChecked(false);
        else ((Entity_FilterCategoryOptions) parent.getItemAtPosition(position)).setChecked(true);

        adapter.notifyDataSetChanged();
        // The flag is toggled first, so the activity receives the new state together with the
        // option's actual_value.
        activity.SubCategoryToCategory(((Entity_FilterCategoryOptions)parent.getItemAtPosition(position)).getActual_value(),((Entity_FilterCategoryOptions)parent.getItemAtPosition(position)).isChecked());

    }

    /**
     * Only unticks the options currently loaded in this list, then redraws them.
     */
    public void clear() {
        for(Entity_FilterCategoryOptions options : adapter.getAllData())
            options.setChecked(false);

        adapter.notifyDataSetChanged();
    }
}
