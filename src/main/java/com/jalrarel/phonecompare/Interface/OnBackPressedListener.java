/*
 * Back-press hook that returns an int result to its caller.
 */
package com.jalrarel.phonecompare.Interface;

public interface OnBackPressedListener {
    int onBackPressed();
}
