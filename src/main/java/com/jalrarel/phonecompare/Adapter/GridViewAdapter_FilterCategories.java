/*
 * Supplies a grid with one cell per filter category, showing the category name and an icon whose
 * URL is derived from that name, and hiding the badge view on every bind. Cells are recycled
 * through a ViewHolder stored as the view tag. A SessionManager obtained at construction is asked,
 * per cell, whether that icon URL is marked cached under the "filter_categories_icons" key, and
 * the answer chooses the flag handed to CommonMethods.renderImageUrl.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Entity_FilterGridItems;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GridViewAdapter_FilterCategories extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<Entity_FilterGridItems> grid_items;
    String LOG_TKT = "ZZZZZZZZZZ";
    private SessionManager manager;

    public GridViewAdapter_FilterCategories(Context context, ArrayList<Entity_FilterGridItems> grid_items) {
        this.context  = context;
        manager = SessionManager.getInstance(context);
        this.grid_items = grid_items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return this.grid_items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.grid_items.get(position);


    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A cell is inflated and its three child views looked up only when the grid offers no
        // recycled view; recycled cells bring their holder back through the tag set below.
        if(convertView == null){
            convertView  = inflater.inflate(R.layout.gridview_filter_categories_layout,null);
            holder = new ViewHolder();
            holder.textview_category_name = (TextView) convertView.findViewById(R.id.textview_category_name);
            holder.imageview_category = (ImageView) convertView.findViewById(R.id.imageview_category);
            holder.textview_badge_circle = (TextView) convertView.findViewById(R.id.textview_badge_circle);

            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }


        holder.textview_category_name.setText(grid_items.get(position).category_name);

        // The icon path segment is the category name with spaces turned to underscores, then
        // lowercased: "Dual Sim" becomes dual_sim, giving a path ending in dual_sim/1/1.png. This
        // request bypasses both Picasso's memory and network caches.
        Picasso.with(context)
                .load("https://api.catalog.example/catalog/filter_categories_icons_v2/" +grid_items.get(position).category_name.replace(" ","_").toLowerCase()+ "/1/1.png")
               .memoryPolicy(MemoryPolicy.NO_CACHE)
              .networkPolicy(NetworkPolicy.NO_CACHE)
                   .into(holder.imageview_category);



        // The same URL is rebuilt here to serve as the lookup key for the SessionManager cache
        // flag.
        String imageURL = "https://api.catalog.example/catalog/filter_categories_icons_v2/" +grid_items.get(position).category_name.replace(" ","_").toLowerCase()+ "/1/1.png";
        Log.d("ABC"," pref value "+manager.getPicasso_isCached("filter_categories_icons",imageURL));
        // When the URL is marked cached, the stored flag for the icon group becomes the second
        // argument to renderImageUrl; otherwise false is passed. Either way the call targets the
        // same ImageView that Picasso loaded above.
        if (manager.getPicasso_isCached("filter_categories_icons",imageURL))
        {
            CommonMethods.renderImageUrl(context,manager.getPicasso_isCachedValue("filter_categories_icons"),imageURL,holder.imageview_category,manager,"filter_categories_icons");
            Log.d("ABC","1");
        }else {
            CommonMethods.renderImageUrl(context,false,imageURL,holder.imageview_category,manager,"filter_categories_icons");
            Log.d("ABC","2");
        }

       // Set on every bind, recycled cells included, so no badge ever shows in this grid.
       holder.textview_badge_circle.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; one instance lives in each cell's tag.
     */
    public static class ViewHolder{

        public TextView textview_category_name;
        public ImageView imageview_category;
        public TextView textview_badge_circle;
    }
}
