package com.jalrarel.phonecompare.ext;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Snaps a scrolled list so that the item nearest the centre comes to rest in the centre, one card
 * at a time, for the horizontal card rows.
 */
public class RecyclerSnapHelper extends LinearSnapHelper {
}
