/*
 * Callback through which a search screen passes a Uri to its host.
 */
package com.jalrarel.phonecompare.Interface;

import android.net.Uri;

public interface OnSearchInteractionListener {
    void onFragmentInteraction(Uri uri);
}
