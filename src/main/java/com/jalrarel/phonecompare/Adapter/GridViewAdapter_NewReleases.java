/*
 * Feeds a sticky-header grid of newly released products. Each cell shows a product's id and name,
 * plus a large image loaded from a URL built from the id. Headers come from a separate list of
 * NewReleaseStickyHeader entries, which supplies the number of headers, each header's child count
 * and its title. The product list supplies only the cells.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Pojo.NewReleaseStickyHeader;
import com.jalrarel.phonecompare.Pojo.ProductPojo;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;

public class GridViewAdapter_NewReleases extends BaseAdapter implements StickyGridHeadersBaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<ProductPojo> list_products;
    String LOG_TKT = "ZZZZZZZZZZ";
    public GridViewAdapter_NewReleases(Context context,ArrayList<ProductPojo> list_products,ArrayList<NewReleaseStickyHeader> mheaders){
        this.context = context;
        this.list_products = list_products;
        mHeaders = mheaders;
    }
    private ArrayList<NewReleaseStickyHeader> mHeaders;
    @Override
    public int getCount() {
        return list_products.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is not used. Passing parent with
        // false gives the cell the grid's layout params without attaching it.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.gridview_recent_products_layout,parent,false);

        TextView textview_product_id = (TextView) view.findViewById(R.id.textview_product_id);
        // Concatenating with an empty string turns the id into text for setText.
        textview_product_id.setText(""+list_products.get(position).getProduct_id());

        TextView textview_product_name = (TextView) view.findViewById(R.id.textview_product_name);
        textview_product_name.setText(""+list_products.get(position).getProduct_name());

        ImageView imageview_product = (ImageView) view.findViewById(R.id.imageview_product);

        // The image path is the product id followed by /1-large.jpg; if the load fails, the
        // no_thumbnail drawable is shown instead.
        Picasso.with(context)
                .load("https://api.catalog.example/catalog/images/"+list_products.get(position).getProduct_id()+"/1-large.jpg")
                .error(R.drawable.no_thumbnail).into(imageview_product);


        return view;
    }

    @Override
    public int getCountForHeader(int header) {
        // Indexes mHeaders directly, so header must be below getNumHeaders().
        return mHeaders.get(header).getHeaderChildCount();
    }

    @Override
    public int getNumHeaders() {
        return mHeaders.size();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        // A header view is reused when one is offered, but its title is rebound below on every
        // call, so a recycled header never keeps an old name.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_new_release_header, parent, false);

        }

        TextView tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
        tvHeader.setText(mHeaders.get(position).getHeaderName());

        return convertView;

    }
}
