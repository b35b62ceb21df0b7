/*
 * Wires the tag screen's four views for ButterKnife. The constructor finds the progress and
 * toolbar roots as plain views and the swipe container and article list as typed views under the
 * source root, failing if any is missing or of the wrong type. unbind nulls all four fields and
 * the stored target, so a second call throws IllegalStateException. TagArticleActivity binds
 * through this in onCreate before binding its nested holders to progress and toolbar.
 */
package com.jalrarel.phonecompare.screens.tag;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class TagArticleActivity_ViewBinding implements Unbinder {
    private TagArticleActivity target;

    public TagArticleActivity_ViewBinding(TagArticleActivity target, View source) {
        this.target = target;

        target.progress = Utils.findRequiredView(source, R.id.tag_progress, "field 'progress'");
        target.toolbar = Utils.findRequiredView(source, R.id.tag_toolbar, "field 'toolbar'");
        target.swipe = Utils.findRequiredViewAsType(source, R.id.tag_swipe_container, "field 'swipe'", SwipeRefreshLayout.class);
        target.rvArticle = Utils.findRequiredViewAsType(source, R.id.tag_rvArticle, "field 'rvArticle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TagArticleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
        target.toolbar = null;
        target.swipe = null;
        target.rvArticle = null;
    }
}
