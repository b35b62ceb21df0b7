/*
 * Turns taps on RecyclerView rows into position callbacks: an attach listener gives every row view
 * that enters the window the one shared click listener, which looks up the row's holder and
 * forwards its adapter position. The helper is stored in the RecyclerView's tag, so repeated addTo
 * calls return the same instance and only one attach listener is added.
 */
package com.jalrarel.phonecompare.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarel.phonecompare.R;

/**
 * Row clicks for a RecyclerView: attaches one click listener to every row as it is attached and
 * reports the row's adapter position.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read at click time, so it follows inserts and moves; it can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed or a layout is
                // pending.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Rows are recycled and attached again, so the listener is set on every attach;
            // detaching leaves it in place.
            view.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // This tag is what lets addTo find the existing helper instead of stacking a second attach
        // listener.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /**
     * The helper of recyclerView, made on first use.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        // Null is allowed and makes clicks do nothing; returning this lets the call chain after
        // addTo.
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
