/*
 * Shows one popular brand as a card with its name and logo, and opens that brand's product list
 * when the card or its image is tapped. bind stores the brand in a field that the click handlers
 * read later, so each click uses the most recently bound brand. On Lollipop and newer it also
 * attaches a lift-on-touch animator to the card.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.brand;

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

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.KeyFeature;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BrandViewHolder<T> extends KeyFeature.ItemViewHolder<HomeResponse.PopularBrandsListData> {
  @BindView(R.id.brand_ivImage) AppCompatImageView ivImage;
  @BindView(R.id.brand_tvTitle) AppCompatTextView tvTitle;
  @BindView(R.id.brand_cardImg) CardView cardImg;

  private Picasso picasso;
  private View itemView;
  private HomeResponse.PopularBrandsListData brand;

  public BrandViewHolder(final View itemView,final Picasso picasso) {
    super(itemView);
    this.itemView = itemView;
    this.picasso=picasso;
    ButterKnife.bind(this,itemView);
  }

  @Override
  public final void bind(final HomeResponse.PopularBrandsListData brand) {
    this.brand = brand;

    String brandName = brand.getBrandName();
    // A missing name shows the data_na string instead of blank text.
    if (TextUtils.isEmpty(brandName)) {
      tvTitle.setText(R.string.data_na);
    } else {
      tvTitle.setText(brandName);
    }

    String brandImageUrl = brand.getBrandImageUrl();
    // INVISIBLE rather than GONE keeps the image's space, so the card layout does not change size.
    if (TextUtils.isEmpty(brandImageUrl)) {
      ivImage.setVisibility(View.INVISIBLE);
    } else {
      // With a null Picasso the image's visibility is left as it was.
      if (picasso != null) {
        RequestCreator creator = picasso.load(brandImageUrl);
        ivImage.setVisibility(View.VISIBLE);
        creator.into(ivImage);
      }
    }
    itemView.setOnClickListener(view -> onCardClick(view));
    // The image gets its own listener because a view with a click listener takes the tap for
    // itself instead of passing it to the row; both paths lead to openBrandProducts.
    ivImage.setOnClickListener(view -> onImageClick(view));

    // StateListAnimator exists only from API 21, so older devices get no lift effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(itemView.getContext(),
              R.animator.lift_on_touch);
      cardImg.setStateListAnimator(stateListAnimator);
    }
  }

  private void onCardClick(View view){
    openBrandProducts();
  }

  private void onImageClick(View view){
    openBrandProducts();
  }

  private void openBrandProducts(){
    // brand is null only before the first bind, and then a click does nothing.
    if (brand != null) {
      Intent intent = new Intent(itemView.getContext(), BrandProductActivity.class);
      // BrandProductActivity receives only the brand name under the "brandName" key, with no id.
      intent.putExtra("brandName", brand.getBrandName());
      itemView.getContext().startActivity(intent);
      EventTracker.trackEvent(
              "click", "brand", brand.getBrandName());
    }
  }
}
