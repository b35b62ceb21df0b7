/*
 * Shows one affiliate provider's products. The provider arrives as a Serializable "value" extra,
 * and a "product" string is used as the toolbar title. For each product, a row is inflated into a
 * LinearLayout with the name and price (or "NA"), an out-of-stock line when the in-stock value is
 * "0", and one line per offer. Each row's buy button opens the product URL with ACTION_VIEW and
 * sends an analytics event. The toolbar is a custom included layout whose back image finishes the
 * activity.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Pojo.com.affiliate.AffiliateProvider;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ViewAllAffiliateProducts extends AppCompatActivity {
    private TextView tvProviderProductViewAll, tvProviderOffer, tvProviderOfferViewAll;
    private LinearLayout layoutAffiliateProviderProduct;
    private ImageView ivProviderLogo;
    TextView tvEmpty;
    // text views inside toolbar
    TextView tvToolTitle, tvToolSubTitle;
    Toolbar toolbar;
    ImageView ivBack, ivCheck;
    String product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewall_affiliate_products);
        ivProviderLogo = (ImageView) findViewById(R.id.ivProviderLogo);
        tvProviderOffer = (TextView) findViewById(R.id.tvProviderOffer);
        tvProviderOfferViewAll = (TextView) findViewById(R.id.tvProviderOfferViewAll);

        layoutAffiliateProviderProduct = (LinearLayout) findViewById(R.id.layout_affiliate_provider_product);
        tvProviderProductViewAll = (TextView) findViewById(R.id.tvProviderProductViewAll);
        // The provider-level "view all" link is always hidden on this screen.
        tvProviderProductViewAll.setVisibility(View.GONE);

        // getIntentValues must run first, because setToolbar reads the product it stores.
        getIntentValues();
        setToolbar();
    }

    private void getIntentValues() {
        Bundle bundle = getIntent().getExtras();
        product = bundle.getString("product");
        // Both extras are required: the bundle and the provider are dereferenced below without
        // checks.
        AffiliateProvider mAffiliateProvider = (AffiliateProvider) bundle.getSerializable("value");
        InflateProductsOfProvider(mAffiliateProvider); // inflate layouts of retailers and its products

        tvProviderOffer.setText(mAffiliateProvider.getProviderOffer());
        Picasso.with(this).load(mAffiliateProvider.getProviderLogo())
                .error(R.drawable.no_thumbnail)
                .skipMemoryCache()     /*avoid loading image from cache*/
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(ivProviderLogo);
    }

    private void setToolbar() {
        String title = product;
        // The subtitle text is set but then hidden, so only the title shows.
        String subtTitle = "Followers";
        View toolbar_normal = (View) findViewById(R.id.toolbar);
        tvToolTitle = (TextView) toolbar_normal.findViewById(R.id.toolbar_title);
        tvToolSubTitle = (TextView) toolbar_normal.findViewById(R.id.toolbar_sub_title);
        toolbar = (Toolbar) toolbar_normal.findViewById(R.id.toolbar_top);

        tvToolTitle.setText(title);
        tvToolSubTitle.setText(subtTitle);
        tvToolSubTitle.setVisibility(View.GONE);

        setSupportActionBar(toolbar);

        ivBack = (ImageView) toolbar_normal.findViewById(R.id.ivBack);
        ivCheck = (ImageView) toolbar_normal.findViewById(R.id.ivCheck);
        // Only the back image is used; the check image is hidden.
        ivCheck.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void InflateProductsOfProvider(final AffiliateProvider provider) {
        // An empty product list inflates nothing and leaves the layout as it was.
        if (provider.getProviderProducts().size() > 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Each row is inserted at the count of rows added so far, so the rows keep list order
            // ahead of any children the layout already had; with three products they go to
            // positions 0, 1 and 2.
            int index = 0;

            for (final AffiliateProvider.Product products : provider.getProviderProducts()) {
                // adding retailers products layout -- START
                View ProviderProduct = inflater.inflate(R.layout.layout_affiliate_provider_product, null);
                TextView tvProviderProductName = (TextView) ProviderProduct.findViewById(R.id.tvProviderProductName);
                TextView tvProviderProductPrice = (TextView) ProviderProduct.findViewById(R.id.tvProviderProductPrice);
                LinearLayout tvProductOffers = (LinearLayout) ProviderProduct.findViewById(R.id.layout_affiliate_provider_product_offer);

                tvProviderProductName.setText(products.getProductName());
                // A null or empty price is shown as "NA".
                if (products.getProductPrice() != null && !products.getProductPrice().equalsIgnoreCase(""))
                    tvProviderProductPrice.setText(products.getProductPrice());
                else
                    tvProviderProductPrice.setText("NA");

                // The offer lines are filled into the row before the row is attached to the
                // layout.
                InflateOffersOfProduct(products, tvProductOffers);

                layoutAffiliateProviderProduct.addView(ProviderProduct, index);

                TextView btnProviderProductBuy = (TextView) ProviderProduct.findViewById(R.id.btnProviderProductBuy);
                btnProviderProductBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*Store Redirect URL and redirect to it*/
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(products.getProductURL()));
                        startActivity(i);
                        AppGoogleAnalytics.SendEvent("Buy", provider.getProviderName(), products.getProductName());
                    }
                });
                // adding retailers products layout -- END

                index++;
            }
        }
    }

    private void InflateOffersOfProduct(AffiliateProvider.Product products, LinearLayout tvProductOffers) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // if in stock is equals to 0 that means product is out of stock
        // a null or empty in stock value adds no out of stock row
        View OutofStock = layoutInflater.inflate(R.layout.layout_affiliate_provider_product_offer, null);
        // The empty branch means a null or empty in-stock value adds nothing. Only "0", compared
        // ignoring case, adds the out-of-stock row; any other value adds nothing, although the
        // view is inflated in every case.
        if (products.getInStock() == null || products.getInStock().equalsIgnoreCase("")) ;
        else {
            if (products.getInStock().equalsIgnoreCase("0")) {
                ImageView ivOffer = (ImageView) OutofStock.findViewById(R.id.ivOffer);
                TextView tvProductOffer = (TextView) OutofStock.findViewById(R.id.tvProductOffer);
                TextView tvProductOfferViewAll = (TextView) OutofStock.findViewById(R.id.tvProductOfferViewAll);

                tvProductOffer.setText("Out of stock");
                tvProductOffer.setTextColor(Color.parseColor("#ff4b78"));
                tvProductOfferViewAll.setVisibility(View.GONE);
                ivOffer.setVisibility(View.GONE);
                tvProductOffers.addView(OutofStock);
            }
        }

        // Offers are inserted at offerIndex, which pushes an existing out-of-stock row down. With
        // that row and two offers, the layout goes from [out of stock] to [offer 0, out of stock]
        // to [offer 0, offer 1, out of stock], so the stock line ends up last.
        for (int offerIndex = 0; offerIndex < products.getmProductOffers().size(); offerIndex++) {
            // get offers layout and populate offers in respective layout -- START
            View ProductOffer = layoutInflater.inflate(R.layout.layout_affiliate_provider_product_offer, null);
            TextView tvProductOffer = (TextView) ProductOffer.findViewById(R.id.tvProductOffer);
            TextView tvProductOfferViewAll = (TextView) ProductOffer.findViewById(R.id.tvProductOfferViewAll);

            tvProductOffer.setText(products.getmProductOffers().get(offerIndex).getOffersName());
            tvProductOfferViewAll.setVisibility(View.GONE);
            tvProductOffers.addView(ProductOffer, offerIndex);
            // get offers layout and populate offers in respective layout -- END
        }
    }
}
