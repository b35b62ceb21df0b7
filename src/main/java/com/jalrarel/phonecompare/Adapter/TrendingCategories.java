/*
 * Fills a list of trending categories, where each row shows the category's id, name and
 * description as text along with an icon. The icon URL is built from the category id, and the icon
 * is drawn through CommonMethods.renderImageUrl using a cache flag that SessionManager keeps under
 * the key "trending_categories_icons". A new row view is inflated on every call, and the list
 * passed in is read directly by position.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Pojo.TrendingCategory;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.util.ArrayList;

public class TrendingCategories extends BaseAdapter
{
    String LOG_TAG = "TrendingCategories Adapter";
    Context context;
    /**
     * This is the caller's list, held as given; getCount and getView read it by index.
     */
    ArrayList<TrendingCategory> list;
    LayoutInflater inflater;
    private SessionManager manager;

    public TrendingCategories(Context context, ArrayList<TrendingCategory> list)
    {
        this.context = context;
        manager = SessionManager.getInstance(context);

        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must take items from the list itself, not
        // from this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflates a new row on each call; convertView is never reused.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ScanViewItem = inflater.inflate(R.layout.item_layout_trending_categories, parent, false);

        TextView tvCategoryID = (TextView) ScanViewItem.findViewById(R.id.tvCategoryID);
        // Concatenating with "" turns any value into text, and a null becomes the word "null".
        tvCategoryID.setText(""+list.get(position).getCategory_id());
        Constants.logger("i",LOG_TAG, "category_id = "+list.get(position).getCategory_id());

        TextView tvCategoryName = (TextView) ScanViewItem.findViewById(R.id.tvCategoryName);
        tvCategoryName.setText(""+list.get(position).getCategory_name());
        Constants.logger("i",LOG_TAG, "category_name = "+list.get(position).getCategory_name());

        TextView tvProductDescription = (TextView) ScanViewItem.findViewById(R.id.tvCategoryDescription);
        tvProductDescription.setText(""+list.get(position).getCategory_description());

        ImageView ivCategory=(ImageView)ScanViewItem.findViewById(R.id.ivCategory);
        // The icon path is keyed by category id: an id of 7 ends in /7/1.png.
        String iconUrl="https://api.compareapp.example/app/trending_categories_images_v2/"+list.get(position).getCategory_id()+"/1.png";
        // When the session records this URL as cached under the icons key, the flag stored for
        // that key is passed on; otherwise false is passed.
        if(manager.getPicasso_isCached("trending_categories_icons",iconUrl)){
            CommonMethods.renderImageUrl(context,manager.getPicasso_isCachedValue("trending_categories_icons"),iconUrl,ivCategory,manager,"trending_categories_icons");
        }
        else {
            CommonMethods.renderImageUrl(context,false,iconUrl,ivCategory,manager,"trending_categories_icons");
        }

        return ScanViewItem;
    }

}
