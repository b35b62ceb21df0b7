/*
 * Orders products alphabetically by name, ignoring case; a null name on either side throws
 * NullPointerException.
 */
package com.jalrarel.phonecompare.utils;

import com.jalrarel.phonecompare.Database.Entity_Product;

import java.util.Comparator;

public class FilteredListComparator implements Comparator<Entity_Product> {
    public int compare(Entity_Product one, Entity_Product other) {
        return one.name.compareToIgnoreCase(other.name);
    }
}
