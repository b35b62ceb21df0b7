/*
 * Adapter that shows Entity_Product entries in a grid, each cell with the product id, its name and
 * an image that Picasso loads from a URL built from the id. A new cell is inflated on every
 * getView call, and convertView is not reused. If the image fails to load, the no_thumbnail
 * drawable is shown.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Database.Entity_Product;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GridViewAdapter_NewReleases extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    ArrayList<Entity_Product> list_products;

    String LOG_TKT = "ZZZZZZZZZZ";

    public GridViewAdapter_NewReleases(Context context, ArrayList<Entity_Product> list_products) {
        this.context = context;
        this.list_products = list_products;
    }

    @Override
    public int getCount() {
        return list_products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so getItemAtPosition on the grid gives null; callers read list_products by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against parent with attachToRoot false keeps the layout's own size parameters
        // without adding the view.
        View view = inflater.inflate(R.layout.gridview_recent_products_layout, parent, false);

        TextView textview_product_id = (TextView) view.findViewById(R.id.textview_product_id);
        // Concatenating with "" turns the field into a String whatever its type, so setText
        // receives text.
        textview_product_id.setText("" + list_products.get(position).id);

        TextView textview_product_name = (TextView) view.findViewById(R.id.textview_product_name);
        textview_product_name.setText("" + list_products.get(position).name);

        ImageView imageview_product = (ImageView) view.findViewById(R.id.imageview_product);
        // The image URL is the fixed base path plus the product id plus "/1-large.jpg"; for
        // example, id 42 gives ".../42/1-large.jpg".
        Picasso.with(context).load("http://203.0.113.20/mrphone/images/" + list_products.get(position).id + "/1-large.jpg").error(R.drawable.no_thumbnail).into(imageview_product);

        return view;
    }

}
