/*
 * Shows one popular-brand row for PopularBrandsAdapter. bind keeps the TopBrandsList, writes its
 * name (or the data_na text when empty) and loads its logo with Picasso. It then makes taps on the
 * row and on the logo open BrandProductActivity for that brand, and each opening is followed by an
 * EventTracker click event carrying the brand name.
 */
package com.jalrarel.phonecompare.screens.brand.adapter;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.BrandResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.squareup.picasso.Picasso;

public class PopularBrandViewHolder<T> extends PopularBrandsAdapter.BaseViewHolder<AdItem> {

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
    }

    @Override
    public final void bind(BrandResponse.TopBrandsList brand) {
        this.brand = brand;

        String title = brand.getBrandName();
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(R.string.data_na);
        } else {
            tvTitle.setText(title);
        }

        String image = brand.getBrandUrl();
        // INVISIBLE keeps the logo's space. With no picasso and a non-empty URL, the visibility
        // set by an earlier bind stays.
        if (TextUtils.isEmpty(image)) {
            ivImage.setVisibility(View.INVISIBLE);
        } else if (picasso != null) {
            ivImage.setVisibility(View.VISIBLE);
            picasso.load(image).into(ivImage);
        }

        // The handlers read brand at tap time, so a recycled holder opens the brand it was most
        // recently bound to.
        rootView.setOnClickListener(this::onItemClick);
        ivImage.setOnClickListener(this::onImageClick);


        // Loaded from resources on each bind. Below API 21 StateListAnimator is unavailable, so
        // the card is left without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(itemView.getContext(), R.animator.lift_on_touch);
            cardImg.setStateListAnimator(stateListAnimator);
        }
    }

    private void onItemClick(View v) {
        openBrandProducts();
    }

    private void onImageClick(View v) {
        openBrandProducts();
    }

    private void openBrandProducts() {
        // brand is null until bind runs, so an early tap starts nothing and tracks nothing.
        if (brand != null) {
            Intent intent = new Intent(rootView.getContext(), BrandProductActivity.class);
            intent.putExtra("brandName", brand.getBrandName());
            rootView.getContext().startActivity(intent);
            EventTracker.trackEvent("click", "brand", brand.getBrandName());
        }
    }

}
