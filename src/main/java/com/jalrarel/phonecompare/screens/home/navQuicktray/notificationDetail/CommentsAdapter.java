/*
 * Binds an array of review comments to rows of the notification detail screen. Writes into that
 * activity's public fields so its comment field can edit a tapped comment. onBindViewHolder fills
 * each row, inflates one nested row per reply, and sets the picture, reply, like and content taps.
 * like calls the session's API service; on an answer it changes the comment object in the shared
 * array and redraws every row. All rows share the activity, the array and the session, and the
 * array's objects hold the state a like changes.
 */
package com.jalrarel.phonecompare.screens.home.navQuicktray.notificationDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Comments_values;
import com.jalrarel.phonecompare.ResponseParserModel.Replies_values;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.screens.reply.ReplyActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;

import org.parceler.Parcels;

import java.text.ParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The comments of the review on the notification detail screen, each with its replies. A tap on
 * the signed-in user's own comment puts it in the screen's comment field for editing; the like
 * and reply buttons like the comment and open its replies.
 */
class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    private final NotificationDetailActivity activity;
    /**
     * May be null; only the elements' fields change after construction, never the array itself.
     */
    private final Comments_values[] comments;
    private final AppComponent session;

    CommentsAdapter(NotificationDetailActivity activity, Comments_values[] comments, AppComponent session) {
        this.activity = activity;
        this.comments = comments;
        this.session = session;
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows instead of throwing.
        return comments == null ? 0 : comments.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notification_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Comments_values comment = comments[position];
        holder.name.setText(comment.getUsername());
        holder.comment.setText(comment.getComment());
        holder.date.setText(formatDate(comment.getDate_added()));
        holder.likeCount.setText(comment.getLikes());
        holder.replyCount.setText(comment.getReplies());
        // Only "1" in Is_like shows the selected icon; any other value, null included, shows the
        // plain one.
        holder.likeIcon.setImageResource("1".equals(comment.getIs_like())
                ? R.drawable.icr_like_selected : R.drawable.icr_like);
        loadPicture(comment.getProfile_image_url(), holder.picture);
        // Hidden on every bind, so a recycled row never carries the block over.
        holder.emoji.setVisibility(View.GONE);

        // Rows are recycled, so the reply views of whatever comment this holder showed before are
        // removed first; without this, replies would pile up across binds.
        holder.replies.removeAllViews();
        Replies_values[] replies = comment.getReplies_values();
        // A null replies array adds no rows.
        for (int i = 0; replies != null && i < replies.length; i++) {
            // Inflated without attaching, since addView below attaches it to the reply container.
            View row = LayoutInflater.from(activity).inflate(R.layout.layout_notification_sub_reply, holder.replies, false);
            ((TextView) row.findViewById(R.id.tvName)).setText(replies[i].getUsername());
            ((TextView) row.findViewById(R.id.tvReply)).setText(replies[i].getReply());
            loadPicture(replies[i].getProfile_image_url(), (ImageView) row.findViewById(R.id.ivPhone));
            holder.replies.addView(row);
        }

        // Listeners are set anew on each bind and capture this position's comment, so a recycled
        // holder acts on the comment it now shows.
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UserProfileActivity.class);
                intent.putExtra(activity.getString(R.string.target), comment.getProfile_id());
                activity.startActivity(intent);
            }
        });
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the comment id is filled in; the reply screen receives this object wrapped
                // by Parceler under "ca_comment".
                CommentsResponse replied = new CommentsResponse();
                replied.setComment_id(comment.getComment_id());
                Bundle bundle = new Bundle();
                bundle.putParcelable("ca_comment", Parcels.wrap(replied));
                activity.startActivity(new Intent(activity, ReplyActivity.class).putExtras(bundle));
            }
        });
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                like(comment, holder);
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the signed-in user's own comments can be edited, and not when Is_emoji is
                // "1".
                if (isOwn(comment) && !"1".equals(comment.getIs_emoji())) {
                    // The position is read at tap time, so it follows changes made after the bind;
                    // while the row is being removed it can be RecyclerView.NO_POSITION (-1).
                    edit(comment, holder.getAdapterPosition());
                }
            }
        });
    }

    /** The screen's next submit sends the field's text as the comment's new text. */
    private void edit(Comments_values comment, int position) {
        // Puts the activity in edit mode: the field gets the current text, and the owner's profile
        // id and row index are kept beside the flag.
        activity.commentEditText.setText(comment.getComment());
        activity.profileId = comment.getProfile_id();
        activity.selectedIndex = position;
        activity.isEditingComment = true;
    }

    /**
     * Likes the comment, or takes the like back when the user had liked it; the server's answer
     * gives the new state, and the count moves by one.
     */
    private void like(final Comments_values comment, final ViewHolder holder) {
        // A logged-out session sends no request and gets the activity's login prompt instead.
        if (session.getLoginMode() == AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value) {
            activity.showLoginPrompt();
            return;
        }
        // A missing like id goes as an empty string. isLike asks for the opposite of the current
        // state: "1" becomes "0", and anything else becomes "1".
        String likeId = comment.getLike_id() == null ? "" : comment.getLike_id();
        String isLike = "1".equals(comment.getIs_like()) ? "0" : "1";
        // The button stays unclickable until the call answers or fails, so repeated taps on this
        // row can't send overlapping requests.
        holder.likeButton.setClickable(false);
        session.getApiService().likeComment(new CommentLike(likeId, comment.getComment_id(),
                String.valueOf(session.getUserId()), isLike)).enqueue(new Callback<CommentLike>() {
            @Override
            public void onResponse(Call<CommentLike> call, Response<CommentLike> response) {
                // Clickability comes back on every outcome, error responses included.
                holder.likeButton.setClickable(true);
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(activity, "Try again later! ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new state is taken from the server's answer, not from the isLike sent.
                // Example: a count of "4" gives "5" when the answer is liked and "3" when it is
                // not. Math.max keeps "0" from becoming -1, and an empty count counts as 0.
                boolean liked = "1".equals(response.body().getIs_like());
                int likes = TextUtils.isEmpty(comment.getLikes()) ? 0 : Integer.parseInt(comment.getLikes());
                comment.setLikes(String.valueOf(Math.max(0, likes + (liked ? 1 : -1))));
                comment.setIs_like(liked ? "1" : "0");
                // Kept so the next toggle sends the server's like id back.
                comment.setLike_id(response.body().getId());
                // Redraws every row, so the icon and count are bound again from the changed
                // comment.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CommentLike> call, Throwable t) {
                // A network failure leaves the comment unchanged and only shows the message.
                holder.likeButton.setClickable(true);
                Toast.makeText(activity, "Try again later! ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isOwn(Comments_values comment) {
        int userId = session.getUserId();
        // A user id of 0 owns no comment; otherwise the id, as text, must equal the comment's
        // profile id.
        return userId != 0 && String.valueOf(userId).equals(comment.getProfile_id());
    }

    private void loadPicture(String url, ImageView view) {
        // Cancelling first stops an older load into this recycled view from replacing the
        // placeholder.
        if (TextUtils.isEmpty(url)) {
            session.getPicasso().cancelRequest(view);
            view.setImageResource(R.drawable.icr_no_profile);
            return;
        }
        // Pictures are cropped to a circle; a failed load shows the no-profile drawable.
        session.getPicasso().load(url).error(R.drawable.icr_no_profile).transform(new CircleTransform()).into(view);
    }

    private static String formatDate(String date) {
        // An empty or null date shows nothing; a date DateFormatter can't parse is shown as given.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return DateFormatter.formatDate(date);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Looks up the views of layout_notification_comment once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView comment;
        final TextView date;
        final TextView likeCount;
        final TextView replyCount;
        final ImageView picture;
        final ImageView likeIcon;
        final LinearLayout replyButton;
        final LinearLayout likeButton;
        final LinearLayout content;
        final LinearLayout replies;
        final View emoji;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvName);
            comment = (TextView) itemView.findViewById(R.id.tvComment);
            date = (TextView) itemView.findViewById(R.id.tvDate);
            likeCount = (TextView) itemView.findViewById(R.id.tvLikeCount);
            replyCount = (TextView) itemView.findViewById(R.id.tvReplyCount);
            picture = (ImageView) itemView.findViewById(R.id.ivPhone);
            likeIcon = (ImageView) itemView.findViewById(R.id.ivLike);
            replyButton = (LinearLayout) itemView.findViewById(R.id.llReply);
            likeButton = (LinearLayout) itemView.findViewById(R.id.llLike);
            content = (LinearLayout) itemView.findViewById(R.id.llComment);
            replies = (LinearLayout) itemView.findViewById(R.id.llSubReply);
            emoji = itemView.findViewById(R.id.rlEmoji);
        }
    }
}
