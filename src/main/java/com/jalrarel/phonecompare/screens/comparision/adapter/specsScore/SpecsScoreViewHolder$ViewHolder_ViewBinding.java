/*
 * Fills the nine view fields of a SpecsScoreViewHolder.ViewHolder (a progress bar, a text view and
 * a card for each of the left, middle and right columns) from a source view, and clears them again
 * on unbind. One instance serves one target, and unbind works only once.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsScore;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class SpecsScoreViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private SpecsScoreViewHolder.ViewHolder target;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which fails if the id is absent from
     * source or the view has another type. The quoted field name is used in that failure message.
     */
    public SpecsScoreViewHolder$ViewHolder_ViewBinding(SpecsScoreViewHolder.ViewHolder target, View source) {
        this.target = target;

        target.pbScoreLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_score_pbScore_left, "field 'pbScoreLeft'", CircularProgressBar.class);
        target.tvSpecScoreLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_score_tvSpecScore_left, "field 'tvSpecScoreLeft'", AppCompatTextView.class);
        target.cardLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_score_card_left, "field 'cardLeft'", CardView.class);
        target.pbScoreMiddle = Utils.findRequiredViewAsType(source, R.id.comparision_specs_score_pbScore_middle, "field 'pbScoreMiddle'", CircularProgressBar.class);
        target.tvSpecScoreMiddle = Utils.findRequiredViewAsType(source, R.id.comparision_specs_score_tvSpecScore_middle, "field 'tvSpecScoreMiddle'", AppCompatTextView.class);
        target.cardMiddle = Utils.findRequiredViewAsType(source, R.id.comparision_specs_score_card_middle, "field 'cardMiddle'", CardView.class);
        target.pbScoreRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_score_pbScore_right, "field 'pbScoreRight'", CircularProgressBar.class);
        target.tvSpecScoreRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_score_tvSpecScore_right, "field 'tvSpecScoreRight'", AppCompatTextView.class);
        target.cardRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_score_card_right, "field 'cardRight'", CardView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared, so a
        // second unbind finds null and throws instead of clearing twice.
        SpecsScoreViewHolder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the holder's references to the views once the binding is
        // released.
        target.pbScoreLeft = null;
        target.tvSpecScoreLeft = null;
        target.cardLeft = null;
        target.pbScoreMiddle = null;
        target.tvSpecScoreMiddle = null;
        target.cardMiddle = null;
        target.pbScoreRight = null;
        target.tvSpecScoreRight = null;
        target.cardRight = null;
    }
}
