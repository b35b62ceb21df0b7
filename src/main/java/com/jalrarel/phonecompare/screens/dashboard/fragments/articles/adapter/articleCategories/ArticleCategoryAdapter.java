/*
 * Keeps the category chips and their single selection: items is filled from outside, and each chip
 * is built through the factory, which returns the row with the chip holder the list uses. A tap
 * reads the category bound to that chip, marks it alone as selected in items, redraws every chip
 * and then emits it. Ids come from each category's term id so rows can stay matched across
 * changes.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.articleCategories;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The article categories of the dashboard's article tab, one chip each. Tapping a chip makes it
 * the selected one and sends its category out on {@link #itemClicks}.
 */
public class ArticleCategoryAdapter<T> extends RecyclerView.Adapter<ArticleCategoryAdapter.BaseViewHolder<?>> {

    /** Builds the row of a category. */
    public interface ViewHolderFactory<T> {

        /**
         * Returns the built row; onCreateViewHolder keeps only its holder field.
         */
        BaseViewHolder<T> create(ViewGroup parent, int viewType);

        /** A category row: its view and the chip holder the list keeps for it. */
        class BaseViewHolder<T> extends BuiltRow<ArticleCategoryAdapter.BaseViewHolder<?>> {
            public BaseViewHolder(View itemView, ArticleCategoryAdapter.BaseViewHolder<?> holder) {
                super(itemView, holder);
            }
        }
    }

    /** Shows one category chip. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setCategoryName(String categoryName);

        public abstract void updateIcon(boolean isSelected);

        public abstract HomeArticleResponse.ArticleCategory getCategory();

        public abstract void bind(HomeArticleResponse.ArticleCategory item);
    }

    /**
     * Public and replaced or filled by callers; the adapter does not notify on changes made here.
     */
    public List<HomeArticleResponse.ArticleCategory> items = new ArrayList<>();

    /** Tapped categories. */
    public final PublishSubject<Object> itemClicks = PublishSubject.create();

    private final ViewHolderFactory<T> factory;

    public ArticleCategoryAdapter(ViewHolderFactory<T> factory, Context context) {
        this.factory = factory;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // A category without a term id falls back to its position, so e.g. position 3 gives id 3;
        // otherwise the id is the term id's hashCode. RecyclerView reads these ids only when
        // stable ids are enabled.
        return items.get(position).getTermId() == null ? position : items.get(position).getTermId().hashCode();
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder<?> chip = factory.create(parent, viewType).holder;
        chip.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeArticleResponse.ArticleCategory category = chip.getCategory();
                // The chip may have no category yet, and then the tap does nothing and emits
                // nothing.
                if (category == null) {
                    return;
                }
                for (HomeArticleResponse.ArticleCategory item : items) {
                    // Compares by reference, so only the exact instance bound to the chip is
                    // selected and every other entry is cleared, even one equal to it.
                    item.setSelected(item == category);
                }
                // Redraws all rows because the old selection could be anywhere in the list, so
                // each chip's icon has to be bound again.
                notifyDataSetChanged();
                // Emits after items already holds the new selection, so subscribers see the
                // updated state.
                itemClicks.onNext(category);
            }
        });
        return chip;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> chip, int position) {
        chip.bind(items.get(position));
    }
}
