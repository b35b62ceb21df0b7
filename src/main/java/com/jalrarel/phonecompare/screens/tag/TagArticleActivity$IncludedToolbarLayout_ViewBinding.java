/*
 * Binds the toolbar inside the tag screen's included toolbar layout. The constructor looks up
 * R.id.toolbar under the root view and fails if it is missing or not a Toolbar. unbind clears that
 * field and nulls target, so calling it twice throws IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.tag;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class TagArticleActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
    private TagArticleActivity.IncludedToolbarLayout target;

    public TagArticleActivity$IncludedToolbarLayout_ViewBinding(TagArticleActivity.IncludedToolbarLayout target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TagArticleActivity.IncludedToolbarLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
