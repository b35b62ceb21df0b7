package com.jalrarel.phonecompare.screens.ads;

import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;

import java.util.List;

/**
 * Base of the paged AdItem lists whose rows a factory builds: the list stays empty (items null)
 * until the first page arrives; the LoadingItem footer stands at its end while the next page loads.
 */
public abstract class AdItemsAdapter<T> extends AdRowsAdapter<T> {

    /** The rows (null until the first page arrives): the list's own, ad slots and the LoadingItem footer. */
    public List<AdItem> items;

    protected AdItemsAdapter(AdRowFactory<T> ads) {
        super(ads);
    }

    @Override
    protected AdItem itemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** Shows or hides the footer that stands for the next page while it loads. */
    protected void setFooterShown(boolean loading) {
        int last = getItemCount() - 1;
        boolean shown = last >= 0 && items.get(last) instanceof LoadingItem;
        if (loading && !shown && items != null) {
            items.add(new LoadingItem());
            notifyItemInserted(items.size() - 1);
        } else if (!loading && shown) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }
}
