/*
 * Turns a mixed list of response objects into comparison rows. setItems stores the rows and then
 * asks the ads presenter for ads. The presenter checks adSlots, which scans the same list for
 * unfilled slots of the configured mode. getItemViewType derives a type from each item's class,
 * onCreateViewHolder turns that type into a factory call, and each Row wrapper casts the item back
 * to the class its inner holder binds. The type mapping and the casts must stay in step, because
 * the wrapper the type selects decides which cast runs.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.GroupHeader;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsLowestPrice.SpecsLowestPriceItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsPrice.SpecsPriceItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsRating.SpecsRatingItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.specsScore.SpecsScoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the comparison screen. Each row kind has its own view type; the screen's
 * ViewHolderFactory builds the holder of each type, pairing the row's view with the holder that
 * binds it. Property and price rows come in a two- and a three-column form, picked by the number
 * of phones the row holds. Rows that are AdItems (ad slots, shop deals) give their own type.
 */
public class ComparisionAdapter<T> extends RecyclerView.Adapter<ComparisionAdapter.Row> {

    /**
     * The row codes start at 10 and stay clear of 2, 3 and 4, which onCreateViewHolder uses for
     * the Facebook, Google and publisher ad slots.
     */
    public static final int TYPE_GROUP_HEADER = 10;
    public static final int TYPE_SCORE = 11;
    public static final int TYPE_BRIEF_INFO = 12;
    public static final int TYPE_RATING = 13;
    public static final int TYPE_LOWEST_PRICE = 14;
    public static final int TYPE_CATEGORY = 15;
    public static final int TYPE_SHEET_CHILD_2 = 16;
    public static final int TYPE_SHEET_CHILD_3 = 17;
    public static final int TYPE_PRICE_CHILD_2 = 18;
    public static final int TYPE_PRICE_CHILD_3 = 19;
    public static final int TYPE_RELATED = 20;
    /** AffiliateWidget.getListItemType(): a poster deal (layout_type 1) and a plain deal. */
    public static final int TYPE_DEALS_IMAGE = 27;
    public static final int TYPE_DEALS = 28;

    /** Told when an ad slot of a view type (2 Facebook, 3 Google, 4 publisher) has been filled. */
    public interface AdTracker {
        void onAdShown(int viewType);
    }

    /** What the screen's presenter reads of the list before it requests an ad. */
    public interface AdSlots {
        /** Whether the list holds an ad slot of this view type that has no ad yet. */
        boolean hasEmptySlot(int viewType);
    }

    /** Loads a deal row's image and handles a tap on the deal. */
    public interface DealsListener {
        void loadImage(String url, ImageView target);

        void onDealClicked(View view, ProductOverviewResponse.AffiliateWidget widget);
    }

    public final AdTracker adTracker;
    /**
     * The list is public and read live by adSlots, so any ad slot object placed here is seen by
     * the next hasEmptySlot call.
     */
    public final List<Object> items = new ArrayList<>();
    private final ViewHolderFactory<T> factory;
    /** The ad mode (AppComponent.AdMode code) the slots are filled from. */
    private final int adConfig;
    /**
     * This may be null. setItems then shows the rows without asking for ads.
     */
    private final AdsPresenter adsPresenter;

    public final AdSlots adSlots = new AdSlots() {
        @Override
        public boolean hasEmptySlot(int viewType) {
            // Example: with adConfig 3, hasEmptySlot(2) returns false at once, while
            // hasEmptySlot(3) is true only if some GoogleAdItem still has a null nativeAd.
            if (viewType != adConfig) {
                return false;
            }
            for (Object item : items) {
                // Each slot kind counts as unfilled by its own test: a Facebook or Google item
                // whose nativeAd is null, or a publisher response whose ad unit type is null. One
                // match is enough.
                if (viewType == 2 && item instanceof FacebookAdItem && ((FacebookAdItem) item).nativeAd == null
                        || viewType == 3 && item instanceof GoogleAdItem && ((GoogleAdItem) item).nativeAd == null
                        || viewType == 4 && item instanceof PublisherAdsResponse && ((PublisherAdsResponse) item).getAdUnitType() == null) {
                    return true;
                }
            }
            return false;
        }
    };

    public ComparisionAdapter(AdTracker adTracker, ViewHolderFactory<T> factory, int adConfig, AdsPresenter adsPresenter) {
        this.adTracker = adTracker;
        this.factory = factory;
        this.adConfig = adConfig;
        this.adsPresenter = adsPresenter;
    }

    /** Replaces the rows; the presenter is then asked for the first ad of the list's slots. */
    public void setItems(List<Object> newItems) {
        // A null list leaves the adapter empty instead of failing.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // The new rows must already be stored when loadAds runs, because the presenter's slot
        // check scans this list.
        notifyDataSetChanged();
        if (adsPresenter != null) {
            adsPresenter.loadAds();
        }
    }

