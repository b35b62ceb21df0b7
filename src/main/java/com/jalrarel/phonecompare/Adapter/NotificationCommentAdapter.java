/*
 * Shows comment rows in a RecyclerView from a Comments_values array: author, like count, date,
 * reply count, the nested replies, and either the comment text or a sticker image. Taps on a row
 * open the author's profile or the replies list, toggle the like through a network call, or, for
 * the user's own non-sticker comments, open a popup to edit through the host activity or delete
 * through a network call. The session manager and user details are loaded in onCreateViewHolder
 * and read later by the listeners set in onBindViewHolder. The like and delete callbacks change
 * mComment and call notifyDataSetChanged, so the rows are redrawn by binding again.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.NotificationDetailActivity;
import com.jalrarel.phonecompare.Activity.RepliesListActivity;
import com.jalrarel.phonecompare.Activity.StorySwapDetailActivity;
import com.jalrarel.phonecompare.Activity.TimelineActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Comment;
import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Comments_values;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationCommentAdapter extends RecyclerView.Adapter<NotificationCommentAdapter.ViewHolder> {

    /**
     * Set in onCreateViewHolder, so both are in place before any bind. The click listeners read
     * the current user's id from userDetails under the "user_id" key.
     */
    SessionManager manager;
    HashMap<String, String> userDetails;
    /**
     * Backing data, indexed by adapter position. ChangeLikeDislike edits its elements in place,
     * while DeleteComment replaces the whole array with a shorter copy.
     */
    public Comments_values mComment[];
    private Context mContext;

    /**
     * The array is kept by reference, so element changes made here and by the caller are shared
     * until a delete swaps in a new array.
     */
    public NotificationCommentAdapter(Context context, Comments_values[] list) {
        this.mComment = list;
        this.mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_notification_comment, null);
        // Runs once per created holder. Each run overwrites the same adapter-wide fields with the
        // same session data.
        manager = SessionManager.getInstance(mContext);
        userDetails = manager.getUserDetails();
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.tvName.setText(mComment[position].getUsername());
        viewHolder.tvLikeCount.setText(mComment[position].getLikes());
        // Reformats the server's "yyyy-MM-dd HH:mm:ss" timestamp to the "MMM dd, yyyy" display
        // form through convertDate.
        viewHolder.tvDate.setText(convertDate(mComment[position].getDate_added()));
        viewHolder.tvReplyCount.setText(mComment[position].getReplies());
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled holder still contains the reply views from its previous item. Clearing them
        // first stops replies from an earlier bind from piling up under this comment.
        viewHolder.llSubReply.removeAllViews();
        // Adds one inflated sub-reply row per entry in getReplies_values(), in array order. An
        // empty array leaves the container empty.
        for (int i = 0; i < mComment[viewHolder.getAdapterPosition()].getReplies_values().length; i++) {
            View llSubReplyView = inflater.inflate(R.layout.layout_notification_sub_reply, null);
            TextView tvName = (TextView) llSubReplyView.findViewById(R.id.tvName);
            TextView tvReply = (TextView) llSubReplyView.findViewById(R.id.tvReply);
            CircleImageView ivProfile = (CircleImageView) llSubReplyView.findViewById(R.id.ivPhone);
            tvName.setText(mComment[position].getReplies_values()[i].getUsername());
            tvReply.setText(mComment[position].getReplies_values()[i].getReply());
            // If the reply author's image fails to load, Picasso shows the profile_png drawable
            // instead.
            Picasso.with(mContext).load(mComment[position].getReplies_values()[i].getProfile_image_url())
                    .error(R.drawable.profile_png).into(ivProfile);
            viewHolder.llSubReply.addView(llSubReplyView);
        }

        // A profile image and a profile link are set only when the URL is non-empty.
        if (!mComment[position].getProfile_image_url().equalsIgnoreCase("")) {

            Picasso.with(mContext).load(mComment[position].getProfile_image_url()).
                    error(R.drawable
                            .no_thumbnail).into(viewHolder.ivImage);

            viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent toProfile = new Intent(mContext, TimelineActivity.class);
                    // The current user is the source and the comment author is the target of the
                    // timeline screen.
                    toProfile.putExtra("source_id", userDetails.get("user_id"));
                    toProfile.putExtra("target_id", mComment[position].getProfile_id());
                    toProfile.putExtra("change_menu_options", "true");
                    mContext.startActivity(toProfile);
                }
            });
        } else {
            // Cancelling the request keeps a load still pending from an earlier bind of this
            // recycled view from filling it later. Clearing the listener stops the row from
            // opening the previous author's profile.
            Picasso.with(mContext).cancelRequest(viewHolder.ivImage);
            viewHolder.ivImage.setImageDrawable(null);
            viewHolder.ivImage.setOnClickListener(null);
        }

        // A null is_like, or any value other than "1", shows the unselected like icon.
        if (mComment[position].getIs_like() != null) {
            if (mComment[position].getIs_like().equalsIgnoreCase("1")) {
                viewHolder.ivLike.setImageResource(R.drawable.icr_like_selected);
            } else {
                viewHolder.ivLike.setImageResource(R.drawable.icr_like);
            }
        } else {
            viewHolder.ivLike.setImageResource(R.drawable.icr_like);
        }

        viewHolder.llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When enableEngagement() returns "0", dialog 404 is shown instead of the action.
                // The like and edit handlers below use the same gate.
                if(!manager.enableEngagement().equalsIgnoreCase("0")) {

                    Intent toReplies = new Intent(mContext, RepliesListActivity.class);
                    toReplies.putExtra("comment_id", mComment[position].getComment_id());
                    toReplies.putExtra("came_from_notification", false);
                    mContext.startActivity(toReplies);
                }else{
                    Constants.onCreateDialog(404, mContext);
                }
            }
        });


        viewHolder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(!manager.enableEngagement().equalsIgnoreCase("0")) {


                    // There are three cases. With an existing like record that is liked, a "0"
                    // request reuses the like id. With a record that is not liked, a "1" request
                    // reuses it. With no record, a "1" request goes out with an empty like id. In
                    // each case llLike is made unclickable until the callback turns it back on,
                    // which blocks repeat taps while the request is running.
                    if (mComment[position].getLike_id() != null) {
                        if (mComment[position].getIs_like().equalsIgnoreCase("1")) {
                            viewHolder.llLike.setFocusable(false);
                            viewHolder.llLike.setClickable(false);
                            CommentLike mCommentLike = new CommentLike
                                    (mComment[position].getLike_id(), mComment[position].getComment_id()
                                            , userDetails.get("user_id"), "0");
                            ChangeLikeDislike(mCommentLike, viewHolder.ivLike, position, viewHolder.llLike);
                        } else {
                            viewHolder.llLike.setFocusable(false);
                            viewHolder.llLike.setClickable(false);
                            CommentLike mCommentLike = new CommentLike
                                    (mComment[position].getLike_id(), mComment[position].getComment_id()
                                            , userDetails.get("user_id"), "1");
                            ChangeLikeDislike(mCommentLike, viewHolder.ivLike, position, viewHolder.llLike);
                        }

                    } else {
                        viewHolder.llLike.setFocusable(false);
                        viewHolder.llLike.setClickable(false);
                        CommentLike mCommentLike = new CommentLike("", mComment[position].getComment_id()
                                , userDetails.get("user_id"), "1");
                        ChangeLikeDislike(mCommentLike, viewHolder.ivLike, position, viewHolder.llLike);
                    }

                    // Logged once per allowed tap, whichever of the three like cases ran.
                    AppGoogleAnalytics.SendEvent("Comment","Comment Like","Notification Detail Review");

                }else {
                    Constants.onCreateDialog(404, mContext);
                }
            }
        });

        viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is offered only when the comment's author is the current user and the
                // comment is not a sticker. Otherwise the tap does nothing.
                if (mComment[position].getProfile_id().equalsIgnoreCase(userDetails.get("user_id")) &&
                        !mComment[position].getIs_emoji().equalsIgnoreCase("1")) {
                    {
                        PopupMenu popupMenu = new PopupMenu(mContext, view);
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {

                                    case R.id.edit:

                                        if(!manager.enableEngagement().equalsIgnoreCase("0")) {

                                            // Editing is passed to the host activity, chosen by
                                            // its type. NotificationDetailActivity receives the
                                            // review id and StorySwapDetailActivity the story id,
                                            // each with the comment text, author and row position.
                                            // Any other context ignores the edit.
                                            if (mContext instanceof NotificationDetailActivity) {
                                                ((NotificationDetailActivity) mContext).changeCommentFiledValues(mComment[position].getComment(),
                                                        mComment[position].getProfile_id(), mComment[position].getReview_id()
                                                        , position);
                                            } else if (mContext instanceof StorySwapDetailActivity) {
                                                ((StorySwapDetailActivity) mContext).changeCommentValues(mComment[position].getComment(),
                                                        mComment[position].getProfile_id(), mComment[position].getStory_id()
                                                        , position);
                                            }
                                        }else{
                                            Constants.onCreateDialog(404, mContext);
                                        }
                                        break;

                                    case R.id.delete:
                                        // Unlike edit, delete runs without the engagement check.
                                        DeleteComment(mComment[position].getComment_id(), position);

                                        break;

                                }
                                return true;
                            }
                        });

                        popupMenu.inflate(R.menu.popup_comment);
                        popupMenu.show();
                    }

                }

            }
        });


        // When is_emoji is "1", the comment field holds a sticker file name rather than text, so
        // the text view is hidden and the sticker view shown.
        if (mComment[position].getIs_emoji()
                .equalsIgnoreCase("1")) {
            viewHolder.tvComment.setVisibility(View.GONE);
            viewHolder.rlEmoji.setVisibility(View.VISIBLE);

            // Once downloadCompleted() reports true, the sticker is decoded from the local
            // stickers folder on external storage. Until then it is loaded by the same name from
            // the remote emoji URL.
            if(manager.downloadCompleted()){
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_8888 keeps the alpha channel, so transparent sticker pixels stay
                    // transparent.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment
                                    .getExternalStorageDirectory() + "/Mr Phone/.Stickers/"
                                    + mComment[position].getComment(),
                            options);
                    viewHolder.ivEmoji.setImageBitmap(bitmap);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else{
                Picasso.with(mContext).load("https://api.sticker-host.example/emoji/" + mComment[position].getComment()).
                        error(R.drawable
                                .no_thumbnail).into(viewHolder.ivEmoji);
            }


        } else {
            viewHolder.tvComment.setVisibility(View.VISIBLE);
            viewHolder.rlEmoji.setVisibility(View.GONE);
            viewHolder.tvComment.setText(mComment[position].getComment());

        }
    }

    @Override
    public long getItemId(int position) {
        // Falls back to the base adapter, which returns RecyclerView.NO_ID, so items carry no
        // stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Reads the current array, so the count drops once DeleteComment swaps in the shorter
        // copy.
        return mComment.length;
    }


    /**
     * Posts the like or unlike request. The server's returned is_like decides the local change:
     * "1" adds one to the like count, anything else subtracts one, and the returned id becomes the
     * stored like id. For example, likes "4" with a returned "1" becomes "5" and is_like "1".
     */
    public void ChangeLikeDislike(CommentLike cl, final ImageView ivLike, final int position, final LinearLayout llLike) {

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<CommentLike> mResponseCall = service.like_comment(cl);
        mResponseCall.enqueue(new Callback<CommentLike>() {
            @Override
            public void onResponse(Call<CommentLike> call, Response<CommentLike> response) {
                // Turned back on before any other check, so every outcome, including an empty
                // body, leaves the like button usable again.
                llLike.setFocusable(true);
                llLike.setClickable(true);

                if (response.body() == null) {
                    Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    if (response.body().getIs_like().equalsIgnoreCase("1")) {
                        // The like count is stored as a string. A non-numeric value throws
                        // NumberFormatException, which the catch below reports with a toast.
                        int likeCount = Integer.parseInt(mComment[position].getLikes());
                        int updateLikeCount = likeCount + 1;
                        ivLike.setImageResource(R.drawable.ic_stories_like);
                        Comments_values oComment = mComment[position];
                        oComment.setIs_like("1");
                        oComment.setLike_id(response.body().getId());
                        oComment.setLikes(String.valueOf(updateLikeCount));
                        mComment[position] = oComment;
                        // Rebinding sets the icon again from is_like in onBindViewHolder, so the
                        // stored state, not this direct icon change, decides what the row shows
                        // next.
                        notifyDataSetChanged();
                    } else {
                        int likeCount = Integer.parseInt(mComment[position].getLikes());
                        int updateLikeCount = likeCount - 1;
                        Comments_values oComment = mComment[position];
                        oComment.setIs_like("0");
                        oComment.setLike_id(response.body().getId());
                        oComment.setLikes(String.valueOf(updateLikeCount));
                        mComment[position] = oComment;
                        notifyDataSetChanged();
                        ivLike.setImageResource(R.drawable.ic_stories_unlike);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    llLike.setFocusable(true);
                    llLike.setClickable(true);
                    Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommentLike> call, Throwable t) {
                llLike.setFocusable(true);
                llLike.setClickable(true);
                Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Sends the delete request. Only a body reading "success", compared without case, removes the
     * comment locally. Any other body changes nothing and shows no message.
     */
    public void DeleteComment(String comment_id, final int position) {

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ResponseBody> mResponseCall = service.delete_comment(comment_id);
        mResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() reads the response stream, which can throw the IOException caught
                    // below.
                    if (response.body() != null && response.body().string().equalsIgnoreCase("success")) {

                        // Removes the comment by its id rather than by index, so
                        // removeItemFromArray keeps every other comment in its original order.
                        mComment = removeItemFromArray(mComment, mComment[position].getComment_id());
                        notifyDataSetChanged();
                        Toast.makeText(mContext, " Comment delete successfully ", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" input and formats it as "MMM dd, yyyy". Both parse errors
     * and other exceptions are swallowed, leaving inputDate null.
     */
    String convertDate(String date) {

        DateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date inputDate = null;

        try {
            inputDate = theDateFormat.parse(date);

        } catch (ParseException parseException) {

        } catch (Exception exception) {
        }

        DateFormat theDateFormat1 = new SimpleDateFormat("MMM dd, yyyy");

        return theDateFormat1.format(inputDate);

    }

    /**
     * Builds a new array one element shorter, copying every element whose comment id differs from
     * item while keeping order. For example, ids a, b, c with item "b" give a, c. A null input
     * returns null, and an empty array is returned as it is.
     */
    public static Comments_values[] removeItemFromArray(Comments_values[] input, String item) {
        int count = 0;
        if (input == null) {
            return null;
        }
        if (input.length > 0) {
            Comments_values[] output = new Comments_values[input.length - 1];
            for (Comments_values element : input) {
                if (!element.getComment_id().equals(item)) {
                    output[count] = element;
                    count++;
                }
            }
            return output;
        } else {
            return input;
        }

    }


    // holds references to the views of each RecyclerView item
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public Comment mComments;
        TextView tvName;
        TextView tvComment;
        TextView tvDate;
        TextView tvLikeCount;
        TextView tvReplyCount;
        LinearLayout llSubReply;
        ImageView ivImage;
        ImageView ivLike;
        LinearLayout llReply;
        LinearLayout llLike;
        LinearLayout llComment;
        private ProgressBar animator;
        private RelativeLayout rlEmoji;
        private ImageView ivEmoji;

        /**
         * Finds each child view once per holder, so binding doesn't search the layout again. Note
         * that ivImage comes from the R.id.ivPhone view.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            rlEmoji = (RelativeLayout) itemLayoutView.findViewById(R.id.rlEmoji);
            tvName = (TextView) itemLayoutView.findViewById(R.id.tvName);
            tvComment = (TextView) itemLayoutView.findViewById(R.id.tvComment);
            tvDate = (TextView) itemLayoutView.findViewById(R.id.tvDate);
            tvLikeCount = (TextView) itemLayoutView.findViewById(R.id.tvLikeCount);
            tvReplyCount = (TextView) itemLayoutView.findViewById(R.id.tvReplyCount);
            ivImage = (ImageView) itemLayoutView.findViewById(R.id.ivPhone);
            ivLike = (ImageView) itemLayoutView.findViewById(R.id.ivLike);
            llReply = (LinearLayout) itemLayoutView.findViewById(R.id.llReply);
            llLike = (LinearLayout) itemLayoutView.findViewById(R.id.llLike);
            llComment = (LinearLayout) itemLayoutView.findViewById(R.id.llComment);
            llSubReply = (LinearLayout) itemLayoutView.findViewById(R.id.llSubReply);
            animator = (ProgressBar) itemLayoutView.findViewById(R.id.animator);
            ivEmoji = (ImageView) itemLayoutView.findViewById(R.id.ivEmoji);

            // An empty listener still marks the whole row as clickable, so taps outside the child
            // listeners are taken by the row and do nothing.
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }
    }
}
