/*
 * Binds the ProgressBar with id progress under a given root view into an IncludedProgressbarLayout
 * holder, and unbind clears that field; a second unbind throws IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.search.tag;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class TagSearchFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
    private TagSearchFragment.IncludedProgressbarLayout target;

    public TagSearchFragment$IncludedProgressbarLayout_ViewBinding(TagSearchFragment.IncludedProgressbarLayout target, View source) {
        this.target = target;

        // Fails with an exception if the root has no view with this id or if that view is not a
        // ProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TagSearchFragment.IncludedProgressbarLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
