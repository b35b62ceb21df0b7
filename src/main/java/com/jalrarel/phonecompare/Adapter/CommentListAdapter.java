/*
 * Shows a paged list of comments in a RecyclerView, where each non-null list entry renders as a
 * comment row and each null entry as a loading spinner. The constructor attaches a scroll listener
 * that asks the registered OnLoadMoreListener for more data when the last visible row nears the
 * end, and then stays quiet until setLoaded clears the loading flag. Taps on a row open the
 * commenter's profile, open the replies screen, or show an edit/delete menu for the user's own
 * text comments. The like button sends a like or unlike request through ChangeLikeDislike, which
 * updates the shared comment list and refreshes the adapter. The session manager, fetched when
 * view holders are created, decides whether any of these engagement actions are allowed.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.CommentsListActivity;
import com.jalrarel.phonecompare.Activity.RepliesListActivity;
import com.jalrarel.phonecompare.Activity.TimelineActivity;
import com.jalrarel.phonecompare.Activity.ViewStoriesDetailsActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Comment;
import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list the adapter renders and changes in place, shared by reference with the caller. Null
     * entries stand for the loading footer (see getItemViewType).
     */
    public List<Comment> mComment;
    private Context mContext;
    /**
     * Read from the session each time a holder is created. Its "user_id" is the acting user for
     * likes and the source user for profile navigation.
     */
    HashMap<String, String> userDetails;
    SessionManager manager;
    /**
     * True from the moment a load-more request fires until setLoaded is called, which blocks
     * repeat requests while scrolling continues.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private TextView tvName,  tvComment,tvDate,tvLikeCount,tvReplyCount;
    private LinearLayout llComment, llLike, llReply;
    private CircleImageView ivPhone;
    private ImageView ivLike,ivEmoji;
    private FrameLayout frameLike;
    private RelativeLayout rlEmoji;
    private ProgressBar pLike,animator;
    /**
     * View type codes returned by getItemViewType; 0 marks the progress footer row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * Both are refreshed on every scroll event.
     */
    private int lastVisibleItem,totalItemCount;
    /**
     * How many rows before the end loading starts. With 20 items, a load is requested once the
     * last visible position reaches 18, since 20 <= 18 + 2.
     */
    private int  visibleThreshold = 2;

    /**
     * Holder wrapping the platform's text1 view.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public TextViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(android.R.id.text1);
        }
    }

    /**
     * Holder for one comment row. It looks up every child view of layout_comment_list once, so
     * binding does not repeat findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public Comment mComments;
        TextView tvName,tvComment,tvDate,tvLikeCount,tvReplyCount;
        ImageView ivImage,ivLike,ivEmoji;
        LinearLayout llComment,llReply,llLike;
        private RelativeLayout rlEmoji;
        private ProgressBar animator;
        ProgressBar pLike;
        FrameLayout frameLike;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvName = (TextView)itemLayoutView.findViewById(R.id.tvName);
            tvComment = (TextView)itemLayoutView.findViewById(R.id.tvComment);
            tvDate = (TextView)itemLayoutView.findViewById(R.id.tvDate);
            tvLikeCount = (TextView)itemLayoutView.findViewById(R.id.tvLikeCount);
            tvReplyCount=(TextView)itemLayoutView.findViewById(R.id.tvReplyCount);
            ivImage =(ImageView) itemLayoutView.findViewById(R.id.ivPhone);
            ivLike =(ImageView) itemLayoutView.findViewById(R.id.ivLike);
            llReply = (LinearLayout)itemLayoutView.findViewById(R.id.llReply);
            llLike = (LinearLayout)itemLayoutView.findViewById(R.id.llLike);
            llComment=(LinearLayout)itemLayoutView.findViewById(R.id.llComment);
            rlEmoji = (RelativeLayout) itemLayoutView.findViewById(R.id.rlEmoji);
            animator = (ProgressBar) itemLayoutView.findViewById(R.id.animator);
            ivEmoji = (ImageView) itemLayoutView.findViewById(R.id.ivEmoji);
            frameLike =(FrameLayout)itemLayoutView.findViewById(R.id.frameLike);
            pLike =(ProgressBar) itemLayoutView.findViewById(R.id.pLike);
            // Catches taps on the row background itself; the real actions are attached to child
            // views in onBindViewHolder.
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Holder for the footer row shown while more comments load.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Refreshes the session manager and user details each time a holder is created, so click
     * handlers read current session data. It then inflates either the comment row or the progress
     * row, depending on the view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        manager = SessionManager.getInstance(mContext);
        userDetails = manager.getUserDetails();
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_comment_list, null);
            vh = new CommentListAdapter.ViewHolder(v);
        } else {
            // attachToRoot false lets RecyclerView add the view itself while still using the
            // parent's layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);

            vh = new CommentListAdapter.ProgressViewHolder(v);
        }
        return vh;
    }

    /**
     * Fills a comment row from mComment at position and attaches every click listener again,
     * because a recycled holder keeps the listeners of the row it showed before. Progress rows
     * only get an indeterminate spinner.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof CommentListAdapter.ViewHolder) {
            ((ViewHolder) viewHolder).tvName.setText(mComment.get(position).username);
            ((ViewHolder) viewHolder).tvLikeCount.setText(mComment.get(position).likes);
            ((ViewHolder) viewHolder).tvDate.setText(convertDate(mComment.get(position).date_added));
            ((ViewHolder) viewHolder).tvReplyCount.setText(mComment.get(position).replies);
            ((ViewHolder) viewHolder).llLike.setFocusable(true);
            ((ViewHolder) viewHolder).llLike.setClickable(true);
            ((ViewHolder) viewHolder).llReply.setClickable(true);
            ((ViewHolder) viewHolder).llReply.setFocusable(true);

            // An empty profile URL means there is no avatar. The else branch cancels any pending
            // image load, clears the image and removes the profile listeners, so a recycled row
            // neither shows nor links to the previous user.
            if(!mComment.get(position).profile_image_url.equalsIgnoreCase(""))
            {
                Picasso.with(mContext).load(mComment.get(position).profile_image_url).error(R.drawable.no_thumbnail).into(((ViewHolder) viewHolder).ivImage);
                ((ViewHolder) viewHolder).ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent toProfile = new Intent(mContext, TimelineActivity.class);
                        // Passes the viewer as source and the commenter as target; the menu flag
                        // is sent as the string "true".
                        toProfile.putExtra("source_id", userDetails.get("user_id"));
                        toProfile.putExtra("target_id", mComment.get(position).profile_id);
                        toProfile.putExtra("change_menu_options", "true");
                        mContext.startActivity(toProfile);
                    }
                });
                ((ViewHolder) viewHolder).tvName.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          Intent toProfile = new Intent(mContext, TimelineActivity.class);
                          toProfile.putExtra("source_id", userDetails.get("user_id"));
                          toProfile.putExtra("target_id", mComment.get(position).profile_id);
                          toProfile.putExtra("change_menu_options", "true");
                          mContext.startActivity(toProfile);
                      }
                  });
            }
            else
            {
                Picasso.with(mContext).cancelRequest(((ViewHolder) viewHolder).ivImage);
                ((ViewHolder) viewHolder).ivImage.setImageDrawable(null);
                ((ViewHolder) viewHolder).ivImage.setOnClickListener(null);
                ((ViewHolder) viewHolder).tvName.setOnClickListener(null);
            }
            // is_like "1" means the current user liked this comment. Null or any other value shows
            // the unselected icon.
            if (mComment.get(position).is_like!= null && mComment.get(position).is_like.equalsIgnoreCase("1")) {
                ((ViewHolder) viewHolder).ivLike.setImageResource(R.drawable.icr_like_selected);
            } else {
                ((ViewHolder) viewHolder).ivLike.setImageResource(R.drawable.icr_like);
            }
            ((ViewHolder) viewHolder).llReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When enableEngagement returns "0", replies, likes and edits are disabled,
                    // and each handler shows dialog 404 instead.
                    if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                        Intent toReplies = new Intent(mContext, RepliesListActivity.class);
                        toReplies.putExtra("comment_id", mComment.get(position).comment_id);
                        mContext.startActivity(toReplies);
                    }
                    else{
                        Constants.onCreateDialog(404, mContext);
                    }
                }

            });
            ((ViewHolder) viewHolder).llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                        // There are three cases. An existing like record can be switched off
                        // (is_like "1", so "0" is sent), an existing record can be switched on, or
                        // there is no record yet, which sends an empty like id with "1". Each case
                        // disables the button first, so a second tap cannot send a duplicate
                        // request before the reply arrives.
                        if (mComment.get(position).like_id != null) {
                            if (mComment.get(position).is_like.equalsIgnoreCase("1")) {
                                ((ViewHolder) viewHolder).llLike.setFocusable(false);
                                ((ViewHolder) viewHolder).llLike.setClickable(false);
                                final CommentLike mCommentLike = new CommentLike(mComment.get(position).like_id, mComment.get(position).comment_id, userDetails.get("user_id"), "0");
                                ChangeLikeDislike(mCommentLike, ((ViewHolder) viewHolder).ivLike, position, ((ViewHolder) viewHolder).llLike,((ViewHolder) viewHolder).pLike);
                            } else {
                                ((ViewHolder) viewHolder).llLike.setFocusable(false);
                                ((ViewHolder) viewHolder).llLike.setClickable(false);
                                final CommentLike mCommentLike = new CommentLike(mComment.get(position).like_id, mComment.get(position).comment_id, userDetails.get("user_id"), "1");
                                ChangeLikeDislike(mCommentLike, ((ViewHolder) viewHolder).ivLike, position,((ViewHolder) viewHolder).llLike,((ViewHolder) viewHolder).pLike);
                            }
                        } else {
                            ((ViewHolder) viewHolder).llLike.setFocusable(false);
                            ((ViewHolder) viewHolder).llLike.setClickable(false);
                            final CommentLike mCommentLike = new CommentLike("", mComment.get(position).comment_id, userDetails.get("user_id"), "1");
                            ChangeLikeDislike(mCommentLike, ((ViewHolder) viewHolder).ivLike, position, ((ViewHolder) viewHolder).llLike,((ViewHolder) viewHolder).pLike);
                        }
                        // The analytics event is sent for every attempted toggle, before the
                        // server answers.
                        AppGoogleAnalytics.SendEvent("Comment", "Comment Like", "Comments List");
                    }
                    else{
                        Constants.onCreateDialog(404, mContext);
                    }

                }
            });

            ((ViewHolder) viewHolder).tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                        // Only text comments (is_emoji "0") written by the current user get the
                        // edit/delete popup. Taps on other comments do nothing.
                        if (mComment.get(position).is_emoji.equalsIgnoreCase("0")) {
                            if (mComment.get(position).profile_id.equalsIgnoreCase(userDetails.get("user_id"))) {
                                PopupMenu popup = new PopupMenu(mContext, v);
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        switch (item.getItemId()) {
                                            case R.id.edit:
                                                // Edit hands the text, ids and position to whichever
                                                // host activity owns the input field. Any other host
                                                // ignores the choice.
                                                if (mContext instanceof CommentsListActivity) {
                                                    ((CommentsListActivity) mContext).changeCommentFiledValues(mComment.get(position).comment, mComment.get(position).profile_id, mComment.get(position).comment_id, position);
                                                } else if (mContext instanceof ViewStoriesDetailsActivity) {
                                                    ((ViewStoriesDetailsActivity) mContext).changeStoryCommentFiledValues(mComment.get(position).comment, mComment.get(position).profile_id, mComment.get(position).comment_id, position);
                                                }
                                                break;
                                            case R.id.delete:
                                                // The comment leaves the list only after the server
                                                // reports success; see DeleteComment.
                                                DeleteComment(mComment.get(position).comment_id, position);
                                                break;
                                            default:
                                                break;
                                        }
                                        return true;
                                    }
                                });
                                popup.inflate(R.menu.popup_comment);
                                popup.show();

                            }
                        }
                    }
                    else{
                        Constants.onCreateDialog(404, mContext);
                    }
                }

            });
            // For emoji comments the comment field holds a sticker file name, so the text view is
            // hidden and the sticker image is shown instead.
            if(mComment.get(position).is_emoji.equalsIgnoreCase("1"))
            {
                ((ViewHolder) viewHolder).tvComment.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).rlEmoji.setVisibility(View.VISIBLE);
                // When the sticker download has completed, the image is decoded from external
                // storage; otherwise it is fetched over the network by name. If the file is
                // missing, decodeFile returns null and the image is left empty.
                if (manager.downloadCompleted()) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // ARGB_8888 keeps the alpha channel of the sticker.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = BitmapFactory.decodeFile(Environment
                                        .getExternalStorageDirectory()
                                        + "/Sticker Studio/.Stickers/" + mComment.get(position).comment,
                                options);
                        ((ViewHolder) viewHolder).ivEmoji.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Picasso.with(mContext).load("https://api.sticker-host.example/emoji/" + mComment.get(position).comment).error(R.drawable.no_thumbnail).into(((ViewHolder) viewHolder).ivEmoji);
                }

            }
            else
            {
                ((ViewHolder) viewHolder).tvComment.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).rlEmoji.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).tvComment.setText(mComment.get(position).comment);
            }
            } else {
                ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
            }
        }

    /**
     * A null entry renders as the spinner footer, so a null appended to the list shows loading
     * progress at the bottom.
     */
    @Override
    public int getItemViewType(int position) {
        return mComment.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Keeps the caller's list by reference, so changes made by the host and by this adapter are
     * seen by both. The scroll listener is installed only for a LinearLayoutManager; with any
     * other layout manager no load-more or fab callbacks happen.
     */
    public CommentListAdapter(Context context, List<Comment> mComment, RecyclerView recyclerView) {
        this.mComment = mComment;
        this.mContext = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // setOnScrollListener replaces any scroll listener set earlier on this RecyclerView.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Fires at most once per setLoaded call, because loading is set to true after
                    // the check even when no listener is registered.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                    if(mContext instanceof CommentsListActivity) {
                        // Hides the scroll-up button while one of the first five rows (positions 0
                        // to 4) is at the top, and shows it further down.
                        if (linearLayoutManager.findFirstVisibleItemPosition() < 5) {
                            ((CommentsListActivity)  mContext).showfab(false);
                        } else {
                            ((CommentsListActivity)  mContext).showfab(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Defers to the default, which returns NO_ID because stable ids are not enabled here.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return mComment.size();
    }
    /**
     * Sends the like or unlike request and swaps the button for a spinner until the reply arrives.
     * On success, the comment's is_like, like_id and count follow the is_like the server returns,
     * not the requested value, and the adapter is refreshed. On a null body, a network failure or
     * an unparsable count, the button is restored and a retry toast is shown.
     */
    public void ChangeLikeDislike(CommentLike commentLike, final ImageView ivLike, final int position, final LinearLayout llLike,final ProgressBar pLike) {

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        Call<CommentLike> mResponseCall = service.like_comment(commentLike);
        // The Comment object is captured now, so the reply updates that comment even if positions
        // shift before it arrives.
        final Comment likedComment = mComment.get(position);



        llLike.setVisibility(View.INVISIBLE);
        pLike.setVisibility(View.VISIBLE);
        mResponseCall.enqueue(new Callback<CommentLike>() {
            @Override
            public void onResponse(Call<CommentLike> call, Response<CommentLike> response) {

                // The button is restored before the body is inspected, so every return path leaves
                // it usable.
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);
                try {
                    if (response.body() == null) {
                        Toast.makeText(mContext,"Try again later! ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getIs_like().equalsIgnoreCase("1")) {
                        // Example: likes "4" with server is_like "1" becomes "5"; with "0" it
                        // becomes "3".
                        int likeCount = Integer.parseInt(likedComment.likes);
                        int updateLikeCount = likeCount + 1;
                        ivLike.setImageResource(R.drawable.ic_stories_like);
                        Comment oComment = likedComment;
                        oComment.setIs_like("1");
                        oComment.setLike_id(response.body().getId());
                        oComment.setLikes(String.valueOf(updateLikeCount));
                        // The same object is already in the list and was changed in place;
                        // removing and re-adding it at the same index keeps the order. If the
                        // comment was removed in the meantime, index is -1 and the list is left
                        // alone.
                        int index = mComment.indexOf(oComment);
                        if (index >= 0) {
                            mComment.remove(index);
                            mComment.add(index, oComment);
                        }
                        // The full refresh rebinds the row, so the icon drawn from is_like during
                        // binding replaces the one set just above.
                        CommentListAdapter.this.notifyDataSetChanged();
                    } else {
                        int likeCount = Integer.parseInt(likedComment.likes);
                        int updateLikeCount = likeCount - 1;
                        Comment oComment = likedComment;
                        oComment.setIs_like("0");
                        oComment.setLike_id(response.body().getId());
                        oComment.setLikes(String.valueOf(updateLikeCount));
                        int index = mComment.indexOf(oComment);
                        if (index >= 0) {
                            mComment.remove(index);
                            mComment.add(index, oComment);
                        }
                        CommentListAdapter.this.notifyDataSetChanged();
                        ivLike.setImageResource(R.drawable.ic_stories_unlike);

                    }
                } catch (final NumberFormatException e) {
                    // Reached when the stored likes value is not a number; the button is restored
                    // and the user is asked to retry.
                    e.printStackTrace();
                    llLike.setFocusable(true);
                    llLike.setClickable(true);
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                    Toast.makeText(mContext,"Try again later! ", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommentLike> call, Throwable t) {
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);
                // Network or conversion failure: no counts change, and the button becomes usable
                // again.
                Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Asks the server to delete the comment. The comment is removed from the list only when the
     * response body text equals "success", ignoring case; any other body leaves the list unchanged
     * and shows no message.
     */
    public void DeleteComment(String commentId, final int position) {

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        Call<ResponseBody> mResponseCall = service.delete_comment(commentId);
        // Captured as an object, so removal uses equality rather than the position, which may have
        // changed by the time the reply arrives.
        final Comment deletedComment = mComment.get(position);
        mResponseCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    // string() reads the whole body; the IOException it can throw is only logged.
                    if (response.body() != null && response.body().string().equalsIgnoreCase("success")) {
                        mComment.remove(deletedComment);
                        CommentListAdapter.this.notifyDataSetChanged();
                        Toast.makeText(mContext, " Comment delete successfully ", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Network failure leaves the list untouched.
                Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Reformats a server timestamp written as yyyy-MM-dd HH:mm:ss into the short MMM dd, yyyy
     * form. Both formatters use the default locale and time zone, so the month name follows the
     * device language.
     */
    String convertDate(String dates) {
        String inputDate = dates;
        SimpleDateFormat theDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date dateToReturn  = null;
        try {
            dateToReturn = theDateFormat.parse(inputDate);
        } catch (final ParseException e) {
        } catch (final Exception e) {
        }
        SimpleDateFormat theDateFormat1 = new SimpleDateFormat(
                "MMM dd, yyyy");
        return theDateFormat1.format(dateToReturn);
    }
    /**
     * Inserts a new comment at the top (index 0) and redraws the whole list.
     */
    public void updatelist(Comment comments)
    {
        mComment.add(0,comments);
        notifyDataSetChanged();
    }
    /**
     * The host must call this after each load-more finishes; until then the scroll listener sends
     * no further requests.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * DiffUtil callback over two comment lists. Items count as the same when their comment_id
     * strings match (TextUtils.equals treats two nulls as equal), and their contents are compared
     * with Comment.equals.
     */
    public class MyDiffCallback extends DiffUtil.Callback {

        List<Comment> oldComments;
        List<Comment> newComments;

        /**
         * Note the argument order: the new list comes first, then the old one.
         */
        public MyDiffCallback(List<Comment> newComments,List<Comment> oldComments) {
            this.newComments = newComments;
            this.oldComments = oldComments;
        }

        @Override
        public int getOldListSize() {
            return oldComments.size();
        }

        @Override
        public int getNewListSize() {
            return newComments.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return TextUtils.equals(oldComments.get(oldItemPosition).comment_id, newComments.get(newItemPosition).comment_id);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Comment oldComment = oldComments.get(oldItemPosition);
            Comment newComment = newComments.get(newItemPosition);
            return oldComment.equals(newComment) ;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {

            // The default returns null, so changed rows get a full rebind rather than a partial
            // update.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
