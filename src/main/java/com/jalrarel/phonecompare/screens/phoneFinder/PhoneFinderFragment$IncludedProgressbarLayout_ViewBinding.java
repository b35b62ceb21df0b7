/*
 * Binds the ProgressBar with id progress found inside the given root view into the holder's
 * progressBar field. Binding fails if that view is missing, and unbind clears the field again.
 */
package com.jalrarel.phonecompare.screens.phoneFinder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class PhoneFinderFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
    private PhoneFinderFragment.IncludedProgressbarLayout holder;

    public PhoneFinderFragment$IncludedProgressbarLayout_ViewBinding(PhoneFinderFragment.IncludedProgressbarLayout holder, View root) {
        this.holder = holder;

        holder.progressBar = Utils.findRequiredViewAsType(root, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PhoneFinderFragment.IncludedProgressbarLayout holder = this.holder;
        // A second unbind finds the holder already null and throws, so each binding can be unbound
        // only once.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.progressBar = null;
    }
}
