package com.jalrarel.phonecompare.Application.network.response;

/**
 * A phone of a brand, filter or phone-finder result list. Its fields, nested types and sort
 * comparators are those of QuickFilterRoot, which describes the same product row.
 */
public class BrandProductsResponse extends QuickFilterRoot {
}
