/*
 * Finds the required progress bar with id progress inside a source view, stores it in an
 * IncludedProgressbarLayout holder, and clears it again on unbind. The lookup fails at
 * construction if the view is missing or has the wrong type. A second unbind throws
 * IllegalStateException, because target is already null.
 */
package com.jalrarel.phonecompare.screens.product.articles;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ArticleFragment$IncludedProgressbarLayout_ViewBinding
implements Unbinder {
    private ArticleFragment.IncludedProgressbarLayout target;

    public ArticleFragment$IncludedProgressbarLayout_ViewBinding(ArticleFragment.IncludedProgressbarLayout target, View source) {
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ArticleFragment.IncludedProgressbarLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.progressBar = null;
    }
}
