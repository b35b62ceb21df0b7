/*
 * Shows the favourites list passed in, reading it live by position on each bind. Each row is bound
 * from one FavProduct: its name, a saved-on date from getUpdatedAt, and a picture loaded through
 * the session's Picasso. The stored product JSON is parsed with Gson only when the row is tapped,
 * then wrapped with Parceler for FavouriteActivity.
 */
package com.jalrarel.phonecompare.screens.favourite.fragment.ProductList;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.db.model.FavProduct;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.favourite.FavouriteActivity;

import org.parceler.Parcels;

import java.util.Date;
import java.util.List;

/**
 * The saved favourites: each product's picture, name and the day it was saved. Tapping one opens
 * its saved copy in FavouriteActivity ("specsObj", the product as it was saved, and "updated_at").
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.FavouriteViewHolder> {

    private final Context context;
    private final List<FavProduct> favourites;
    /**
     * Supplies the shared Picasso instance that loads the row pictures.
     */
    private final AppComponent session;

    public ProductListAdapter(Context context, List<FavProduct> favourites, AppComponent session) {
        this.context = context;
        this.favourites = favourites;
        this.session = session;
    }

    /**
     * Looks up its three views once per inflated row, so binding does not search the layout again.
     */
    static class FavouriteViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView savedOn;

        FavouriteViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fav_product_ivImage);
            name = itemView.findViewById(R.id.fav_product_tvName);
            savedOn = itemView.findViewById(R.id.fav_product_tvSavedOn);
        }
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavouriteViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_fav_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int position) {
        final FavProduct favourite = favourites.get(position);
        holder.name.setText(favourite.getProName());
        // getUpdatedAt is read as epoch milliseconds and formatted in the device's time zone with
        // the pattern "MMM dd, yyyy", giving an abbreviated month, a two-digit day and a
        // four-digit year after "Saved on ".
        holder.savedOn.setText("Saved on " + android.text.format.DateFormat.format("MMM dd, yyyy", new Date(favourite.getUpdatedAt())));
        // Asks the image endpoint for the picture at the favourite's product id, with h=400. If
        // the load fails, the row shows icr_no_phone.
        session.getPicasso()
                .load("https://api.compare.example/imgprocess/?url=https://api.compare.example/images/" + favourite.getProId() + "/1.jpg&h=400")
                .error(R.drawable.icr_no_phone)
                .into(holder.image);
        // A new listener is set on each bind and captures this position's favourite, so a recycled
        // row never opens the favourite it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parsing happens on every tap. If getProData is malformed JSON, Gson throws
                // JsonSyntaxException and no activity starts.
                ProductOverviewResponse product = new Gson().fromJson(favourite.getProData(), ProductOverviewResponse.class);
                Intent intent = new Intent(context, FavouriteActivity.class);
                intent.putExtra("specsObj", Parcels.wrap(product));
                // The save time goes along as "updated_at", so FavouriteActivity receives the same
                // timestamp this row shows.
                intent.putExtra("updated_at", favourite.getUpdatedAt());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }
}
