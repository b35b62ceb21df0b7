/*
 * Binds a list of ReviewList items to detailed review rows for a ListView, recycling rows through
 * a ViewHolder kept in each view's tag. Each row shows the product image, title, product name,
 * description, rating and like, dislike and comment counts, plus vote icons chosen from the item's
 * isLike value. Like and dislike taps update the row's text and icons at once, then send an
 * asynchronous Retrofit call through one of two ChangeLikeDislike overloads. The four-argument
 * overload edits an existing vote by its likeId; the three-argument one creates a new vote. Server
 * replies are only logged and never change the displayed state.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.ReviewList;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.RequestParserModel.ReviewEditRequest;
import com.jalrarel.phonecompare.ResponseParserModel.ReviewLikeDislikeResponse;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Backed by the caller's list, used as given; the adapter never adds or removes items.
 */
public class ReviewListAdapter extends BaseAdapter {
    private static final String TAG = "ReviewListAdapter";
    Context context;
    ArrayList<ReviewList> mItems;
    LayoutInflater inflater;
    MrPhoneServices service;

    public ReviewListAdapter(Context context, ArrayList<ReviewList> items) {
        this.context = context;
        this.mItems = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One Retrofit service is built per adapter and shared by every row's vote calls.
        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
    }

    /**
     * Two view types are declared, but every position reports type 0, so all rows are recycled as
     * the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not stay with an item if the list order changes.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its views looked up only once; recycled rows reuse the holder
        // stored in the tag, so every field below must be reset on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_review_list_detailed, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvProductName = (TextView) convertView.findViewById(R.id.tvProductName);
            holder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
            holder.tvComment = (TextView) convertView.findViewById(R.id.tvComment);
            holder.tvDislike = (TextView) convertView.findViewById(R.id.tvDislike);
            holder.tvLike = (TextView) convertView.findViewById(R.id.tvLike);
            holder.tvRating = (TextView) convertView.findViewById(R.id.tvRating);
            holder.rating = (RatingBar) convertView.findViewById(R.id.rating);
            holder.ivPhone = (ImageView) convertView.findViewById(R.id.ivPhone);
            holder.ivLike = (ImageView) convertView.findViewById(R.id.ivLike);
            holder.ivDislike = (ImageView) convertView.findViewById(R.id.ivDislike);
            holder.llLike = (LinearLayout) convertView.findViewById(R.id.llLike);
            holder.llDislike = (LinearLayout) convertView.findViewById(R.id.llDislike);
            holder.llComment = (LinearLayout) convertView.findViewById(R.id.llComment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReviewList mdata = mItems.get(i);
        // The image URL is built from the product id with a fixed image name; a failed load shows
        // the no_thumbnail drawable instead.
        Picasso.with(context).load("https://api.app.example/images/" + mdata.getProductid() + "/1.jpg").error(R.drawable.no_thumbnail).into(holder.ivPhone);

        // Prefixing "" turns any value into text, including a Java null, which becomes "null".
        holder.tvTitle.setText("" + mdata.getTitle());
        holder.tvProductName.setText("" + mdata.getProductName());
        holder.tvDescription.setText("" + mdata.getDescription());
        // Hidden only when the value equals "NULL" ignoring case; the visibility is set both ways
        // because the row may be recycled from a hidden one.
        if ("NULL".equalsIgnoreCase(mdata.getDescription())) {
            holder.tvDescription.setVisibility(View.GONE);
        } else {
            holder.tvDescription.setVisibility(View.VISIBLE);
        }
        if ("NULL".equalsIgnoreCase(mdata.getTitle())) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
        }
        holder.tvComment.setText(mdata.getCommentCount() + " Comments");
        holder.tvRating.setText("" + mdata.getRatings());
        holder.tvLike.setText("" + mdata.getUpCount());
        holder.tvDislike.setText("" + mdata.getDownCount());

        holder.rating.setRating(mdata.getRatings());
        // isLike 1 marks the like icon selected, 0 marks the dislike icon selected, and null shows
        // both unselected.
        if (mdata.getIsLike() != null) {
            if (mdata.getIsLike() == 1) {
                holder.ivLike.setImageResource(R.drawable.ic_stories_like);
                holder.ivDislike.setImageResource(R.drawable.ic_dislike);
            } else if (mdata.getIsLike() == 0) {
                holder.ivDislike.setImageResource(R.drawable.ic_dislike_selected);
                holder.ivLike.setImageResource(R.drawable.ic_like);
            }
        } else {
            holder.ivDislike.setImageResource(R.drawable.ic_dislike);
            holder.ivLike.setImageResource(R.drawable.ic_like);
        }
        // With an existing vote (likeId set), the tap goes to the edit endpoint. From liked it
        // removes the vote (isLike null); from disliked it switches to a like. With no vote, it
        // creates one with isLike 1 and records it on mdata (isLike and upCount). The create reply
        // carries no likeId, so later taps on that row send nothing. Edits leave mdata unchanged,
        // so their shown counts derive from the bound values: upCount 5 while liked shows 4.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdata.getLikeId() != null) {
                    // An existing vote with isLike null is restored as a like: the shown count is
                    // upCount plus one and the edit call sends isLike 1.
                    if (mdata.getIsLike() == null) {
                        holder.tvLike.setText(String.valueOf(mdata.getUpCount() + 1));
                        holder.ivLike.setImageResource(R.drawable.ic_stories_like);
                        ChangeLikeDislike(mdata.getLikeId(), 0, 0, 1);
                    } else if (mdata.getIsLike() == 1) {
                        holder.tvLike.setText(String.valueOf(mdata.getUpCount() - 1));
                        holder.ivLike.setImageResource(R.drawable.ic_like);
                        ChangeLikeDislike(mdata.getLikeId(), 0, 0, null);
                    } else if (mdata.getIsLike() == 0) {
                        holder.tvLike.setText(String.valueOf(mdata.getUpCount() + 1));
                        holder.ivLike.setImageResource(R.drawable.ic_stories_like);
                        holder.tvDislike.setText(String.valueOf(mdata.getDownCount() - 1));
                        holder.ivDislike.setImageResource(R.drawable.ic_dislike);
                        ChangeLikeDislike(mdata.getLikeId(), 0, 0, 1);
                    }
                } else if (mdata.getIsLike() == null) {
                    holder.tvLike.setText(String.valueOf(mdata.getUpCount() + 1));
                    holder.ivLike.setImageResource(R.drawable.ic_stories_like);
                    holder.ivDislike.setImageResource(R.drawable.ic_dislike);
                    // reviewId and profileId are sent as 0 here and in every edit call below.
                    ChangeLikeDislike(0, 0, 1);
                    mdata.setIsLike(1);
                    mdata.setUpCount(mdata.getUpCount() + 1);
                }
            }
        });
        // With an existing vote, a like shifts to a dislike (isLike 0) and a repeat tap on a
        // dislike removes it (isLike null). With no vote, a new dislike is
        // created and recorded on mdata, as for a like.
        holder.llDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdata.getLikeId() != null) {
                    if (mdata.getIsLike() == null) {
                        holder.tvDislike.setText(String.valueOf(mdata.getDownCount() + 1));
                        holder.ivDislike.setImageResource(R.drawable.ic_dislike_selected);
                        ChangeLikeDislike(mdata.getLikeId(), 0, 0, 0);
                    } else if (mdata.getIsLike() == 1) {
                        // With upCount 0 the counts and icons stay unchanged, but the edit call
                        // below still sends isLike 0; with upCount 3 and downCount 2 the row shows
                        // 2 likes and 3 dislikes.
                        if (mdata.getUpCount() != 0) {
                            holder.tvDislike.setText(String.valueOf(mdata.getDownCount() + 1));
                            holder.tvLike.setText(String.valueOf(mdata.getUpCount() - 1));
                            holder.ivDislike.setImageResource(R.drawable.ic_dislike_selected);
                            holder.ivLike.setImageResource(R.drawable.ic_like);

                        }
                        ChangeLikeDislike(mdata.getLikeId(), 0, 0, 0);

                    } else if (mdata.getIsLike() == 0) {
                        holder.ivDislike.setImageResource(R.drawable.ic_dislike);
                        holder.tvDislike.setText(String.valueOf(mdata.getDownCount() - 1));
                        ChangeLikeDislike(mdata.getLikeId(), 0, 0, null);
                    }
                } else if (mdata.getIsLike() == null) {
                    holder.tvDislike.setText(String.valueOf(mdata.getDownCount() + 1));
                    holder.ivLike.setImageResource(R.drawable.ic_like);
                    holder.ivDislike.setImageResource(R.drawable.ic_dislike_selected);
                    ChangeLikeDislike(0, 0, 0);
                    mdata.setIsLike(0);
                    mdata.setDownCount(mdata.getDownCount() + 1);
                }
            }
        });
        // The comment area has a listener with an empty body, so a tap on it has no effect.
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return convertView;
    }

    /**
     * Static holder kept in the row's tag; the layout and click views are package-private, the
     * rest public.
     */
    public static class ViewHolder {
        public TextView tvTitle;
        public TextView tvProductName;
        public TextView tvDescription;
        public TextView tvComment;
        public TextView tvDislike;
        public TextView tvLike;
        public TextView tvRating;
        public ImageView ivPhone;
        public ImageView ivDislike;
        public ImageView ivLike;
        RatingBar rating;
        LinearLayout llLike;
        LinearLayout llDislike;
        LinearLayout llComment;

    }

