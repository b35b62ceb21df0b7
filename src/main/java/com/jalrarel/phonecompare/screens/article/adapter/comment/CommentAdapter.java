/*
 * Feeds a RecyclerView with an article's comments. The screen replaces the whole list with
 * setComments, or swaps one entry by finding it with indexOf and passing its position to
 * updateComment. Each item's view type, read from it as an AdItem, picks a row: 48 gets the
 * posting layout and every other type gets a posted-comment row. Posted rows pass the listener to
 * their holder, and a long press on the user's own comment emits it on events and then calls the
 * click listener.
 */
package com.jalrarel.phonecompare.screens.article.adapter.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.ArticleDetailResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The comments shown under an article: posted comments (list type 47, layout_comment_item) and
 * the ones being posted (48, layout_comment_item_posting). A long press on one of the user's own
 * comments goes to the click listener (the edit menu) and out on {@link #events}.
 */
public class CommentAdapter<T> extends RecyclerView.Adapter<CommentAdapter.BaseViewHolder<T>> {

    /** A row that shows one comment. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * onBindViewHolder calls this each time a row is shown for a position, including when a
         * recycled holder is reused for a different comment.
         */
        public abstract void bind(ArticleDetailResponse.ArticleComments item);
    }

    /** A row of a posted comment, which hands back the comment it shows. */
    public abstract static class ItemViewHolder<T> extends BaseViewHolder<T> {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The comment bound last. The long-press handler reads it at press time, so a recycled row
         * reports the comment it shows now, not the one it was created for.
         */
        public abstract ArticleDetailResponse.ArticleComments getItem();
    }

    /** The comments (ArticleDetailResponse.ArticleComments). */
    public List items = new ArrayList<>();

    /** Long-pressed comments of the user. */
    public final PublishSubject<Object> events = PublishSubject.create();

    /** The screen: likes of the rows and the comment count. */
    public final CommentItemListener listener;

    private final OnItemClickListener<ArticleDetailResponse.ArticleComments> clickListener;
    private final Context context;
    private final Picasso picasso;

    public CommentAdapter(OnItemClickListener<ArticleDetailResponse.ArticleComments> clickListener, Context context,
                          int adType, AdsPresenter adsPresenter, CommentItemListener listener) {
        this.clickListener = clickListener;
        this.context = context;
        this.listener = listener;
        // Every row shares the application's single Picasso. The context must belong to a
        // MainApplication, or the cast throws.
        this.picasso = ((MainApplication) context.getApplicationContext()).getPicasso();
    }

    public void setComments(ArrayList<ArticleDetailResponse.ArticleComments> comments) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter;
        // null gives an empty list. notifyDataSetChanged then redraws every row.
        items = comments == null ? new ArrayList<>() : new ArrayList<>(comments);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void updateComment(int position, ArticleDetailResponse.ArticleComments comment) {
        // The position must be within 0..size-1, or List.set throws IndexOutOfBoundsException.
        // Check indexOf first, because it gives -1 for a comment that is not in the list.
        items.set(position, comment);
        notifyItemChanged(position);
    }

    public int indexOf(ArticleDetailResponse.ArticleComments comment) {
        // Matches with ArticleComments.equals and returns -1 when no entry matches.
        return items.indexOf(comment);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an AdItem, and for onBindViewHolder also an ArticleComments, or the
        // cast throws ClassCastException.
        return ((AdItem) items.get(position)).getListItemType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only type 48 gets the posting layout, and those rows get no long-press handler. Every
        // other type, 47 included, becomes a posted-comment row.
        if (viewType == 48) {
            return new CommentViewHolderTemp(inflater.inflate(R.layout.layout_comment_item_posting, parent, false), picasso);
        }
        final ItemViewHolder<T> holder = new CommentViewHolder(inflater.inflate(R.layout.layout_comment_item, parent, false), picasso, listener);
        // The handler is set once, when the holder is created, and reads holder.getItem() at press
        // time, so it follows whatever comment the holder is rebound to.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ArticleDetailResponse.ArticleComments comment = holder.getItem();
                // Returning false leaves the long press unconsumed, so nothing happens here for
                // other people's comments.
                if (!isOwn(comment.getProfile_id())) {
                    return false;
                }
                // Subscribers to events get the comment before clickListener runs.
                events.onNext(comment);
                clickListener.onItemClick(comment);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bind((ArticleDetailResponse.ArticleComments) items.get(position));
    }

    /** Whether profileId is the signed-in user's. */
    private boolean isOwn(String profileId) {
        int userId = ((MainApplication) context.getApplicationContext()).getSession().getUserId();
        // A user id of 0 means nobody is signed in, so no comment counts as the user's own. The
        // match is on text: user 512 owns profile id "512" but not "0512" or " 512".
        return userId != 0 && !TextUtils.isEmpty(profileId) && profileId.equals(String.valueOf(userId));
    }
}
