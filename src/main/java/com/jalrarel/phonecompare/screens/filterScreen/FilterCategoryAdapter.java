package com.jalrarel.phonecompare.screens.filterScreen;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryName;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the filter screen's left pane: one per category, with the number of its checked options.
 * Row 0 is the price category, which the adapter puts in front of the server's categories; its one
 * option carries the price range ("min_max" in actual_value, the bounds in min_value/max_value, the
 * currency in display_value, and whether the price filter is on).
 */
public class FilterCategoryAdapter extends BaseAdapter {

    /** The categories the rows show. */
    ArrayList<Entity_FilterCategoryData> items = new ArrayList<>();
    /** The same list as items. */
    final ArrayList<Entity_FilterCategoryData> categories = items;
    /** The row whose options the right pane shows. */
    int selectedPosition;

    private final FragmentActivity activity;
    private final FilterCategoryFragment fragment;
    private final LayoutInflater inflater;

    public FilterCategoryAdapter(FragmentActivity activity, FilterCategoryFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * The categories as the server sent them. When the screen was opened for a brand, that brand's
     * option counts as checked in its category ("_" + value, as the checked-items strings are kept).
     */
    public void setCategories(ArrayList<Entity_FilterCategoryData> list) {
        String brandName = ((FilterActivity) activity).getBrandName();
        if (!TextUtils.isEmpty(brandName)) {
            for (Entity_FilterCategoryData category : list) {
                for (Entity_FilterCategoryOptions option : category.getOptions()) {
                    if (brandName.equalsIgnoreCase(option.getActual_value())) {
                        HashMap<String, String> checkedItems = new HashMap<>();
                        checkedItems.put(category.getCategory().actual_value, "_" + option.getActual_value());
                        category.setCheckedItems(checkedItems);
                        category.setHasCheckedItems(true);
                        List<String> values = Arrays.asList(checkedItems.get(category.getCategory().actual_value).split("_"));
                        category.setCheckedItemCount(values.size() - 1);
                    }
                }
            }
        }
        setItems(list);
    }

    /**
     * The price row, then the categories (from the server, or restored from an earlier filter with
     * their checked options already counted).
     */
    public void setItems(List<Entity_FilterCategoryData> list) {
        items.clear();
        items.add(priceCategory());
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** The price row before a range is known: "0_0" with bounds 0, which hides the price bar. */
    private static Entity_FilterCategoryData priceCategory() {
        ArrayList<Entity_FilterCategoryOptions> options = new ArrayList<>();
        options.add(new Entity_FilterCategoryOptions("0_0", "", "0", "0"));
        return new Entity_FilterCategoryData(new Entity_FilterCategoryName("price", "Price", "price"), options);
    }

    /**
     * Puts the price range into the price category's option: the selected range
     * (selectedMin_selectedMax), the bounds, whether the price filter is on, and the currency.
     */
    public void setPriceRange(boolean isChecked, String selectedMin, String selectedMax, String min, String max, String currency) {
        Entity_FilterCategoryOptions price = items.get(0).getOptions().get(0);
        price.setActual_value(selectedMin + "_" + selectedMax);
        price.setMin_value(min);
        price.setMax_value(max);
        price.setChecked(isChecked);
        price.setDisplay_value(currency);
    }

    /** As setPriceRange, for a restored filter. */
    public void setPriceValues(boolean isChecked, String selectedMin, String selectedMax, String min, String max, String currency) {
        setPriceRange(isChecked, selectedMin, selectedMax, min, max, currency);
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
            convertView = inflater.inflate(R.layout.layout_filter_category, parent, false);
        }
        Entity_FilterCategoryData category = items.get(position);
        TextView tvCategory = convertView.findViewById(R.id.tvFilterCategory);
        TextView tvCounter = convertView.findViewById(R.id.tvCounter);
        tvCategory.setText(category.getCategory().display_value);
        // A zero count is hidden but keeps its space, as updateCheckedItems does.
        if (category.getCheckedItemCount() > 0) {
            tvCounter.setText(String.valueOf(category.getCheckedItemCount()));
            tvCounter.setVisibility(View.VISIBLE);
        } else {
            tvCounter.setVisibility(View.INVISIBLE);
        }
        convertView.setActivated(position == selectedPosition);
        return convertView;
    }
}
