/*
 * Binds the toolbar field of the activity's toolbar holder from the given source view and nulls it
 * again on unbind. A second unbind throws, because the first call clears the stored target.
 */
package com.jalrarel.phonecompare.screens.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ProfileActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
    private ProfileActivity.IncludedToolbarLayout target;

    public ProfileActivity$IncludedToolbarLayout_ViewBinding(ProfileActivity.IncludedToolbarLayout target, View source) {
        this.target = target;

        // The source passed in is the included toolbar layout's root, not the whole activity, so
        // the id is looked up inside that layout only.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ProfileActivity.IncludedToolbarLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
