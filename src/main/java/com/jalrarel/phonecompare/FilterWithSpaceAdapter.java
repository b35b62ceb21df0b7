package com.jalrarel.phonecompare;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion adapter for an AutoCompleteTextView. A suggestion matches when the typed text, spaces
 * included, starts the item's text or one of its words (case ignored): "galaxy s" finds
 * "Phone Galaxy S7", which the plain ArrayAdapter filter misses because it compares single words.
 * The caller keeps filling the list it passed; suggestions are picked from it at filter time.
 */
public class FilterWithSpaceAdapter<T> extends ArrayAdapter<T> {

    private final List<T> items;
    private Filter filter;

    public FilterWithSpaceAdapter(Context context, int resource, List<T> items) {
        super(context, resource, new ArrayList<T>());
        this.items = items;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> matches = new ArrayList<T>();
                    if (constraint != null) {
                        String typed = constraint.toString().toLowerCase();
                        for (T item : new ArrayList<T>(items)) {
                            String text = item.toString().toLowerCase();
                            if (text.startsWith(typed) || text.contains(" " + typed)) {
                                matches.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    setNotifyOnChange(false);
                    clear();
                    addAll((List<T>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
