/*
 * Holds one "view more" row and opens a full-list screen when it is tapped. ButterKnife binds the
 * floating action button in the constructor, so the button exists before bind() is called. bind()
 * stores the item and sends taps on both the whole row and the button to navigate(). navigate()
 * picks the destination by matching the item's text key without regard to case. The trending and
 * product-category screens receive the item's array, wrapped with Parceler under "products", along
 * with a toolbar title.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ViewMoreObj;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending.AllTrendingPhones;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.allLatestPhones.AllLatestPhones;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail.ProductCategoryDetailActivity;
import com.github.clans.fab.FloatingActionButton;

import org.parceler.Parcels;

public class ViewMoreViewHolder extends AdSlot<AdItem> {

    ViewMoreObj item;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton actionBtn;
    private View itemView;

    public ViewMoreViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public final void bind(ViewMoreObj item) {
        this.item = item;

        // Each bind replaces both listeners, so a recycled holder opens the screen for the item it
        // now shows. The lambdas capture the parameter rather than reading the field.
        itemView.setOnClickListener(v -> onViewMoreClicked(item, v));
        actionBtn.setOnClickListener(v -> onActionButtonClicked(item, v));
    }

    private void onViewMoreClicked(ViewMoreObj item, View v) {
        navigate(item);
    }

    private void onActionButtonClicked(ViewMoreObj item, View btn) {
        navigate(item);
    }

    /**
     * getText() must not be null, because equalsIgnoreCase is called on it. A key that matches
     * none of the three branches opens nothing.
     */
    private void navigate(ViewMoreObj item) {
        if (item.getText().equalsIgnoreCase("home_trending_more")) {
            Intent i = new Intent(itemView.getContext(), AllTrendingPhones.class);
            Bundle bundle = new Bundle();
            // Both bundle branches use the same "products" key; only the target activity and the
            // "toolbar_title" value differ ("Trending" here, "More" below).
            bundle.putParcelable("products", Parcels.wrap(item.getArr()));
            bundle.putString("toolbar_title","Trending");
            i.putExtras(bundle);
            itemView.getContext().startActivity(i);
        } else if (item.getText().equalsIgnoreCase("home_latest_phone_more")) {
            // The latest-phones screen is started with no extras, so it has to get its data some
            // other way.
            Intent i = new Intent(itemView.getContext(), AllLatestPhones.class);
            itemView.getContext().startActivity(i);
        } else if (item.getText().equalsIgnoreCase("trending_product_category_more")) {
            Intent i = new Intent(itemView.getContext(), ProductCategoryDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("products", Parcels.wrap(item.getArr()));
            bundle.putString("toolbar_title","More");
            i.putExtras(bundle);
            itemView.getContext().startActivity(i);
        }
    }
}
