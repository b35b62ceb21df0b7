/*
 * Fills the five view fields of a SuggestionViewHolder by id from the given source view, using
 * ButterKnife's lookup, which throws if a view is missing or has the wrong type. unbind clears the
 * fields and may run only once.
 */
package com.jalrarel.phonecompare.screens.search.product.adapter.suggestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SuggestionViewHolder_ViewBinding implements Unbinder {
    private SuggestionViewHolder holder;

    /**
     * Each lookup throws with the quoted field name in its message when the id is absent or the
     * view is not the expected class.
     */
    public SuggestionViewHolder_ViewBinding(SuggestionViewHolder holder, View source) {
        this.holder = holder;
        holder.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.search_phone_ivThumbnail, "field 'ivThumbnail'", ImageView.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.search_phone_tvTitle, "field 'tvTitle'", TextView.class);
        holder.tvStartingFrom = Utils.findRequiredViewAsType(source, R.id.search_phone_tvStartingFrom, "field 'tvStartingFrom'", TextView.class);
        holder.tvStartingFromValue = Utils.findRequiredViewAsType(source, R.id.search_phone_tvStartingFromValue, "field 'tvStartingFromValue'", TextView.class);
        holder.ViewStartingFrom = Utils.findRequiredViewAsType(source, R.id.search_phone_ViewStartingFrom, "field 'ViewStartingFrom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SuggestionViewHolder holder = this.holder;
        // The holder reference is cleared on the first call, so a second unbind throws.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Nulling each field drops the holder's references to the row's views.
        holder.ivThumbnail = null;
        holder.tvTitle = null;
        holder.tvStartingFrom = null;
        holder.tvStartingFromValue = null;
        holder.ViewStartingFrom = null;
    }
}
