/*
 * Binds the toolbar inside the layout included by AllLatestPhones: the constructor finds the
 * toolbar id under the source view and stores it as a Toolbar in the holder. unbind clears that
 * field again.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.allLatestPhones;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class AllLatestPhones$IncludedToolbarLayout_ViewBinding implements Unbinder {
    private AllLatestPhones.IncludedToolbarLayout target;

    public AllLatestPhones$IncludedToolbarLayout_ViewBinding(AllLatestPhones.IncludedToolbarLayout target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AllLatestPhones.IncludedToolbarLayout target = this.target;
        // target also marks whether binding is live, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
