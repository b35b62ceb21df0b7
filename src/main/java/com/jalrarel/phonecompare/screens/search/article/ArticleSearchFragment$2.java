package com.jalrarel.phonecompare.screens.search.article;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards each change in the activity's search box to the fragment.
 */
final class ArticleSearchFragment$2 implements TextWatcher {
    final ArticleSearchFragment fragment;

    ArticleSearchFragment$2(final ArticleSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        // Sends the full current text, not only the changed part. querysubject must be set before
        // this watcher is registered.
        this.fragment.querysubject.onNext(charSequence.toString());
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
}
