/*
 * Wires the views of an OverviewFragment's layout into that fragment's fields, and later releases
 * them. The constructor looks up each id in the given source view and assigns it to the matching
 * field, and unbind drops every reference. Each binding must be created before unbind is called,
 * and unbind may run only once.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment_ViewBinding implements Unbinder {
    /**
     * Set while the binding is active; null marks the binding as cleared.
     */
    private OverviewFragment target;

    /**
     * source must be the inflated root that contains every id below. Each lookup is required, so a
     * layout missing any of them throws while binding, with the quoted field name in the message,
     * instead of leaving a null field.
     */
    public OverviewFragment_ViewBinding(OverviewFragment target, View source) {
        this.target = target;

        // The typed lookup also checks the view's class, so an id that points to a different
        // widget type fails here rather than at first use.
        target.product_overview_parent_view = Utils.findRequiredViewAsType(source, R.id.product_overview_parent_view, "field 'product_overview_parent_view'", LinearLayout.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", NestedScrollView.class);
        // The section layouts are taken without a cast, so any view type is accepted for these
        // ids.
        target.layout_product_overview_header = Utils.findRequiredView(source, R.id.layout_product_overview_header, "field 'layout_product_overview_header'");
        target.layout_product_overview_key_features = Utils.findRequiredView(source, R.id.layout_product_overview_key_features, "field 'layout_product_overview_key_features'");
        target.layout_product_overview_video = Utils.findRequiredView(source, R.id.layout_product_overview_video, "field 'layout_product_overview_video'");
        target.layout_product_overview_price = Utils.findRequiredView(source, R.id.layout_product_overview_price, "field 'layout_product_overview_price'");
        target.layout_product_overview_specs = Utils.findRequiredView(source, R.id.layout_product_overview_specs, "field 'layout_product_overview_specs'");
        target.layout_product_overview_expert_review = Utils.findRequiredView(source, R.id.layout_product_overview_expert_review, "field 'layout_product_overview_expert_review'");
        target.layout_product_overview_best_competitors = Utils.findRequiredView(source, R.id.layout_product_overview_best_competitors, "field 'layout_product_overview_best_competitors'");
        target.layout_product_overview_user_reviews = Utils.findRequiredView(source, R.id.layout_product_overview_user_reviews, "field 'layout_product_overview_user_reviews'");
        target.layout_product_overview_articles = Utils.findRequiredView(source, R.id.layout_product_overview_articles, "field 'layout_product_overview_articles'");
        target.layout_product_overview_similar_brand = Utils.findRequiredView(source, R.id.layout_product_overview_similar_brand, "field 'layout_product_overview_similar_brand'");
        target.layout_product_overview_deals = Utils.findRequiredView(source, R.id.layout_product_overview_deals, "field 'layout_product_overview_deals'");
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.overview_progress = Utils.findRequiredView(source, R.id.overview_progress, "field 'overview_progress'");
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared, so the fragment's fields below can
        // still be nulled after the binding is marked cleared.
        OverviewFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view lets the fragment outlive its view hierarchy without holding on to the
        // old views.
        target.product_overview_parent_view = null;
        target.parent = null;
        target.layout_product_overview_header = null;
        target.layout_product_overview_key_features = null;
        target.layout_product_overview_video = null;
        target.layout_product_overview_price = null;
        target.layout_product_overview_specs = null;
        target.layout_product_overview_expert_review = null;
        target.layout_product_overview_best_competitors = null;
        target.layout_product_overview_user_reviews = null;
        target.layout_product_overview_articles = null;
        target.layout_product_overview_similar_brand = null;
        target.layout_product_overview_deals = null;
        target.container = null;
        target.overview_progress = null;
    }
}
