/*
 * Shows one comment in the article's comment list and handles taps on it. bind stores the
 * ArticleComments item, records its adapter position and fills the name, text, avatar, like and
 * reply labels; getItem refreshes that position on every call. The click handlers read the item
 * through getItem. Profile and like taps first require a signed-in user, checked through the
 * hosting ArticleActivity's presenter. A like tap updates the label and colour on screen and then
 * hands a CommentLike to the CommentActionListener, while a reply tap copies the comment into a
 * CommentsResponse and opens ReplyActivity. bind must run before any click handler.
 */
package com.jalrarel.phonecompare.screens.article.adapter.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.ArticleDetailResponse;
import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentActionListener;
import com.jalrarel.phonecompare.screens.reply.ReplyActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class CommentViewHolder<T>
        extends CommentAdapter.ItemViewHolder<AdItem>{

    //<editor-fold desc="ButterKnife Views">
    @BindView(R.id.article_comment_ivProfileUrl)
    AppCompatImageView ivProfileUrl;
    @BindView(R.id.article_comment_tvProfileName)
    AppCompatTextView tvProfileName;
    @BindView(R.id.article_comment_tvLocation)
    AppCompatTextView tvLocation;
    @BindView(R.id.article_comment_tvDescription)
    public AppCompatTextView tvDescription;
    @BindView(R.id.article_comment_tvLike)
    AppCompatTextView tvLike;
    @BindView(R.id.article_comment_tvReply)
    AppCompatTextView tvReply;
    //</editor-fold>
    private View itemView;
    private Picasso picasso;
    private CommentActionListener listener;

    /**
     * Set by bind and read by every click handler through getItem.
     */
    private ArticleDetailResponse.ArticleComments comment;

    /**
     * picasso may be null, in which case the avatar is never loaded. listener is called on every
     * like tap that produces a CommentLike, so it must be non-null for those taps.
     */
    public CommentViewHolder(View itemView, Picasso picasso, CommentActionListener listener) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final ArticleDetailResponse.ArticleComments getItem() {
        //keep the stored position in sync with the current adapter position
        comment.setPosition(getAdapterPosition());
        return comment;
    }

    @Override
    public final void bind(ArticleDetailResponse.ArticleComments item) {
        comment = item;
        // The position is recorded here and overwritten on each getItem call, so the stored value
        // follows the row as the adapter moves it.
        comment.setPosition(getAdapterPosition());

        String description = item.getComment();
        if(TextUtils.isEmpty(description))
            tvDescription.setText("\u30fd(^o^)\u30ce");
        else
            tvDescription.setText(description);

        String location = "";
        if(TextUtils.isEmpty(location))
            tvLocation.setVisibility(View.GONE);
        else
            tvLocation.setText(location);
        String profileName = item.getFirst_name();
        if(TextUtils.isEmpty(profileName))
            tvProfileName.setText(R.string.data_na);
        else
            tvProfileName.setText(profileName);

        String profileUrl = item.getProfile_image_url();
        // An empty URL loads the round launcher icon. A URL that fails to load falls back to the
        // drawer profile drawable, and both images are cropped by CircleTransform.
        if(picasso != null) {
            if(TextUtils.isEmpty(profileUrl))
                picasso.load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).transform(new CircleTransform()).into(ivProfileUrl);
            else
                picasso.load(profileUrl).error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(ivProfileUrl);

        }

        String likes = item.getLikes();
        setLikesText(likes);

        // replies must be empty or a decimal integer. "0" shows story_zero_reply, while a value
        // such as "3" goes through the reply plural resource with 3 as both the quantity and the
        // format argument.
        String reply = item.getReplies();
        if(TextUtils.isEmpty(reply))
            tvReply.setText("Reply");
        else {
            int totalReply = Integer.parseInt(reply);
            if(totalReply == 0)
                tvReply.setText(itemView.getContext().getResources().getString(R.string.story_zero_reply));
            else
                tvReply.setText(itemView.getContext().getResources().getQuantityString(R.plurals.reply, totalReply, totalReply));
        }

        setLikeColor(item.getIs_like());
    }

    /**
     * Empty or null likes shows "Like" and 0 shows story_zero_like; any other count uses the likes
     * plural, so "7" passes 7 as both quantity and argument. A non-numeric string makes parseInt
     * throw NumberFormatException.
     */
    private void setLikesText(String likes){
        if(TextUtils.isEmpty(likes))
            tvLike.setText("Like");
        else {
            int totalLikes = Integer.parseInt(likes);
            if(totalLikes == 0)
                tvLike.setText(itemView.getContext().getResources().getString(R.string.story_zero_like));
            else
                tvLike.setText(itemView.getContext().getResources().getQuantityString(R.plurals.likes, totalLikes, totalLikes));
        }
    }
    /**
     * The colour depends only on is_like, not on the count: null, empty and "0" all give the
     * secondary colour, and any other value gives blue.
     */
    private void setLikeColor(String like){
        if(!TextUtils.isEmpty(like) && !like.equalsIgnoreCase("0"))
            tvLike.setTextColor(itemView.getContext().getResources().getColor(R.color.theme_color_blue));
        else
            tvLike.setTextColor(itemView.getContext().getResources().getColor(R.color.theme_color_secondary));
    }

    @OnClick({R.id.article_comment_ivProfileUrl, R.id.article_comment_tvProfileName})
    public void onProfileClicked(){
        // The cast requires the holder's context to be an ArticleActivity. A user id of 0 counts
        // as signed out, and the only result is the login prompt.
        if(((ArticleActivity)itemView.getContext()).presenter.getUserId() == 0){
            ((ArticleActivity)itemView.getContext()).showLoginPrompt();
            return;
        }
        Intent intent = new Intent(itemView.getContext(), UserProfileActivity.class);
        intent.putExtra(itemView.getContext().getString(R.string.target), getItem().getProfile_id());
        itemView.getContext().startActivity(intent);
    }
    @OnClick(R.id.article_comment_tvLike)
    public void onLikeClicked(){
        // This is the same sign-in gate as the profile tap, so a signed-out user never changes the
        // label or reaches the listener.
        if(((ArticleActivity)itemView.getContext()).presenter.getUserId() == 0){
            ((ArticleActivity)itemView.getContext()).showLoginPrompt();
            return;
        }
        // The label and colour change at once, before the listener is called. With likes "4",
        // liking shows 5 and unliking shows 3. Unliking never goes below 0; null or empty likes show "1"
        // on like and "0" on unlike.
        CommentLike commentLike = null;

        //No like id yet: create a new like
        if (TextUtils.isEmpty(getItem().getLike_id())) {
            // The like id argument is left empty because getLike_id() was empty. None of these
            // branches changes the item's own likes or is_like, so until the row is bound again
            // getItem still holds the values from before the tap.
            commentLike = new CommentLike("", getItem().getComment_id(), "1");
            setLikeColor("1");
            setLikesText(!TextUtils.isEmpty(getItem().getLikes()) ? String.valueOf(Integer.parseInt(getItem().getLikes()) + 1) : "1");
        }
        //Currently liked: unlike
        else if (getItem().getIs_like().equalsIgnoreCase("1")) {
            // Unliking reuses the existing like id, so the listener receives the record to change.
            // With likes "1", "0" or empty, the label drops to the zero text.
            commentLike = new CommentLike(getItem().getLike_id(), getItem().getComment_id(), "0");
            setLikeColor("0");
            setLikesText(!TextUtils.isEmpty(getItem().getLikes()) && Integer.parseInt(getItem().getLikes()) > 1 ? String.valueOf(Integer.parseInt(getItem().getLikes()) - 1) : "0");
        }
        //Currently not liked: like again
        else if (getItem().getIs_like().equalsIgnoreCase("0")) {
            // Liking again also reuses the stored like id. If a like id exists but is_like is
            // neither "1" nor "0" (case ignored), no branch runs, nothing on screen changes and
            // the listener is not called.
            commentLike = new CommentLike(getItem().getLike_id(), getItem().getComment_id(), "1");
            setLikeColor("1");
            setLikesText(!TextUtils.isEmpty(getItem().getLikes()) ? String.valueOf(Integer.parseInt(getItem().getLikes()) + 1) : "1");
        }

        // Pass the like to the listener
        if (commentLike != null)
            listener.likeComment(commentLike, getAdapterPosition());
    }

    @OnClick(R.id.article_comment_tvReply)
    public void onReplyClicked(){
        // No sign-in check runs here, unlike the profile and like taps. The comment is copied
        // field by field into a CommentsResponse, wrapped with Parceler and stored under the key
        // "ca_comment".
        Intent intent = new Intent(tvDescription.getContext(), ReplyActivity.class);
        Bundle bundle = new Bundle();
        CommentsResponse comment = new CommentsResponse();
        comment.setComment_id(getItem().getComment_id());
        comment.setReview_id(getItem().getReview_id());
        comment.setStory_id(getItem().getStory_id());
        comment.setProfile_id(getItem().getProfile_id());
        comment.setComment(getItem().getComment());
        comment.setDevice_name(getItem().getDevice_name());
        comment.setDate_added(getItem().getDate_added());
        comment.setDate_updated(getItem().getDate_updated());
        comment.setUsername(getItem().getUsername());
        comment.setFirst_name(getItem().getFirst_name());
        comment.setLast_name(getItem().getLast_name());
        comment.setProfile_image_url(getItem().getProfile_image_url());
        comment.setReplies(getItem().getReplies());
        comment.setLikes(getItem().getLikes());
        comment.setIs_like(getItem().getIs_like());
        comment.setLike_id(getItem().getLike_id());
        comment.setIs_emoji(getItem().getIs_emoji());
        comment.setTotal_comments(getItem().getTotal_comments());

        bundle.putParcelable("ca_comment", Parcels.wrap(comment));
        intent.putExtras(bundle);
        tvDescription.getContext().startActivity(intent);
    }
}
