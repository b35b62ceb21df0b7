/*
 * Fills a reply row from a ReplyResponse with the reply text, the author's first name and a round
 * avatar, and hides the location label.
 */
package com.jalrarel.phonecompare.screens.reply.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

/**
 * Display-only variant of the reply row: it shows the reply text, but has no like label and no
 * click handlers.
 */
public class ReplyViewHolderTemp<T> extends ReplyAdapter.ReplyTempHolderBase<AdItem> {

    @BindView(R.id.reply_ivProfileUrl)
    AppCompatImageView ivProfileUrl;

    @BindView(R.id.reply_tvProfileName)
    AppCompatTextView tvProfileName;

    @BindView(R.id.reply_tvLocation)
    AppCompatTextView tvLocation;

    @BindView(R.id.reply_tvDescription)
    AppCompatTextView tvDescription;

    private View rootView;
    private Picasso picasso;

    private ReplyResponse reply;

    /**
     * Takes no listener, since none of this row's views handle clicks.
     */
    public ReplyViewHolderTemp(View itemView, Picasso picasso) {
        super(itemView);

        this.rootView = itemView;
        this.picasso = picasso;

        // Fills the four @BindView fields; bind must not run before this.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ReplyResponse reply) {
        this.reply = reply;

        //Reply
        String replyText = reply.getReply();
        // A null or empty reply text shows fixed placeholder text instead of a blank line.
        if (TextUtils.isEmpty(replyText)) {
            tvDescription.setText("ヽ(^o^)ノ");
        } else {
            tvDescription.setText(replyText);
        }

        //Location
        String location = "";
        // location is always the empty string here, so the location label is hidden on every bind.
        if (TextUtils.isEmpty(location)) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setText(location);
        }

        //Profile Name
        String name = reply.getFirst_name();
        // A null or empty first name shows the R.string.data_na text.
        if (TextUtils.isEmpty(name)) {
            tvProfileName.setText(R.string.data_na);
        } else {
            tvProfileName.setText(name);
        }

        //Profile Image
        String profileImage = reply.getProfile_image_url();
        // If picasso is null the image view keeps whatever it last showed.
        if (picasso != null) {
            if (TextUtils.isEmpty(profileImage)) {
                // An empty URL loads the launcher icon, and a failed load of a real URL falls back
                // to the profile drawable.
                picasso.load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).transform(new CircleTransform()).into(ivProfileUrl);
            } else {
                picasso.load(profileImage).error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(ivProfileUrl);
            }
        }
    }
}
