/*
 * Backs a RecyclerView of popular brands mixed with ad rows. getItemViewType takes each item's own
 * list type, onCreateViewHolder maps 2, 3 and 4 to ad holders and 62 to the nested
 * PopularBrandViewHolder, and onBindViewHolder fills only the brand rows. The brand holder shows
 * the name, loads the logo with Picasso, and opens BrandProductActivity with the "brandName" extra
 * when the row or the logo is tapped.
 */
package com.jalrarel.phonecompare.screens.brand.adapter;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.BrandResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class BrandPopularRecycleAdapter extends RecyclerView.Adapter {

    /**
     * With a null list the count is 0, so RecyclerView never asks getItemViewType or
     * onBindViewHolder for a position.
     */
    private List<AdItem> items;
    private Picasso picasso;

    public BrandPopularRecycleAdapter(List<AdItem> items, Picasso picasso) {
        this.items = items;
        this.picasso = picasso;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Unknown types fall through with vh still null.
        switch (viewType) {
            case 2:
                vh = new FacebookAdViewHolder2<>(LayoutInflater.from(parent
                        .getContext())
                        .inflate(R.layout.layout_ad_facebook, parent, false));
                break;
            case 3:
                vh = new GoogleAdViewHolder2<>(LayoutInflater.from(parent
                        .getContext())
                        .inflate(R.layout.layout_ad_google_app_install, parent, false));
                break;
            case 4:
                vh = new PublisherAdsViewHolder<>(LayoutInflater.from(parent
                        .getContext())
                        .inflate(R.layout.layout_ad_publisher, parent, false));
                break;
            // 62 has to agree with the type test in onBindViewHolder. The brand row uses the same
            // layout_brand_items layout as the more-brands adapter.
            case 62:
                vh = new PopularBrandViewHolder(LayoutInflater.from(parent
                        .getContext())
                        .inflate(R.layout.layout_brand_items, parent, false), picasso);
                break;
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only a non-null type 62 item is bound. For an item of type 2, say, the method returns
        // and the Facebook holder keeps its freshly inflated content.
        if (items.get(position) == null || items.get(position).getListItemType() != 62) {
            return;
        }
        // The casts hold as long as every type 62 item is a TopBrandsList and its holder came from
        // case 62 above.
        BrandResponse.TopBrandsList brand = ((BrandResponse.TopBrandsList) items.get(position));
        ((PopularBrandViewHolder) holder).bind(brand);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class PopularBrandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.brand_ivImage)
        AppCompatImageView ivImage;

        @BindView(R.id.brand_tvTitle)
        AppCompatTextView tvTitle;

        @BindView(R.id.brand_cardImg)
        CardView cardImg;

        private View rootView;
        private BrandResponse.TopBrandsList brand;
        private Picasso picasso;

        public PopularBrandViewHolder(View itemView, Picasso picasso) {
            super(itemView);
            this.rootView = itemView;
            this.picasso = picasso;
            ButterKnife.bind(this, itemView);
            // On devices below API 21 the card gets no state list animator, because that API is
            // absent there. From API 21 on, lift_on_touch is loaded once per holder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(itemView.getContext(), R.animator.lift_on_touch);
                cardImg.setStateListAnimator(stateListAnimator);
            }
        }

        public final void bind(BrandResponse.TopBrandsList brand) {
            this.brand = brand;

            String title = brand.getBrandName();
            // TextUtils.isEmpty treats null and "" alike, so both show the data_na string.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setText(R.string.data_na);
            } else {
                tvTitle.setText(title);
            }

            String image = brand.getBrandUrl();
            // INVISIBLE keeps the logo's space in the layout. With a null picasso and a non-empty
            // URL, nothing about the image view changes.
            if (TextUtils.isEmpty(image)) {
                ivImage.setVisibility(View.INVISIBLE);
            } else if (picasso != null) {
                ivImage.setVisibility(View.VISIBLE);
                picasso.load(image).into(ivImage);
            }

            // Listeners are set again on every bind. They read brand only when tapped, so the row
            // opens whatever brand was bound last.
            rootView.setOnClickListener(this::onItemClick);
            ivImage.setOnClickListener(this::onImageClick);

        }

        private void onItemClick(View v) {
            openBrandProducts();
        }

        private void onImageClick(View v) {
            openBrandProducts();
        }

        private void openBrandProducts() {
            // Before the first bind, brand is null and a tap does nothing.
            if (brand != null) {
                Intent intent = new Intent(rootView.getContext(), BrandProductActivity.class);
                intent.putExtra("brandName", brand.getBrandName());
                rootView.getContext().startActivity(intent);
            }
        }

    }
}
