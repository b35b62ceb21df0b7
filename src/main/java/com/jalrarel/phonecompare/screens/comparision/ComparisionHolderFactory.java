/*
 * Supplies ComparisionAdapter with row holders, using the owning ComparisionActivity for its
 * layout inflater and its presenter. Every create method does two steps: it inflates a row layout
 * against the parent without attaching it, then wraps that one view in an adapter-side holder
 * together with an inner holder built on the same view. Deals rows get the presenter's deals
 * listener, and price and related-comparison rows get its user session. The Google banner holder
 * also starts loading its ad when it is created. No state is kept beyond the activity reference.
 */
package com.jalrarel.phonecompare.screens.comparision;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionGroupHeaderViewHolder;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsBreifInfo.SpecsBriefInfoViewHolder;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsCategory.SpecsCategoryViewHolder;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsLowestPrice.SpecsLowestPriceViewHolder;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsPrice.SpecsPriceViewHolder2;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsPrice.SpecsPriceViewHolderChild3;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsRating.SpecsRatingViewHolder;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsRelatedComparision.SpecRelatedComparisionViewHolder;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsScore.SpecsScoreViewHolder;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsSheetChild2.SpecsSheetChild2;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsSheetChild3.SpecsSheetChild3;
import com.jalrarel.phonecompare.screens.comparision.adapter.widget.WidgetDealsImageViewHolder;
import com.jalrarel.phonecompare.screens.comparision.adapter.widget.WidgetDealsViewHolder;

/**
 * Builds one view holder per row type of the comparison list for ComparisionAdapter. Each method
 * inflates a fresh row and pairs it with the inner holder that binds AdItem data into that view.
 * The adapter decides which method runs for a given row type.
 */
final class ComparisionHolderFactory implements ComparisionAdapter.ViewHolderFactory<AdItem> {
    /**
     * The owning screen, read on every create call. The presenter must already be set when the
     * adapter first asks for a deals, price or related-comparison row, since those methods read it
     * directly.
     */
    final ComparisionActivity activity;

