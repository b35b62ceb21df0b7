package com.jalrarel.phonecompare.screens.product.overview.adapter.keyFeatures;

/**
 * Holds the base of the key feature holders. (The overview itself shows its key features as
 * bullet rows it inflates; see OverviewFragment.populateKeyFeatures.)
 */
public class KeyFeatureAdapter {

    /** Shows one key feature; subclasses bind their views before bind is called. */
    public abstract static class ItemViewHolder<T> {
        public abstract void bind(KeyFeature keyFeature);
    }
}
