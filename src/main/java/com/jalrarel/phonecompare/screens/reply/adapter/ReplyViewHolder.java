/*
 * Binds one reply into a list row and handles taps on that row. bind stores the ReplyResponse and
 * fills in the name, reply text, round avatar and like label. onLikeClicked and showBlogger both
 * read that stored reply, so bind must run before any click arrives. A like tap changes the
 * label's count and colour at once from the stored reply, without changing the reply itself. It
 * then passes a ReplyLike and the row's adapter position to the listener, while taps on the
 * avatar, name or location open the author's profile screen.
 */
package com.jalrarel.phonecompare.screens.reply.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Pojo.ReplyLike;
import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.Picasso;

public class ReplyViewHolder<T> extends ReplyAdapter.ReplyHolderBase<AdItem> {

    @BindView(R.id.reply_ivProfileUrl)
    AppCompatImageView ivProfileUrl;

    @BindView(R.id.reply_tvProfileName)
    AppCompatTextView tvProfileName;

    @BindView(R.id.reply_tvLocation)
    AppCompatTextView tvLocation;

    @BindView(R.id.reply_tvDescription)
    public AppCompatTextView tvDescription;

    @BindView(R.id.reply_tvLike)
    AppCompatTextView tvLike;

    private View rootView;
    private Picasso picasso;

    private ReplyResponse reply;

    /**
     * Receives each ReplyLike built by onLikeClicked, together with the row's adapter position.
     */
    private ReplyLongClickListener listener;

    public ReplyViewHolder(View itemView, Picasso picasso, ReplyLongClickListener listener) {
        super(itemView);

        this.rootView = itemView;
        this.picasso = picasso;
        this.listener = listener;

        // Fills the @BindView fields and wires the @OnClick methods to their views; until this
        // runs, those fields are null.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Turns a count string into the label. Null or empty gives the literal "Like" and "0" gives
     * the zero-likes string. Any other number picks a plural form, so "3" gives the
     * R.plurals.likes text for quantity 3 with 3 filled in. A non-numeric string makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void setLikeCount(String likeCount) {
        if (TextUtils.isEmpty(likeCount)) {
            tvLike.setText("Like");
        } else {
            int count = Integer.parseInt(likeCount);
            if (count == 0) {
                tvLike.setText(rootView.getContext().getResources().getString(R.string.story_zero_like));
            } else {
                tvLike.setText(
                        rootView.getContext().getResources().
                                getQuantityString(R.plurals.likes, count, count)
                );
            }
        }
    }

    /**
     * Any non-empty value other than "0" (case ignored) counts as liked and gives blue. Null,
     * empty and "0" give the secondary colour.
     */
    private void updateLikeColor(String isLike) {
        if (!TextUtils.isEmpty(isLike) && !isLike.equalsIgnoreCase("0")) {
            tvLike.setTextColor(rootView.getContext().getResources().getColor(R.color.theme_color_blue));
        } else {
            tvLike.setTextColor(rootView.getContext().getResources().getColor(R.color.theme_color_secondary));
        }
    }

    @Override
    public final ReplyResponse getReply() {
        return reply;
    }

    @Override
    public final void bind(ReplyResponse reply) {
        // Kept so that the click handlers act on the reply this row currently shows; a recycled
        // holder picks up its new reply on the next bind.
        this.reply = reply;

        //Reply
        String replyText = reply.getReply();
        // A null or empty reply text shows a fixed placeholder instead of a blank line.
        if (TextUtils.isEmpty(replyText)) {
            tvDescription.setText("ヽ(^o^)ノ");
        } else {
            tvDescription.setText(replyText);
        }

        //Location
        String location = "";
        if (TextUtils.isEmpty(location)) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setText(location);
        }

        //Profile Name
        String name = reply.getFirst_name();
        // A missing first name shows the R.string.data_na text.
        if (TextUtils.isEmpty(name)) {
            tvProfileName.setText(R.string.data_na);
        } else {
            tvProfileName.setText(name);
        }

        //Profile Image
        String profileImage = reply.getProfile_image_url();
        // With no Picasso instance the image view is not touched, so a recycled row keeps whatever
        // avatar it showed before.
        if (picasso != null) {
            if (TextUtils.isEmpty(profileImage)) {
                // An empty URL loads the launcher icon. A URL that fails to load falls back to the
                // profile drawable, and both are cropped by CircleTransform.
                picasso.load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).transform(new CircleTransform()).into(ivProfileUrl);
            } else {
                picasso.load(profileImage).error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(ivProfileUrl);
            }
        }

        //Like
        setLikeCount(reply.getLikes());
        updateLikeColor(reply.getIs_like());
    }

    @OnClick(R.id.reply_tvLike)
    public void onLikeClicked() {
        // Stays null when the reply has a like_id but is_like is neither "1" nor "0". In that case
        // nothing on screen changes and the listener is not called.
        ReplyLike replyLike = null;
        // No like_id means a first like: the ReplyLike gets an empty like id and state "1", and
        // the shown count rises by one, so likes "2" shows 3 and empty shows 1.
        if (TextUtils.isEmpty(reply.getLike_id())) {
            //Like First Time
            replyLike = new ReplyLike("", reply.getReply_id(), "1");

            //Update Like Color
            updateLikeColor("1");
            //Update Like Value
            setLikeCount(!TextUtils.isEmpty(reply.getLikes()) ? String.valueOf(Integer.parseInt(reply.getLikes()) + 1) : "1");
        } else {
            // Unlike lowers the shown count by one but never below zero, so likes "5" shows 4 and
            // "1" shows the zero string. A null is_like here throws NullPointerException.
            if (reply.getIs_like().equalsIgnoreCase("1")) {
                //Unlike
                replyLike = new ReplyLike(reply.getLike_id(), reply.getReply_id(), "0");

                //Update Like Color
                updateLikeColor("0");
                //Update Like Value
                setLikeCount((!TextUtils.isEmpty(reply.getLikes()) && Integer.parseInt(reply.getLikes()) > 1) ? String.valueOf(Integer.parseInt(reply.getLikes()) - 1) : "0");
            } else if (reply.getIs_like().equalsIgnoreCase("0")) {
                //like
                replyLike = new ReplyLike(reply.getLike_id(), reply.getReply_id(), "1");

                //Update Like Color
                updateLikeColor("1");
                //Update Like Value
                setLikeCount(!TextUtils.isEmpty(reply.getLikes()) ? String.valueOf(Integer.parseInt(reply.getLikes()) + 1) : "1");
            }
        }

        if (replyLike != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer
            // bound to an adapter item.
            listener.likeReply(replyLike, getAdapterPosition());
        }
    }

    @OnClick({R.id.reply_ivProfileUrl, R.id.reply_tvProfileName, R.id.reply_tvLocation})
    protected void showBlogger() {
        // A reply with no profile id makes the tap do nothing.
        if (TextUtils.isEmpty(reply.getProfile_id())) return;

        Intent intent = new Intent(rootView.getContext(), UserProfileActivity.class);
        // The profile id goes in as an extra, keyed by the R.string.target string.
        intent.putExtra(rootView.getContext().getString(R.string.target), reply.getProfile_id());
        rootView.getContext().startActivity(intent);
    }
}
