// Stand-in for chipcloud (not served): hears a chip of a ChipCloud being selected or deselected.
package com.adroitandroid.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    /** Given an empty body here so a listener may hear selections only. */
    default void chipDeselected(int index) {
    }
}
