/*
 * Assigns the ProgressBar with id progress to IncludedProgressbarLayout's progressBar field, and
 * nulls it on unbind. The lookup is required and type-checked, so a missing or non-ProgressBar
 * view fails at bind time. A second unbind throws.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.deals;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class DashboardDealsFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {

    private DashboardDealsFragment.IncludedProgressbarLayout target;

    public DashboardDealsFragment$IncludedProgressbarLayout_ViewBinding(DashboardDealsFragment.IncludedProgressbarLayout target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DashboardDealsFragment.IncludedProgressbarLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
