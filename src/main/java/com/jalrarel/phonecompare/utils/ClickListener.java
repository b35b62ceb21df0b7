/*
 * Callback interface reporting a tapped view and its position, in two variants.
 */
package com.jalrarel.phonecompare.utils;

import android.view.View;

public interface ClickListener {
    void itemClicked(View view, int position);
    void itemCurrencyClicked(View view, int position);
}
