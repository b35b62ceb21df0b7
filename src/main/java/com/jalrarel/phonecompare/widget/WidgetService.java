/*
 * Hands the widget's collection view a ListProvider factory, built with the application context
 * and intent.
 */
package com.jalrarel.phonecompare.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new ListProvider(this.getApplicationContext(), intent));
    }
}
