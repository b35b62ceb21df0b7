package com.jalrarel.phonecompare.utils;

import android.content.Context;

/**
 * The theme's list divider between the rows of a RecyclerView; orientation 1 = vertical list.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
