/*
 * Shows the home feed's article categories as a horizontal list whose items list the feed owns and
 * edits directly. Each cell inflates layout_dashboard_article_category_item into a
 * HomeArticleCategoryViewHolder that gets the shared Picasso. Binding casts the holder to
 * ItemViewHolder and the entry to HomeArticleResponse.ArticleCategory, so every entry must be a
 * category.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.articleCategory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's article categories row. The feed fills items itself and notifies.
 */
public class ArticleCategoryAdapter extends RecyclerView.Adapter<AdSlot<AdItem>> {

    /**
     * Public so the owner can change it in place; nothing here calls notifyDataSetChanged, so
     * whoever edits it must notify, or the count and cells go stale.
     */
    public List<AdItem> items = new ArrayList<>();

    private final Picasso picasso;

    public ArticleCategoryAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_article_category_item, parent, false);
        return new HomeArticleCategoryViewHolder(view, picasso);
    }

    /**
     * No view type check is made, so any entry that is not an ArticleCategory, or a holder that is
     * not an ItemViewHolder, throws ClassCastException here.
     */
    @Override
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        ((ItemViewHolder) holder).bind((HomeArticleResponse.ArticleCategory) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows one article category: its name and its selected or unselected icon. */
    public abstract static class ItemViewHolder<T> extends AdSlot<T> {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setCategoryName(String name);

        public abstract void setSelectedState(boolean isSelected);

        public abstract HomeArticleResponse.ArticleCategory getCategory();

        public abstract void bind(HomeArticleResponse.ArticleCategory item);
    }
}
