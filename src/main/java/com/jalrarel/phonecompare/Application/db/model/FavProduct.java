/*
 * A greenDAO entity holding one favourite product as a row of favProduct. Each field maps to its
 * own column. The DAO fills the id on insert, and code that checks for or deletes a favourite
 * finds rows by proId.
 */
package com.jalrarel.phonecompare.Application.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * A product saved as favourite: its id and name, and the product overview as JSON (proData).
 * Stored in the "favProduct" table by FavProductDao.
 */
@Entity(nameInDb = "favProduct")
public class FavProduct {

    /**
     * Null until the row is inserted; the autoincrement key then becomes this object's id.
     */
    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "product_ui_name")
    private String product_ui_name;

    /**
     * Stored as text, so lookups by product id compare strings: "12" and "012" are different
     * products. No uniqueness is declared, so the same product id can be saved more than once.
     */
    @Property(nameInDb = "product_id")
    private String proId;

    @Property(nameInDb = "product_name")
    private String proName;

    /**
     * Kept as one JSON string, so changing a product's details means rewriting this whole column.
     */
    @Property(nameInDb = "product_data")
    private String proData;

    /**
     * NOT NULL primitive timestamps. A FavProduct built with the empty constructor and not set
     * stores 0 in both.
     */
    @NotNull
    @Property(nameInDb = "created_at")
    private long createdAt;

    @NotNull
    @Property(nameInDb = "updated_at")
    private long updatedAt;

    /**
     * Constructor for rows read back from the database. For a new favourite, pass null as the id
     * and let the insert assign it.
     */
    public FavProduct(Long id, String product_ui_name, String proId, String proName, String proData,
            long createdAt, long updatedAt) {
        this.id = id;
        this.product_ui_name = product_ui_name;
        this.proId = proId;
        this.proName = proName;
        this.proData = proData;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public FavProduct() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProduct_ui_name() {
        return this.product_ui_name;
    }

    public void setProduct_ui_name(String product_ui_name) {
        this.product_ui_name = product_ui_name;
    }

    public String getProId() {
        return this.proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProName() {
        return this.proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProData() {
        return this.proData;
    }

    public void setProData(String proData) {
        this.proData = proData;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
