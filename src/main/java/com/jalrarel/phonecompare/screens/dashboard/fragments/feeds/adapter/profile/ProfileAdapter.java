package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.FeedProfileResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The Reviews tab's strip of reviewers (FeedProfileResponse), with a spinner at its end while the
 * next page loads. The screen's factory builds the reviewer rows.
 */
public class ProfileAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Builds a reviewer row for the view type. */
    public interface ProfileViewHolderFactory {
        ItemViewHolder<?> create(ViewGroup parent, int viewType);

        /** A reviewer row: its view and the holder the strip keeps for it. */
        class ItemViewHolder<T> extends BuiltRow<ProfileItemViewHolder> {
            public ItemViewHolder(View itemView, ProfileItemViewHolder holder) {
                super(itemView, holder);
            }
        }
    }

    /** Shows or hides the spinner that stands for the next page while it loads. */
    public interface PaginationHandler {
        void setLoading(boolean loading);
    }

    /** The rows: reviewers and the LoadingItem footer. */
    public List items = new ArrayList<>();

    /** Requests the ads of the strip. */
    public final AdsPresenter adLoader;

    public final PaginationHandler paginationHandler = new PaginationHandler() {
        @Override
        @SuppressWarnings("unchecked")
        public void setLoading(boolean loading) {
            int last = items.size() - 1;
            boolean shown = last >= 0 && items.get(last) instanceof LoadingItem;
            if (loading && !shown) {
                items.add(new LoadingItem());
                notifyItemInserted(items.size() - 1);
            } else if (!loading && shown) {
                items.remove(last);
                notifyItemRemoved(last);
            }
        }
    };

    private final ProfileViewHolderFactory factory;
    private final Context context;

    public ProfileAdapter(ProfileViewHolderFactory factory, Context context, AdsPresenter adLoader) {
        this.factory = factory;
        this.context = context;
        this.adLoader = adLoader;
    }

    @Override
    public int getItemViewType(int position) {
        return ((AdItem) items.get(position)).getListItemType();
    }

    /** A reviewer's row keeps its profile id; the spinner has none. */
    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        return item instanceof FeedProfileResponse ? Long.parseLong(((FeedProfileResponse) item).getProfile_id()) : RecyclerView.NO_ID;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LoadingItem.TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog_pagination, parent, false);
            return new PaginationViewHolder<AdItem>(view);
        }
        return factory.create(parent, viewType).holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProfileItemViewHolder) {
            ((ProfileItemViewHolder) holder).bind((FeedProfileResponse) items.get(position));
        }
    }
}
