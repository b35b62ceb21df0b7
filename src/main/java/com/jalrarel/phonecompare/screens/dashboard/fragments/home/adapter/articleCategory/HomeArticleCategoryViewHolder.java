/*
 * Shows one article category: its name, and a background and icon that depend on whether it is
 * selected. Tapping any of the three views opens TagArticleActivity for that category. bind()
 * stores the category first, and setSelectedState() and the click handler both read that stored
 * value, so neither may run before bind(). The click wiring is set up by the generated ButterKnife
 * binding from the @OnClick annotation.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.articleCategory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.Child;
import com.jalrarel.phonecompare.screens.tag.TagArticleActivity;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class HomeArticleCategoryViewHolder extends ArticleCategoryAdapter.ItemViewHolder<AdItem> {
    @BindView(R.id.article_IvCategory)
    AppCompatImageView ivCategory;
    @BindView(R.id.article_IvCategoryBg)
    AppCompatImageView ivCategoryBg;
    @BindView(R.id.article_tvCategoryName)
    AppCompatTextView tvCategoryName;

    private Picasso picasso;
    private HomeArticleResponse.ArticleCategory category;
    private View itemView;

    public HomeArticleCategoryViewHolder(View v, Picasso picasso) {
        super(v);
        this.itemView = v;
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);

    }

    @Override
    public final void setCategoryName(String name) {
        if (TextUtils.isEmpty(name)) {
            // An empty or null name shows the R.string.data_na resource instead.
            tvCategoryName.setText(R.string.data_na);
        } else {
            tvCategoryName.setText(name);
        }
    }

    @Override
    public final void setSelectedState(boolean isSelected) {
        // With no Picasso, neither the background nor the icon changes, even though the background
        // does not need Picasso.
        if (picasso != null) {
            if (isSelected) {
                ivCategoryBg.setImageResource(R.drawable.icr_dashboard_article_category_selected);
                // If the icon URL fails to load, the icr_no_phone drawable is shown in its place.
                picasso.load(category.getSelected_icon()).error(R.drawable.icr_no_phone).into(ivCategory);
            } else {
                ivCategoryBg.setImageResource(R.drawable.icr_dashboard_article_category_unselected);
                picasso.load(category.getUnselected_icon()).error(R.drawable.icr_no_phone).into(ivCategory);
            }
        }

    }

    @Override
    public final HomeArticleResponse.ArticleCategory getCategory() {
        return category;
    }

    @Override
    public final void bind(HomeArticleResponse.ArticleCategory item) {
        this.category = item;
        // The name is set before the selected state; both read the category that was just stored.
        setCategoryName(category.getName());
        category.getUrl();
        setSelectedState(category.isSelected());
    }

    @OnClick({R.id.article_IvCategory, R.id.article_IvCategoryBg, R.id.article_tvCategoryName})
    protected void openArticleCategory() {

        Intent intent = new Intent(itemView.getContext(), TagArticleActivity.class);
        Bundle bundle = new Bundle();
        // The tag screen receives a Child made from the category's term id and name, wrapped under
        // "nav_article_item".
        bundle.putParcelable("nav_article_item", Parcels.wrap(new Child(category.getTermId(), category.getName())));
        intent.putExtras(bundle);
        itemView.getContext().startActivity(intent);

    }
}
