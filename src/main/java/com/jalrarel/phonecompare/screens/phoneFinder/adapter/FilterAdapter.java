package com.jalrarel.phonecompare.screens.phoneFinder.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.PhoneFinderGridItems;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone finder's grid of filter categories. Tapping a tile asks the listener to show that
 * category's options; the tile's badge (tvBadge) shows how many are checked.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.TileHolder> {

    /** The tiles, in the order of the screen's filter categories. */
    public List<PhoneFinderGridItems> items = new ArrayList<>();

    private final Activity activity;
    private final OnFilterClickListener listener;

    public FilterAdapter(Activity activity, OnFilterClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_phone_finder_filter_item, parent, false);
        return new TileHolder(view);
    }

    @Override
    public void onBindViewHolder(final TileHolder holder, int position) {
        holder.tvName.setText(items.get(position).category_name);
        holder.tvBadge.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showFilterDialog(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvBadge;

        TileHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.phone_finder_tvFilterName);
            tvBadge = itemView.findViewById(R.id.tvBadge);
        }
    }

    /** The screen that shows a category's options. */
    public interface OnFilterClickListener {

        /** Shows the options of the category at position; view is its tile. */
        void showFilterDialog(View view, int position);
    }
}
