/*
 * Shows up to three spec scores side by side. Each score sits in a card holding a text label and a
 * circular progress bar tinted with that column's colour from the current SpecsScoreItem. The
 * nested ViewHolder looks up the views once, when the holder is built. setItem must come before
 * any non-empty score is set, since each setter reads a colour code from the item. An empty or
 * null score hides its card and stores "" instead.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsScore;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

public final class SpecsScoreViewHolder<T> extends ComparisionAdapter.ScoreBase<AdItem> {

    /**
     * Last score text shown in each column, or "" when that column's card is hidden.
     */
    private String leftScore;
    private String middleScore;
    private String rightScore;
    /**
     * Supplies colorCode1, colorCode2 and colorCode3 for the left, middle and right bars; it stays
     * null until setItem is called.
     */
    private SpecsScoreItem item;

    public SpecsScoreViewHolder(View view) {
        super(view);
        // Builds the view lookups once here so the score setters can reach the cards, labels and
        // bars directly.
        viewHolder = new ViewHolder(view);
    }

    private ViewHolder viewHolder;

    @Override
    public final void setRightScore(String rightScore) {

        // TextUtils.isEmpty is true for both null and "", so either one hides the card with GONE,
        // which frees its layout space. It returns before any parsing is attempted.
        if (TextUtils.isEmpty(rightScore)) {
            viewHolder.cardRight.setVisibility(View.GONE);
            this.rightScore = "";
            return;
        }
        // Visibility is set back explicitly because an earlier call on this same holder may have
        // hidden the card.
        viewHolder.cardRight.setVisibility(View.VISIBLE);
        this.rightScore = rightScore;
        viewHolder.tvSpecScoreRight.setText(rightScore);
        // Float.parseFloat throws NumberFormatException on non-numeric text; "8.5" becomes a
        // progress of 8.5f. Color.parseColor then throws IllegalArgumentException on an
        // unrecognised colour string such as an empty one, and throws NullPointerException if item
        // was never set.
        viewHolder.pbScoreRight.setProgress(Float.parseFloat(rightScore));
        viewHolder.pbScoreRight.setForegroundStrokeColor(Color.parseColor(item.colorCode3));
    }

    @Override
    public final void setMiddleScore(String middleScore) {

        // Same rule as setRightScore, applied to the middle card with colorCode2.
        if (TextUtils.isEmpty(middleScore)) {
            viewHolder.cardMiddle.setVisibility(View.GONE);
            this.middleScore = "";
            return;
        }
        viewHolder.cardMiddle.setVisibility(View.VISIBLE);
        this.middleScore = middleScore;
        viewHolder.tvSpecScoreMiddle.setText(middleScore);
        viewHolder.pbScoreMiddle.setProgress(Float.parseFloat(middleScore));
        viewHolder.pbScoreMiddle.setForegroundStrokeColor(Color.parseColor(item.colorCode2));
    }

    @Override
    public final void setLeftScore(String leftScore) {

        // Same rule as setRightScore, applied to the left card with colorCode1.
        if (TextUtils.isEmpty(leftScore)) {
            viewHolder.cardLeft.setVisibility(View.GONE);
            this.leftScore = "";
            return;
        }
        viewHolder.cardLeft.setVisibility(View.VISIBLE);
        this.leftScore = leftScore;
        viewHolder.tvSpecScoreLeft.setText(leftScore);
        viewHolder.pbScoreLeft.setProgress(Float.parseFloat(leftScore));
        viewHolder.pbScoreLeft.setForegroundStrokeColor(Color.parseColor(item.colorCode1));
    }

    /**
     * Only stores the item and does not recolour bars that are already shown, so the score setters
     * must be called after it.
     */
    @Override
    public final void setItem(SpecsScoreItem item) {
        this.item = item;
    }

    static class ViewHolder {

        @BindView(R.id.comparision_specs_score_pbScore_left)
        CircularProgressBar pbScoreLeft;

        @BindView(R.id.comparision_specs_score_tvSpecScore_left)
        AppCompatTextView tvSpecScoreLeft;

        @BindView(R.id.comparision_specs_score_card_left)
        CardView cardLeft;

        @BindView(R.id.comparision_specs_score_pbScore_middle)
        CircularProgressBar pbScoreMiddle;

        @BindView(R.id.comparision_specs_score_tvSpecScore_middle)
        AppCompatTextView tvSpecScoreMiddle;

        @BindView(R.id.comparision_specs_score_card_middle)
        CardView cardMiddle;

        @BindView(R.id.comparision_specs_score_pbScore_right)
        CircularProgressBar pbScoreRight;

        @BindView(R.id.comparision_specs_score_tvSpecScore_right)
        AppCompatTextView tvSpecScoreRight;

        @BindView(R.id.comparision_specs_score_card_right)
        CardView cardRight;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
