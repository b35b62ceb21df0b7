/*
 * Binds TagSearchFragment's text box, tag list and progress container from its layout, and unbind
 * nulls those three fields and the fragment reference, throwing if called a second time.
 */
package com.jalrarel.phonecompare.screens.search.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class TagSearchFragment_ViewBinding implements Unbinder {
    private TagSearchFragment target;

    public TagSearchFragment_ViewBinding(TagSearchFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or if its view is of another type.
        target.etValue = Utils.findRequiredViewAsType(source, R.id.search_etValue, "field 'etValue'", EditText.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.search_rvTags, "field 'rvTag'", RecyclerView.class);
        // Bound as a plain View because TagSearchFragment binds the ProgressBar inside it
        // separately.
        target.search_tag_progress = Utils.findRequiredView(source, R.id.search_tag_progress, "field 'search_tag_progress'");
    }

    @Override
    public void unbind() {
        TagSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etValue = null;
        target.rvTag = null;
        target.search_tag_progress = null;
    }
}
