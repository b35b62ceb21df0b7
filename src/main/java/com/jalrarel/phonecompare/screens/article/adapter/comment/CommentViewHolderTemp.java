/*
 * Display-only variant of the comment row: it fills the description, profile name and avatar of an
 * ArticleComments item and has no like, reply or click handling. The constructor binds four views
 * from rootView and keeps a Picasso instance that may be null. bind stores the item and then
 * writes each view with a fallback for empty values.
 */
package com.jalrarel.phonecompare.screens.article.adapter.comment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ArticleDetailResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

public class CommentViewHolderTemp<T>
        extends CommentAdapter.BaseViewHolder<AdItem>{

    //<editor-fold desc="ButterKnife Views">
    @BindView(R.id.article_comment_ivProfileUrl)
    AppCompatImageView ivProfileUrl;
    @BindView(R.id.article_comment_tvProfileName)
    AppCompatTextView tvProfileName;
    @BindView(R.id.article_comment_tvLocation)
    AppCompatTextView tvLocation;
    @BindView(R.id.article_comment_tvDescription)
    AppCompatTextView tvDescription;
    //</editor-fold>
    private View rootView;
    private Picasso picasso;

    private ArticleDetailResponse.ArticleComments comment;

    public CommentViewHolderTemp(View rootView, Picasso picasso) {
        super(rootView);
        this.rootView = rootView;
        this.picasso = picasso;
        ButterKnife.bind(this, rootView);
    }

    @Override
    public final void bind(ArticleDetailResponse.ArticleComments item) {
        comment = item;
        String description = item.getComment();
        // An empty or null comment shows the fixed emoticon string, so the row is never left
        // blank.
        if(TextUtils.isEmpty(description))
            tvDescription.setText("\u30fd(^o^)\u30ce");
        else
            tvDescription.setText(description);

        String location = "";
        if(TextUtils.isEmpty(location))
            tvLocation.setVisibility(View.GONE);
        else
            tvLocation.setText(location);
        // A missing first name shows the data_na string resource.
        String profileName = item.getFirst_name();
        if(TextUtils.isEmpty(profileName))
            tvProfileName.setText(R.string.data_na);
        else
            tvProfileName.setText(profileName);

        String profileUrl = item.getProfile_image_url();
        // With a null Picasso the avatar is not touched at all. Otherwise an empty URL loads the
        // round launcher icon and a failing URL falls back to the drawer profile drawable, both
        // cropped by CircleTransform.
        if(picasso != null) {
            if(TextUtils.isEmpty(profileUrl))
                picasso.load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).transform(new CircleTransform()).into(ivProfileUrl);
            else
                picasso.load(profileUrl).error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(ivProfileUrl);

        }
    }

}
