/*
 * Shows a group heading in the comparison list: bind stores the given header and copies its title
 * into the tvTitle text view.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.base.GroupHeader;

public class ComparisionGroupHeaderViewHolder<T> extends ComparisionAdapter.BaseViewHolder<AdItem> {


    @BindView(R.id.tvTitle)
    AppCompatTextView title;
    private GroupHeader item;
    private View itemView;

    public ComparisionGroupHeaderViewHolder(View itemView) {

        super(itemView);
        this.itemView = itemView;
        // title is filled by ButterKnife.bind here; without this call, bind below would throw on a
        // null title.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public final void bind(GroupHeader item) {
        this.item = item;
        // A null item throws NullPointerException here before any text is set.
        title.setText(item.title);
    }
}
