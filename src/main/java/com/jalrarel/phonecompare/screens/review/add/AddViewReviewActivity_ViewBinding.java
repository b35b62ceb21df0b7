/*
 * Connects an AddViewReviewActivity to the views of its inflated layout through Butter Knife. The
 * constructor looks up each required view by resource id, casts it to the expected widget type and
 * stores it in the activity's fields. It also wires four views to activity callbacks and keeps
 * those four views in this object's own fields. unbind later uses them to detach the listeners.
 * Construction must come first and unbind may run only once, because the first call clears the
 * activity reference and a second call then throws.
 */
package com.jalrarel.phonecompare.screens.review.add;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class AddViewReviewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private AddViewReviewActivity activity;
    /**
     * The four clickable views are kept here rather than read back from the activity, because
     * unbind nulls the activity's fields before it removes the listeners.
     */
    private View productNameView;
    private View addProsView;
    private View consAddView;
    private View dateView;

    public AddViewReviewActivity_ViewBinding(AddViewReviewActivity activity, View view) {
        this.activity = activity;
        // findRequiredView throws an IllegalStateException quoting this description if the id is
        // absent from the layout, so removing the id makes construction fail instead of leaving a
        // null field.
        View productNameViewFound = Utils.findRequiredView(view, R.id.review_etProductName, "field 'etProductName' and method 'chooseProductToReview'");
        // The untyped lookup followed by castView is used because the same view object is needed
        // again below for the listener; castView throws if the view is not an AppCompatEditText.
        activity.etProductName = Utils.castView(productNameViewFound, R.id.review_etProductName, "field 'etProductName'", AppCompatEditText.class);
        productNameView = productNameViewFound;
        // Clicking the product name field does not edit text but calls chooseProductToReview; the
        // debouncing listener ignores rapid repeat clicks, so a quick double tap gives one call.
        productNameViewFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.chooseProductToReview();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step and is used for every
        // view that has no click handler.
        activity.tiTitle = Utils.findRequiredViewAsType(view, R.id.tiTitle, "field 'tiTitle'", TextInputLayout.class);
        activity.etTitle = Utils.findRequiredViewAsType(view, R.id.review_etTitle, "field 'etTitle'", AppCompatEditText.class);
        // Six rating bars are bound, one per category: display, camera, performance, interface,
        // design and battery.
        activity.displayRatingBar = Utils.findRequiredViewAsType(view, R.id.review_rbDisplayStars, "field 'displayRatingBar'", RatingBar.class);
        activity.cameraRatingBar = Utils.findRequiredViewAsType(view, R.id.review_rbCameraStars, "field 'cameraRatingBar'", RatingBar.class);
        activity.performanceRatingBar = Utils.findRequiredViewAsType(view, R.id.review_rbPerformanceStars, "field 'performanceRatingBar'", RatingBar.class);
        activity.interfaceRatingBar = Utils.findRequiredViewAsType(view, R.id.review_rbInterfaceStars, "field 'interfaceRatingBar'", RatingBar.class);
        activity.designRatingBar = Utils.findRequiredViewAsType(view, R.id.review_rbDesignStars, "field 'designRatingBar'", RatingBar.class);
        activity.batteryRatingBar = Utils.findRequiredViewAsType(view, R.id.review_rbBatteryStars, "field 'batteryRatingBar'", RatingBar.class);
        activity.tvRatingCount = Utils.findRequiredViewAsType(view, R.id.review_tvRatingCount, "field 'tvRatingCount'", AppCompatTextView.class);
        activity.tvRatingType = Utils.findRequiredViewAsType(view, R.id.review_tvRatingType, "field 'tvRatingType'", AppCompatTextView.class);
        // The add-pros button follows the same lookup, cast, store and listen pattern as the
        // product name field, routing to onAddProsClicked.
        View addProsViewFound = Utils.findRequiredView(view, R.id.review_add_pros, "field 'btnAddPros' and method 'onAddProsClicked'");
        activity.btnAddPros = Utils.castView(addProsViewFound, R.id.review_add_pros, "field 'btnAddPros'", AppCompatImageButton.class);
        addProsView = addProsViewFound;
        addProsViewFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onAddProsClicked();
            }
        });
        activity.llPros = Utils.findRequiredViewAsType(view, R.id.review_llPros, "field 'llPros'", LinearLayout.class);
        // The add-cons button routes to onConsAddClicked; its row container llCons is bound next.
        View consAddViewFound = Utils.findRequiredView(view, R.id.review_btnConsAdd, "field 'btnConsAdd' and method 'onConsAddClicked'");
        activity.btnConsAdd = Utils.castView(consAddViewFound, R.id.review_btnConsAdd, "field 'btnConsAdd'", AppCompatImageButton.class);
        consAddView = consAddViewFound;
        consAddViewFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onConsAddClicked();
            }
        });
        activity.llCons = Utils.findRequiredViewAsType(view, R.id.review_llCons, "field 'llCons'", LinearLayout.class);
        activity.etReview = Utils.findRequiredViewAsType(view, R.id.review_etReview, "field 'etReview'", AppCompatEditText.class);
        activity.etPhoneFor = Utils.findRequiredViewAsType(view, R.id.review_etPhoneFor, "field 'etPhoneFor'", AppCompatEditText.class);
        // The field is named pareScrollView but is looked up under the id parent and must be a
        // ScrollView.
        activity.pareScrollView = Utils.findRequiredViewAsType(view, R.id.parent, "field 'pareScrollView'", ScrollView.class);
        // The date field is an edit text whose clicks go to onDateClicked rather than plain
        // typing.
        View dateViewFound = Utils.findRequiredView(view, R.id.review_etDate, "field 'etDate' and method 'onDateClicked'");
        activity.etDate = Utils.castView(dateViewFound, R.id.review_etDate, "field 'etDate'", AppCompatEditText.class);
        dateView = dateViewFound;
        dateViewFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onDateClicked();
            }
        });
        activity.etMore = Utils.findRequiredViewAsType(view, R.id.review_etMore, "field 'etMore'", AppCompatEditText.class);
        // The toolbar is bound as a plain View with no cast, so any view type under this id
        // satisfies the binding.
        activity.toolbar = Utils.findRequiredView(view, R.id.review_toolbar, "field 'toolbar'");
        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.review_progress, "field 'progressBar'", ProgressBar.class);
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.review_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        activity.tvProsHint = Utils.findRequiredViewAsType(view, R.id.review_tvProsHint, "field 'tvProsHint'", AppCompatTextView.class);
        activity.tvConsHint = Utils.findRequiredViewAsType(view, R.id.review_tvConsHint, "field 'tvConsHint'", AppCompatTextView.class);
        activity.tvDetail = Utils.findRequiredViewAsType(view, R.id.review_tvDetail, "field 'tvDetail'", AppCompatTextView.class);
        activity.tvPhoneFor = Utils.findRequiredViewAsType(view, R.id.review_tvPhoneFor, "field 'tvPhoneFor'", AppCompatTextView.class);
        activity.tvDate = Utils.findRequiredViewAsType(view, R.id.review_tvDate, "field 'tvDate'", AppCompatTextView.class);
        activity.tvMore = Utils.findRequiredViewAsType(view, R.id.review_tvMore, "field 'tvMore'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AddViewReviewActivity activity = this.activity;
        if (activity != null) {
            // Clearing the activity reference first means any later call reaches the exception
            // below.
            this.activity = null;
            activity.etProductName = null;
            activity.tiTitle = null;
            activity.etTitle = null;
            activity.displayRatingBar = null;
            activity.cameraRatingBar = null;
            activity.performanceRatingBar = null;
            activity.interfaceRatingBar = null;
            activity.designRatingBar = null;
            activity.batteryRatingBar = null;
            activity.tvRatingCount = null;
            activity.tvRatingType = null;
            activity.btnAddPros = null;
            activity.llPros = null;
            activity.btnConsAdd = null;
            activity.llCons = null;
            activity.etReview = null;
            activity.etPhoneFor = null;
            activity.pareScrollView = null;
            activity.etDate = null;
            activity.etMore = null;
            activity.toolbar = null;
            activity.progressBar = null;
            activity.tvTitle = null;
            activity.tvProsHint = null;
            activity.tvConsHint = null;
            activity.tvDetail = null;
            activity.tvPhoneFor = null;
            activity.tvDate = null;
            activity.tvMore = null;
            // The anonymous listeners capture the activity passed to the constructor, so removing
            // them keeps the views from holding the activity after unbinding.
            this.productNameView.setOnClickListener(null);
            this.productNameView = null;
            this.addProsView.setOnClickListener(null);
            this.addProsView = null;
            this.consAddView.setOnClickListener(null);
            this.consAddView = null;
            this.dateView.setOnClickListener(null);
            this.dateView = null;
            return;
        }
        // Reached only when unbind is called a second time, or after the first call cleared the
        // activity.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
