package com.jalrarel.phonecompare.screens.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.PostResponse;
import com.jalrarel.phonecompare.screens.ads.AdRowFactory;
import com.jalrarel.phonecompare.screens.ads.AdRowsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the comment and reply lists: posted items (R), the ones being posted (postingType), ad
 * slots and the pagination footer. A long press on one of the user's own posted items opens the
 * screen's menu for it.
 */
public abstract class PostsAdapter<T, R extends PostResponse> extends AdRowsAdapter<T> {

    /** A row of a posted item or of one being posted. */
    public abstract static class PostHolder<R> extends RecyclerView.ViewHolder {

        public PostHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(R post);
    }

    /** The posted items (R), ad slots and the LoadingItem footer. */
    public List items = new ArrayList<>();

    private final AdRowFactory.Paged<T> rows;
    private final Context context;
    private final int postingType;

    protected PostsAdapter(AdRowFactory.Paged<T> rows, Context context, int postingType) {
        super(rows);
        this.rows = rows;
        this.context = context;
        this.postingType = postingType;
    }

    /** The holder of a posted item's row. */
    protected abstract RecyclerView.ViewHolder createPostedRow(ViewGroup parent);

    /** The holder of the row of an item being posted. */
    protected abstract RecyclerView.ViewHolder createPostingRow(ViewGroup parent);

    /** The item a posted row shows. */
    protected abstract R postShownBy(RecyclerView.ViewHolder holder);

    /** Opens the screen's menu of one of the user's own items. */
    protected abstract void showMenu(R post);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected Object itemAt(int position) {
        return items.get(position);
    }

    @Override
    protected RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return rows.createPaginationHolder(parent).holder;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        if (viewType == postingType) {
            return createPostingRow(parent);
        }
        final RecyclerView.ViewHolder holder = createPostedRow(parent);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                R post = postShownBy(holder);
                if (!isOwn(post.getProfile_id())) {
                    return false;
                }
                showMenu(post);
                return true;
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean bindRow(RecyclerView.ViewHolder holder, Object item) {
        if (holder instanceof PostHolder) {
            ((PostHolder<R>) holder).bind((R) item);
            return true;
        }
        return false;
    }

    /** Whether profileId is the signed-in user's. */
    private boolean isOwn(String profileId) {
        int userId = ((MainApplication) context.getApplicationContext()).getSession().getUserId();
        return userId != 0 && !TextUtils.isEmpty(profileId) && profileId.equals(String.valueOf(userId));
    }
}
