/*
 * Fills a grid of profile cells, one per ProfileItem, each showing a title and either a number or
 * an image. A cell view is created only when the grid passes no reusable view, and every cell is
 * bound on every call.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Pojo.ProfileItem;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;

public class ProfileGridAdapter extends BaseAdapter {
    private Context mContext;

    public ProfileGridAdapter(Context c, ArrayList<ProfileItem> obj) {
        mContext = c;
        this.items = obj;
    }

    ArrayList<ProfileItem> items;

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The layout is inflated only when convertView is null, so scrolling reuses the existing cell
     * views.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View grid;
        // check if its a cached row view
        if (convertView == null) {
            grid = new View(mContext);

            // inflate the grid item layout
            grid = inflater.inflate(R.layout.layout_profile_grid_item, null);
        } else {
            // otherwise we reuse the row view
            grid = convertView;
        }
        // the cell is bound on every call, so a reused row view shows this position's item
        TextView tvItem = (TextView) grid.findViewById(R.id.tvItem);
        TextView tvNumbers = (TextView) grid.findViewById(R.id.tvNumbers);
        ImageView ivItem = (ImageView) grid.findViewById(R.id.ivItem);

        ProfileItem mProfileItem = items.get(position);
        String title = mProfileItem.getTitle();
        // When getNumber is true, the image field holds a count that is shown as text, e.g. 7
        // becomes "7"; otherwise the same field is used as a drawable resource id.
        if(mProfileItem.getNumber()) {
            tvNumbers.setText(String.valueOf(mProfileItem.getImage()));
            ivItem.setVisibility(View.VISIBLE);
        }else{
            tvNumbers.setVisibility(View.VISIBLE);
            int image = mProfileItem.getImage();
            ivItem.setImageResource(image);
        }

        // Concatenating with "" shows a null title as the text "null".
        tvItem.setText(title + "");
        return grid;
    }
}
