package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.ProductSearch;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Search result list that shows either product or history rows, chosen once per adapter by
 * isHistory.
 */
public class FilterWithSpaceAdapter_ProductSearch3 extends RecyclerView.Adapter<FilterWithSpaceAdapter_ProductSearch3.ViewHolder> {
    private final String LOG_TKT = "FilterWithSpaceAdapter_ProductSearch3";
    /**
     * The listener is static, so every instance of this adapter shares it and the last one set
     * applies to all.
     */
    private static OnClickListener mOnClickListener;
    private List<ProductSearch> mProductsList;

    private boolean isHistory;

    public FilterWithSpaceAdapter_ProductSearch3(List<ProductSearch> products_list, boolean isHistory) {
        mProductsList = products_list;
        this.isHistory = isHistory;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textview_id;
        public TextView textview_name;
        public TextView tvPrice;
        public ImageView imageview1;
        private Context vContext;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(Context context, View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            textview_id = (TextView) itemView.findViewById(R.id.textview_id);
            textview_name = (TextView) itemView.findViewById(R.id.textview_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            imageview1 = (ImageView) itemView.findViewById(R.id.imageview1);
            vContext = context;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                // getLayoutPosition() is the position as currently laid out, which can differ from
                // the adapter position while updates are pending.
                mOnClickListener.onClick(itemView, getLayoutPosition());
            }
        }
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public FilterWithSpaceAdapter_ProductSearch3.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView;
        // All rows in one adapter use the same layout. Both layouts must contain the four view IDs
        // looked up in ViewHolder.
        if (!isHistory) {
            contactView = inflater.inflate(R.layout.layout_productsearch, parent, false);
        } else {
            contactView = inflater.inflate(R.layout.layout_historysearch, parent, false);
        }
        // Return a new holder instance
        FilterWithSpaceAdapter_ProductSearch3.ViewHolder viewHolder = new FilterWithSpaceAdapter_ProductSearch3.ViewHolder(context, contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(FilterWithSpaceAdapter_ProductSearch3.ViewHolder holder, int position) {
        // Get the data model based on position
        TextView textview_id = holder.textview_id;
        TextView textview_name = holder.textview_name;
        TextView tvPrice = holder.tvPrice;
        ImageView imageview1 = holder.imageview1;
        // Set item views based on your views and data model
        textview_id.setText(mProductsList.get(position).getProduct_id());
        textview_name.setText(mProductsList.get(position).getProduct_name());

        // Get lowest_affiliate_price
        String affiliate_lowest_price = null;
        // The price row is hidden when the lowest affiliate price is missing or cannot be read.
        try {
            if (mProductsList.get(position).getLowest_affiliate_price() != null)
                affiliate_lowest_price = mProductsList.get(position).getLowest_affiliate_price().getAffiliate_price();
        } catch (Exception e) {
            affiliate_lowest_price = null;
            Constants.logger("e", LOG_TKT, "Exception = " + e.getMessage());
        }

        if (affiliate_lowest_price == null) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            // The amount is wrapped in a font tag so only the price is coloured. For example,
            // "9999" renders as "Starting from 9999".
            tvPrice.setText(Html.fromHtml("Starting from <font color='#fb641b'>" + affiliate_lowest_price + "</font>"));
        }

        // The thumbnail path is built from the product ID, so ID 123 loads
        // ".../123/1-thumbnail.jpg". The placeholder shows while loading and no_thumbnail shows on
        // failure.
        Picasso.with(holder.vContext)
                .load("https://api.app-backend.example/catalog/images/" + mProductsList.get(position).getProduct_id() + "/1-thumbnail.jpg")
                .placeholder(R.drawable.ic_android_phone)
                .error(R.drawable.no_thumbnail)
                .into(imageview1);
    }

    @Override
    public int getItemCount() {
        return mProductsList.size();
    }


    public interface OnClickListener {
        void onClick(View v, int position);
    }
}
