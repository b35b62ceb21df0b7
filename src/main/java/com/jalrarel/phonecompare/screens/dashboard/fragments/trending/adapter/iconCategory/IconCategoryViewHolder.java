/*
 * Shows one brand icon tile in the trending list. bind stores the brand details, loads the icon
 * URL through the Picasso instance given to the constructor, and gives the card a lift-on-touch
 * animator on newer platforms. A tap on either the whole row or the icon runs openBrandProducts,
 * which opens the brand's product list and records a click event.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.iconCategory;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.KeyFeature;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class IconCategoryViewHolder extends KeyFeature.ItemViewHolder<AdItem> {

    @BindView(R.id.brand_ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.brand_cardImg)
    CardView cardImg;

    private View rootView;
    private HomeTrendingResponse.TypeIconCategoryDetails category;
    private Picasso picasso;

    public IconCategoryViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        rootView = itemView;
        this.picasso = picasso;

        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(HomeTrendingResponse.TypeIconCategoryDetails category) {
        this.category = category;
        String iconUrl = category.getBrand_url();
        // An empty or null URL hides the icon with INVISIBLE, which keeps its layout space so
        // tiles stay aligned; when picasso is null the visibility is left as it was.
        if (TextUtils.isEmpty(iconUrl)) {
            ivImage.setVisibility(View.INVISIBLE);
        } else {
            if (picasso != null) {
                RequestCreator requestCreator = picasso.load(iconUrl);
                ivImage.setVisibility(View.VISIBLE);
                requestCreator.into(ivImage);
            }
        }
        // Listeners are set again on every bind, so a recycled holder replaces the previous ones;
        // both read the category field at click time, not a value captured here.
        rootView.setOnClickListener(this::onBrandClick);
        ivImage.setOnClickListener(this::onImageClick);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // StateListAnimator exists only from API 21, hence the version check; a fresh animator
            // is loaded on each bind rather than shared between cards.
            final StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(rootView.getContext(), R.animator.lift_on_touch);
            cardImg.setStateListAnimator(stateListAnimator);
        }


    }
    private void onBrandClick(View view) {
        openBrandProducts();
    }

    private void onImageClick(View view) {
        openBrandProducts();
    }

    private void openBrandProducts() {
        if (category != null) {
            Intent intent = new Intent(rootView.getContext(), BrandProductActivity.class);
            intent.putExtra("brandName", category.getBrand_name());
            rootView.getContext().startActivity(intent);
            EventTracker.trackEvent("click", "brand", category.getBrand_name());
        }
    }
}
