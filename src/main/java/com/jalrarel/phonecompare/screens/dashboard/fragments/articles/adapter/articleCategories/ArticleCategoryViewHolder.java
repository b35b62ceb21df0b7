/*
 * Shows one article category as a name label, a background image and an icon that both depend on
 * whether the category is selected. bind must come first, because it stores the category that
 * updateIcon and getCategory read.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.articleCategories;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

public class ArticleCategoryViewHolder extends ArticleCategoryAdapter.BaseViewHolder<AdItem> {

    @BindView(R.id.article_IvCategory)
    AppCompatImageView ivCategory;

    @BindView(R.id.article_IvCategoryBg)
    AppCompatImageView ivCategoryBg;

    @BindView(R.id.article_tvCategoryName)
    AppCompatTextView tvCategoryName;

    /**
     * Null until bind runs; updateIcon takes its icon URLs from here.
     */
    private HomeArticleResponse.ArticleCategory category;
    private Picasso picasso;

    public ArticleCategoryViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void setCategoryName(String categoryName) {
        // A null or empty name shows the data_na string instead of blank text.
        if (TextUtils.isEmpty(categoryName)) {
            tvCategoryName.setText(R.string.data_na);
            return;
        }
        tvCategoryName.setText(categoryName);
    }

    @Override
    public final void updateIcon(boolean isSelected) {
        // Without a Picasso instance neither the background nor the icon is changed.
        if (picasso != null) {
            if (isSelected) {
                ivCategoryBg.setImageResource(R.drawable.icr_dashboard_article_category_selected);
                // The background is set straight away, while the icon loads from the category's
                // selected-icon URL; a failed load shows icr_no_phone.
                picasso.load(category.getSelected_icon())
                        .error(R.drawable.icr_no_phone)
                        .into(ivCategory);
            } else {
                ivCategoryBg.setImageResource(R.drawable.icr_dashboard_article_category_unselected);
                picasso.load(category.getUnselected_icon())
                        .error(R.drawable.icr_no_phone)
                        .into(ivCategory);
            }
        }
    }

    @Override
    public final HomeArticleResponse.ArticleCategory getCategory() {
        return category;
    }

    @Override
    public final void bind(HomeArticleResponse.ArticleCategory item) {
        category = item;
        setCategoryName(item.getName());
        item.getUrl();
        // Runs after category is assigned, since updateIcon reads the stored category.
        updateIcon(item.isSelected());
    }
}
