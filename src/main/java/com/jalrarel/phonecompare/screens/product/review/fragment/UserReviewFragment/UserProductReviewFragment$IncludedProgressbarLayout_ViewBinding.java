/*
 * ButterKnife binding for the progress holder nested in the review fragment: it finds
 * R.id.progress inside the given source view as a ProgressBar and stores it on the holder, and
 * unbind later nulls that field.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProductReviewFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
    private UserProductReviewFragment.IncludedProgressbarLayout target;

    public UserProductReviewFragment$IncludedProgressbarLayout_ViewBinding(UserProductReviewFragment.IncludedProgressbarLayout target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        UserProductReviewFragment.IncludedProgressbarLayout target = this.target;
        // The target is nulled on the first unbind, so a second call finds null and throws; each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
