/*
 * Turns one ProductOverviewResponse into a flat list of AdItem rows, each handed to a holder that
 * the injected factory builds. setProduct is the only place here that builds rows: it clears
 * items, appends the rows in display order, notifies, and then asks adsPresenter for the slot's
 * ad. getItemViewType reads each row's own list item type, and onCreateViewHolder maps that type
 * to a factory method. onBindViewHolder recognises the row kind by the holder's class and casts
 * the item to match.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.publisher.AdsHolders;
import com.jalrarel.phonecompare.screens.base.GroupHeader;
import com.jalrarel.phonecompare.screens.product.AdRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The specs list of one product (the specs tab, and a saved favourite): a header with the
 * product's name, score and brief specs, its prices, the shops' deals under a "Best Deals"
 * heading, then each spec category with its specs and a separator. With an ad mode set, one ad
 * slot follows the prices and its ad is requested through adsPresenter.
 */
public class SpecsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Widgets of layout type 1 show as a poster. */
    private static final int TYPE_IMAGE_DEAL = 27;
    /**
     * The heading and separator row types must differ from every other type in the list, because
     * onCreateViewHolder picks the holder from the type alone.
     */
    private static final int TYPE_GROUP_HEADER = 79;
    private static final int TYPE_SEPARATOR = 80;

    /** A heading row of the list. */
    static final class GroupHeaderItem extends GroupHeader implements AdItem {
        /**
         * The title is kept by GroupHeader, and the heading holder's bind receives this item
         * itself as a GroupHeader.
         */
        GroupHeaderItem(String title) {
            super(title);
        }

        @Override
        public int getListItemType() {
            return TYPE_GROUP_HEADER;
        }
    }

    /** The separator row after a category's specs. */
    static final class SeparatorItem implements AdItem {
        /**
         * Carries no data; only its type matters, since onBindViewHolder has no branch for
         * separator rows.
         */
        @Override
        public int getListItemType() {
            return TYPE_SEPARATOR;
        }
    }

    /** Base of the heading holders. */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(GroupHeader header);
    }

    /** Base of the header holders (the product itself). */
    public abstract static class BaseItemViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Receives row 0, the response object itself.
         */
        public abstract void bind(ProductOverviewResponse productOverview);
    }

    /** Base of the price holders. */
    public abstract static class BaseSectionViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseSectionViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ProductPriceData priceData);
    }

    /** Base of the deal holders. */
    public abstract static class AdsDealsViewHolder<T> extends RecyclerView.ViewHolder {
        public AdsDealsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Plain deal rows and poster deal rows both bind the same AffiliateWidget; only the row
         * type decides which layout shows it.
         */
        public abstract void bind(ProductOverviewResponse.AffiliateWidget widget);
    }

    /** Base of the poster deal holders. */
    public abstract static class AdsImageViewHolder<T> extends RecyclerView.ViewHolder {
        public AdsImageViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ProductOverviewResponse.AffiliateWidget widget);
    }

    /** Base of the category heading holders; bind fills the progress, title and subtitle. */
    public abstract static class AdsCategoryViewHolder<T> extends RecyclerView.ViewHolder {
        public AdsCategoryViewHolder(View itemView) {
            super(itemView);
        }

        public abstract OverviewItem getCategory();

        public abstract void bind(OverviewItem category);

        public abstract void bindTitle();

        public abstract void bindSubtitle();

        public abstract void bindProgress();
    }

    /** Base of the spec row holders. */
    public abstract static class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }

        public abstract AdItem getItem();

        public abstract void setItem(PropertyItem item);
    }

    /** Builds the list's rows, one kind per row type. */
    public interface ViewHolderFactory<T> {
        /**
         * A new row kind needs three things: a wrapper class here, a case in onCreateViewHolder
         * and a branch in onBindViewHolder. Without the branch, its holder is created but never
         * filled.
         */
        GroupHeaderHolder<T> createGroupHeaderHolder(ViewGroup parent);

        DealsHolder<T> createDealsHolder(ViewGroup parent);

        DealsImageHolder<T> createDealsImageHolder(ViewGroup parent);

        PriceHolder<T> createPriceHolder(ViewGroup parent);

        HeaderHolder<T> createHeaderHolder(ViewGroup parent);

        CategoryHolder<T> createCategoryHolder(ViewGroup parent);

        PropertyHolder<T> createPropertyHolder(ViewGroup parent);

        SeparatorHolder<T> createSeparatorHolder(ViewGroup parent);

        FacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

        class GroupHeaderHolder<T> extends ContentRow<ItemViewHolder<?>> {
            public GroupHeaderHolder(View itemView, ItemViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class DealsHolder<T> extends ContentRow<AdsDealsViewHolder<?>> {
            public DealsHolder(View itemView, AdsDealsViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class DealsImageHolder<T> extends ContentRow<AdsImageViewHolder<?>> {
            public DealsImageHolder(View itemView, AdsImageViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class PriceHolder<T> extends ContentRow<BaseSectionViewHolder<?>> {
            public PriceHolder(View itemView, BaseSectionViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class HeaderHolder<T> extends ContentRow<BaseItemViewHolder<?>> {
            public HeaderHolder(View itemView, BaseItemViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class CategoryHolder<T> extends ContentRow<AdsCategoryViewHolder<?>> {
            public CategoryHolder(View itemView, AdsCategoryViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class PropertyHolder<T> extends ContentRow<BaseViewHolder2<?>> {
            public PropertyHolder(View itemView, BaseViewHolder2<?> holder) {
                super(itemView, holder);
            }
        }

        class SeparatorHolder<T> extends ContentRow<SeparatorViewHolder<?>> {
            public SeparatorHolder(View itemView, SeparatorViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class FacebookAdHolder<T> extends AdRow<T> {
            public FacebookAdHolder(View itemView, FacebookAdViewHolder2<AdItem> holder) {
                super(itemView, holder);
            }
        }

        class GoogleAdHolder<T> extends AdRow<T> {
            public GoogleAdHolder(View itemView, AdSlot<?> holder) {
                super(itemView, holder);
            }
        }

        class PublisherAdHolder<T> extends AdRow<T> {
            public PublisherAdHolder(View itemView, AdsHolders<?> holder) {
                super(itemView, holder);
            }
        }
    }

    /**
     * Rows in display order; a row's index here is its adapter position. The field is public, so
     * code that changes it directly must notify the adapter itself.
     */
    public List<AdItem> items;
    /**
     * May be null. setProduct then still adds the ad slot but never requests its ad.
     */
    public final AdsPresenter adsPresenter;

    private final ViewHolderFactory<AdItem> factory;
    private final Context context;
    /**
     * The ad mode code that decides which ad slot setProduct adds: 2, 3 or 4, with any other value
     * adding none.
     */
    private final int adConfig;

    /** The specs tab's list: ad slots of the session's ad mode, requested through adsPresenter. */
    public SpecsAdapter(ViewHolderFactory<AdItem> factory, Context context, int adConfig, AdsPresenter adsPresenter) {
        this.factory = factory;
        this.context = context;
        this.adConfig = adConfig;
        this.adsPresenter = adsPresenter;
        // Starts empty; the list has rows only after setProduct.
        this.items = new ArrayList<>();
    }

    /** A list without ads (a saved favourite) that starts with these rows. */
    public SpecsAdapter(ViewHolderFactory<AdItem> factory, Context context, List<AdItem> items, AdsPresenter adsPresenter) {
        this.factory = factory;
        this.context = context;
        // 0 matches no case in setProduct's switch, so this list never gets an ad slot and never
        // asks for an ad.
        this.adConfig = 0;
        this.adsPresenter = adsPresenter;
        // The caller's list object is kept, so setProduct's clear and adds change that same list.
        this.items = items;
    }

    /** Fills the list from the product and requests the ad of its slot, if it has one. */
    public void setProduct(ProductOverviewResponse product) {
        // Clearing first means a second call rebuilds the rows instead of appending a second copy.
        items.clear();
        // The product object itself is row 0, and the header holder's bind takes it as a
        // ProductOverviewResponse.
        items.add(product);
        // Row 1 pairs the launch prices with the lowest shop price; both are passed on as the
        // response holds them, with no null check here.
        items.add(new ProductPriceData(product.getPricesData(), product.getLowestAffiliatePrice()));

        // One ad slot of the ad mode's kind follows the prices.
        AdItem adSlot = null;
        // The slot is given its own list index; after the product and price rows this is always 2.
        int position = items.size();
        // Codes 2, 3 and 4 give a Facebook, Google or publisher slot. The same numbers are the
        // view types that onCreateViewHolder maps to those three ad holders.
        switch (adConfig) {
            case 2:
                adSlot = new FacebookAdItem(position, false);
                break;
            case 3:
                adSlot = new GoogleAdItem(position);
                break;
            case 4:
                adSlot = new PublisherAdsResponse(position, false);
                break;
            default:
                break;
        }
        // With no ad mode the slot is left out, and whatever follows starts at index 2.
        if (adSlot != null) {
            items.add(adSlot);
        }

        // The heading is added only when at least one widget exists, so a missing or empty widget
        // list leaves no bare "Best Deals" row.
        if (product.getAffiliateWidget() != null && product.getAffiliateWidget().size() > 0) {
            items.add(new GroupHeaderItem("Best Deals"));
            // Widgets go in as the response orders them. Each one's own type later picks the
            // poster holder (27) or, through the default case, the plain deals holder.
            items.addAll(product.getAffiliateWidget());
        }

        // Each category gives a heading row, its spec rows and a separator. For example, with ad
        // mode 3, two widgets, and categories of three and zero specs, the list has 13 rows:
        // product, price, ad slot at 2, heading, two widgets, category, three specs, separator,
        // category, separator.
        if (product.getSpecs() != null) {
            for (ProductOverviewResponse.Spec spec : product.getSpecs()) {
                // The score text becomes the subtitle and the score the bar's progress, both still
                // strings; the colour code is passed on as received.
                items.add(new OverviewItem(spec.getCategory(), spec.getScore_text(), spec.getScore(), spec.getScore_color_code()));
                // A category without properties still gets its heading and its separator.
                if (spec.getProperties() != null) {
                    for (ProductOverviewResponse.Property property : spec.getProperties()) {
                        items.add(new PropertyItem(property.getPropertyName(), property.getPropertyValue()));
                    }
                }
                items.add(new SeparatorItem());
            }
        }
        // One full refresh rather than range notices, since every row was rebuilt. It runs before
        // the ad request, so the slot is already a row of the adapter when that request starts.
        notifyDataSetChanged();

        // loadAds runs once per setProduct call, and only when a slot was added.
        if (adSlot != null && adsPresenter != null) {
            adsPresenter.loadAds();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row reports its own type, so the item classes decide which holder a position gets.
        return items.get(position).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return factory.createFacebookAdHolder(parent);
            case 3:
                return factory.createGoogleAdHolder(parent);
            case 4:
                return factory.createPublisherAdHolder(parent);
            case 94:
                return factory.createHeaderHolder(parent);
            case ProductPriceData.TYPE:
                return factory.createPriceHolder(parent);
            case TYPE_GROUP_HEADER:
                return factory.createGroupHeaderHolder(parent);
            case TYPE_IMAGE_DEAL:
                return factory.createDealsImageHolder(parent);
            case OverviewItem.TYPE:
                return factory.createCategoryHolder(parent);
            case PropertyItem.TYPE:
                return factory.createPropertyHolder(parent);
            case TYPE_SEPARATOR:
                return factory.createSeparatorHolder(parent);
            // Any type without its own case lands here, a plain widget or a new row kind alike.
            // This holder's bind casts the item to AffiliateWidget.
            default:
                return factory.createDealsHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        AdItem item = items.get(position);
        // Ad rows are checked first and bound with the item as it is. Every other branch casts the
        // item to what its holder expects, so a row whose type and item class disagree throws
        // ClassCastException here.
        if (row instanceof AdRow) {
            ((AdRow<?>) row).bind(item);
        } else if (row instanceof ViewHolderFactory.HeaderHolder) {
            ((ViewHolderFactory.HeaderHolder<?>) row).holder.bind((ProductOverviewResponse) item);
        } else if (row instanceof ViewHolderFactory.PriceHolder) {
            ((ViewHolderFactory.PriceHolder<?>) row).holder.bind((ProductPriceData) item);
        } else if (row instanceof ViewHolderFactory.GroupHeaderHolder) {
            ((ViewHolderFactory.GroupHeaderHolder<?>) row).holder.bind((GroupHeader) item);
        } else if (row instanceof ViewHolderFactory.DealsImageHolder) {
            ((ViewHolderFactory.DealsImageHolder<?>) row).holder.bind((ProductOverviewResponse.AffiliateWidget) item);
        } else if (row instanceof ViewHolderFactory.DealsHolder) {
            ((ViewHolderFactory.DealsHolder<?>) row).holder.bind((ProductOverviewResponse.AffiliateWidget) item);
        } else if (row instanceof ViewHolderFactory.CategoryHolder) {
            ((ViewHolderFactory.CategoryHolder<?>) row).holder.bind((OverviewItem) item);
        } else if (row instanceof ViewHolderFactory.PropertyHolder) {
            ((ViewHolderFactory.PropertyHolder<?>) row).holder.setItem((PropertyItem) item);
        }
    }
}
