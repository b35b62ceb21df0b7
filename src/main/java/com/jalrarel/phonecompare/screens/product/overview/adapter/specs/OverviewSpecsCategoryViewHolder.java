/*
 * Binds a SpecsCategory to a heading row. The name is always set. The score text appears in
 * parentheses when present. A horizontal bar is built fresh on each bind from the numeric score
 * and coloured by ScoreProgressDrawable. The bar container is emptied before anything is added, so
 * a row reused for another category never stacks bars.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.specs;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.ScoreProgressDrawable;
import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * A spec category heading: the category's name, its score text and a bar of its score in the
 * score's colour.
 */
public class OverviewSpecsCategoryViewHolder<T> extends SpecsAdapter.CategoryViewHolder<AdItem> {
    private final AppCompatTextView tvTitle;
    private final AppCompatTextView tvSubTitle;
    private final LinearLayout llProgress;

    /**
     * Kept to create the bar and its drawable on each bind.
     */
    private final Context context;

    public OverviewSpecsCategoryViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        tvTitle = view.findViewById(R.id.product_specs_tvSpecsTitle);
        tvSubTitle = view.findViewById(R.id.product_specs_tvSpecsSubTitle);
        llProgress = view.findViewById(R.id.product_specs_llSpecProgress);
    }

    @Override
    public final void bind(SpecsCategory category) {
        tvTitle.setText(category.name);
        // With no score text the subtitle is removed from the layout, not just blanked.
        if (TextUtils.isEmpty(category.scoreText)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            // Example: score text "Good" shows " ( Good ) ", with the spaces kept.
            tvSubTitle.setText(" ( " + category.scoreText + " ) ");
            tvSubTitle.setVisibility(View.VISIBLE);
        }

        // A recycled row still holds the bar of the category it showed before.
        llProgress.removeAllViews();
        if (TextUtils.isEmpty(category.score)) {
            // INVISIBLE, unlike GONE, keeps the container's space in the layout.
            llProgress.setVisibility(View.INVISIBLE);
            return;
        }
        // Built with the platform's horizontal style so that setProgress draws as a bar.
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setProgressDrawable(new ScoreProgressDrawable(context, category.scoreColor));
        // Example: score "72.9" sets progress 72, against the bar's default maximum of 100. A
        // score that is not a number makes parseDouble throw.
        bar.setProgress((int) Double.parseDouble(category.score));
        llProgress.addView(bar);
        llProgress.setVisibility(View.VISIBLE);
    }
}
