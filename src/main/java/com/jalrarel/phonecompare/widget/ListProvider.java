/*
 * Supplies the rows of the news widget's list: on creation and on each data-set change it copies
 * the story list that RemoteFetchService keeps in a static field, and getViewAt builds one row
 * layout per story from that copy. Because it works on a copy, a newer fetch reaches the widget
 * only after onDataSetChanged runs.
 */
package com.jalrarel.phonecompare.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.jalrarel.phonecompare.R;

import java.util.ArrayList;

/**
 * The rows of the news widget: one per story RemoteFetchService fetched, showing its title and its
 * description as plain text.
 */
public class ListProvider implements RemoteViewsService.RemoteViewsFactory {
    private final Context context;
    private final int appWidgetId;
    private ArrayList<ListItem> listItemList = new ArrayList<>();

    public ListProvider(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        populateListItem();
    }

    @Override
    public void onDataSetChanged() {
        populateListItem();
    }

    /** Takes the stories of the last fetch (none before the first). */
    private void populateListItem() {
        // A fresh copy means getCount and getViewAt never read the list the service replaces;
        // null, before any fetch, gives an empty list, so the widget shows its empty view.
        listItemList = RemoteFetchService.listItemList != null
                ? new ArrayList<>(RemoteFetchService.listItemList) : new ArrayList<ListItem>();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return listItemList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        ListItem listItem = listItemList.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_list_row);
        row.setTextViewText(R.id.heading, listItem.heading);
        // Html.fromHtml drops markup and decodes entities, so "<p>New &amp; improved</p>" becomes
        // "New & improved" once trim removes the paragraph's trailing newlines.
        row.setTextViewText(R.id.content, Html.fromHtml(listItem.content).toString().trim());
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null makes the launcher use its default loading row.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // With stable ids declared and the position used as the id, a row is matched after a
        // refresh by its place in the list, not by its story.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
