/*
 * Shows the comments for one story or review and lets the user post, edit and like them. onCreate
 * injects a presenter, binds the activity and two included-layout holders, and reads the type and
 * id from the intent extras. It then builds a reverse-layout RecyclerView with a CommentsAdapter
 * and asks the presenter to load comments. The presenter reports back through the CommentView
 * callbacks, which change adapter.items directly and then notify the adapter. The new-comment
 * holder shares the activity's presenter and sends posts and edits through it, and a login event
 * from EventBus triggers a reload.
 */
package com.jalrarel.phonecompare.screens.comment;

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

import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.KeyboardUtils;
import com.jalrarel.phonecompare.screens.events.CommentCountEvent;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentActionListener;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentItemListener;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentsAdapter;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentsViewHolder;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentsViewHolderTemp;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import app.logging.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentsActivity extends BaseActivity implements CommentItemListener, CommentActionListener, CommentView {

    @Inject
    CommentPresenter<CommentView> presenter;

    @BindView(R.id.comments_progress)
    ProgressBar comments_progress;
    @BindView(R.id.comments_rvComments)
    RecyclerView rvComments;
    @BindView(R.id.comments_toolbar)
    View comments_toolbar;
    @BindView(R.id.comments_send)
    View comments_send;

    /**
     * Set to this in onCreate; the adapter factory's anonymous class uses it to pass the activity
     * to each comment row holder.
     */
    private CommentsActivity activity;
    private CommentsAdapter adapter = null;
    private LinearLayoutManager layoutManager;

    private IncludedToolbarLayout toolbarLayout;
    private IncludedNewCommentLayout newCommentLayout;

    /**
     * After onCreate, type is "story_id", "review_id" or "", and only the id that matches the type
     * is non-empty.
     */
    private String storyId;
    private String reviewId;
    private String type;

    /**
     * Holds the views of the included toolbar and is bound against comments_toolbar rather than
     * against the activity.
     */
    static class IncludedToolbarLayout {

        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }

    /**
     * Holds the new-comment bar. Its presenter and activity fields are not bound; onCreate sets
     * them after binding, and they must be set before any click, focus or send reaches this
     * holder.
     */
    static class IncludedNewCommentLayout {

        CommentPresenter<CommentView> presenter;
        CommentsActivity activity;
        @BindView(R.id.comment_ivProfileImg)
        AppCompatImageView comment_ivProfileImg;
        @BindView(R.id.comment_etNewComment)
        AppCompatEditText comment_etNewComment;
        @BindView(R.id.comment_ivSend)
        AppCompatImageView comment_ivSend;
        @BindView(R.id.comment_tvEditing)
        AppCompatTextView comment_tvEditing;

        /**
         * editing and editingComment change together through setEditMode; setNewComment reads
         * editingComment only while editing is true.
         */
        private Boolean editing = false;
        private CommentsResponse editingComment;

        /**
         * Loads the profile picture cropped to a circle. An empty URL loads the default drawer
         * drawable, which is also the error image, and nothing happens without a Picasso instance.
         */
        public final void setProfileImage(Picasso picasso, String imageUrl) {
            if (picasso != null) {
                if (TextUtils.isEmpty(imageUrl)) {
                    picasso.load(R.drawable.icr_home_drawer_profile).error(R.drawable.icr_home_drawer_profile)
                            .transform(new CircleTransform()).into(comment_ivProfileImg);
                } else {
                    picasso.load(imageUrl).error(R.drawable.icr_home_drawer_profile)
                            .transform(new CircleTransform()).into(comment_ivProfileImg);
                }
            }
        }

        /**
         * A null or empty comment text clears the field and changes the send icon tint. A
         * non-null comment is kept so that setNewComment can compare against it and update it.
         */
        public final void setEditMode(Boolean editing, CommentsResponse editingComment) {
            this.editing = editing;
            // The editing label shows only in edit mode, and clicking it leaves edit mode.
            comment_tvEditing.setVisibility(editing ? View.VISIBLE : View.GONE);
            if (editingComment != null) {
                this.editingComment = editingComment;
                setCommentText(editingComment.getComment());
            } else {
                this.editingComment = null;
                setCommentText("");
            }
        }

        /**
         * Sets the field and the send tint together: empty text calls setSendEnabled(true) and
         * non-empty text calls setSendEnabled(false), the same mapping onTextChanged uses.
         */
        private void setCommentText(String comment) {
            if (TextUtils.isEmpty(comment)) {
                setSendEnabled(true);
                comment_etNewComment.setText("");
            } else {
                setSendEnabled(false);
                comment_etNewComment.setText(comment);
            }
        }

        @OnClick(R.id.comment_tvEditing)
        public void editCommentClick() {
            setEditMode(false, null);
        }

        @OnClick(R.id.comment_ivSend)
        public void setNewComment() {
            // Text that is empty after trimming shows a toast and sends nothing.
            if (TextUtils.isEmpty(comment_etNewComment.getText().toString().trim())) {
                Toast.makeText(comment_etNewComment.getContext(), " Let your emotions flow!! \n Type something!!  ヽ(^o^)ノ", Toast.LENGTH_SHORT).show();
            } else {
                if (editing) {
                    // Trimmed text that matches the stored comment, ignoring case, is rejected;
                    // for example, "Nice" edited to " nice " is not sent.
                    if (comment_etNewComment.getText().toString().trim().equalsIgnoreCase(editingComment.getComment())) {
                        Toast.makeText(comment_etNewComment.getContext(), " Comment is same as previous!! ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The trimmed text overwrites the comment on the object given to setEditMode
                    // before the presenter sends it.
                    editingComment.setComment(comment_etNewComment.getText().toString().trim());
                    presenter.editComment(editingComment);

                    // Leaving edit mode hides the label and drops the stored comment.
                    setEditMode(false, null);
                } else {
                    presenter.postComment(comment_etNewComment.getText().toString().trim());
                }
                // Clears the field on both paths, then hides the keyboard through the activity.
                comment_etNewComment.setText("");

                KeyboardUtils.hideKeyboard(activity);
            }
        }

        /**
         * SRC_IN keeps the icon's shape and fills it with the chosen color resource.
         */
        private void setSendEnabled(boolean sendEnabled) {
            if (sendEnabled) {
                comment_ivSend.setColorFilter(ContextCompat.getColor(comment_ivSend.getContext(), R.color.image_background), PorterDuff.Mode.SRC_IN);
            } else {
                comment_ivSend.setColorFilter(ContextCompat.getColor(comment_ivSend.getContext(), R.color.theme_color_secondary), PorterDuff.Mode.SRC_IN);
            }
        }

        @OnTextChanged(R.id.comment_etNewComment)
        protected void onTextChanged(CharSequence text) {
            if (TextUtils.isEmpty(text.toString())) {
                setSendEnabled(true);
            } else {
                setSendEnabled(false);
            }
        }

        @OnClick(R.id.comment_etNewComment)
        protected void onCommentClick() {
            // A user id of 0 stands for no logged-in user, so tapping the field asks the activity
            // to show the login prompt.
            if (presenter.getUserId() == 0L) {
                activity.showLoginPrompt();
            }
        }

        @OnFocusChange(R.id.comment_etNewComment)
        protected void onCommentFocus() {
            // The binding ignores hasFocus, so the field's own focus state is checked and the
            // prompt is shown only when focus is gained.
            if (comment_etNewComment.hasFocus() && presenter.getUserId() == 0L) {
                activity.showLoginPrompt();
            }
        }
    }

    @Override
    public final void trackScreen(Tracker mTracker) {
        // Reports a screen view named after the runtime class's simple name.
        mTracker.setScreenName(getClass().getSimpleName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final String getId() {
        // Returns the id that matches the stored type, compared ignoring case; any other type
        // gives "".
        if (type.equalsIgnoreCase("story_id")) {
            return storyId;
        } else if (type.equalsIgnoreCase("review_id")) {
            return reviewId;
        }
        return "";
    }

    @Override
    public final String getIdForType(String thisType) {
        // Looks up by the given type instead of the stored one; the edit menu calls it to fill
        // both id fields of a comment.
        if (thisType.equalsIgnoreCase("review_id")) {
            return reviewId;
        } else if (thisType.equalsIgnoreCase("story_id")) {
            return storyId;
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        // Injection comes before attachView and the holder setup so that presenter is non-null
        // when they use it.
        activityComponent.inject(this);

        // The returned Unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        presenter.attachView(this);

        activity = this;

        toolbarLayout = new IncludedToolbarLayout();
        newCommentLayout = new IncludedNewCommentLayout();

        // Each holder is bound against its own included container, so its ids are searched only
        // inside that container.
        ButterKnife.bind(toolbarLayout, comments_toolbar);
        ButterKnife.bind(newCommentLayout, comments_send);

        // These fields are set right after binding, before any user input can reach the holder's
        // handlers.
        newCommentLayout.presenter = presenter;
        newCommentLayout.activity = this;

        newCommentLayout.setProfileImage(presenter.getPicasso(), presenter.getProfileImageUrl());

        // The toolbar becomes the action bar; the up arrow is handled by onSupportNavigateUp,
        // which goes back.
        setSupportActionBar(toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Comments");
        EventBus.getDefault().register(this);
        // The extras bundle and a "type" string must be present, because neither is null-checked.
        // Type is normalised, so an extra of "Story_ID" becomes "story_id" and an unknown value
        // becomes "".
        if (getIntent() != null) {
            String thisType = getIntent().getExtras().getString("type");
            if (thisType.equalsIgnoreCase("story_id")) {
                setType("story_id");
            } else if (thisType.equalsIgnoreCase("review_id")) {
                setType("review_id");
            } else {
                setType("");
            }
            Logger.log("-- setType " + thisType);
            // The single "id" extra goes to storyId or reviewId according to type, and the other
            // is set to "", so both are non-null afterwards.
            final String thisId = getIntent().getExtras().getString("id");
            if (type.equalsIgnoreCase("story_id")) {
                setStoryId(thisId);
                setReviewId("");
            } else if (type.equalsIgnoreCase("review_id")) {
                setReviewId(thisId);
                setStoryId("");
            } else {
                setStoryId("");
                setReviewId("");
            }
            Logger.log("-- setId " + storyId + " " + reviewId);
        }

        // Each factory method inflates the layout for one row kind.
        if (adapter == null) {
            // Comment rows receive the activity, and posting rows use the temporary holder; each
            // holder wraps the view inflated for it.
            adapter = new CommentsAdapter<>(new CommentsAdapter.ViewHolderFactory<AdItem>() {
                @Override
                public CommentsAdapter.ViewHolderFactory.CommentHolder<AdItem> createCommentHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_comment_item, parent, false);
                    return new CommentsAdapter.ViewHolderFactory.CommentHolder<>(view, new CommentsViewHolder<>(view, presenter.getPicasso(), activity));
                }

                @Override
                public CommentsAdapter.ViewHolderFactory.PostingHolder<AdItem> createPostingHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_comment_item_posting, parent, false);
                    return new CommentsAdapter.ViewHolderFactory.PostingHolder<>(view, new CommentsViewHolderTemp<>(view, presenter.getPicasso()));
                }

                @Override
                public CommentsAdapter.ViewHolderFactory.FacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new CommentsAdapter.ViewHolderFactory.FacebookAdHolder<>(view, new FacebookAdViewHolder2<>(view));
                }

                @Override
                public CommentsAdapter.ViewHolderFactory.GoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    return new CommentsAdapter.ViewHolderFactory.GoogleAdHolder<>(view, new GoogleAdViewHolder2<>(view));
                }

                @Override
                public CommentsAdapter.ViewHolderFactory.PublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new CommentsAdapter.ViewHolderFactory.PublisherAdHolder<>(view, new PublisherAdsViewHolder<>(view));
                }

                @Override
                public CommentsAdapter.ViewHolderFactory.PaginationHolder<AdItem> createPaginationHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                    return new CommentsAdapter.ViewHolderFactory.PaginationHolder<>(view, new PaginationViewHolder<>(view));
                }
            }, this, presenter.getAdapterConfig(), presenter, this);

            // A vertical, reversed LinearLayoutManager puts index 0 at the bottom, which is why
            // new comments are inserted at 0 and page 1 scrolls to 0.
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            layoutManager.setStackFromEnd(true);
            rvComments.setLayoutManager(layoutManager);
            rvComments.setItemAnimator(new DefaultItemAnimator());
            // Stable ids are off, so the adapter relies on position-based notify calls alone.
            adapter.setHasStableIds(false);
            rvComments.setAdapter(adapter);
        }

        // The adapter's listener is handed to the presenter only once the adapter exists.
        presenter.setAdapterListener(adapter.listener);

        // The presenter builds the scroll listener from this layout manager.
        rvComments.addOnScrollListener(presenter.getScrollListener(layoutManager));

        // Loading starts only after the view is attached, the ids are set and the adapter is in
        // place.
        presenter.loadComments();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void showCommentMenu(final CommentsResponse comment) {
        // Anchors the popup to the description view of the row that shows this comment. That row
        // must be on screen and be a CommentsViewHolder for the lookup and cast to succeed.
        final PopupMenu popupMenu = new PopupMenu(this, ((CommentsViewHolder) rvComments.findViewHolderForAdapterPosition(adapter.positionOf(comment))).tvDescription);
        popupMenu.setOnMenuItemClickListener(menuItem -> onCommentMenuItem(comment, menuItem));
        popupMenu.inflate(R.menu.menu_comment);
        popupMenu.show();
    }

    private boolean onCommentMenuItem(CommentsResponse comment, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.comment_edit:
                // Before edit mode starts, the comment gets both ids, the device name ("NA" if
                // empty) and a new post_id made from Math.random, such as "0.73".
                comment.setReview_id(getIdForType("review_id"));
                comment.setStory_id(getIdForType("story_id"));
                comment.setDevice_name(TextUtils.isEmpty(getDeviceInfo().deviceName) ? "NA" : getDeviceInfo().deviceName);
                comment.setPost_id(String.valueOf(Math.random()));
                newCommentLayout.setEditMode(true, comment);
                break;
        }

        // Returns true for every item, marking the click as handled.
        return true;
    }

    @Override
    public final void showComments(ArrayList<CommentsResponse> comments) {
        // Page 1 (the first batch, or a reload) replaces the list and later batches are appended,
        // which the reverse layout shows above the older rows. After page 1 the view scrolls to the
        // first new index; for example, 20 rows plus 10 new gives 30, so it scrolls to 20.
        if (adapter.items.size() == 0 || presenter.getPage() == 1) {
            adapter.items.clear();
            adapter.items = new ArrayList<>(comments);
            adapter.notifyDataSetChanged();
        } else {
            // itemCount is read before addAll, so the inserted range starts at the first new row.
            int itemCount = adapter.getItemCount();
            adapter.items.addAll(comments);
            adapter.notifyItemRangeInserted(itemCount, comments.size());
        }

        final int lastResponseSize = comments.size();

        if(presenter.getPage() == 1) {
            rvComments.scrollToPosition(0);
            presenter.onCommentsLoaded();
        } else{
            rvComments.scrollToPosition(adapter.getItemCount() - lastResponseSize);
            presenter.onCommentsLoaded();
        }
    }

    @Override
    public final void addComment(CommentsResponse newComment) {
        // item type 48 is the placeholder shown while a comment is being posted
        if (newComment.getListItemType() != 48) {
            // Only a finished comment posts the count event and gets the current username; a
            // placeholder is not counted.
            EventBus.getDefault().post(new CommentCountEvent(newComment));
            newComment.setUsername(presenter.getUsername());
        }

        if (newComment.getListItemType() != 48) {
            // Replaces, in place, the placeholder row whose post_id matches, ignoring case; if no
            // row matches, the finished comment is not added.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.items.get(i) instanceof CommentsResponse
                        && ((CommentsResponse) adapter.items.get(i)).getPost_id().equalsIgnoreCase(newComment.getPost_id())
                        && ((AdItem) adapter.items.get(i)).getListItemType() == 48) {
                    adapter.items.remove(i);
                    adapter.items.add(i, newComment);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // A placeholder is inserted at index 0, the bottom of the reversed list.
            adapter.items.add(0, newComment);
            adapter.notifyItemInserted(0);
        }

        // Scrolls back to index 0 in both cases so the latest change is visible.
        rvComments.scrollToPosition(0);
    }

    @Override
    public final void updateComment(CommentsResponse comment) {
        // The position stored on the comment must still point at the same row in adapter.items.
        int position = comment.getPosition();
        adapter.items.set(position, comment);
        adapter.notifyItemChanged(position);
    }

    @Override
    public final void likeComment(CommentLike commentLike, int currentPosition) {
        // The current profile id is added before the presenter sends the like.
        commentLike.setProfile_id(presenter.getProfileId());
        presenter.likeComment(commentLike, currentPosition);
    }

    @Override
    public final void toggleLike(CommentLike commentLike, int currentPosition) {

        CommentsResponse postComment;
        // Only comment rows are updated; any other row type is left unchanged and not refreshed.
        if (adapter.items.get(currentPosition) instanceof CommentsResponse) {
            postComment = (CommentsResponse) adapter.items.get(currentPosition);
        } else {
            postComment = null;
        }

        if (postComment != null) {
            // The like state and count are flipped locally. No like_id counts as unliked and
            // becomes liked (+1). is_like "1" becomes "0" (−1, floored at "0"), and "0" becomes
            // "1" (+1). For example, likes "3" and liked becomes "2" and unliked, and null likes
            // with no like_id becomes "1".
            if (TextUtils.isEmpty(postComment.getLike_id())) {
                postComment.setIs_like("1");
                postComment.setLikes(postComment.getLikes() != null ? String.valueOf(Integer.parseInt(postComment.getLikes()) + 1) : "1");
            } else if (postComment.getIs_like().equalsIgnoreCase("1")) {
                postComment.setIs_like("0");
                postComment.setLikes(postComment.getLikes() != null && Integer.parseInt(postComment.getLikes()) > 1 ? String.valueOf(Integer.parseInt(postComment.getLikes()) - 1) : "0");
            } else if (postComment.getIs_like().equalsIgnoreCase("0")) {
                postComment.setIs_like("1");
                postComment.setLikes(postComment.getLikes() != null ? String.valueOf(Integer.parseInt(postComment.getLikes()) + 1) : "1");
            }
            // The like_id from the response is stored, so the next toggle uses the is_like
            // branches.
            postComment.setLike_id(commentLike.getId());
            adapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public final void refreshItem(int position) {
        // Asks the adapter to rebind one row without changing any data.
        adapter.notifyItemChanged(position);
    }

    @Override
    public final void showProgress(boolean show) {
        if (show) {
            comments_progress.setVisibility(View.VISIBLE);
        } else {
            comments_progress.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setLoadingFooter(final boolean show) {
        // Appends one LoadingItem unless the last row already is one. The list must be non-empty
        // here, because the row at itemCount - 1 is read.
        if (show) {
            int itemCount = adapter.getItemCount();
            if (!(adapter.items.get(itemCount - 1) instanceof LoadingItem)) {
                adapter.items.add(new LoadingItem());
                adapter.notifyItemRangeInserted(itemCount, 1);
            }
        } else {
            int itemCount = adapter.getItemCount();
            // The footer is removed only when it is the last row; an empty list is left as it is.
            if (adapter.items != null && adapter.items.size() > 0) {
                int lastIndex = itemCount - 1;
                if (adapter.items.get(lastIndex) instanceof LoadingItem) {
                    adapter.items.remove(lastIndex);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setType(String type) {
        this.type = type;
    }

    private void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    private void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    @Subscribe
    public void busReceiveLoginStatus(LoginStatusEvent loginStatusEvent) {
        if (loginStatusEvent.loggedIn) {
            presenter.loadComments();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no more events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
