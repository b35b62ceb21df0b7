package com.jalrarel.phonecompare.screens.product.review;

import com.jalrarel.phonecompare.screens.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of the product's review page; attached while the page is resumed.
 */
public class ReviewPresenter<V extends ReviewView> extends BasePresenter<V> {

    @Inject
    public ReviewPresenter() {
    }
}
