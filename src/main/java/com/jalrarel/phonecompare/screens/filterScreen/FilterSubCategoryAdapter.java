package com.jalrarel.phonecompare.screens.filterScreen;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;

/**
 * Rows of the filter screen's right pane: the options of the selected category, each with its
 * checked state. A tap on a row goes to the list's item-click listener (the fragment), which
 * toggles the option; the check box only shows the state.
 */
public class FilterSubCategoryAdapter extends BaseAdapter {

    /** The options shown: the selected category's own list, so changes reach the category. */
    ArrayList<Entity_FilterCategoryOptions> items;

    private final LayoutInflater inflater;

    public FilterSubCategoryAdapter(FragmentActivity activity, ArrayList<Entity_FilterCategoryOptions> items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    public void setItems(ArrayList<Entity_FilterCategoryOptions> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_filter_sub_category, parent, false);
            CheckBox checkBox = convertView.findViewById(R.id.cbSubCategory);
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
        }
        Entity_FilterCategoryOptions option = items.get(position);
        TextView tvSubCategory = convertView.findViewById(R.id.tvSubCategory);
        CheckBox checkBox = convertView.findViewById(R.id.cbSubCategory);
        tvSubCategory.setVisibility(View.GONE);
        checkBox.setText(option.getDisplay_value());
        checkBox.setChecked(option.isChecked());
        return convertView;
    }
}