    ComparisionHolderFactory(final ComparisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.GroupHeaderViewHolder<AdItem> createGroupHeaderViewHolder(
            ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // list, while leaving the attaching to the list. With true, inflate would return the
        // parent, not the row.
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_group_header, viewGroup, false);
        // The same itemView goes to both the adapter-side holder and the inner holder, so both
        // wrap one row.
        return new ComparisionAdapter.ViewHolderFactory.GroupHeaderViewHolder<>(itemView, new ComparisionGroupHeaderViewHolder<>(itemView));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.DealsViewHolder<AdItem> createDealsViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_product_specs_deals_item, viewGroup, false);
        // Both deals rows receive the presenter's deals listener, fetched anew each time a holder
        // is created here.
        return new ComparisionAdapter.ViewHolderFactory.DealsViewHolder<>(itemView, new WidgetDealsViewHolder<>(itemView, this.activity.presenter.getDealsListener()));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.DealsImageViewHolder<AdItem> createDealsImageViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_product_specs_deal_image_items, viewGroup, false);
        return new ComparisionAdapter.ViewHolderFactory.DealsImageViewHolder<>(itemView, new WidgetDealsImageViewHolder<>(itemView, this.activity.presenter.getDealsListener()));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.ScoreViewHolder<AdItem> createScoreViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_score, viewGroup, false);
        // Score, brief info, rating, lowest price, category and both sheet rows are built from the
        // view alone, with nothing from the presenter.
        return new ComparisionAdapter.ViewHolderFactory.ScoreViewHolder<>(itemView, new SpecsScoreViewHolder<>(itemView));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.BriefInfoViewHolder<AdItem> createBriefInfoViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_info, viewGroup, false);
        return new ComparisionAdapter.ViewHolderFactory.BriefInfoViewHolder<>(itemView, new SpecsBriefInfoViewHolder<>(itemView));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.RatingViewHolder<AdItem> createRatingViewHolder(ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_rating, viewGroup, false);
        return new ComparisionAdapter.ViewHolderFactory.RatingViewHolder<>(itemView, new SpecsRatingViewHolder<>(itemView));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.LowestPriceViewHolder<AdItem> createLowestPriceViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_lowest_price, viewGroup, false);
        return new ComparisionAdapter.ViewHolderFactory.LowestPriceViewHolder<>(itemView, new SpecsLowestPriceViewHolder<>(itemView));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.CategoryViewHolder<AdItem> createCategoryViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_category_parent, viewGroup, false);
        return new ComparisionAdapter.ViewHolderFactory.CategoryViewHolder<>(itemView, new SpecsCategoryViewHolder<>(itemView));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.SheetChild2ViewHolder<AdItem> createSheetChild2ViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_sheet_child_2, viewGroup, false);
        return new ComparisionAdapter.ViewHolderFactory.SheetChild2ViewHolder<>(itemView, new SpecsSheetChild2<>(itemView));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.SheetChild3ViewHolder<AdItem> createSheetChild3ViewHolder(ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_sheet_child_3, viewGroup, false);
        return new ComparisionAdapter.ViewHolderFactory.SheetChild3ViewHolder<>(itemView, new SpecsSheetChild3<>(itemView));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.PriceChild2ViewHolder<AdItem> createPriceChild2ViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_price_child_2, viewGroup, false);
        // Price, child-3 price and related-comparison rows take the user session, not the
        // deals listener.
        return new ComparisionAdapter.ViewHolderFactory.PriceChild2ViewHolder<>(itemView, new SpecsPriceViewHolder2<>(itemView, this.activity.presenter.getUserSession()));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.PriceChild3ViewHolder<AdItem> createPriceChild3ViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_price_child_3, viewGroup, false);
        return new ComparisionAdapter.ViewHolderFactory.PriceChild3ViewHolder<>(itemView, new SpecsPriceViewHolderChild3<>(itemView, this.activity.presenter.getUserSession()));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.RelatedComparisionViewHolder<AdItem> createRelatedComparisionViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_comparision_specs_related_comparision_child, viewGroup, false);
        return new ComparisionAdapter.ViewHolderFactory.RelatedComparisionViewHolder<>(itemView, new SpecRelatedComparisionViewHolder<>(itemView, this.activity.presenter.getUserSession()));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.FacebookAdHolder<AdItem> createFacebookAdViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_ad_facebook_banner_no_card, viewGroup, false);
        // The Facebook and publisher holders get only the view. Unlike the Google holder, no unit
        // id is set and no load is started here.
        return new ComparisionAdapter.ViewHolderFactory.FacebookAdHolder<>(itemView, new FacebookAdViewHolder2<>(itemView));
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.GoogleAdHolder<AdItem> createGoogleAdViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_ad_google_banner_no_card, viewGroup, false);
        final GoogleAdViewHolder<AdItem> googleBannerViewHolder = new GoogleAdViewHolder<>(itemView);
        // adUnitId must be assigned before loadAd runs. Otherwise the load would start without a
        // unit.
        googleBannerViewHolder.adUnitId = AdMobAdUnits.COMPARISION_BANNER;
        // The load starts at creation, so each holder this method makes begins loading before the
        // adapter binds any data to it. Every Google banner row uses the same COMPARISION_BANNER
        // unit.
        googleBannerViewHolder.loadAd();
        return new ComparisionAdapter.ViewHolderFactory.GoogleAdHolder<>(itemView, googleBannerViewHolder);
    }

    @Override
    public final ComparisionAdapter.ViewHolderFactory.PublisherAdHolder<AdItem> createPublisherAdViewHolder(final ViewGroup viewGroup) {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.layout_ad_publisher_no_card, viewGroup, false);
        // Like the Facebook holder, this is returned as soon as it is built, with no extra setup.
        return new ComparisionAdapter.ViewHolderFactory.PublisherAdHolder<>(itemView, new PublisherAdsViewHolder<>(itemView));
    }
}
