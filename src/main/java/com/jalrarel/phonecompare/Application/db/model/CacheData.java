/*
 * A greenDAO entity for one row of the screen cache. Its fields map to named columns, and its
 * getters and setters let the DAO read and write them.
 */
package com.jalrarel.phonecompare.Application.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * One cached screen payload: uiName names the screen data (e.g. "DB_SEARCH_TRENDING"), uiData
 * holds it as JSON. Stored in the "cacheData" table by CacheDataDao.
 */
@Entity(nameInDb = "cacheData")
public class CacheData {

    /**
     * Null on a new object. The database assigns the autoincrement key on insert, and greenDAO
     * then writes it back into this field.
     */
    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "ui_name")
    private String uiName;

    @Property(nameInDb = "ui_data")
    private String uiData;

    /**
     * Both timestamps are primitive longs declared NOT NULL, so a value never set is stored as 0,
     * not NULL.
     */
    @NotNull
    @Property(nameInDb = "created_at")
    private long createdAt;

    @NotNull
    @Property(nameInDb = "updated_at")
    private long updatedAt;

    /**
     * Used when rows are read back. Callers creating a new row pass null as the id so the database
     * picks one.
     */
    public CacheData(Long id, String uiName, String uiData, long createdAt, long updatedAt) {
        this.id = id;
        this.uiName = uiName;
        this.uiData = uiData;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Empty constructor for building an object field by field through the setters.
     */
    public CacheData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUiName() {
        return this.uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public String getUiData() {
        return this.uiData;
    }

    public void setUiData(String uiData) {
        this.uiData = uiData;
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