    public void clear() {
        // Unlike setItems, clear does not ask for ads.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The AdItem test comes first, so an AdItem always takes the type it reports, even if it
        // also matches one of the classes below. That type must be 2, 3, 4, 27 or 28, or
        // onCreateViewHolder throws.
        if (item instanceof AdItem) {
            return ((AdItem) item).getListItemType();
        } else if (item instanceof GroupHeader) {
            return TYPE_GROUP_HEADER;
        } else if (item instanceof SpecsScoreItem) {
            return TYPE_SCORE;
        } else if (item instanceof ComparisionResponse.SpecBriefInfo) {
            return TYPE_BRIEF_INFO;
        } else if (item instanceof SpecsRatingItem) {
            return TYPE_RATING;
        } else if (item instanceof SpecsLowestPriceItem) {
            return TYPE_LOWEST_PRICE;
        } else if (item instanceof ComparisionResponse.AllSpec) {
            return TYPE_CATEGORY;
        } else if (item instanceof ComparisionResponse.Property) {
            // Example: a property with 3 values gets 17, the three-column sheet. One with 2, 1 or
            // 0 values gets 16.
            return ((ComparisionResponse.Property) item).getPropertyValue().size() > 2 ? TYPE_SHEET_CHILD_3 : TYPE_SHEET_CHILD_2;
        } else if (item instanceof SpecsPriceItem) {
            // The same split as for properties, counted on the phones: 3 products give 19, and 2
            // or fewer give 18.
            return ((SpecsPriceItem) item).products.size() > 2 ? TYPE_PRICE_CHILD_3 : TYPE_PRICE_CHILD_2;
        } else if (item instanceof ComparisionResponse.RelatedComparison) {
            return TYPE_RELATED;
        }
        // An item of any other class fails as soon as the list lays out or measures its position.
        throw new IllegalArgumentException("No comparison row for " + item);
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cases 2 to 4 can only come from AdItem types. The named constants come from the class
        // checks in getItemViewType.
        switch (viewType) {
            case 2:
                return factory.createFacebookAdViewHolder(parent);
            case 3:
                return factory.createGoogleAdViewHolder(parent);
            case 4:
                return factory.createPublisherAdViewHolder(parent);
            case TYPE_GROUP_HEADER:
                return factory.createGroupHeaderViewHolder(parent);
            case TYPE_SCORE:
                return factory.createScoreViewHolder(parent);
            case TYPE_BRIEF_INFO:
                return factory.createBriefInfoViewHolder(parent);
            case TYPE_RATING:
                return factory.createRatingViewHolder(parent);
            case TYPE_LOWEST_PRICE:
                return factory.createLowestPriceViewHolder(parent);
            case TYPE_CATEGORY:
                return factory.createCategoryViewHolder(parent);
            case TYPE_SHEET_CHILD_2:
                return factory.createSheetChild2ViewHolder(parent);
            case TYPE_SHEET_CHILD_3:
                return factory.createSheetChild3ViewHolder(parent);
            case TYPE_PRICE_CHILD_2:
                return factory.createPriceChild2ViewHolder(parent);
            case TYPE_PRICE_CHILD_3:
                return factory.createPriceChild3ViewHolder(parent);
            case TYPE_RELATED:
                return factory.createRelatedComparisionViewHolder(parent);
            case TYPE_DEALS_IMAGE:
                return factory.createDealsImageViewHolder(parent);
            case TYPE_DEALS:
                return factory.createDealsViewHolder(parent);
            default:
                throw new IllegalArgumentException("No comparison row of type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        // The Row chosen for this position's type performs the cast, so the item's class and its
        // view type have to agree.
        holder.bind(items.get(position));
    }

    /** The holder the list keeps for a row; it hands the row's item to the holder that shows it. */
    public abstract static class Row extends RecyclerView.ViewHolder {
        /**
         * The constructor and bind are package-private, so Row subclasses outside this package can
         * neither be created nor override bind. The wrappers in ViewHolderFactory are the ones
         * that do both.
         */
        Row(View itemView) {
            super(itemView);
        }

        abstract void bind(Object item);
    }

    // ---- bases of the holders that show each row kind

    public abstract static class BaseViewHolder<T> extends AdSlot<T> {
        /**
         * Each base below extends AdSlot and declares the bind method for one row class. The
         * factory's inner holders implement it, and a wrapper Row calls it.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(GroupHeader item);
    }

    public abstract static class ScoreBase<T> extends AdSlot<T> {
        public ScoreBase(View itemView) {
            super(itemView);
        }

        public abstract void setItem(SpecsScoreItem item);

        public abstract void setLeftScore(String score);

        public abstract void setMiddleScore(String score);

        public abstract void setRightScore(String score);

        /** The colours first, as each score's ring takes its colour when the score is set. */
        public void bind(SpecsScoreItem item) {
            setItem(item);
            setLeftScore(item.leftScore);
            setMiddleScore(item.middleScore);
            setRightScore(item.rightScore);
        }
    }

    public abstract static class ItemViewHolder<T> extends AdSlot<T> {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ComparisionResponse.SpecBriefInfo item);
    }

    public abstract static class BaseViewHolder2<T> extends AdSlot<T> {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }

        public abstract void bind(SpecsRatingItem item);
    }

