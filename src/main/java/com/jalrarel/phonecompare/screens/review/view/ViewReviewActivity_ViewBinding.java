/*
 * Connects a ViewReviewActivity to its layout's views through Butter Knife, with no click
 * handlers. The constructor looks up every required view by id, casts it and assigns it to an
 * activity field. unbind nulls those same fields and the stored activity reference, and a second
 * unbind throws. No listeners are attached, so the activity reference is the only state this
 * object keeps.
 */
package com.jalrarel.phonecompare.screens.review.view;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ViewReviewActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private ViewReviewActivity activity;

    public ViewReviewActivity_ViewBinding(ViewReviewActivity activity, View view) {
        this.activity = activity;
        // A missing id or a view of the wrong type makes the lookup throw an IllegalStateException
        // quoting the description string. progressBar, pareScrollView and toolbar use the ids
        // progressBar, llScroll and toolbar. These differ from the add screen's review_progress,
        // parent and review_toolbar, so the two layouts are not interchangeable.
        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        activity.pareScrollView = Utils.findRequiredViewAsType(view, R.id.llScroll, "field 'pareScrollView'", ScrollView.class);
        // toolbar and viewBottom are taken as plain Views without a cast, so any widget under
        // these ids is accepted.
        activity.toolbar = Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'");
        activity.viewBottom = Utils.findRequiredView(view, R.id.review_ViewBottom, "field 'viewBottom'");
        activity.tvReviewTitle = Utils.findRequiredViewAsType(view, R.id.review_tvReviewTitle, "field 'tvReviewTitle'", AppCompatTextView.class);
        activity.tvPostedOn = Utils.findRequiredViewAsType(view, R.id.review_tvPostedOn, "field 'tvPostedOn'", AppCompatTextView.class);
        activity.tvProductName = Utils.findRequiredViewAsType(view, R.id.review_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
        activity.tvRatingCount = Utils.findRequiredViewAsType(view, R.id.review_tvRatingCount, "field 'tvRatingCount'", AppCompatTextView.class);
        // The average-rating counter container must be a LinearLayoutCompat, not a plain
        // LinearLayout.
        activity.llAvgRatingCounter = Utils.findRequiredViewAsType(view, R.id.review_llAvgRatingCounter, "field 'llAvgRatingCounter'", LinearLayoutCompat.class);
        activity.tvRatingType = Utils.findRequiredViewAsType(view, R.id.review_tvRatingType, "field 'tvRatingType'", AppCompatTextView.class);
        // Each category is bound as a label and rating bar pair. The labels are typed as plain
        // TextView, so an AppCompatTextView in the layout still passes the cast because it is a
        // subclass.
        activity.tvDisplayCategory = Utils.findRequiredViewAsType(view, R.id.review_tvDisplayCategory, "field 'tvDisplayCategory'", TextView.class);
        activity.rbDisplayStars = Utils.findRequiredViewAsType(view, R.id.review_rbDisplayStars, "field 'rbDisplayStars'", RatingBar.class);
        activity.tvCameraCategory = Utils.findRequiredViewAsType(view, R.id.review_tvCameraCategory, "field 'tvCameraCategory'", TextView.class);
        activity.rbCameraStars = Utils.findRequiredViewAsType(view, R.id.review_rbCameraStars, "field 'rbCameraStars'", RatingBar.class);
        activity.tvPerformanceCategory = Utils.findRequiredViewAsType(view, R.id.review_tvPerformanceCategory, "field 'tvPerformanceCategory'", TextView.class);
        activity.rbPerformanceStars = Utils.findRequiredViewAsType(view, R.id.review_rbPerformanceStars, "field 'rbPerformanceStars'", RatingBar.class);
        activity.tvInterfaceCategory = Utils.findRequiredViewAsType(view, R.id.review_tvInterfaceCategory, "field 'tvInterfaceCategory'", TextView.class);
        activity.rbInterfaceStars = Utils.findRequiredViewAsType(view, R.id.review_rbInterfaceStars, "field 'rbInterfaceStars'", RatingBar.class);
        activity.tvDesignCategory = Utils.findRequiredViewAsType(view, R.id.review_tvDesignCategory, "field 'tvDesignCategory'", TextView.class);
        activity.rbDesignStars = Utils.findRequiredViewAsType(view, R.id.review_rbDesignStars, "field 'rbDesignStars'", RatingBar.class);
        activity.tvBatteryCategory = Utils.findRequiredViewAsType(view, R.id.review_tvBatteryCategory, "field 'tvBatteryCategory'", TextView.class);
        activity.rbBatteryStars = Utils.findRequiredViewAsType(view, R.id.review_rbBatteryStars, "field 'rbBatteryStars'", RatingBar.class);
        // Pros and cons each bind two LinearLayouts: llPros and llViewPros, then llCons and
        // llViewCons.
        activity.llPros = Utils.findRequiredViewAsType(view, R.id.review_llPros, "field 'llPros'", LinearLayout.class);
        activity.llViewPros = Utils.findRequiredViewAsType(view, R.id.review_llViewPros, "field 'llViewPros'", LinearLayout.class);
        activity.llCons = Utils.findRequiredViewAsType(view, R.id.review_llCons, "field 'llCons'", LinearLayout.class);
        activity.llViewCons = Utils.findRequiredViewAsType(view, R.id.review_llViewCons, "field 'llViewCons'", LinearLayout.class);
        activity.tvReview = Utils.findRequiredViewAsType(view, R.id.review_tvReview, "field 'tvReview'", AppCompatTextView.class);
        activity.tvPhoneFor = Utils.findRequiredViewAsType(view, R.id.review_tvPhoneFor, "field 'tvPhoneFor'", AppCompatTextView.class);
        // The phone-for and date-of-purchase values each have a wrapping layout bound beside their
        // text view.
        activity.llViewPhoneFor = Utils.findRequiredViewAsType(view, R.id.review_llViewPhoneFor, "field 'llViewPhoneFor'", LinearLayout.class);
        activity.tvDate = Utils.findRequiredViewAsType(view, R.id.review_tvDate, "field 'tvDate'", AppCompatTextView.class);
        activity.llViewDateOfPurchase = Utils.findRequiredViewAsType(view, R.id.review_llViewDateOfPurchase, "field 'llViewDateOfPurchase'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ViewReviewActivity activity = this.activity;
        if (activity != null) {
            // Clearing the reference before the fields means a repeated call reaches the exception
            // instead of running again.
            this.activity = null;
            activity.progressBar = null;
            activity.pareScrollView = null;
            activity.toolbar = null;
            activity.viewBottom = null;
            activity.tvReviewTitle = null;
            activity.tvPostedOn = null;
            activity.tvProductName = null;
            activity.tvRatingCount = null;
            activity.llAvgRatingCounter = null;
            activity.tvRatingType = null;
            activity.tvDisplayCategory = null;
            activity.rbDisplayStars = null;
            activity.tvCameraCategory = null;
            activity.rbCameraStars = null;
            activity.tvPerformanceCategory = null;
            activity.rbPerformanceStars = null;
            activity.tvInterfaceCategory = null;
            activity.rbInterfaceStars = null;
            activity.tvDesignCategory = null;
            activity.rbDesignStars = null;
            activity.tvBatteryCategory = null;
            activity.rbBatteryStars = null;
            activity.llPros = null;
            activity.llViewPros = null;
            activity.llCons = null;
            activity.llViewCons = null;
            activity.tvReview = null;
            activity.tvPhoneFor = null;
            activity.llViewPhoneFor = null;
            activity.tvDate = null;
            activity.llViewDateOfPurchase = null;
            return;
        }
        // Thrown on a second unbind, after the first call has already cleared the activity
        // reference.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
