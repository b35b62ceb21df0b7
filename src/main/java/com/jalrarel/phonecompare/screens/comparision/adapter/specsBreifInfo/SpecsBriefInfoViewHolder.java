/*
 * Shows one comparison row with up to three spec columns, filled from a
 * ComparisionResponse.SpecBriefInfo. bind chooses how many columns to show from the size of line1,
 * and maps list index 0, 1 and 2 to the left, center and right columns. Each column gets its line1
 * and line2 texts and a score bar, which fillProgressBar builds from the score and colour code at
 * the same index. The nested ViewHolder does the view lookups once, through Butter Knife, and
 * every later bind reuses them.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsBreifInfo;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.ScoreProgressDrawable;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

/**
 * Row holder used by ComparisionAdapter; the bound data is kept in a field so the private column
 * helpers can read it.
 */
public final class SpecsBriefInfoViewHolder<T> extends ComparisionAdapter.ItemViewHolder<AdItem> {


    /**
     * Set first thing in bind, and read by bindLeftColumn and bindCenterColumn, so it must be
     * assigned before they run.
     */
    private ComparisionResponse.SpecBriefInfo briefInfo;
    /**
     * Supplies the Context for the ProgressBar and ScoreProgressDrawable that fillProgressBar
     * creates.
     */
    private View rootView;
    private ViewHolder holder;

    public SpecsBriefInfoViewHolder(View view) {
        super(view);
        rootView = view;
        holder = new ViewHolder(view);
    }

    @Override
    public final void bind(ComparisionResponse.SpecBriefInfo briefInfo) {

        this.briefInfo = briefInfo;

        // In this branch, line2, score and scoreColorCode also need at least three entries, or
        // get(2) throws IndexOutOfBoundsException.
        if (this.briefInfo.getLine1().size() == 3) {

            // binding Specs-Left Column.
            holder.llSpecsLeft.setVisibility(View.VISIBLE);
            bindLeftColumn();

            // binding Specs-Right Column.
            holder.llSpecsRight.setVisibility(View.VISIBLE);
            // The right column is bound inline with index 2, in the same way the helpers use index
            // 0 and 1.
            holder.tvSpecsValueRight.setText(briefInfo.getLine1().get(2));
            holder.tvSpecsDescriptionRight.setText(briefInfo.getLine2().get(2));
            fillProgressBar(holder.llSpecsProgressRight,
                    briefInfo.getScore().get(2), briefInfo.getScoreColorCode().get(2));

            // binding Specs-Center Column.
            holder.llSpecsCenter.setVisibility(View.VISIBLE);
            bindCenterColumn();

        } else if (this.briefInfo.getLine1().size() == 2) {

            // binding Specs-Left Column.
            holder.llSpecsLeft.setVisibility(View.VISIBLE);
            bindLeftColumn();

            // binding Specs-Center Column.
            holder.llSpecsCenter.setVisibility(View.VISIBLE);
            bindCenterColumn();

            // Set to GONE so that a right column from an earlier three-column bind does not stay
            // visible or keep its space.
            holder.llSpecsRight.setVisibility(View.GONE);

        } else if (this.briefInfo.getLine1().size() == 1) {

            // binding Specs-Left Column.
            holder.llSpecsLeft.setVisibility(View.VISIBLE);
            bindLeftColumn();

            // Hides both columns that an earlier two- or three-column bind may have shown.
            holder.llSpecsCenter.setVisibility(View.GONE);
            holder.llSpecsRight.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the left column from index 0 of each list.
     */
    private void bindLeftColumn() {
        holder.tvSpecsValueLeft.setText(briefInfo.getLine1().get(0));
        holder.tvSpecsDescriptionLeft.setText(briefInfo.getLine2().get(0));
        fillProgressBar(holder.llSpecsProgressLeft, briefInfo.getScore().get(0),
                briefInfo.getScoreColorCode().get(0));
    }

    /**
     * Fills the center column from index 1 of each list.
     */
    private void bindCenterColumn() {
        holder.tvSpecsValueCenter.setText(briefInfo.getLine1().get(1));
        holder.tvSpecsDescriptionCenter.setText(briefInfo.getLine2().get(1));
        fillProgressBar(holder.llSpecsProgressCenter, briefInfo.getScore().get(1),
                briefInfo.getScoreColorCode().get(1));
    }

    /**
     * Replaces the container's content with one horizontal score bar. A null or empty score leaves
     * the container empty.
     */
    private void fillProgressBar(LinearLayout linearLayout, String score, String scoreColorCode) {

        // Clears the bar from any earlier bind, so the container never holds more than one bar.
        linearLayout.removeAllViews();
        if (TextUtils.isEmpty(score))
            return;
        for (int i = 0; i < 4; i++) {
            // A bar is added only to an empty container. Views from an earlier bind were removed
            // above, so only the first pass adds a bar.
            if (linearLayout.getChildCount() == 0) {
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // The horizontal style attribute gives a bar instead of a spinner. Its default
                // maximum of 100 sets the scale for the score.
                ProgressBar progressBar = new ProgressBar(rootView.getContext(), null,
                        android.R.attr.progressBarStyleHorizontal);
                // The drawable takes the colour code for this column, so each column's bar can
                // have its own colour.
                progressBar.setProgressDrawable(
                        new ScoreProgressDrawable(rootView.getContext(), scoreColorCode));
                // The score text is parsed and truncated: "72.9" becomes 72. Text that is not a
                // number throws NumberFormatException. ProgressBar clamps values outside 0 to 100.
                progressBar.setProgress((int) Double.parseDouble(score));
                linearLayout.addView(progressBar);
            }
        }
    }

    /**
     * Its fields are package-private so that SpecsBriefInfoViewHolder$ViewHolder_ViewBinding can
     * assign and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.comparision_specs_tvSpecsValue_left)
        AppCompatTextView tvSpecsValueLeft;
        @BindView(R.id.comparision_specs_tvSpecsDescription_left)
        AppCompatTextView tvSpecsDescriptionLeft;
        @BindView(R.id.comparision_specs_llSpecsProgress_left)
        LinearLayout llSpecsProgressLeft;
        @BindView(R.id.comparision_specs_llSpecs_left)
        LinearLayout llSpecsLeft;

        @BindView(R.id.comparision_specs_tvSpecsValue_center)
        AppCompatTextView tvSpecsValueCenter;
        @BindView(R.id.comparision_specs_tvSpecsDescription_center)
        AppCompatTextView tvSpecsDescriptionCenter;
        @BindView(R.id.comparision_specs_llSpecsProgress_center)
        LinearLayout llSpecsProgressCenter;
        @BindView(R.id.comparision_specs_llSpecs_center)
        LinearLayout llSpecsCenter;

        @BindView(R.id.comparision_specs_tvSpecsValue_right)
        AppCompatTextView tvSpecsValueRight;
        @BindView(R.id.comparision_specs_tvSpecsDescription_right)
        AppCompatTextView tvSpecsDescriptionRight;
        @BindView(R.id.comparision_specs_llSpecsProgress_right)
        LinearLayout llSpecsProgressRight;
        @BindView(R.id.comparision_specs_llSpecs_right)
        LinearLayout llSpecsRight;

        ViewHolder(View view) {
            // Runs the generated binding, which fills every annotated field or throws if a view is
            // missing.
            ButterKnife.bind(this, view);
        }
    }
}
