package com.jalrarel.phonecompare.screens.product;

/**
 * The screen that shows one product in tabbed pages (ProductActivity). Sections of its pages call
 * selectTab to switch the page: 0 overview, 1 price, 2 specs, 3 articles, 4 reviews.
 */
public interface ProductView {

    void selectTab(int position);
}
