/*
 * Adapter that binds a list of Entity_FilterGridItems to grid cells, each showing the item's
 * category name and image resource. Cells are recycled: a new view is inflated only when
 * convertView is null, and its looked-up child views are kept in a ViewHolder stored as the view's
 * tag. The badge view is hidden on every bind.
 */
package com.jalrarel.phonecompare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapter_FilterCategories extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<Entity_FilterGridItems> grid_items;

    String LOG_TKT = "ZZZZZZZZZZ";

    public GridViewAdapter_FilterCategories(Context context, ArrayList<Entity_FilterGridItems> grid_items) {
        this.context = context;
        this.grid_items = grid_items;
        // The inflater is fetched once here and reused for every new cell.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return grid_items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the list element, so an AdapterView's getItemAtPosition gives the
        // Entity_FilterGridItems at that position.
        return grid_items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a brand-new cell pays for inflation and findViewById; a recycled cell gets its
        // views back from the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.gridview_filter_categories_layout, null);

            holder = new ViewHolder();

            holder.textview_category_name = (TextView) convertView.findViewById(R.id.textview_category_name);
            holder.imageview_category = (ImageView) convertView.findViewById(R.id.imageview_category);
            holder.textview_badge_circle = (TextView) convertView.findViewById(R.id.textview_badge_circle);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textview_category_name.setText(grid_items.get(position).category_name);
        holder.imageview_category.setImageResource(grid_items.get(position).category_image);
        // Hidden on each bind, so a recycled cell also shows no badge.
        holder.textview_badge_circle.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches the three child views of one cell so rebinding skips the view lookups.
     */
    public static class ViewHolder {
        public TextView textview_category_name;
        public ImageView imageview_category;
        public TextView textview_badge_circle;
    }
}
