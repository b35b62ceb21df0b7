/*
 * Binds the progress bar inside an included layout to a FeedsFragment.IncludedProgressbarLayout
 * holder: the constructor looks up the required R.id.progress view under the given source and
 * stores it in the holder's field, and unbind nulls that field once, throwing
 * IllegalStateException if called again.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class FeedsFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
    private FeedsFragment.IncludedProgressbarLayout target;

    public FeedsFragment$IncludedProgressbarLayout_ViewBinding(FeedsFragment.IncludedProgressbarLayout target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FeedsFragment.IncludedProgressbarLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
