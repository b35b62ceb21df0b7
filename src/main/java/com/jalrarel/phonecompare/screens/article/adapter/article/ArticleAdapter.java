/*
 * Shows the similar-articles list. Each row is an ArticleDetailSimilarArticleViewHolder built with
 * the app's Picasso. Every row uses one layout and one holder type, whatever the view type. A tap
 * reads the holder's current item, then emits it on events and passes it to the click listener.
 * items is a raw list, and onBindViewHolder casts each element to the similar-article type.
 */
package com.jalrarel.phonecompare.screens.article.adapter.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.ArticleDetailResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The similar articles under an article (layout_article_content_similar_article_child rows). A
 * tapped article goes to the click listener and out on {@link #events}.
 */
public class ArticleAdapter<T> extends RecyclerView.Adapter<ArticleAdapter.ItemViewHolder<T>> {

    /** A row that shows one similar article. */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /** The article last bound. */
        public abstract ArticleDetailResponse.ArticleDetailSimilarArticleResponse getItem();

        public abstract void bind(ArticleDetailResponse.ArticleDetailSimilarArticleResponse item);
    }

    /** The similar articles (ArticleDetailSimilarArticleResponse). */
    public List items = new ArrayList<>();

    /** Tapped articles. */
    public final PublishSubject<Object> events = PublishSubject.create();

    /**
     * Receives each tapped article, after it has been emitted on events.
     */
    private final OnItemClickListener<ArticleDetailResponse.ArticleDetailSimilarArticleResponse> clickListener;
    /**
     * Its application context must be a MainApplication, since that is cast to reach Picasso.
     */
    private final Context context;

    public ArticleAdapter(OnItemClickListener<ArticleDetailResponse.ArticleDetailSimilarArticleResponse> clickListener,
                          Context context, int adType, AdsPresenter adsPresenter) {
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Rows come straight from items, with no extra ad or header rows.
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_article_content_similar_article_child, parent, false);
        // The cast throws if the context's application is not a MainApplication.
        final ItemViewHolder<T> holder = new ArticleDetailSimilarArticleViewHolder(view,
                ((MainApplication) context.getApplicationContext()).getPicasso());
        // The listener is set once per holder and reads the item at tap time, so a recycled row
        // reports the article it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ArticleDetailResponse.ArticleDetailSimilarArticleResponse article = holder.getItem();
                // A row that was never bound has no item, and its tap is ignored.
                if (article != null) {
                    events.onNext(article);
                    clickListener.onItemClick(article);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<T> holder, int position) {
        // The cast throws ClassCastException if items holds anything other than a similar-article
        // response.
        holder.bind((ArticleDetailResponse.ArticleDetailSimilarArticleResponse) items.get(position));
    }
}
