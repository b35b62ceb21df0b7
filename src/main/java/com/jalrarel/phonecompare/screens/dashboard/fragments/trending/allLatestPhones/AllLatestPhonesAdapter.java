/*
 * Feeds a StickyGridHeaders grid from two lists. getCount, getItem and getView work over the flat
 * phone list by position, while getNumHeaders, getCountForHeader and getHeaderView work over the
 * month sections by section index. The grid deals positions out to the headers in section order.
 * For example, with sections (A, 3) and (B, 2), phones 0 to 2 sit under A and phones 3 and 4 sit
 * under B.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.allLatestPhones;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Pojo.ProductPojo;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.squareup.picasso.Picasso;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.List;

/**
 * The latest phones grid under sticky month headers. The phones are one flat list; each section's
 * count says how many of them, in order, fall under its month. The lists are the caller's, read as
 * they are at each redraw. Tapping a phone opens its product page.
 */
public class AllLatestPhonesAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

    private final Context context;
    private final List<ProductPojo> products;
    private final List<MonthSection> sections;

    public AllLatestPhonesAdapter(Context context, List<ProductPojo> products, List<MonthSection> sections) {
        this.context = context;
        this.products = products;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the caller reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid offers one. Both texts, the image and the click
        // listener are set again below, so no text or click target from the cell's previous phone
        // remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gridview_recent_products_layout, parent, false);
        final ProductPojo product = products.get(position);
        ((TextView) view.findViewById(R.id.textview_product_id)).setText(product.getProduct_id());
        ((TextView) view.findViewById(R.id.textview_product_name)).setText(product.getProduct_name());
        // The picture URL is built from the product id. If the load fails, the cell shows
        // no_thumbnail.
        Picasso.with(context)
                .load("https://api.catalog.example/catalog/images/" + product.getProduct_id() + "/1-large.jpg")
                .error(R.drawable.no_thumbnail)
                .into((ImageView) view.findViewById(R.id.imageview_product));
        // The product is captured on each call, so a recycled cell opens the phone it now shows.
        view.setOnClickListener(v -> openProduct(product));
        return view;
    }

    /**
     * Starts ProductActivity from the adapter's context, passing the phone's id and name as the
     * "product_id" and "product_name" extras.
     */
    private void openProduct(ProductPojo product) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("product_id", product.getProduct_id());
        intent.putExtra("product_name", product.getProduct_name());
        context.startActivity(intent);
    }

    @Override
    public int getCountForHeader(int header) {
        // Here header is a section index, not a grid position.
        return sections.get(header).count;
    }

    @Override
    public int getNumHeaders() {
        return sections.size();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Here position is a section index. The header cell is reused like the phone cells, and
        // only its title is set again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_new_release_header, parent, false);
        ((TextView) view.findViewById(R.id.tvHeader)).setText(sections.get(position).month);
        return view;
    }
}
