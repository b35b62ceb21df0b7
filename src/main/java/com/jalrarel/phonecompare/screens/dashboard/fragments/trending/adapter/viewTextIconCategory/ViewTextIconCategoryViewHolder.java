/*
 * Shows one text category tile. bind sets the title and tints the thumbnail background from the
 * category's colour code, falling back to the app name and a fixed light colour. A tap hands the
 * category to the ItemClickListener passed in by the adapter and logs a latest_category click
 * event; the holder opens no screen itself.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.viewTextIconCategory;

import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.KeyFeature;
import com.squareup.picasso.Picasso;

public class ViewTextIconCategoryViewHolder extends KeyFeature.BaseViewHolder<AdItem> {
    @BindView(R.id.trending_tvtitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.trending_ivThumbnail)
    AppCompatImageView ivBackground;

    private View rootView;
    private HomeTrendingResponse.TextIconCategoryDetails details;
    private ViewTextIconCategoryAdapter.ItemClickListener listener;
    private Picasso picasso;

    public ViewTextIconCategoryViewHolder(View itemView, ViewTextIconCategoryAdapter.ItemClickListener categoryClickListener) {
        super(itemView);
        rootView = itemView;
        listener = categoryClickListener;
        picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(HomeTrendingResponse.TextIconCategoryDetails category) {
        details = category;
        String categoryTitle = category.getTitle();
        if (TextUtils.isEmpty(categoryTitle)) {
            tvTitle.setText(R.string.app_name);
        } else {
            tvTitle.setText(categoryTitle);
        }
        String color_code = category.getColor_code();
        // An empty code uses the fixed hex colour; a non-empty one must be in a form
        // Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or that call throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(color_code)) {
            ivBackground.setBackgroundColor(Color.parseColor("#f9efe0"));
        } else {
            ivBackground.setBackgroundColor(Color.parseColor(color_code));
        }

        rootView.setOnClickListener((View view) -> {
            onItemClick(category, view);
        });
    }

    private void onItemClick(HomeTrendingResponse.TextIconCategoryDetails category, View view) {
        // listener comes from the constructor and must be non-null by the time of a tap. The event
        // label reads the title field directly, so it can be null even when the tile showed the
        // app name.
        listener.openCategoryDetail(category);
        EventTracker.trackEvent("click", "latest_category", category.title);
    }
}
