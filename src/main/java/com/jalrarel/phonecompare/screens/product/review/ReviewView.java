package com.jalrarel.phonecompare.screens.product.review;

/**
 * View of the product's review page; its hooks (onViewReady, loadIfNeeded, getScreenName) come
 * from BaseFragment.
 */
public interface ReviewView {
}
