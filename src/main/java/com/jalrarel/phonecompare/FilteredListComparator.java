/*
 * Orders products by name alphabetically, ignoring case, for sorting filter results before they
 * are stored.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Database.Entity_Product;
import java.util.Comparator;

public class FilteredListComparator implements Comparator<Entity_Product> {

    @Override
    public int compare(Entity_Product lhs, Entity_Product rhs) {

        return lhs.name.compareToIgnoreCase(rhs.name);

    }
}
