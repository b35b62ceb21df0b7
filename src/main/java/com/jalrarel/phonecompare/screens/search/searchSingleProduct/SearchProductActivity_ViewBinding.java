/*
 * Copies the views of an inflated search layout into a SearchProductActivity's fields and later
 * clears them. The constructor resolves each id under the source view, and unbind releases the
 * activity and then nulls every field it set, so the two calls must come in that order and unbind
 * may run only once.
 */
package com.jalrarel.phonecompare.screens.search.searchSingleProduct;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.jalrarel.phonecompare.R;

public class SearchProductActivity_ViewBinding implements Unbinder {
    private SearchProductActivity target;

    /**
     * Each lookup is required: if an id is absent under source, or its view is not of the given
     * class, binding stops with an exception, and the quoted field name is used in that message.
     */
    public SearchProductActivity_ViewBinding(SearchProductActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etValue = Utils.findRequiredViewAsType(source, R.id.search_etValue, "field 'etValue'", EditText.class);
        target.rvSearchSuggestion = Utils.findRequiredViewAsType(source, R.id.product_search_recommended_rvSearchSuggestion, "field 'rvSearchSuggestion'", RecyclerView.class);
        target.viewSearchSuggestion = Utils.findRequiredViewAsType(source, R.id.product_search_recommended_ViewSearchSuggestion, "field 'viewSearchSuggestion'", ConstraintLayout.class);
        target.rvTrending = Utils.findRequiredViewAsType(source, R.id.product_search_recommended_rvTrending, "field 'rvTrending'", RecyclerView.class);
        target.viewTrending = Utils.findRequiredViewAsType(source, R.id.product_search_recommended_ViewTrending, "field 'viewTrending'", ConstraintLayout.class);
        target.product_search_ViewRecent = Utils.findRequiredViewAsType(source, R.id.product_search_ViewRecent, "field 'product_search_ViewRecent'", ConstraintLayout.class);
        target.product_search_chips = Utils.findRequiredViewAsType(source, R.id.product_search_chips, "field 'product_search_chips'", ChipCloud.class);
        // The progress indicator is bound as a plain View with no cast, so any view type at this
        // id is accepted.
        target.search_product_progress = Utils.findRequiredView(source, R.id.search_product_progress, "field 'search_product_progress'");
    }

    @Override
    public void unbind() {
        SearchProductActivity target = this.target;
        // Clearing target before touching the fields means a second unbind call finds null and
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.toolbar = null;
        target.etValue = null;
        target.rvSearchSuggestion = null;
        target.viewSearchSuggestion = null;
        target.rvTrending = null;
        target.viewTrending = null;
        target.product_search_ViewRecent = null;
        target.product_search_chips = null;
        target.search_product_progress = null;
    }
}
