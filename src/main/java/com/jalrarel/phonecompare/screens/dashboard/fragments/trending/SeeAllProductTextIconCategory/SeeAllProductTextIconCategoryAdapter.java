/*
 * Supplies a RecyclerView with text-and-icon category cells. Each cell shows a title on a colored
 * thumbnail background, and a tap reports that category to an OnCategoryClickListener.
 * onCreateViewHolder inflates layout_seel_all_text_icon_category and the ViewHolder binds its
 * views; onBindViewHolder passes the category at each position to ViewHolder.bind. The list given
 * to the constructor is held by reference, not copied.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.SeeAllProductTextIconCategory;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class SeeAllProductTextIconCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null, since getItemCount and onBindViewHolder use it directly.
     */
    ArrayList<HomeTrendingResponse.TextIconCategoryDetails> items;
    Context context;
    private OnCategoryClickListener listener;

    public SeeAllProductTextIconCategoryAdapter(Context context, ArrayList<HomeTrendingResponse.TextIconCategoryDetails> items, OnCategoryClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // This cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        SeeAllProductTextIconCategoryAdapter.ViewHolder holder = (SeeAllProductTextIconCategoryAdapter.ViewHolder) viewHolder;
        holder.bind(items.get(i));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_seel_all_text_icon_category, viewGroup, false);
        return new SeeAllProductTextIconCategoryAdapter.ViewHolder(v);
    }

    /**
     * SeeAllProductTextIconCategoryActivity implements this and opens the category's detail
     * screen.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(HomeTrendingResponse.TextIconCategoryDetails model);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private Picasso picasso;
        private HomeTrendingResponse.TextIconCategoryDetails details;
        private View rootView;

        @BindView(R.id.trending_tvtitle)
        AppCompatTextView tvTitle;

        @BindView(R.id.trending_ivThumbnail)
        AppCompatImageView ivBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            picasso = picasso;
            ButterKnife.bind(this, itemView);
        }

        public final void bind(final HomeTrendingResponse.TextIconCategoryDetails details) {
            this.details = details;
            String title = details.getTitle();
            // A null or empty title falls back to the app name string.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setText(R.string.app_name);
            } else {
                tvTitle.setText(title);
            }

            // A null or empty color code gets a fixed default color. Any other value must be a
            // format that Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            String color = details.getColor_code();
            if (TextUtils.isEmpty(color)) {
                ivBackground.setBackgroundColor(Color.parseColor("#f9efe0"));
            } else {
                ivBackground.setBackgroundColor(Color.parseColor(color));
            }

            // The click listener is replaced on each bind, so a recycled cell reports the category
            // it shows now, not the one it first held.
            rootView.setOnClickListener(v -> onItemClicked(details, v));

        }

        private void onItemClicked(HomeTrendingResponse.TextIconCategoryDetails details, View view) {
            listener.onCategoryClick(details);

        }
    }
}
