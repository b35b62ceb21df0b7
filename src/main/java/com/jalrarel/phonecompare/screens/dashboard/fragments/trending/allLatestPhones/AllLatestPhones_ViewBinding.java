/*
 * Connects the AllLatestPhones view fields to views in its layout. The constructor looks up each
 * id under the source view and assigns it, casting to the field's type where one is given, and
 * unbind sets the same fields back to null.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.allLatestPhones;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class AllLatestPhones_ViewBinding implements Unbinder {
    private AllLatestPhones target;

    public AllLatestPhones_ViewBinding(AllLatestPhones target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout mismatch fails at bind time.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.latest_phones_pb, "field 'progressBar'", ProgressBar.class);
        target.latestPhoneContainer = Utils.findRequiredViewAsType(source, R.id.new_releases_container, "field 'latestPhoneContainer'", LinearLayout.class);
        target.gridLatestPhones = Utils.findRequiredViewAsType(source, R.id.latest_phones_grid, "field 'gridLatestPhones'", StickyGridHeadersGridView.class);
        // Kept as a plain View because it only serves as the root for the nested toolbar binding.
        target.latest_phones_toolbar = Utils.findRequiredView(source, R.id.latest_phones_toolbar, "field 'latest_phones_toolbar'");
        target.swipeRefreshLatestPhone = Utils.findRequiredViewAsType(source, R.id.latest_phones_sr, "field 'swipeRefreshLatestPhone'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AllLatestPhones target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.latestPhoneContainer = null;
        target.gridLatestPhones = null;
        target.latest_phones_toolbar = null;
        target.swipeRefreshLatestPhone = null;
    }
}