    public abstract static class LowestPriceHolder<T> extends AdSlot<T> {
        public LowestPriceHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(SpecsLowestPriceItem item);
    }

    public abstract static class CategoryViewHolder<T> extends AdSlot<T> {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ComparisionResponse.AllSpec item);
    }

    public abstract static class SheetChild2Base<T> extends AdSlot<T> {
        public SheetChild2Base(View itemView) {
            super(itemView);
        }

        /**
         * Both sheet bases take the same Property type. Which one a row gets depends only on how
         * many values the property has.
         */
        public abstract void bindProperty(ComparisionResponse.Property property);
    }

    public abstract static class SheetChild3Base<T> extends AdSlot<T> {
        public SheetChild3Base(View itemView) {
            super(itemView);
        }

        public abstract void bindProperty(ComparisionResponse.Property property);
    }

    /** The two-column price row. */
    public abstract static class OverviewItem<T> extends AdSlot<T> {
        public OverviewItem(View itemView) {
            super(itemView);
        }

        public abstract void bind(SpecsPriceItem item);
    }

    /** The three-column price row. */
    public abstract static class AdapterViewHolder<T> extends AdSlot<T> {
        public AdapterViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(SpecsPriceItem item);
    }

    /** A related pair of phones; tapping the row opens their comparison. */
    public abstract static class RelatedViewHolder<T> extends AdSlot<T> {
        public RelatedViewHolder(final View itemView) {
            super(itemView);
            // The listener is set once, when the holder is built. Recycling the holder keeps it,
            // so the click must look up the comparison that is bound at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ComparisionResponse.RelatedComparison related = getRelatedComparison();
                    // A holder that has not yet been bound, or one bound with nothing, ignores the
                    // tap.
                    if (related == null) {
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), ComparisionActivity.class);
                    // Example: related phones with ids 101 and 102 produce "101,102", the same
                    // comma-separated form that loadComparison takes.
                    intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", related.getComparisonData().getLhs().getProductId()
                            + "," + related.getComparisonData().getRhs().getProductId());
                    view.getContext().startActivity(intent);
                }
            });
        }

        public abstract ComparisionResponse.RelatedComparison getRelatedComparison();

        public abstract void bind(ComparisionResponse.RelatedComparison item);
    }

    public abstract static class DealsBase<T> extends AdSlot<T> {
        public DealsBase(View itemView) {
            super(itemView);
        }

        public abstract void bind(ProductOverviewResponse.AffiliateWidget widget);
    }

    /** Builds the holder of each row kind; the screen supplies the views and their holders. */
    public interface ViewHolderFactory<T> {

        /**
         * Each method inflates one row kind and returns the wrapper for it. onCreateViewHolder
         * calls exactly one of these for each view type it knows.
         */
        GroupHeaderViewHolder<T> createGroupHeaderViewHolder(ViewGroup parent);

        DealsViewHolder<T> createDealsViewHolder(ViewGroup parent);

        DealsImageViewHolder<T> createDealsImageViewHolder(ViewGroup parent);

        ScoreViewHolder<T> createScoreViewHolder(ViewGroup parent);

        BriefInfoViewHolder<T> createBriefInfoViewHolder(ViewGroup parent);

        RatingViewHolder<T> createRatingViewHolder(ViewGroup parent);

        LowestPriceViewHolder<T> createLowestPriceViewHolder(ViewGroup parent);

        CategoryViewHolder<T> createCategoryViewHolder(ViewGroup parent);

        SheetChild2ViewHolder<T> createSheetChild2ViewHolder(ViewGroup parent);

        SheetChild3ViewHolder<T> createSheetChild3ViewHolder(ViewGroup parent);

        PriceChild2ViewHolder<T> createPriceChild2ViewHolder(ViewGroup parent);

        PriceChild3ViewHolder<T> createPriceChild3ViewHolder(ViewGroup parent);

        RelatedComparisionViewHolder<T> createRelatedComparisionViewHolder(ViewGroup parent);

        FacebookAdHolder<T> createFacebookAdViewHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdViewHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdViewHolder(ViewGroup parent);

        /**
         * Each wrapper below keeps the inner holder built on the same item view and forwards the
         * bound item to it after a cast to that holder's row class.
         */
        class GroupHeaderViewHolder<T> extends Row {
            private final ComparisionAdapter.BaseViewHolder<T> holder;

            public GroupHeaderViewHolder(View itemView, ComparisionAdapter.BaseViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // Reached through type 10. Only items that are GroupHeaders get that type.
                holder.bind((GroupHeader) item);
            }
        }

        class DealsViewHolder<T> extends Row {
            private final DealsBase<T> holder;

            public DealsViewHolder(View itemView, DealsBase<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // Reached through type 28. The item is cast to AffiliateWidget, so an AdItem that
                // reports 28 must be one.
                holder.bind((ProductOverviewResponse.AffiliateWidget) item);
            }
        }

        class DealsImageViewHolder<T> extends Row {
            private final DealsBase<T> holder;

            public DealsImageViewHolder(View itemView, DealsBase<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // Reached through type 27. It binds the same AffiliateWidget class as the plain
                // deal row, but into the poster deal layout.
                holder.bind((ProductOverviewResponse.AffiliateWidget) item);
            }
        }

        class ScoreViewHolder<T> extends Row {
            private final ScoreBase<T> holder;

            public ScoreViewHolder(View itemView, ScoreBase<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // The score holder's own bind sets the colours before the three scores.
                holder.bind((SpecsScoreItem) item);
            }
        }

        class BriefInfoViewHolder<T> extends Row {
            private final ItemViewHolder<T> holder;

            public BriefInfoViewHolder(View itemView, ItemViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                holder.bind((ComparisionResponse.SpecBriefInfo) item);
            }
        }

        class RatingViewHolder<T> extends Row {
            private final BaseViewHolder2<T> holder;

            public RatingViewHolder(View itemView, BaseViewHolder2<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                holder.bind((SpecsRatingItem) item);
            }
        }

        class LowestPriceViewHolder<T> extends Row {
            private final LowestPriceHolder<T> holder;

            public LowestPriceViewHolder(View itemView, LowestPriceHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                holder.bind((SpecsLowestPriceItem) item);
            }
        }

        class CategoryViewHolder<T> extends Row {
            private final ComparisionAdapter.CategoryViewHolder<T> holder;

            public CategoryViewHolder(View itemView, ComparisionAdapter.CategoryViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                holder.bind((ComparisionResponse.AllSpec) item);
            }
        }

        class SheetChild2ViewHolder<T> extends Row {
            private final SheetChild2Base<T> holder;

            public SheetChild2ViewHolder(View itemView, SheetChild2Base<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // Reached through type 16, so the property holds at most two values.
                holder.bindProperty((ComparisionResponse.Property) item);
            }
        }

        class SheetChild3ViewHolder<T> extends Row {
            private final SheetChild3Base<T> holder;

            public SheetChild3ViewHolder(View itemView, SheetChild3Base<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // Reached through type 17, so the property holds at least three values.
                holder.bindProperty((ComparisionResponse.Property) item);
            }
        }

        class PriceChild2ViewHolder<T> extends Row {
            private final OverviewItem<T> holder;

            public PriceChild2ViewHolder(View itemView, OverviewItem<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // Reached through type 18. The SpecsPriceItem has two or fewer products.
                holder.bind((SpecsPriceItem) item);
            }
        }

        class PriceChild3ViewHolder<T> extends Row {
            private final AdapterViewHolder<T> holder;

            public PriceChild3ViewHolder(View itemView, AdapterViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // Reached through type 19. The SpecsPriceItem has more than two products.
                holder.bind((SpecsPriceItem) item);
            }
        }

        class RelatedComparisionViewHolder<T> extends Row {
            private final RelatedViewHolder<T> holder;

            public RelatedComparisionViewHolder(View itemView, RelatedViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // The related holder must keep this item so that its click listener can read it
                // back through getRelatedComparison.
                holder.bind((ComparisionResponse.RelatedComparison) item);
            }
        }

        class FacebookAdHolder<T> extends Row {
            private final FacebookAdViewHolder2<T> holder;

            public FacebookAdHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            @SuppressWarnings("unchecked")
            void bind(Object item) {
                // T is erased, so this cast checks nothing at run time. The Facebook holder
                // receives the item as it is.
                holder.bind((T) item);
            }
        }

        class GoogleAdHolder<T> extends Row {
            private final GoogleAdViewHolder<T> holder;

            public GoogleAdHolder(View itemView, GoogleAdViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            @SuppressWarnings("unchecked")
            void bind(Object item) {
                // The same unchecked pass-through as the Facebook row, for the Google ad slot.
                holder.bind((T) item);
            }
        }

        class PublisherAdHolder<T> extends Row {
            private final PublisherAdsViewHolder<T> holder;

            public PublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            void bind(Object item) {
                // Unlike the other two ad rows, the publisher row is cast to PublisherAdsResponse
                // and bound through bindAd.
                holder.bindAd((PublisherAdsResponse) item);
            }
        }
    }
}
