/*
 * Shows one product's name and thumbnail from a RecentProductItem and opens ProductActivity for
 * that product when the card is tapped. A missing name falls back to the app name; a missing URL
 * clears the image, and a failed load shows ic_profile.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.recent;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.squareup.picasso.Picasso;

public class RecentViewHolder<T> extends RecentAdapter.ProductHolderBase<AdItem> {
    @BindView(R.id.home_recent_ivThumnail)
    AppCompatImageView ivThumnail;
    @BindView(R.id.home_recent_tvProductName)
    AppCompatTextView tvProductName;

    private RecentProductItem item;
    private View view;
    private Picasso picasso;

    public RecentViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.view = itemView;
        this.picasso = picasso;

        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(RecentProductItem item) {
        this.item = item;

        String productName = item.productName;
        if (TextUtils.isEmpty(productName)) {
            tvProductName.setText(R.string.app_name);
        } else {
            tvProductName.setText(productName);
        }

        String thumnailUrl = item.imagePath;
        // The error drawable only covers a load that fails; with no URL or no Picasso instance,
        // any pending request is cancelled and the image is cleared, so a reused card shows no old
        // thumbnail.
        if (!TextUtils.isEmpty(thumnailUrl) && picasso != null) {
            picasso.load(thumnailUrl)
                    .error(R.mipmap.ic_profile)
                    .into(ivThumnail);
        } else {
            if (picasso != null) {
                picasso.cancelRequest(ivThumnail);
            }
            ivThumnail.setImageDrawable(null);
        }

        view.setOnClickListener(v -> onProductClick(item, v));
    }

    private void onProductClick(RecentProductItem item, View v) {
        Intent intent = new Intent(view.getContext(), ProductActivity.class);
        intent.putExtra("product_id", item.productId);
        intent.putExtra("product_name", item.productName);
        // If a ProductActivity is already in the task, it is brought to the front rather than
        // stacked again, and it receives this intent through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        view.getContext().startActivity(intent);
        // Logged after the screen is started, labelled with the product name.
        EventTracker.trackEvent("click", "phone", item.productName);
    }
}
