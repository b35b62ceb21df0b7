/*
 * Shows a list of Comments objects in a RecyclerView, one inflated layout_comments row per entry.
 * The constructor keeps the caller's list and context. onCreateViewHolder builds a ViewHolder that
 * looks up its child views once, and onBindViewHolder fills those views from the entry at the
 * given position. Binding also shows or hides the edited marker and either loads or clears the
 * thumbnail through Picasso. getItemCount reads the same list, so the adapter must be notified
 * after that list changes.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Pojo.Comments;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    /**
     * Assigned by reference in the constructor, so the adapter and the caller share one list and
     * the caller's edits affect binding and the item count.
     */
    private List<Comments> mCommentList;
    /**
     * Used only to obtain the Picasso instance when a row's thumbnail is loaded or cancelled.
     */
    private Context mContext;

    public  static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvDate, tvSource, tvCommentCount, tvTotalVotes, tvEdited;
        public ImageView ivImage, ivUp, ivDown;


        public Comments mComments;


        /**
         * Resolves every child view once per inflated row, so rebinding a recycled row does not
         * repeat the findViewById lookups.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            tvTitle = (TextView) itemLayoutView.findViewById(R.id.tvTitle);
            tvDate = (TextView) itemLayoutView.findViewById(R.id.tvDate);
            tvSource = (TextView) itemLayoutView.findViewById(R.id.tvSource);
            tvTotalVotes = (TextView) itemLayoutView.findViewById(R.id.tvTotalVote);
            tvCommentCount = (TextView) itemLayoutView.findViewById(R.id.tvComment);
            tvEdited = (TextView) itemLayoutView.findViewById(R.id.tvEdited);
            ivImage = (ImageView) itemLayoutView.findViewById(R.id.ivPhone);
            ivUp = (ImageView) itemLayoutView.findViewById(R.id.ivup);
            ivDown = (ImageView) itemLayoutView.findViewById(R.id.ivdown);

            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }


    public CommentsAdapter(Context ctx, List<Comments> commentses) {
        mCommentList = commentses;
        mContext = ctx;

    }

    @Override
    public CommentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        //Inflating layout
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_comments, null);

        //Creating ViewHolder and Passing to layout inflated
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        //Set data on a given position
        viewHolder.tvTitle.setText(mCommentList.get(position).getTitle());
        viewHolder.tvDate.setText(mCommentList.get(position).getDate());
        viewHolder.tvSource.setText(mCommentList.get(position).getSource());
        viewHolder.tvCommentCount.setText(mCommentList.get(position).getCommentCount());
        viewHolder.tvTotalVotes.setText(mCommentList.get(position).getVotes());
        // Both branches set visibility because rows are recycled; without the GONE branch, a row
        // reused from an edited comment would keep showing the marker.
        if (mCommentList.get(position).getEdited())
            viewHolder.tvEdited.setVisibility(View.VISIBLE);
        else
            viewHolder.tvEdited.setVisibility(View.GONE);


        // A non-empty URL is loaded, and no_thumbnail is shown if that load fails; an empty URL
        // takes the clearing branch instead.
        if (!mCommentList.get(position).getImageurl().equalsIgnoreCase("") ) {
            Picasso.with(mContext).load(mCommentList.get(position).getImageurl())
                    .error(R.drawable.no_thumbnail)
                    .into(viewHolder.ivImage);
        } else {
            // Cancelling first stops a load started while this recycled holder showed an earlier
            // row, so that image cannot arrive after the view is cleared.
            Picasso.with(mContext).cancelRequest(viewHolder.ivImage);
            viewHolder.ivImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }
}
