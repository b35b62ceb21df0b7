/*
 * Shows one comment and its paged list of replies, and lets the user post new replies, copy a
 * reply into the input for editing, and like replies. onCreate injects dependencies, binds the
 * activity's views, then binds two nested holders against the included toolbar and input views. It
 * attaches itself to the presenter, fills the header from the comment passed in the intent, builds
 * the adapter and asks the presenter to load replies. The presenter calls back through the
 * ReplyView methods to show pages, toggle the progress bar and loading footer, and insert or
 * replace replies that are being posted. Those methods change adapter.items directly and follow
 * each change with a matching notify call. Like and long-press events from rows arrive through the
 * two listener interfaces.
 */
package com.jalrarel.phonecompare.screens.reply;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Pojo.ReplyLike;
import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.KeyboardUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.reply.adapter.ReplyAdapter;
import com.jalrarel.phonecompare.screens.reply.adapter.ReplyLikeListener;
import com.jalrarel.phonecompare.screens.reply.adapter.ReplyLongClickListener;
import com.jalrarel.phonecompare.screens.reply.adapter.ReplyViewHolder;
import com.jalrarel.phonecompare.screens.reply.adapter.ReplyViewHolderTemp;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import logging.log.Logger;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReplyActivity extends BaseActivity implements ReplyLongClickListener, ReplyLikeListener, ReplyView {

    /**
     * Both holders are created and bound in onCreate after the activity's own binding, because
     * their root views, reply_toolbar and reply_send, come from that binding.
     */
    private IncludedToolbarLayout toolbarLayout;
    private IncludedNewReplyLayout newReplyLayout;

    /**
     * Filled by activityComponent.inject in onCreate, so it is null before that call.
     */
    @Inject ReplyPresenter<ReplyView> presenter;

    private ReplyAdapter adapter;
    /**
     * Set only when the intent carries a comment; the presenter reads it back through
     * getCommentId.
     */
    private String commentId;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.reply_toolbar) View reply_toolbar;
    @BindView(R.id.reply_send) View reply_send;
    @BindView(R.id.reply_rvReply) RecyclerView rvReply;
    @BindView(R.id.reply_progress) ProgressBar reply_progress;
    @BindView(R.id.comment_ivProfileUrl) AppCompatImageView ivProfileUrl;
    @BindView(R.id.comment_tvProfileName) AppCompatTextView tvProfileName;
    @BindView(R.id.comment_tvLocation) AppCompatTextView tvLocation;
    @BindView(R.id.comment_tvDescription) AppCompatTextView tvDescription;

    /**
     * Holds just the toolbar of the included toolbar layout, bound against reply_toolbar.
     */
    static class IncludedToolbarLayout {

        @BindView(R.id.toolbar) Toolbar toolbar;
    }

    /**
     * Holds the reply input row. presenter and activity are plain fields assigned in onCreate
     * right after binding, and the click, focus and send handlers all use them.
     */
    static class IncludedNewReplyLayout {

        ReplyPresenter<ReplyView> presenter;
        ReplyActivity activity;

        @BindView(R.id.comment_etNewComment) AppCompatEditText comment_etNewComment;
        @BindView(R.id.comment_ivSend) AppCompatImageView comment_ivSend;
        @BindView(R.id.comment_ivProfileImg) AppCompatImageView comment_ivProfileImg;

        /**
         * Tints the send icon on every edit. For example, typing "a" switches it to the secondary
         * theme color, and clearing the field back to "" greys it with the image background color.
         * The text is not trimmed here, so whitespace alone still counts as non-empty.
         */
        @OnTextChanged(R.id.comment_etNewComment)
        protected void onTextChanged(CharSequence text) {
            if (TextUtils.isEmpty(text.toString()))
                updateSendColor(true);
            else
                updateSendColor(false);
        }

        /**
         * SRC_IN paints the chosen color only over the icon's opaque pixels, so the icon keeps its
         * shape and only its color changes.
         */
        final void updateSendColor(boolean isEmptyText) {
            if (isEmptyText)
                comment_ivSend.setColorFilter(
                        ContextCompat.getColor(comment_ivSend.getContext(),
                                R.color.image_background),
                        PorterDuff.Mode.SRC_IN);
            else
                comment_ivSend.setColorFilter(
                        ContextCompat.getColor(comment_ivSend.getContext(),
                                R.color.theme_color_secondary),
                        PorterDuff.Mode.SRC_IN);
        }

        /**
         * A user id of 0 is treated as not logged in, so tapping the field shows the login prompt.
         */
        @OnClick(R.id.comment_etNewComment)
        protected void onCommentClick() {
            if (presenter.getUserId() == 0)
                activity.showLoginPrompt();
        }

        /**
         * The bound focus listener ignores the focus flag, so the field's own focus state is
         * checked and the prompt is shown only when focus is gained.
         */
        @OnFocusChange(R.id.comment_etNewComment)
        protected void onCommentFocus() {
            if (comment_etNewComment.hasFocus() && presenter.getUserId() == 0)
                activity.showLoginPrompt();
        }

        /**
         * The text is trimmed before both the emptiness check and the post. For example, "  hi  "
         * posts "hi", while "   " only shows the toast. The field is cleared after the text is
         * handed to presenter.postReply, and the keyboard is hidden first.
         */
        @OnClick(R.id.comment_ivSend)
        public void setNewComment() {
            if (!TextUtils.isEmpty(comment_etNewComment.getText().toString().trim())) {
                KeyboardUtils.hideKeyboard(activity);
                presenter.postReply(comment_etNewComment.getText().toString().trim());
                comment_etNewComment.setText("");
            }
            else
                Toast.makeText(comment_etNewComment.getContext(),
                        " Let your emotions flow!! \n" +
                                " Type something!!" +
                                "  ヽ(^o^)ノ",
                        Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);

        // Must come before any use of presenter, because the injected field is null until this
        // call.
        activityComponent.inject(this);

        // Binds ButterKnife
        unbinder = ButterKnife.bind(this);
        // Starts presenter
        presenter.attachView(this);

        toolbarLayout = new IncludedToolbarLayout();
        newReplyLayout = new IncludedNewReplyLayout();
        // Each holder is bound against its own included root view, so its ids are looked up only
        // inside that subtree.
        ButterKnife.bind(toolbarLayout, reply_toolbar);
        ButterKnife.bind(newReplyLayout, reply_send);

        // UI updates
        {
            // Set immediately after binding, because the holder's handlers call presenter and
            // activity.
            newReplyLayout.presenter = presenter;
            newReplyLayout.activity = this;

            // Without a Picasso instance, no avatar is loaded at all. An empty profile URL loads
            // the default drawer profile drawable instead, and a failed URL load also falls back
            // to it.
            Picasso picasso = presenter.getPicasso();
            String profileImageUrl = presenter.getProfileImageUrl();
            if (picasso != null) {
                if (TextUtils.isEmpty(profileImageUrl))
                    picasso.load(R.drawable.icr_home_drawer_profile)
                            .error(R.drawable.icr_home_drawer_profile)
                            .transform(new CircleTransform())
                            .into(newReplyLayout.comment_ivProfileImg);
                else
                    picasso.load(profileImageUrl)
                            .error(R.drawable.icr_home_drawer_profile)
                            .transform(new CircleTransform())
                            .into(newReplyLayout.comment_ivProfileImg);
            }

            // After setSupportActionBar, getSupportActionBar returns the action bar backed by this
            // toolbar, so the calls below configure the Up arrow and the title on it.
            setSupportActionBar(toolbarLayout.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Reply");
        }

        // The comment is unwrapped from the "ca_comment" extra. If it is missing, the header is
        // left as laid out, and no adapter, scroll listener or reply load is set up.
        CommentsResponse comment = Parcels.unwrap(getIntent().getParcelableExtra("ca_comment"));
        if (comment != null) {
            // Image
            {
                // An empty image URL shows the round launcher icon instead of a loaded avatar.
                String imgStr = comment.getProfile_image_url();
                if (presenter.getPicasso() != null) {
                    if (!TextUtils.isEmpty(imgStr))
                        presenter.getPicasso().load(imgStr)
                                .error(R.drawable.icr_home_drawer_profile)
                                .transform(new CircleTransform())
                                .into(ivProfileUrl);
                    else
                        presenter.getPicasso().load(R.mipmap.ic_launcher_round)
                                .error(R.mipmap.ic_launcher_round)
                                .transform(new CircleTransform())
                                .into(ivProfileUrl);
                }
            }

            // Description
            {
                // An empty comment text shows the placeholder face instead.
                String description = comment.getComment();
                if (TextUtils.isEmpty(description))
                    tvDescription.setText("ヽ(^o^)ノ");
                else
                    tvDescription.setText(description);
            }

            // Location
            {
                String address = "";
                if (!TextUtils.isEmpty(address))
                    tvLocation.setText(address);
                else
                    tvLocation.setVisibility(View.GONE);
            }

            // Name
            {
                // A missing first name shows the data_na string.
                String name = comment.getFirst_name();
                if (TextUtils.isEmpty(name))
                    tvProfileName.setText(R.string.data_na);
                else
                    tvProfileName.setText(name);
            }

            commentId = comment.getComment_id();

            // The ViewHolderFactory, this activity as listener, the presenter's ad config and the
            // presenter as ads presenter are all passed into the adapter.
            if (adapter == null) {
                // Creates one holder kind per row type: pagination footer, posted reply, reply
                // still being posted, and three ad formats. The presenter is also passed as the
                // adapter's AdsPresenter.
                adapter = new ReplyAdapter<>(new ReplyAdapter.ViewHolderFactory<AdItem>() {

                    @Override
                    public PaginationHolder<AdItem> createPaginationHolder(ViewGroup parent) {
                        View paginationView = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                        return new PaginationHolder<>(paginationView, new PaginationViewHolder<>(paginationView));
                    }

                    @Override
                    public ReplyItemHolder<AdItem> createItemHolder(ViewGroup parent) {
                        View itemView = getLayoutInflater().inflate(R.layout.layout_reply_item, parent, false);
                        return new ReplyItemHolder<>(itemView, new ReplyViewHolder<>(
                                itemView, presenter.getPicasso(), ReplyActivity.this));
                    }

                    @Override
                    public ReplyPostingHolder<AdItem> createPostingHolder(ViewGroup parent) {
                        View itemView = getLayoutInflater().inflate(R.layout.layout_reply_item_posting, parent, false);
                        return new ReplyPostingHolder<>(itemView, new ReplyViewHolderTemp<>(
                                itemView, presenter.getPicasso()));
                    }

                    @Override
                    public FacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
                        View fbAdView = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                        return new FacebookAdHolder<>(fbAdView, new FacebookAdViewHolder2<>(fbAdView));
                    }

                    @Override
                    public GoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup parent) {
                        View gglAdView = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                        return new GoogleAdHolder<>(gglAdView, new GoogleAdViewHolder2<>(gglAdView));
                    }

                    @Override
                    public PublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup parent) {
                        View publisherAdView = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                        return new PublisherAdHolder<>(publisherAdView, new PublisherAdsViewHolder<>(publisherAdView));
                    }
                }, this, presenter.getAdConfig(), presenter, this);

                // With reverse layout, position 0 is drawn at the bottom, next to the input row.
                // This is why a posted reply is inserted at index 0 and why the list scrolls to 0
                // after posting and after the first page.
                layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
                layoutManager.setStackFromEnd(true);

                rvReply.setLayoutManager(layoutManager);
                rvReply.setItemAnimator(new DefaultItemAnimator());
                // Stable ids are off, so item changes are tracked only through the explicit notify
                // calls made in this class.
                adapter.setHasStableIds(false);
                rvReply.setAdapter(adapter);
            }

            // Both hooks are given to the presenter before loadReplies, so the first page's events
            // can reach them.
            presenter.setItemListener(adapter.itemListener);
            rvReply.addOnScrollListener(
                    presenter.createScrollListener(layoutManager));

            presenter.loadReplies();
        }
    }

    /**
     * The Up arrow in the toolbar behaves like the back button. Any other item is passed to the
     * superclass.
     */
    @SuppressWarnings("SameReturnValue")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports a screen view named after the runtime class's simple name.
     */
    @Override
    public final void trackScreen(Tracker t) {
        t.setScreenName(getClass().getSimpleName());
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    // ReplyLongClickListener

    @Override
    public final void showReplyMenu(ReplyResponse reply) {
        // The popup anchors on the row's description text. The reply must have a laid-out holder
        // at its adapter position, and that holder must be a ReplyViewHolder, for the cast and the
        // anchor to work.
        RecyclerView.ViewHolder holder = rvReply.findViewHolderForAdapterPosition(adapter.getPosition(reply));
        PopupMenu menu = new PopupMenu(ReplyActivity.this,
                ((ReplyViewHolder)holder).tvDescription);
        menu.setOnMenuItemClickListener(
                menuItem -> onReplyMenuItem(reply, menuItem)
        );
        menu.inflate(R.menu.menu_comment);
        menu.show();
    }

    /**
     * Only the edit item acts: it copies the reply text into the input field and sets the send
     * icon's color to match. An empty reply only greys the icon and leaves the field as it is. The
     * method returns true for every item, so each click counts as handled.
     */
    private boolean onReplyMenuItem(ReplyResponse response, MenuItem item) {
        switch (item.getItemId()) {

            case R.id.comment_edit: {
                String replyText = response.getReply();
                if (TextUtils.isEmpty(replyText))
                    newReplyLayout.updateSendColor(true);
                else {
                    newReplyLayout.updateSendColor(false);
                    newReplyLayout.comment_etNewComment.setText(replyText);
                }
                break;
            }
        }
        return true;
    }

    // ReplyLikeListener

    @Override
    public final void likeReply(ReplyLike like, int position) {
        // The current profile id is set on the like here, before the presenter sends it.
        like.setProfile_id(presenter.getProfileId());
        presenter.likeReply(like, position);
    }

    /**
     * Flips the like state of the row at position after the presenter reports a like result. A
     * non-reply item at that position is skipped. The likes count is a string, so it must parse as
     * an int whenever it is present.
     */
    @Override
    public final void updateLikeState(ReplyLike like, int position) {
        ReplyResponse reply;
        if (adapter.items.get(position) instanceof ReplyResponse)
            reply = (ReplyResponse) adapter.items.get(position);
        else
            reply = null;

        Logger.log(String.valueOf(reply));
        if (reply != null) {
            // No like id yet means a first like. For example, likes "4" becomes "5" and is_like
            // becomes "1"; a null count becomes "1".
            if (TextUtils.isEmpty(reply.getLike_id())) {
                reply.setIs_like("1");
                reply.setLikes(reply.getLikes() == null ?
                        "1" : String.valueOf(Integer.parseInt(reply.getLikes()) + 1));
            }
            else if (reply.getIs_like().equalsIgnoreCase("1")) {
                // Unlike: likes "5" becomes "4", while "1" or a null count becomes "0", so the
                // count never goes below zero.
                reply.setIs_like("0");
                reply.setLikes(reply.getLikes() != null && Integer.parseInt(reply.getLikes()) > 1 ?
                        String.valueOf(Integer.parseInt(reply.getLikes()) - 1) : "0");
            }
            else if (reply.getIs_like().equalsIgnoreCase("0")) {
                // Liking again after an unlike adds one, the same way as a first like.
                reply.setIs_like("1");
                reply.setLikes(reply.getLikes() == null ?
                        "1" : String.valueOf(Integer.parseInt(reply.getLikes()) + 1));
            }
            // The like id from the result replaces the stored one, so the next toggle takes the
            // is_like branches. The row is then redrawn.
            reply.setLike_id(like.getId());
            adapter.notifyItemChanged(position);
        }
    }

    // ReplyView

    @Override
    public final void setProgressVisible(boolean visible) {
        if (visible)
            reply_progress.setVisibility(View.VISIBLE);
        else
            reply_progress.setVisibility(View.GONE);
    }

    @Override
    public final void setLoadingFooter(boolean isVisible) {
        // Adds the footer only when the last item is not already a LoadingItem, so repeated calls
        // leave a single footer. The list must be non-empty here, because the last index is read
        // without a check.
        if (isVisible) {
            int itemCount = adapter.getItemCount();
            if (!(adapter.items.get(itemCount - 1) instanceof LoadingItem)) {
                adapter.items.add(new LoadingItem());
                adapter.notifyItemRangeInserted(itemCount, 1);
            }
        }
        else {
            // Unlike the add branch, removal checks for an empty list first, then redraws the
            // whole list.
            int itemCount = adapter.getItemCount();
            if (adapter.items != null && adapter.items.size() > 0) {
                List items = adapter.items;
                int last = itemCount - 1;
                if (items.get(last) instanceof LoadingItem) {
                    adapter.items.remove(last);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final String getCommentId() {
        return commentId;
    }

    /**
     * An empty list is replaced by a copy of the page; otherwise the page is appended after the
     * current last index. For example, with 20 items and 10 new replies, rows 20 to 29 are
     * inserted and the list scrolls to 30 minus 10, which is 20, the first new row. On page 1 it
     * scrolls to 0, the bottom of the reversed list. Both paths then tell the presenter the
     * replies were shown.
     */
    @Override
    public final void showReplies(ArrayList<ReplyResponse> replies) {
        if (adapter.items.size() == 0) {
            adapter.items.clear();
            adapter.items = new ArrayList<>(replies);
            adapter.notifyDataSetChanged();
        }
        else {
            int itemCount = adapter.getItemCount();
            adapter.items.addAll(replies);
            adapter.notifyItemRangeInserted(itemCount, replies.size());
        }

        int diff = replies.size();
        if (presenter.getPage() == 1) {
            rvReply.scrollToPosition(0);
            presenter.onRepliesShown();
        }
        else {
            rvReply.scrollToPosition(adapter.getItemCount() - diff);
            presenter.onRepliesShown();
        }
    }

    @Override
    public final void addOrUpdateReply(ReplyResponse temp) {
        // Item type 50 is a reply still being posted; other replies replace the pending one with the same post id
        if (temp.getListItemType() != 50) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.items.get(i) instanceof ReplyResponse
                        && ((ReplyResponse) adapter.items.get(i)).getPost_id().equalsIgnoreCase(temp.getPost_id())
                        && ((AdItem) adapter.items.get(i)).getListItemType() == 50) {
                    // The matching pending row is removed, and the new reply is inserted at the
                    // same index, so the row keeps its place in the list. If no pending row
                    // matches, nothing is added, but the list still scrolls to 0.
                    adapter.items.remove(i);
                    adapter.notifyItemRemoved(i);
                    adapter.items.add(i, temp);
                    adapter.notifyItemInserted(i);
                    break;
                }
            }
        }
        else {
            // Index 0 is the bottom row in the reversed layout, so a reply being posted appears
            // next to the input row.
            adapter.items.add(0, temp);
            adapter.notifyItemInserted(0);
        }
        rvReply.scrollToPosition(0);
    }

    /**
     * Redraws one row after the presenter changes its item in place.
     */
    @Override
    public final void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }
}
