/*
 * Shows one specs category row: a title, an optional bracketed subtitle and an optional score bar.
 * bind stores the category and then fills the three parts. Each part reads that stored category,
 * so the separate bind methods need bind to have run first. Rows are reused, so every branch sets
 * visibility both ways, and old bars are removed before a new one is added.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.ScoreProgressDrawable;
import com.jalrarel.phonecompare.screens.ads.AdItem;

public class SpecsCategoryViewHolder<T> extends SpecsAdapter.AdsCategoryViewHolder<AdItem> {

    @BindView(R.id.product_specs_llSpecProgress)
    LinearLayout llSpecProgress;
    @BindView(R.id.product_specs_tvSpecsTitle)
    AppCompatTextView tvSpecsTitle;
    @BindView(R.id.product_specs_tvSpecsSubTitle)
    AppCompatTextView tvSpecsSubTitle;
    private OverviewItem category;

    public SpecsCategoryViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


    @Override
    public final OverviewItem getCategory() {
        return category;
    }

    @Override
    public final void bind(OverviewItem category) {
        this.category = category;
        bindProgress();
        bindTitle();
        bindSubtitle();
    }


    @Override
    public final void bindTitle() {
        tvSpecsTitle.setText(category.title);
    }

    @Override
    public final void bindSubtitle() {
        if (TextUtils.isEmpty(category.subtitle)) {
            tvSpecsSubTitle.setVisibility(View.GONE);
        } else {
            // For example, a subtitle of 6 GB is shown as " ( 6 GB ) ".
            tvSpecsSubTitle.setText(" ( " + category.subtitle + " ) ");
            tvSpecsSubTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindProgress() {

        // An empty or null progress string hides the bar area with INVISIBLE, which keeps its
        // space in the layout. It returns before the removal below, so any old bar stays attached
        // but hidden.
        if (TextUtils.isEmpty(category.progress)) {
            llSpecProgress.setVisibility(View.INVISIBLE);
            return;
        }

        // A reused row may still hold the bar from its previous category.
        if (llSpecProgress.getChildCount() > 0) {
            llSpecProgress.removeAllViews();
        }

        for (int i = 0; i < 4; i++) {
            if (llSpecProgress.getChildCount() == 0) {
                llSpecProgress.setOrientation(LinearLayout.VERTICAL);
                ProgressBar pb = new ProgressBar(itemView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                pb.setProgressDrawable(new ScoreProgressDrawable(itemView.getContext(), category.color));
                // The string is parsed as a double and truncated, so "72.9" gives 72; text that is
                // not a number throws NumberFormatException.
                pb.setProgress((int) Double.parseDouble(category.progress));
                llSpecProgress.addView(pb);
            }
        }
        llSpecProgress.setVisibility(View.VISIBLE);
    }


}
