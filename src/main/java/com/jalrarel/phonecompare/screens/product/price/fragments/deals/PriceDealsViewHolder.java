/*
 * Fills one recycled row with a shop's offers. bind clears and collapses the row, then inflates
 * one offer view per product detail. The first goes into the always-visible container and the rest
 * into a hidden sub-container, and a header with a count shows only when there is more than one
 * offer. The header's click listener, set once in the constructor, calls toggleOffers to show or
 * hide the sub-container and turn the arrow. The inner DealsViewHolder binds each offer, loading
 * the shop logo through Picasso tagged with the stored context so loads can be paused and resumed
 * by that tag.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.deals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateDealsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One shop on the deals page: its first offer, and under "N more offers" (tap to open or close)
 * the others. Each offer shows the shop's logo, the offer's title, price and extras, and a buy
 * button that opens the offer at the shop.
 */
public class PriceDealsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.price_deals_llContainer)
    LinearLayout price_deals_llContainer;
    @BindView(R.id.price_deals_llSubContainer)
    LinearLayout price_deals_llSubContainer;
    @BindView(R.id.price_deals_llVariantContainer)
    LinearLayout price_deals_llVariantContainer;
    @BindView(R.id.price_deals_tvVariantInfo)
    TextView price_deals_tvVariantInfo;
    @BindView(R.id.price_deals_ivArrow)
    ImageView price_deals_ivArrow;

    private final Picasso picasso;
    private final Context context;

    public PriceDealsViewHolder(View itemView, Picasso picasso, Context context) {
        super(itemView);
        this.picasso = picasso;
        this.context = context;
        ButterKnife.bind(this, itemView);
        // Set once here rather than in bind, so it survives rebinding.
        price_deals_llVariantContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleOffers();
            }
        });
    }

    public void bind(PriceAffiliateDealsResponse deals) {
        // The holder is reused for other shops, so old offer views are removed and the offers
        // start closed. Otherwise a previous shop's rows and open state would carry over.
        price_deals_llContainer.removeAllViews();
        price_deals_llSubContainer.removeAllViews();
        price_deals_llSubContainer.setVisibility(View.GONE);
        price_deals_ivArrow.setRotation(0);

        List<PriceAffiliateDealsResponse.Product_details> details = deals.getProduct_details();
        // A null details list counts as zero offers: nothing is inflated, and the header is
        // hidden.
        int count = details == null ? 0 : details.size();
        for (int i = 0; i < count; i++) {
            // Index 0 goes to the visible container; every later offer goes under the header.
            LinearLayout parent = i == 0 ? price_deals_llContainer : price_deals_llSubContainer;
            View row = LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_price_deals_item, parent, false);
            new DealsViewHolder(row).bind(deals, details.get(i), i == 0);
            parent.addView(row);
        }

        if (count > 1) {
            // Example: 3 offers gives "2 more offers", and 2 offers gives "1 more offer".
            price_deals_tvVariantInfo.setText((count - 1) + (count == 2 ? " more offer" : " more offers"));
            price_deals_llVariantContainer.setVisibility(View.VISIBLE);
        } else {
            price_deals_llVariantContainer.setVisibility(View.GONE);
        }
    }

    /** Opens or closes the shop's other offers. */
    public void toggleOffers() {
        // Flips on the current visibility: closed opens with the arrow at 180 degrees, and open
        // closes with it back at 0.
        boolean open = price_deals_llSubContainer.getVisibility() != View.VISIBLE;
        price_deals_llSubContainer.setVisibility(open ? View.VISIBLE : View.GONE);
        price_deals_ivArrow.setRotation(open ? 180 : 0);
    }

    /** The views of one offer. */
    public class DealsViewHolder {
        @BindView(R.id.product_price_deals_tvProductName)
        TextView product_price_deals_tvProductName;
        @BindView(R.id.product_price_deals_tvProductPrice)
        TextView product_price_deals_tvProductPrice;
        @BindView(R.id.product_price_deals_ivProductAffiliateOf)
        ImageView product_price_deals_ivProductAffiliateOf;
        @BindView(R.id.product_price_deals_tvProductBuy)
        Button product_price_deals_tvProductBuy;
        @BindView(R.id.llPriceDealsOffers)
        LinearLayout llPriceDealsOffers;
        @BindView(R.id.divider)
        View divider;

        DealsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(PriceAffiliateDealsResponse deals, final PriceAffiliateDealsResponse.Product_details detail, boolean first) {
            // The first offer has no divider above it; every offer in the sub-container has one.
            divider.setVisibility(first ? View.GONE : View.VISIBLE);
            product_price_deals_tvProductName.setText(detail.getTitle());
            // A null or empty price shows the data_na string instead.
            product_price_deals_tvProductPrice.setText(TextUtils.isEmpty(detail.getNew_price_amount())
                    ? context.getString(R.string.data_na) : detail.getNew_price_amount());

            // The shop is shown by its logo, named for those who cannot see it.
            product_price_deals_ivProductAffiliateOf.setContentDescription(deals.getAffiliate_name());
            // Without a Picasso instance no logo is loaded; the freshly inflated image stays
            // empty.
            if (picasso != null) {
                picasso.load("https://api.catalog.example/app/affiliates/" + deals.getAffiliate_id() + ".png")
                        .tag(context)
                        .into(product_price_deals_ivProductAffiliateOf);
            }

            // The offers box holds at most one TextView and is hidden when the offer text is null
            // or empty.
            llPriceDealsOffers.removeAllViews();
            if (TextUtils.isEmpty(detail.getOffer())) {
                llPriceDealsOffers.setVisibility(View.GONE);
            } else {
                TextView offer = new TextView(itemView.getContext());
                offer.setText(detail.getOffer());
                llPriceDealsOffers.addView(offer);
                llPriceDealsOffers.setVisibility(View.VISIBLE);
            }

            product_price_deals_tvProductBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is read from the detail captured at bind time.
                    IntentUtils.openUrl(itemView.getContext(), detail.getProduct_url());
                }
            });
        }
    }
}
