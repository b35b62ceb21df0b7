/*
 * ButterKnife binding for the fragment: it looks up the review list as a RecyclerView and the
 * progress container as a plain View in the inflated root, and unbind nulls both. A second unbind
 * throws because the target is already cleared.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProductReviewFragment_ViewBinding implements Unbinder {
    private UserProductReviewFragment target;

    public UserProductReviewFragment_ViewBinding(UserProductReviewFragment target, View source) {
        this.target = target;

        target.rvReviews = Utils.findRequiredViewAsType(source, R.id.review_rvReviews, "field 'rvReviews'", RecyclerView.class);
        // This is kept untyped because it only serves as the root in which the nested holder finds
        // its ProgressBar.
        target.review_progress = Utils.findRequiredView(source, R.id.review_progress, "field 'review_progress'");
    }

    @Override
    public void unbind() {
        UserProductReviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReviews = null;
        target.review_progress = null;
    }
}
