/*
 * Groups one affiliate provider's id, name, logo and offer text with its list of Product and its
 * list of ProviderOffers. Each Product carries a stock flag, id, URL, name, price and its own
 * ProductOffers list. All four types implement Serializable, so a provider with its nested lists
 * can be serialized as one object as long as the lists themselves serialize. The fields are
 * package-private and, apart from ProviderOffers, are set only through constructors.
 */
package com.jalrarel.phonecompare.Pojo.com.affiliate;

import java.io.Serializable;
import java.util.ArrayList;

public class AffiliateProvider implements Serializable {
    String ProviderId, ProviderName, ProviderLogo, ProviderOffer;
    ArrayList<Product> ProviderProducts;
    ArrayList<ProviderOffers> mProviderOffers;

    /**
     * Stores the given lists by reference, so a null list stays null and later changes to a list
     * show through the getters.
     */
    public AffiliateProvider(String providerName, String providerOffer, String providerId, String providerLogo, ArrayList<Product> providerProducts, ArrayList<ProviderOffers> mProviderOffers) {
        ProviderName = providerName;
        ProviderOffer = providerOffer;
        ProviderId = providerId;
        ProviderLogo = providerLogo;
        ProviderProducts = providerProducts;
        this.mProviderOffers = mProviderOffers;
    }

    public String getProviderLogo() {
        return ProviderLogo;
    }

    public String getProviderName() {
        return ProviderName;
    }

    public String getProviderOffer() {
        return ProviderOffer;
    }

    public String getProviderId() {
        return ProviderId;
    }

    public ArrayList<Product> getProviderProducts() {
        return ProviderProducts;
    }

    public ArrayList<ProviderOffers> getmProviderOffers() {
        return mProviderOffers;
    }

    public static class Product implements Serializable {
        String inStock, ProductName, ProductId, ProductPrice,ProductURL;
        ArrayList<ProductOffers> mProductOffers;

        public String getProductURL() {
            return ProductURL;
        }

        public String getInStock() {
            return inStock;
        }

        /**
         * The argument order is inStock, productId, ProductURL, productName, productPrice, then
         * offers, which differs from the field order. All five are strings, so swapping id and
         * name compiles but mislabels the data.
         */
        public Product(String inStock, String productId,String ProductURL ,String productName, String productPrice, ArrayList<ProductOffers> mProductOffers) {
            this.inStock = inStock;
            ProductName = productName;
            ProductId = productId;
            ProductPrice = productPrice;
            this.mProductOffers = mProductOffers;
            this.ProductURL = ProductURL;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getProductId() {
            return ProductId;
        }

        public String getProductPrice() {
            return ProductPrice;
        }

        public ArrayList<ProductOffers> getmProductOffers() {
            return mProductOffers;
        }
    }

    /**
     * The argument order is offerId, offersName, inStock.
     */
    public static class ProductOffers implements Serializable {
        public ProductOffers(String offerId, String offersName, String inStock) {
            OfferId = offerId;
            OffersName = offersName;
            InStock = inStock;
        }

        public String getOfferId() {
            return OfferId;
        }

        public String getOffersName() {
            return OffersName;
        }

        public String getInStock() {
            return InStock;
        }

        String OfferId, OffersName, InStock;
    }

    /**
     * Has the same three fields as ProductOffers but no constructor or getters. The default
     * constructor leaves every field null unless code in this package assigns them.
     */
    public static class ProviderOffers implements Serializable {
        String OfferId, InStock, OffersName;
    }
}
