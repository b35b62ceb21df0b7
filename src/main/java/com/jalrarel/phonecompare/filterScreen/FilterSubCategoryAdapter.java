/*
 * Binds filter options to checkbox rows and reports each checkbox tick to the hosting
 * FilterActivity. Rows are reused through a view holder. Each bind stores the row's current option
 * in the checkbox tag, so the single click listener set per row changes that option.
 */
package com.jalrarel.phonecompare.filterScreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;
import java.util.Collection;


public class FilterSubCategoryAdapter extends ArrayAdapter<Entity_FilterCategoryOptions> {

    private Context context;
    /**
     * The list given to the constructor, read directly by getCount, getItem and getView;
     * addAllItems changes its contents in place.
     */
    private ArrayList<Entity_FilterCategoryOptions> optionsList;
    LayoutInflater vi;

    public FilterSubCategoryAdapter(Context context, int textViewResourceId,
                                    ArrayList<Entity_FilterCategoryOptions> optionslist) {
        super(context, textViewResourceId, optionslist);
        this.context = context;
        this.optionsList = optionslist;
        vi = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    private class ViewHolder {
        TextView tvSubCategory;
        CheckBox cbSubCategory;
    }

    @Override
    public int getCount() {
        return optionsList.size();
    }

    @Override
    public Entity_FilterCategoryOptions getItem(int position) {
        return optionsList.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = vi.inflate(R.layout.layout_filter_sub_category, null);

            holder = new ViewHolder();
            holder.tvSubCategory = convertView.findViewById(R.id.tvSubCategory);
            holder.cbSubCategory = convertView.findViewById(R.id.cbSubCategory);
            convertView.setTag(holder);

            // Set once per inflated row. It reads the option from the tag rather than from a
            // position, so a reused row updates the option bound to it last. The context must be a
            // FilterActivity.
            holder.cbSubCategory.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    Entity_FilterCategoryOptions ioptions = (Entity_FilterCategoryOptions) cb.getTag();
                    ioptions.setChecked(cb.isChecked());
                    ((FilterActivity)context).SubCategoryToCategory(ioptions.getActual_value(),ioptions.isChecked());
                }
            });

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        Entity_FilterCategoryOptions option = optionsList.get(position);
        holder.cbSubCategory.setText(option.getDisplay_value());
        holder.cbSubCategory.setChecked(option.isChecked());
        // Refreshing the tag on every bind keeps the listener above pointing at this row's current
        // option.
        holder.cbSubCategory.setTag(option);

        return convertView;

    }

    /**
     * A null collection leaves the list empty.
     */
    public void addAllItems(Collection<Entity_FilterCategoryOptions> mSubCategory) {
        optionsList.clear();
        if(mSubCategory!= null)
        optionsList.addAll(mSubCategory);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so option changes made through it show after notifyDataSetChanged.
     */
    public ArrayList<Entity_FilterCategoryOptions> getAllData() {
        return optionsList;
    }
}
