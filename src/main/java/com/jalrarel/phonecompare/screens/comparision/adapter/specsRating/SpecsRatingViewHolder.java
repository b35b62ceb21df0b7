/*
 * Fills a list row with up to three side-by-side rating columns (left, center, right), each a
 * rating text plus a "based on" text inside its own layout. The constructor binds the nested
 * ViewHolder's views once per row view. bind may then be called again for each item shown in that
 * row. bind chooses which columns are visible from the item's count and writes entries 0, 1 and 2
 * into left, center and right in that order.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsRating;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

public final class SpecsRatingViewHolder<T> extends ComparisionAdapter.BaseViewHolder2<AdItem> {

    /**
     * Plain holder for the bound views, filled by ButterKnife through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.comparision_specs_tvRating_left)
        AppCompatTextView tvRatingLeft;
        @BindView(R.id.comparision_specs_tvBasedOn_left)
        AppCompatTextView tvBasedOnLeft;
        @BindView(R.id.comparision_specs_llRating_left)
        LinearLayoutCompat llRatingLeft;

        @BindView(R.id.comparision_specs_tvRating_center)
        AppCompatTextView tvRatingCenter;
        @BindView(R.id.comparision_specs_tvBasedOn_center)
        AppCompatTextView tvBasedOnCenter;
        @BindView(R.id.comparision_specs_llRating_center)
        LinearLayoutCompat llRatingCenter;

        @BindView(R.id.comparision_specs_tvRating_right)
        AppCompatTextView tvRatingRight;
        @BindView(R.id.comparision_specs_tvBasedOn_right)
        AppCompatTextView tvBasedOnRight;
        @BindView(R.id.comparision_specs_llRating_right)
        LinearLayoutCompat llRatingRight;

        /**
         * Every annotated field must exist in itemView with the declared type, or binding fails
         * here.
         */
        ViewHolder(final View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    private View itemView;
    private ViewHolder views;
    private SpecsRatingItem item;

    public SpecsRatingViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.views = new ViewHolder(itemView);
    }

    // Shows one rating column per entry, up to three.
    @Override
    public final void bind(final SpecsRatingItem item) {
        // The item is kept on the holder as the latest one bound.
        this.item = item;

        // Only counts 1, 2 and 3 are handled. For any other count, such as 0 or 4, no branch runs,
        // so the row keeps the visibility and texts from its previous bind.
        if (item.getCount() == 3) {
            views.llRatingLeft.setVisibility(View.VISIBLE);
            views.llRatingCenter.setVisibility(View.VISIBLE);
            views.llRatingRight.setVisibility(View.VISIBLE);

            showLeft(item.getRating(0), item.getBasedOn(0));
            showCenter(item.getRating(1), item.getBasedOn(1));

            // The right column is written inline because there is no helper for it.
            final String rating = item.getRating(2);
            final String suffix = item.getBasedOn(2);
            views.tvRatingRight.setText(rating);
            views.tvBasedOnRight.setText(suffix);
        } else if (item.getCount() == 2) {
            views.llRatingLeft.setVisibility(View.VISIBLE);
            views.llRatingCenter.setVisibility(View.VISIBLE);
            // GONE removes the right column from the layout entirely, so it takes no space. With a
            // count of 2, for example, only left and center show entries 0 and 1.
            views.llRatingRight.setVisibility(View.GONE);
            showLeft(item.getRating(0), item.getBasedOn(0));
            showCenter(item.getRating(1), item.getBasedOn(1));

        } else if (item.getCount() == 1) {
            views.llRatingLeft.setVisibility(View.VISIBLE);
            views.llRatingCenter.setVisibility(View.GONE);
            views.llRatingRight.setVisibility(View.GONE);
            showLeft(item.getRating(0), item.getBasedOn(0));
        }
    }

    /**
     * Writes one entry's rating and "based on" text into the left column. The center helper does
     * the same for the middle column.
     */
    private void showLeft(final String rating, final String suffix) {
        views.tvRatingLeft.setText(rating);
        views.tvBasedOnLeft.setText(suffix);
    }

    private void showCenter(final String rating, final String suffix) {
        views.tvRatingCenter.setText(rating);
        views.tvBasedOnCenter.setText(suffix);
    }

}
