/*
 * Binds the progress bar field of ArticleSearchFragment's nested progress holder to the
 * R.id.progress view inside the included layout it is given. unbind clears the field once and
 * throws on any later call.
 */
package com.jalrarel.phonecompare.screens.search.article;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ArticleSearchFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
    private ArticleSearchFragment.IncludedProgressbarLayout target;

    public ArticleSearchFragment$IncludedProgressbarLayout_ViewBinding(
            ArticleSearchFragment.IncludedProgressbarLayout target, View source) {
        this.target = target;

        // The lookup runs only inside the view passed in, so R.id.progress must live in the
        // included layout.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress,
                "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ArticleSearchFragment.IncludedProgressbarLayout target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
