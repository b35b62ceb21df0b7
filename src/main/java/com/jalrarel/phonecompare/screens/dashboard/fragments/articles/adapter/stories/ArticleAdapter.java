package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.stories;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryDescriptionImageViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryViewHolder;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The story list of the dashboard's article tab and of the tag lists: stories (list types 36 to
 * 40) with ad slots (2 Facebook, 3 Google, 4 publisher) and the pagination footer (1). The
 * screen's factory builds the rows; a tapped story goes out on {@link #itemClicks} as its
 * ArticleListResponse, a tapped like of a type-38 card as its StoryLikeResponse (with the row's
 * position).
 */
public class ArticleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Builds the rows of the list, one method per kind of row; each returns the row's view with
     * the holder the list keeps for it.
     */
    public interface ViewHolderFactory<T> {

        StoryHolder<T> createStoryViewHolder(ViewGroup parent, int viewType);

        FacebookAdHolder<T> createFacebookAdViewHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdViewHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdViewHolder(ViewGroup parent);

        PaginationHolder<T> createPaginationViewHolder(ViewGroup parent);

        /** A story row: its view and the card holder the list keeps for it. */
        class StoryHolder<T> extends BuiltRow<StoryViewHolder<T>> {
            public StoryHolder(View itemView, StoryViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class FacebookAdHolder<T> extends BuiltRow<FacebookAdViewHolder2<T>> {
            public FacebookAdHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class GoogleAdHolder<T> extends BuiltRow<GoogleAdViewHolder2<T>> {
            public GoogleAdHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class PublisherAdHolder<T> extends BuiltRow<PublisherAdsViewHolder<T>> {
            public PublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class PaginationHolder<T> extends BuiltRow<PaginationViewHolder<T>> {
            public PaginationHolder(View itemView, PaginationViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }

    /** The rows: ArticleListResponse stories, ad slots and the LoadingItem footer. */
    public List items = new ArrayList<>();

    /** Tapped stories (ArticleListResponse) and likes (StoryLikeResponse). */
    public final PublishSubject<Object> itemClicks = PublishSubject.create();

    /** Requests the ads that fill the slots. */
    public final AdsPresenter adLoader;

    /** The AppComponent.AdMode code the slots are inserted for. */
    public final int adType;

    private final ViewHolderFactory<T> factory;

    public ArticleAdapter(ViewHolderFactory<T> factory, Context context, int adType, AdsPresenter adLoader) {
        this.factory = factory;
        this.adType = adType;
        this.adLoader = adLoader;
    }

    @Override
    public int getItemViewType(int position) {
        return ((AdItem) items.get(position)).getListItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public AdItem getItem(int position) {
        return (AdItem) items.get(position);
    }

    /** Puts the story back at its position (after a like or a new comment) and redraws the row. */
    @SuppressWarnings("unchecked")
    public void updateItem(int position, ArticleListResponse article) {
        items.set(position, article);
        notifyItemChanged(position);
    }

    /** Adds a page of stories at the end of the list. */
    @SuppressWarnings("unchecked")
    public void addItems(List<ArticleListResponse> stories) {
        int start = items.size();
        items.addAll(stories);
        notifyItemRangeInserted(start, stories.size());
    }

    /** Shows the footer that stands for the page being loaded (once). */
    @SuppressWarnings("unchecked")
    public void addLoadingFooter() {
        if (items.isEmpty() || !(items.get(items.size() - 1) instanceof LoadingItem)) {
            items.add(new LoadingItem());
            notifyItemInserted(items.size() - 1);
        }
    }

    public void removeLoadingFooter() {
        int last = items.size() - 1;
        if (last >= 0 && items.get(last) instanceof LoadingItem) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    /** Inserts into list, at position, an empty slot of the ad network the adapter was made for. */
    @SuppressWarnings("unchecked")
    public void insertAd(List list, int position) {
        switch (adType) {
            case 2:
                list.add(position, new FacebookAdItem(position, true));
                break;
            case 3:
                list.add(position, new GoogleAdItem(position));
                break;
            case 4:
                list.add(position, new PublisherAdsResponse(position, true));
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LoadingItem.TYPE:
                return factory.createPaginationViewHolder(parent).holder;
            case 2:
                return factory.createFacebookAdViewHolder(parent).holder;
            case 3:
                return factory.createGoogleAdViewHolder(parent).holder;
            case 4:
                return factory.createPublisherAdViewHolder(parent).holder;
            default:
                final StoryViewHolder<T> card = factory.createStoryViewHolder(parent, viewType).holder;
                if (card instanceof StoryDescriptionImageViewHolder) {
                    final StoryDescriptionImageViewHolder<T> withLike = (StoryDescriptionImageViewHolder<T>) card;
                    withLike.contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClicks.onNext(withLike.article);
                        }
                    });
                    withLike.likeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClicks.onNext(withLike.getLikeResponse());
                        }
                    });
                } else {
                    card.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClicks.onNext(card.article);
                        }
                    });
                }
                return card;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof StoryViewHolder) {
            ((StoryViewHolder<T>) holder).bind((ArticleListResponse) item);
        } else if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof PublisherAdsViewHolder) {
            ((PublisherAdsViewHolder<T>) holder).bindAd((PublisherAdsResponse) item);
        }
    }
}
