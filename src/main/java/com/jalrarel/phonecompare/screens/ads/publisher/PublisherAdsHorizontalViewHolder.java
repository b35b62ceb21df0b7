/*
 * Renders a server-supplied publisher ad in the native_ad_container using the horizontal layouts.
 * bindAd picks a native card or an image banner from the ad unit type, and replaces the
 * container's content with the freshly inflated layout. It then fills the layout's views from the
 * response and wires clicks to openAd. openAd opens the response's URL, or else starts a named
 * Activity with the key/value extras listed in the response.
 */
package com.jalrarel.phonecompare.screens.ads.publisher;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PublisherAdsHorizontalViewHolder<T> extends AdsHolders<AdItem> {
    private View itemView;
    /**
     * This is bound in the constructor and is the single parent that every bindAd call clears and
     * refills.
     */
    @BindView(R.id.native_ad_container) RelativeLayout container;

    public PublisherAdsHorizontalViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);

    }

    @Override

    /**
     * Inflating Ads for native and banner according to the ad unit type
     * @param response Publisher Ads response coming from the API of publisher
     */
    public void bindAd(PublisherAdsResponse response) {


        // A null response or an ad id of 0 leaves the container untouched, so any content from an
        // earlier bind stays visible.
        if(response != null && response.getAdId() != 0){

            // An empty unit type also leaves the container as it was.
            if(!TextUtils.isEmpty(response.getAdUnitType())){


                // "native" is matched ignoring case. Any other non-empty type, for example
                // "banner" or "image", takes the banner branch.
                if( response.getAdUnitType().equalsIgnoreCase("native")){
                    CardView wg = (CardView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_ad_publisher_native_horizontal, container, false);
                    // The container is cleared before adding, so a recycled holder never stacks
                    // two ad layouts.
                    container.removeAllViews();
                    container.addView(wg);

                    ImageView ivThumnail = (ImageView) wg.findViewById(R.id.publisher_ivThumnail);
                    TextView tvTitle = (TextView) wg.findViewById(R.id.publisher_tvTitle);
                    TextView tvWidgetPrice = (TextView) wg.findViewById(R.id.publisher_tvWidgetPrice);
                    Button btnBuyDeal = (Button) wg.findViewById(R.id.publisher_btnBuyDeal);
                    TextView tvWidgetStrikePrice = (TextView) wg.findViewById(R.id.publisher_tvWidgetStrikePrice);
                    TextView tvWidgetExtra = (TextView) wg.findViewById(R.id.publisher_tvWidgetExtra);
                    LinearLayout llWidgetOffers = (LinearLayout) wg.findViewById(R.id.publisher_llWidgetOffers);


                    // The thumbnail is shown only when there is an affiliate logo URL; otherwise
                    // it is hidden.
                    if(!TextUtils.isEmpty(response.getAffiliate_logo())){
                        Picasso.with(itemView.getContext())
                                .load(response.getAffiliate_logo())
                                .into(ivThumnail);
                        ivThumnail.setVisibility(View.VISIBLE);
                    }else{
                        ivThumnail.setVisibility(View.GONE);
                    }

                    // The strike price row is hidden when the MRP text is empty.
                    if(!TextUtils.isEmpty(response.getMrp_amount())){
                        tvWidgetStrikePrice.setText(response.getMrp_amount());
                        tvWidgetStrikePrice.setVisibility(View.VISIBLE);
                    }else{
                        tvWidgetStrikePrice.setVisibility(View.GONE);
                    }

                    // The whole offers row is toggled, not only its text view, so an empty offer
                    // leaves no blank gap.
                    if(!TextUtils.isEmpty(response.getOffers())){
                        tvWidgetExtra.setText(response.getOffers());
                        llWidgetOffers.setVisibility(View.VISIBLE);
                    }else{
                        llWidgetOffers.setVisibility(View.GONE);
                    }

                    // String concatenation turns a null title, description or call-to-action into
                    // the text "null" instead of throwing.
                    try {
                        tvTitle.setText(""+response.getAdTitle());
                        tvWidgetPrice.setText(""+response.getAdDescription());

                        btnBuyDeal.setText(""+response.getAd_call_to_action());

                        // The AdChoices icon goes into the thumbnail view only when no affiliate
                        // logo was given. This keeps the two images from loading into the same
                        // view.
                        if(!TextUtils.isEmpty(response.getAdChoicesIcon()) && TextUtils.isEmpty(response.getAffiliate_logo())){
                            Picasso.with(itemView.getContext())
                                    .load(response.getAdChoicesIcon())
                                    .into(ivThumnail);
                        }

                        // The click handler captures this bind's response, so a rebind with a new
                        // ad installs a handler for the new one.
                        btnBuyDeal.setOnClickListener(view -> openAd(response));
                    }catch (Exception e){
                        e.printStackTrace();
                    }



                }else{
                    // This is the non-native path: a single poster image that is clickable as a
                    // whole.
                    ConstraintLayout wg = (ConstraintLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_ad_publisher_banner_horizontal, container, false);
                    container.removeAllViews();
                    container.addView(wg);

                    ImageView ivWidgetPoster = (ImageView) wg.findViewById(R.id.publisher_ivWidgetPoster);

                    // Without an image URL the banner layout is hidden, though it still stays in
                    // the container.
                    if(!TextUtils.isEmpty(response.getBannerAdsImageUrl())){

                        Picasso.with(itemView.getContext())
                                .load(response.getBannerAdsImageUrl())
                                .into(ivWidgetPoster, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // The background turns white only after the poster loads.
                                        // A failed load leaves the layout's own background
                                        // unchanged.
                                        wg.setBackgroundColor(Color.WHITE);
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });

                    }else{
                        wg.setVisibility(View.GONE);
                    }


                    // The whole banner is the click target, unlike the native card, where only the
                    // button opens the ad.
                    wg.setOnClickListener(view -> openAd(response));
                }




            }

        }

    }

    /**
     * Open URL according to the response from API
     * if it is empty it will try to start the Activity named in the response
     * through intent
     *
     * @param response Ads Response from API
     */
    private void openAd(PublisherAdsResponse response) {


        // A non-empty open URL takes priority. The Activity path is used only when it is empty.
        if(!TextUtils.isEmpty(response.getOpenUrl())){
            IntentUtils.openUrl(itemView.getContext(),response.getOpenUrl());
        }else{
            try{
                Intent intentActivity = new Intent();
                // The class name is resolved against this app's package via the item view's
                // context.
                intentActivity.setClassName(itemView.getContext(), response.getActivityName());

                // Each extra is added under its key, and a later duplicate key overwrites an
                // earlier one in the Intent.
                for(int i =0 ; i < response.getActivityExtras().size() ;i ++){
                    intentActivity.putExtra(response.getActivityExtras().get(i).key,
                            response.getActivityExtras().get(i).value);
                }

                // Any exception, for example a null activity name, a null extras list or an
                // Activity that cannot be found, is caught, and the click then does nothing.
                itemView.getContext().startActivity(intentActivity);
            }catch (Exception e){

            }
        }
    }


}
