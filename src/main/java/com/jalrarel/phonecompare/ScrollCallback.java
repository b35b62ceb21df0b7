/*
 * Interface for receiving scroll state changes and requests to show the toolbar.
 */
package com.jalrarel.phonecompare;

import com.github.ksoichiro.android.observablescrollview.ScrollState;

public interface ScrollCallback {

	void callback(ScrollState scrollState);

	void showToolBar();
}
