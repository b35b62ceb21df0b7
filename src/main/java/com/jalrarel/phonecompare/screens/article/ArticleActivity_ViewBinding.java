/*
 * Wires the views of an ArticleActivity layout into the activity's fields, then clears them again.
 * The constructor finds each view in source by id and assigns it to the activity. unbind nulls the
 * same fields and works only once: a second call throws IllegalStateException because target has
 * already been dropped.
 */
package com.jalrarel.phonecompare.screens.article;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ArticleActivity_ViewBinding implements Unbinder {
    private ArticleActivity target;

    public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view is not of the stated class; content is taken as a plain View with no type check.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.article_ivBanner = Utils.findRequiredViewAsType(source, R.id.article_ivBanner, "field 'article_ivBanner'", AppCompatImageView.class);
        target.content = Utils.findRequiredView(source, R.id.article_content, "field 'content'");
    }

    @Override
    public void unbind() {
        ArticleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbar_layout = null;
        target.app_bar = null;
        target.article_ivBanner = null;
        target.content = null;
    }
}
