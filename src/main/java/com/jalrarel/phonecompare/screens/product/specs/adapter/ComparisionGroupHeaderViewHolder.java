/*
 * Holds the views of a list row that shows a group header title. The constructor binds the title
 * view, and bind stores the header and copies its title into that view.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.base.GroupHeader;

public class ComparisionGroupHeaderViewHolder<T> extends SpecsAdapter.ItemViewHolder<AdItem> {

    private View rootView;

    @BindView(R.id.tvTitle)
    AppCompatTextView title;
    private GroupHeader header;

    public ComparisionGroupHeaderViewHolder(View view) {
        super(view);
        rootView = view;
        ButterKnife.bind(this, view);
    }


    /**
     * Called each time the row displays a header, including when the row is reused; header must be
     * non-null because its title is read directly.
     */
    @Override
    public final void bind(GroupHeader header) {
        this.header = header;
        title.setText(header.title);
    }
}
