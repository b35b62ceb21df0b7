/*
 * Turns a mixed list of deals and ad slots into rows. The view type each item reports as an AdItem
 * picks the holder in onCreateViewHolder. onBindViewHolder then picks the bind call from the
 * holder's class and casts the item to match. Deal rows in both layouts share DealHolder, which
 * null-checks each view because a layout may lack some of them. A tap on a deal emits it on events
 * and then calls the click listener.
 */
package com.jalrarel.phonecompare.screens.article.adapter.deals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.ArticleWidgetDealsResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The deals under an article: deal rows (list type 45, layout_product_specs_deals_item: name,
 * price, struck-through price, offer, buy button) and poster deals (46,
 * layout_product_specs_deal_image_items), with the ad slots the screen inserts (2, 3, 4). A tapped
 * deal goes to the click listener and out on {@link #events}.
 */
public class DealsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The deals (ArticleWidgetDealsResponse) and ad slots. */
    public List items = new ArrayList<>();

    /** Tapped deals. */
    public final PublishSubject<Object> events = PublishSubject.create();

    /** The AppComponent.AdMode code the screen inserts ad slots for. */
    public final int adType;

    /** Requests the ads that fill the slots. */
    public final AdsPresenter adsPresenter;

    /**
     * Receives each tapped deal after events has emitted it.
     */
    private final OnItemClickListener<ArticleWidgetDealsResponse> clickListener;
    /**
     * The application's shared Picasso. bind uses it to load deal images and to cancel their
     * pending loads.
     */
    private final Picasso picasso;

    public DealsAdapter(OnItemClickListener<ArticleWidgetDealsResponse> clickListener, Context context, int adType,
                        AdsPresenter adsPresenter) {
        this.clickListener = clickListener;
        this.adType = adType;
        this.adsPresenter = adsPresenter;
        this.picasso = ((MainApplication) context.getApplicationContext()).getPicasso();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item, whether a deal or an ad slot, must be an AdItem, or the cast throws
        // ClassCastException. The type it returns drives the switch in onCreateViewHolder.
        return ((AdItem) items.get(position)).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 2:
                return new FacebookAdViewHolder2<AdItem>(inflater.inflate(R.layout.layout_ad_facebook, parent, false));
            case 3:
                return new GoogleAdViewHolder2<AdItem>(inflater.inflate(R.layout.layout_ad_google_app_install, parent, false));
            case 4:
                return new PublisherAdsViewHolder<AdItem>(inflater.inflate(R.layout.layout_ad_publisher, parent, false));
            case 46:
                return new DealHolder(inflater.inflate(R.layout.layout_product_specs_deal_image_items, parent, false));
            // Type 45, and any type not listed above, gets the plain deal row.
            default:
                return new DealHolder(inflater.inflate(R.layout.layout_product_specs_deals_item, parent, false));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The holder's class, not the position's type, picks the binding, so each item must match
        // the holder made for its type. A PublisherAdsViewHolder row needs a PublisherAdsResponse,
        // and a DealHolder row needs an ArticleWidgetDealsResponse. A holder of any other class is
        // left unbound.
        if (holder instanceof DealsAdapter.DealHolder) {
            ((DealsAdapter.DealHolder) holder).bind((ArticleWidgetDealsResponse) item);
        } else if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<AdItem>) holder).bind((AdItem) item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<AdItem>) holder).bind((AdItem) item);
        } else if (holder instanceof PublisherAdsViewHolder) {
            ((PublisherAdsViewHolder<AdItem>) holder).bindAd((PublisherAdsResponse) item);
        }
    }

    /** A deal: every view the row's layout has is filled; the buy button and the row open it. */
    private final class DealHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final ImageView poster;
        private final TextView name;
        private final TextView price;
        private final TextView strikePrice;
        private final View offers;
        private final TextView offer;
        private final TextView buy;
        /**
         * The deal bound last. It stays null until the first bind, so taps before then do nothing.
         */
        private ArticleWidgetDealsResponse deal;

        DealHolder(View itemView) {
            super(itemView);
            // findViewById returns null for any id the inflated layout lacks. Either deal layout
            // may lack some of these ids, which is why bind checks each view for null.
            thumbnail = itemView.findViewById(R.id.product_overview_best_competitor_ivThumnail);
            poster = itemView.findViewById(R.id.product_overview_ivWidgetPoster);
            name = itemView.findViewById(R.id.product_overview_tvProductName);
            price = itemView.findViewById(R.id.product_overview_tvWidgetPrice);
            strikePrice = itemView.findViewById(R.id.product_overview_tvWidgetStrikePrice);
            offers = itemView.findViewById(R.id.product_overview_llWidgetOffers);
            offer = itemView.findViewById(R.id.product_overview_tvWidgetExtra);
            buy = itemView.findViewById(R.id.product_overview_btnBuyDeal);
            // One listener serves both the row and the buy button. It reads the deal field at tap
            // time, so a recycled holder opens the deal it shows now.
            View.OnClickListener open = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deal != null) {
                        events.onNext(deal);
                        clickListener.onItemClick(deal);
                    }
                }
            };
            itemView.setOnClickListener(open);
            if (buy != null) {
                buy.setOnClickListener(open);
            }
        }

        void bind(ArticleWidgetDealsResponse deal) {
            this.deal = deal;
            // The poster takes the image when the layout has one; otherwise the thumbnail does.
            ImageView image = poster != null ? poster : thumbnail;
            if (image != null && picasso != null && !TextUtils.isEmpty(deal.getImage_url())) {
                picasso.load(deal.getImage_url()).into(image);
            } else if (image != null) {
                // With no image URL, any pending load into this view is cancelled first. This
                // stops a load started for the deal the recycled row showed before from landing
                // after the view is cleared.
                if (picasso != null) {
                    picasso.cancelRequest(image);
                }
                image.setImageDrawable(null);
            }
            if (name != null) {
                // A null or empty title shows the data_na string instead.
                name.setText(TextUtils.isEmpty(deal.getTitle()) ? itemView.getContext().getString(R.string.data_na) : deal.getTitle());
            }
            if (price != null) {
                // The price view shows the deal's description, or the data_na string when the
                // description is empty.
                price.setText(TextUtils.isEmpty(deal.getDescription()) ? itemView.getContext().getString(R.string.data_na) : deal.getDescription());
            }
            if (strikePrice != null) {
                // When the MRP amount is null or empty, the struck-through price is hidden with
                // GONE and takes no space. Its text is set either way.
                strikePrice.setVisibility(TextUtils.isEmpty(deal.getMrp_amount()) ? View.GONE : View.VISIBLE);
                strikePrice.setText(deal.getMrp_amount());
            }
            if (offers != null) {
                // The offers block follows the same rule, and its text goes into the offer view
                // inside it.
                offers.setVisibility(TextUtils.isEmpty(deal.getOffers()) ? View.GONE : View.VISIBLE);
                offer.setText(deal.getOffers());
            }
            if (buy != null) {
                // Shows "BUY" when the server sends no button text.
                buy.setText(TextUtils.isEmpty(deal.getButton_text()) ? "BUY" : deal.getButton_text());
            }
        }
    }
}
