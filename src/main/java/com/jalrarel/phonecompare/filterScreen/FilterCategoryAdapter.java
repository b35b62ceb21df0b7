/*
 * Backs the category list of the filter screen: each row shows a category's display name and, when
 * above zero, how many of its options are checked. addAllItems replaces the list and pre-checks
 * the brand passed to the screen wherever a category offers it. It then refreshes the list, resets
 * the category fragment and sends the first category's options to the sub-category pane. It calls
 * back into its context as a FilterActivity, so it works only when created from that activity.
 */
package com.jalrarel.phonecompare.filterScreen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class FilterCategoryAdapter extends BaseAdapter {
    private List<Entity_FilterCategoryData> listItems = new ArrayList<>(0);
    private Context context;
    private LayoutInflater layoutInflater;

    private FilterCategoryFragment filterCategoryFragment;
    public FilterCategoryAdapter(Context context, FilterCategoryFragment filterCategoryFragment) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.filterCategoryFragment = filterCategoryFragment;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder itemViewHolder;
        // Rows are recycled: a new row is inflated only when none is offered, and its ViewHolder
        // is kept in the view tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_filter_category, null);
            itemViewHolder = new ViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ViewHolder) convertView.getTag();
        }

        Entity_FilterCategoryData mFilterCategoryData = (Entity_FilterCategoryData) getItem(position);
        itemViewHolder.setTvFilterCategory(mFilterCategoryData.getCategory().display_value);
        itemViewHolder.setTvCounter(String.valueOf(mFilterCategoryData.getCheckedItemCount()));
        return convertView;
    }

    public void addAllItems(Collection<Entity_FilterCategoryData> categories) {
        listItems.clear();

        if (categories != null) {
            // With no brand set, this block is skipped and categories are added unchanged.
            if (!TextUtils.isEmpty(((FilterActivity) context).getBrandSelectedItem())) {
                for (final Entity_FilterCategoryData mCategory : categories) {
                    for (final Entity_FilterCategoryOptions options : mCategory.getOptions()) {
                        if (((FilterActivity) context).getBrandSelectedItem().equalsIgnoreCase(options.getActual_value())) {

                            // Replaces any earlier checked items of this category with one entry,
                            // keyed by the category's actual value and holding the brand prefixed
                            // by an underscore.
                            mCategory.setCheckedItems(new HashMap<String, String>() {{
                                put(mCategory.getCategory().actual_value, "_" + options.getActual_value());
                            }});
                            mCategory.setHasCheckedItems(true);

                            // Splitting on underscore keeps the leading empty string, so the count
                            // is pieces minus one: "_x" splits into "" and "x", giving 1.
                            List<String> itemList = Arrays.asList(mCategory.getCheckedItems()
                                    .get(mCategory.getCategory().actual_value).split("_"));
                            mCategory.setCheckedItemCount(itemList.size() - 1);
                        }
                    }
                }
            }

            listItems.addAll(categories);

        }
        notifyDataSetChanged();
        // Resets the category fragment with the INIT_VALUE marker and false before the first
        // category is pushed to the sub-category pane.
        filterCategoryFragment.changeCategory("INIT_VALUE",false);
        // With an empty or null input, nothing is sent to the sub-category pane.
        if (!listItems.isEmpty()) {
            ((FilterActivity) context).CategoryToSubCategory(listItems.get(0).getOptions(), listItems.get(0).getCategory().actual_value
                    , ((FilterActivity) context).getBrandSelectedItem());
        }

    }

    public List<Entity_FilterCategoryData> getAllItems() {
        return listItems;
    }

    public void clear() {
        // Does not notify the adapter, so the list on screen changes only after a later
        // notifyDataSetChanged.
        listItems.clear();
    }

    class ViewHolder {
        TextView tvFilterCategory, tvCounter;

        public ViewHolder(View itemView) {

            tvFilterCategory = (TextView) itemView.findViewById(R.id.tvFilterCategory);
            tvCounter = (TextView) itemView.findViewById(R.id.tvCounter);
        }

        public void setTvFilterCategory(String title) {
            // An empty title leaves whatever text the row had, which on a recycled row is the
            // previous category's name.
            if (!TextUtils.isEmpty(title)) {
                tvFilterCategory.setText(title);
            }
        }

        public void setTvCounter(String title) {
            // Made visible first because a recycled row may still be hidden from an earlier zero
            // count; INVISIBLE keeps the row's layout space.
            tvCounter.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title) && !title.equalsIgnoreCase("0")) {
                tvCounter.setText(title);
            } else {
                tvCounter.setVisibility(View.INVISIBLE);
            }
        }

    }
}
