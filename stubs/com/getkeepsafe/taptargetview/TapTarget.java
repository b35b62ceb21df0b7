// Stand-in for taptargetview (not served for Support Library apps): what a TapTargetView points at and says.
package com.getkeepsafe.taptargetview;

import android.support.v7.widget.Toolbar;
import android.view.View;

public class TapTarget {
    final CharSequence title;
    final CharSequence description;
    private final View view;
    private final Toolbar toolbar;
    private final int menuItemId;
    // The stand-in always lets the target show through its circle, untinted; these two are kept as set.
    boolean transparentTarget = false;
    boolean cancelable = true;
    boolean drawShadow = false;
    boolean tintTarget = true;

    private TapTarget(View view, Toolbar toolbar, int menuItemId, CharSequence title, CharSequence description) {
        this.view = view;
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, null, 0, title, description);
    }

    /** Points at the toolbar's action view for the menu item, or at the toolbar when it has none. */
    public static TapTarget forToolbarMenuItem(Toolbar toolbar, int menuItemId, CharSequence title, CharSequence description) {
        return new TapTarget(null, toolbar, menuItemId, title, description);
    }

    public TapTarget transparentTarget(boolean transparent) {
        transparentTarget = transparent;
        return this;
    }

    public TapTarget cancelable(boolean status) {
        cancelable = status;
        return this;
    }

    public TapTarget drawShadow(boolean draw) {
        drawShadow = draw;
        return this;
    }

    public TapTarget tintTarget(boolean tint) {
        tintTarget = tint;
        return this;
    }

    /** The view to circle, looked up when the target is shown. */
    View targetView() {
        if (view != null) {
            return view;
        }
        View item = toolbar.findViewById(menuItemId);
        return item != null ? item : toolbar;
    }
}