    /**
     * Edit path: sends likeId with a ReviewEditRequest to review_edit_like_dislike. The call is
     * enqueued, so it runs off the UI thread and returns at once; the response body is only logged
     * and a failure does nothing, so the row keeps the state set before the call.
     */
    public void ChangeLikeDislike(Integer likeId, Integer reviewId, Integer profileId, Integer isLike) {
        Call<ReviewLikeDislikeResponse> mResponseCall = service.review_edit_like_dislike(likeId, new ReviewEditRequest(reviewId, profileId, isLike));
        mResponseCall.enqueue(new Callback<ReviewLikeDislikeResponse>() {
            @Override
            public void onResponse(Call<ReviewLikeDislikeResponse> call, Response<ReviewLikeDislikeResponse> response) {
                Log.d(TAG, "onResponse: " + response.body());
            }

            @Override
            public void onFailure(Call<ReviewLikeDislikeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Create path: same request body but sent to review_new_like_dislike with no likeId. The reply
     * is only logged, so the new vote's id is never stored on the item.
     */
    public void ChangeLikeDislike(Integer reviewId, Integer profileId, Integer isLike) {
        Call<ReviewLikeDislikeResponse> mResponseCall = service.review_new_like_dislike(new ReviewEditRequest(reviewId, profileId, isLike));
        mResponseCall.enqueue(new Callback<ReviewLikeDislikeResponse>() {
            @Override
            public void onResponse(Call<ReviewLikeDislikeResponse> call, Response<ReviewLikeDislikeResponse> response) {
                Log.d(TAG, "onResponse: " + response.body());
            }

            @Override
            public void onFailure(Call<ReviewLikeDislikeResponse> call, Throwable t) {

            }
        });
    }
}
