/*
 * Binds a list of Reviews to rows that show title, date, review text, an edited label and an
 * optional image. Each call to onBindViewHolder sets every view of the row from the review at that
 * position, so recycled rows show no data from the review they showed before.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Pojo.Reviews;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference; its size is the row count.
     */
    private List<Reviews> mReviewList;
    private Context mContext;
    public ReviewAdapter(Context context,List<Reviews> data) {
        super();
        this.mReviewList = data;
        mContext = context;

    }
    @Override
    public ReviewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the row's layout params are not resolved against the
        // RecyclerView.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_review, null);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.tvTitle.setText(mReviewList.get(position).getTitle());
        viewHolder.tvDate.setText(mReviewList.get(position).getDate());
        viewHolder.tvReview.setText(mReviewList.get(position).getReview());

        // The edited label is hidden for unedited reviews. Otherwise it is shown.
        if(!mReviewList.get(position).getEdited()){
            viewHolder.tvEdited.setVisibility(View.GONE);
        } else {
            viewHolder.tvEdited.setVisibility(View.VISIBLE);
        }

        // A non-empty URL loads the image and falls back to a placeholder on error. An empty URL
        // cancels any pending load and clears the image, so a recycled row does not keep the last
        // review's picture.
        if(!mReviewList.get(position).getImageurl().equalsIgnoreCase("")) {
            Picasso.with(mContext).load(mReviewList.get(position).getImageurl()).error(R.drawable.no_thumbnail).into(viewHolder.ivImage);

        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.ivImage);
            viewHolder.ivImage.setImageDrawable(null);
        }

    }
    @Override
    public int getItemCount() {
        return mReviewList.size();
    }

    /**
     * Caches the row's views; the whole row gets a click listener with an empty body.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvDate, tvReview, tvEdited;
        public ImageView ivImage;
        public Reviews mReviews;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvTitle = (TextView) itemLayoutView.findViewById(R.id.tvTitle);
            tvDate = (TextView) itemLayoutView.findViewById(R.id.tvDate);
            tvReview = (TextView) itemLayoutView.findViewById(R.id.tvReview);
            tvEdited = (TextView) itemLayoutView.findViewById(R.id.tvEdited);
            ivImage = (ImageView) itemLayoutView.findViewById(R.id.ivPhone);

            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
