/*
 * greenDAO entity for the "recentSearchHistory" table: a nullable auto-increment id, three
 * nullable text columns describing the product, and a required created_at number. The DAO builds
 * it with the five-argument constructor in column order and refills it through the setters.
 */
package com.jalrarel.phonecompare.Application.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * A product the user looked up (id, name and image URL), shown again as a recent search.
 * Stored in the "recentSearchHistory" table by RecentSearchHistoryDao.
 */
@Entity(nameInDb = "recentSearchHistory")
public class RecentSearchHistory {

    /**
     * Null until inserted; the DAO then sets it from the new row id.
     */
    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "product_id")
    private String productId;

    @Property(nameInDb = "product_name")
    private String productName;

    @Property(nameInDb = "product_image")
    private String productImage;

    /**
     * A primitive, so it is never null and an unset value stores 0; the column is declared NOT
     * NULL to match.
     */
    @NotNull
    @Property(nameInDb = "created_at")
    private long createdAt;

    /**
     * The parameter order equals the column order _id, product_id, product_name, product_image,
     * created_at that RecentSearchHistoryDao.readEntity reads.
     */
    public RecentSearchHistory(Long id, String productId, String productName, String productImage,
            long createdAt) {
        this.id = id;
        this.productId = productId;
        this.productName = productName;
        this.productImage = productImage;
        this.createdAt = createdAt;
    }

    public RecentSearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return this.productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
