package com.jalrarel.phonecompare.screens.home.navQuicktray.notification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.NotificationResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * The notification list: notifications (list type 18), ad slots (2, 3, 4) and the pagination
 * footer (1). Once told that more pages exist ({@link #hasMoreEvents}), it reports on
 * {@link #loadMoreEvents} when its last row is shown.
 */
public class NotificationAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Builds the rows of the list, one method per kind of row; each returns the row's view with
     * the holder the list keeps for it.
     */
    public interface ViewHolderFactory<T> {

        NotificationHolder<T> createNotificationViewHolder(ViewGroup container);

        FacebookHolder<T> createFacebookAdViewHolder(ViewGroup container);

        GoogleHolder<T> createGoogleAdViewHolder(ViewGroup container);

        PublisherHolder<T> createPublisherAdViewHolder(ViewGroup container);

        ProgressHolder<T> createProgressViewHolder(ViewGroup container);

        class NotificationHolder<T> extends BuiltRow<NotificationViewHolder<T>> {
            public NotificationHolder(View itemView, NotificationViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class FacebookHolder<T> extends BuiltRow<FacebookAdViewHolder2<T>> {
            public FacebookHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class GoogleHolder<T> extends BuiltRow<GoogleAdViewHolder2<T>> {
            public GoogleHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class PublisherHolder<T> extends BuiltRow<PublisherAdsViewHolder<T>> {
            public PublisherHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class ProgressHolder<T> extends BuiltRow<PaginationViewHolder<T>> {
            public ProgressHolder(View itemView, PaginationViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }

    /** A notification row. */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /** The title "source content target", source and target in bold. */
        public abstract void bindTitle(String source, String target, String content);

        public abstract void bindDate(String date);

        public abstract void loadIcon(String url);

        /** The notification the row shows. */
        public abstract NotificationResponse getNotification();

        public abstract void bind(NotificationResponse notification);
    }

    /** Told when the rows of a page are in the list. */
    public interface ItemsListener {
        void onItemsLoaded();
    }

    /** The notifications (NotificationResponse), ad slots and the LoadingItem footer. */
    public List items;

    /** Whether pages after the shown ones exist. */
    public final PublishSubject<Boolean> hasMoreEvents = PublishSubject.create();

    /** The position of the last row, each time it is shown while more pages exist. */
    public final PublishSubject<Integer> loadMoreEvents = PublishSubject.create();

    /** By default, requests the ads of the list's slots once its rows are in. */
    public ItemsListener itemsListener;

    private final ViewHolderFactory<T> factory;
    private boolean hasMore;

    public NotificationAdapter(ViewHolderFactory<T> factory, Context context, List items,
                               final AdsPresenter adsPresenter) {
        this.factory = factory;
        this.items = items;
        this.itemsListener = new ItemsListener() {
            @Override
            public void onItemsLoaded() {
                adsPresenter.loadAds();
            }
        };
        hasMoreEvents.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean more) {
                hasMore = more;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((AdItem) items.get(position)).getListItemType();
    }

    /** A notification's id; another row's id follows from the object. */
    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        if (item instanceof NotificationResponse) {
            try {
                return Long.parseLong(((NotificationResponse) item).getId());
            } catch (NumberFormatException e) {
                // no numeric id: fall through to the object's own
            }
        }
        return (1L << 32) + System.identityHashCode(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LoadingItem.TYPE:
                return factory.createProgressViewHolder(parent).holder;
            case 2:
                return factory.createFacebookAdViewHolder(parent).holder;
            case 3:
                return factory.createGoogleAdViewHolder(parent).holder;
            case 4:
                return factory.createPublisherAdViewHolder(parent).holder;
            default:
                return factory.createNotificationViewHolder(parent).holder;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder<T>) holder).bind((NotificationResponse) item);
        } else if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof PublisherAdsViewHolder) {
            ((PublisherAdsViewHolder<T>) holder).bindAd((PublisherAdsResponse) item);
        }
        if (hasMore && position == items.size() - 1) {
            loadMoreEvents.onNext(position);
        }
    }
}
