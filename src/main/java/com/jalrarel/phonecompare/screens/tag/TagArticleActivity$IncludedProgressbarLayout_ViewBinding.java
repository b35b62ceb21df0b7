/*
 * Binds the progress bar inside the tag screen's included progress layout. The constructor finds
 * R.id.progress under the given root and fails if it is absent or not a ProgressBar. unbind drops
 * that reference and nulls target, so a second call throws IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.tag;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class TagArticleActivity$IncludedProgressbarLayout_ViewBinding implements Unbinder {
    private TagArticleActivity.IncludedProgressbarLayout target;

    public TagArticleActivity$IncludedProgressbarLayout_ViewBinding(TagArticleActivity.IncludedProgressbarLayout target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TagArticleActivity.IncludedProgressbarLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
