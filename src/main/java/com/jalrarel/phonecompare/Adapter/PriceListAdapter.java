/*
 * Builds one card per affiliate provider, showing its offer text, its logo with caching turned
 * off, and up to two product rows. Each product row shows a price or "NA", stock and offer lines,
 * and buy targets that open the product URL in a browser and log an analytics event. When a
 * provider has more than two products, a "view all" link is made visible; it opens
 * ViewAllAffiliateProducts with the whole provider serialized and the product string. Because
 * RecyclerView reuses holders, each bind first restores the link's initial visibility and removes
 * product rows added by an earlier bind before adding new ones.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.ViewAllAffiliateProducts;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Pojo.com.affiliate.AffiliateProvider;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.ViewHolder> {
    private List<AffiliateProvider> mAffiliateProviders;
    private Context mContext;
    private String product;
    /**
     * Marks rows this adapter inserts, so cleanup can tell them apart from children the card
     * layout itself declares in the product container.
     */
    private static final String PRODUCT_ROW_TAG = "providerProductRow";

    public PriceListAdapter(Context mContext, List<AffiliateProvider> affiliateProviders, String product) {
        this.mAffiliateProviders = affiliateProviders;
        this.mContext = mContext;
        this.product = product;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_affliliate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Declared final so the click listeners below can capture this provider.
        final AffiliateProvider Provider = mAffiliateProviders.get(position);
        holder.tvProviderOffer.setText(Provider.getProviderOffer());

        // The listener is replaced on every bind, so a reused holder opens the provider it
        // currently shows.
        holder.tvProviderProductViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toViewAllAffiliate = new Intent(mContext, ViewAllAffiliateProducts.class);
                Bundle bundle = new Bundle();
                // The whole provider object travels in the intent, so AffiliateProvider has to
                // stay Serializable.
                bundle.putSerializable("value", Provider);
                bundle.putString("product", product);
                toViewAllAffiliate.putExtras(bundle);
                mContext.startActivity(toViewAllAffiliate);
            }
        });

        //Load Provider Image
        Picasso.with(mContext)
                .load(Provider.getProviderLogo())
                .error(R.drawable.no_thumbnail)
                .skipMemoryCache()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(holder.ivProviderLogo);

        //Inflate two products from a provider
        InflateProductsOfProvider(holder, Provider);

    }

    /**
     * Fills the holder's product container with at most two product rows and decides whether the
     * "view all" link shows.
     */
    private void InflateProductsOfProvider(ViewHolder holder, final AffiliateProvider Provider) {
        // An earlier bind of this holder may have set the link to VISIBLE, so it goes back to the
        // layout's initial value first.
        holder.tvProviderProductViewAll.setVisibility(holder.viewAllDefaultVisibility);
        // Walking backwards keeps removeViewAt from shifting indices not yet visited, e.g.
        // children [header, row, row]: index 2 is removed, then 1, and 0 is kept.
        for (int c = holder.llProviderProducts.getChildCount() - 1; c >= 0; c--) {
            if (PRODUCT_ROW_TAG.equals(holder.llProviderProducts.getChildAt(c).getTag())) {
                holder.llProviderProducts.removeViewAt(c);
            }
        }
        int i = 0;
        // With no products, no rows are added and the link stays at its initial visibility.
        if (Provider.getProviderProducts().size() > 0) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (final AffiliateProvider.Product products : Provider.getProviderProducts()) {
                // i counts the rows added so far. With 5 products, two rows are added and the
                // third turns the link on and stops the loop. With exactly 2 products, the loop
                // ends without reaching the else branch, so the link stays at its initial
                // visibility.
                if (i < 2) {
                    View v = vi.inflate(R.layout.layout_affiliate_provider_product, null);
                    // Tagged so the cleanup loop removes this row on the holder's next bind.
                    v.setTag(PRODUCT_ROW_TAG);
                    TextView tvProviderProductName = (TextView) v.findViewById(R.id.tvProviderProductName);
                    TextView tvProviderProductPrice = (TextView) v.findViewById(R.id.tvProviderProductPrice);
                    LinearLayout tvProductOffers = (LinearLayout) v.findViewById(R.id.layout_affiliate_provider_product_offer);
                    LinearLayout llBuy = (LinearLayout) v.findViewById(R.id.llBuy);
                    tvProviderProductName.setText(products.getProductName());
                    // A null or empty price is shown as "NA".
                    if(products.getProductPrice()!=null && !products.getProductPrice().equalsIgnoreCase("")) {
                        tvProviderProductPrice.setText(products.getProductPrice());
                    }else{
                        tvProviderProductPrice.setText("NA");
                    }

                    //Inflate product offers
                    InflateOffersOfProduct(products, tvProductOffers);

                    // Inserting at index i puts the product rows ahead of any children the layout
                    // already holds: the first product goes at 0 and the second at 1.
                    holder.llProviderProducts.addView(v, i);
                    TextView btnProviderProductBuy = (TextView) v.findViewById(R.id.btnProviderProductBuy);
                    // The buy text and the whole buy area below do the same thing: open the
                    // product URL and log a "Buy" event with provider and product names.
                    btnProviderProductBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(products.getProductURL()));
                            mContext.startActivity(browserIntent);
                            AppGoogleAnalytics.SendEvent("Buy", Provider.getProviderName(), products.getProductName());
                        }
                    });

                    // Gives a larger tap target with the same action as the buy text.
                    llBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(products.getProductURL()));
                            mContext.startActivity(browserIntent);
                            AppGoogleAnalytics.SendEvent("Buy", Provider.getProviderName(), products.getProductName());
                        }
                    });
                    // Counted only after a row is actually added.
                    i++;
                } else {
                    holder.tvProviderProductViewAll.setVisibility(View.VISIBLE);
                    break;
                }
            }

        }
    }

    /**
     * Adds to one product row's offer container: first an "Out of stock" line when the stock value
     * is "0", then one line per offer name. The offers' own "view all" links are hidden.
     */
    private void InflateOffersOfProduct(AffiliateProvider.Product products, LinearLayout tvProductOffers) {
        LayoutInflater vi1 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v1 = vi1.inflate(R.layout.layout_affiliate_provider_product_offer, null);
        // The null and empty checks come before the "0" comparison, so any other stock value,
        // including null, adds no stock line.
        if((products.getInStock()!=null && !products.getInStock().equalsIgnoreCase(""))&& products.getInStock().equalsIgnoreCase("0")) {
            ImageView ivOffer = (ImageView) v1.findViewById(R.id.ivOffer);
            TextView tvProductOffer = (TextView) v1.findViewById(R.id.tvProductOffer);
            TextView tvProductOfferViewAll = (TextView) v1.findViewById(R.id.tvProductOfferViewAll);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so this left margin is 5px whatever the screen
            // density.
            layoutParams.setMargins(5, 0, 0, 0);
            tvProductOffer.setLayoutParams(layoutParams);
            tvProductOffer.setText("Out of stock");

            tvProductOffer.setTextColor(Color.parseColor("#ff4b78"));
            tvProductOfferViewAll.setVisibility(View.GONE);
            ivOffer.setVisibility(View.GONE);
            tvProductOffers.addView(v1);
        }

        // Unlike products, offers are not capped; every offer gets its own line.
        for (int o = 0; o < products.getmProductOffers().size(); o++) {
            View inflatedView1 = vi1.inflate(R.layout.layout_affiliate_provider_product_offer, null);
            TextView tvProductOffer = (TextView) inflatedView1.findViewById(R.id.tvProductOffer);
            TextView tvProductOfferViewAll = (TextView) inflatedView1.findViewById(R.id.tvProductOfferViewAll);
            tvProductOffer.setText(products.getmProductOffers().get(o).getOffersName());
            tvProductOfferViewAll.setVisibility(View.GONE);
            tvProductOffers.addView(inflatedView1);
        }
    }

    @Override
    public int getItemCount() {
        // One card per provider in the list passed to the constructor.
        return mAffiliateProviders.size();
    }

    /**
     * Caches the card's views once so that binding does not search for them again, and records the
     * "view all" link's initial visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvProviderOffer, tvProviderProductViewAll, tvProviderOfferViewAll;
        public ImageView ivProviderLogo;
        public LinearLayout llProviderProducts;
        private final int viewAllDefaultVisibility;

        public ViewHolder(View view) {
            super(view);
            tvProviderOffer = (TextView) view.findViewById(R.id.tvProviderOffer);
            tvProviderOfferViewAll = (TextView) view.findViewById(R.id.tvProviderOfferViewAll);
            tvProviderProductViewAll = (TextView) view.findViewById(R.id.tvProviderProductViewAll);
            // Read before any bind can change it, so this holds the visibility set in the layout
            // XML.
            viewAllDefaultVisibility = tvProviderProductViewAll.getVisibility();
            ivProviderLogo = (ImageView) view.findViewById(R.id.ivProviderLogo);
            llProviderProducts = (LinearLayout) view.findViewById(R.id.layout_affiliate_provider_product);
        }
    }
}
