/*
 * Binds TourFragment to its inflated page view: it finds the image and the two text views by id
 * and loads the title, description and image arrays from the view's resources. unbind clears only
 * the three view fields, so the arrays stay on the fragment.
 */
package com.jalrarel.phonecompare.screens.tour.fragment;

import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class TourFragment_ViewBinding implements Unbinder {
    private TourFragment target;


    public TourFragment_ViewBinding(TourFragment target, View source) {
        this.target = target;


        target.tour_tvTitle = Utils.findRequiredViewAsType(source, R.id.tour_tvTitle, "field 'tour_tvTitle'", AppCompatTextView.class);
        target.tour_tvDescription = Utils.findRequiredViewAsType(source, R.id.tour_tvDescription, "field 'tour_tvDescription'", AppCompatTextView.class);
        target.tour_img = Utils.findRequiredViewAsType(source, R.id.tour_img, "field 'tour_img'", AppCompatImageView.class);

        Resources res = source.getContext().getResources();

        target.arrTitle = res.getStringArray(R.array.tour_title);
        target.arrDescp = res.getStringArray(R.array.tour_description);
        // A new TypedArray is obtained on every bind, and the fragment recycles it after reading.
        target.arrImg = res.obtainTypedArray(R.array.tour_img);
    }

    @Override
    public void unbind() {
        TourFragment target = this.target;
        // A second unbind throws, as target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tour_tvTitle = null;
        target.tour_tvDescription = null;
        target.tour_img = null;
    }
}
