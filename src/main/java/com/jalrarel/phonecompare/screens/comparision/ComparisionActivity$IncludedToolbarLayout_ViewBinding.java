/*
 * Binds the root view's R.id.toolbar view into ComparisionActivity.IncludedToolbarLayout's toolbar
 * field. Unbind clears that field, and a second unbind throws.
 */
package com.jalrarel.phonecompare.screens.comparision;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ComparisionActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
    private ComparisionActivity.IncludedToolbarLayout target;

    public ComparisionActivity$IncludedToolbarLayout_ViewBinding(ComparisionActivity.IncludedToolbarLayout includedToolbarLayout, View view) {
        this.target = includedToolbarLayout;
        // Fails with an exception naming 'field toolbar' if the root has no R.id.toolbar view, or
        // if that view is not a Toolbar.
        includedToolbarLayout.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ComparisionActivity.IncludedToolbarLayout includedToolbarLayout = this.target;
        if (includedToolbarLayout == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the field makes a repeat call hit the check above and throw.
        this.target = null;
        includedToolbarLayout.toolbar = null;
    }
}
