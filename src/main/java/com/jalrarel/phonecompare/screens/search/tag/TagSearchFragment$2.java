package com.jalrarel.phonecompare.screens.search.tag;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards every change in the activity's search field into querySubject; only onTextChanged is
 * used.
 */
final class TagSearchFragment$2 implements TextWatcher {
    final TagSearchFragment fragment;

    TagSearchFragment$2(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on each edit and passes the full current text, not just the changed part.
        fragment.querySubject.onNext(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
