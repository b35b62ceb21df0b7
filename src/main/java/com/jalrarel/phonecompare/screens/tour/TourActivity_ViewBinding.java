/*
 * Connects TourActivity to its inflated layout: it looks up the three buttons, the pager and the
 * indicator row by id, stores them in the activity's fields and routes each button's clicks to the
 * matching activity method. The constructor does all the wiring at bind time. unbind reverses it
 * and may run only once, because a second call finds target already cleared and throws.
 */
package com.jalrarel.phonecompare.screens.tour;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class TourActivity_ViewBinding implements Unbinder {
    private TourActivity target;

    /**
     * Views that carry a click listener are kept here so unbind can remove those listeners after
     * the activity fields are nulled.
     */
    private View viewSkip;
    private View viewNext;
    private View viewFinish;

    public TourActivity_ViewBinding(final TourActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the layout has no view with this id, binding fails with an error
        // naming the field and the method.
        view = Utils.findRequiredView(source, R.id.tour_tvFinsih, "field 'tour_tvFinsih' and method 'finishClicked'");
        target.tour_tvFinsih = Utils.castView(view, R.id.tour_tvFinsih, "field 'tour_tvFinsih'", AppCompatButton.class);
        viewFinish = view;
        // The debouncing listener ignores a click that comes too quickly after another, so a fast
        // double tap does not call finishClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tour_tvSkip, "field 'tour_tvSkip' and method 'skipClicked'");
        target.tour_tvSkip = Utils.castView(view, R.id.tour_tvSkip, "field 'tour_tvSkip'", AppCompatButton.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tour_tvNext, "field 'tour_tvNext' and method 'nextClicked'");
        target.tour_tvNext = Utils.castView(view, R.id.tour_tvNext, "field 'tour_tvNext'", AppCompatImageButton.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextClicked();
            }
        });
        target.tour_vp = Utils.findRequiredViewAsType(source, R.id.tour_vp, "field 'tour_vp'", ViewPager.class);
        target.tour_llIndicator = Utils.findRequiredViewAsType(source, R.id.tour_llIndicator, "field 'tour_llIndicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TourActivity target = this.target;
        // target is cleared first, so a repeated unbind fails here instead of nulling fields and
        // listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tour_tvFinsih = null;
        target.tour_tvSkip = null;
        target.tour_tvNext = null;
        target.tour_vp = null;
        target.tour_llIndicator = null;

        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
