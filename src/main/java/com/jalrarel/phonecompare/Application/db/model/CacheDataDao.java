/*
 * Maps CacheData entities to the cacheData SQLite table for greenDAO: it creates and drops the
 * table, binds entity fields to statement parameters and rebuilds entities from cursor rows.
 * Properties fixes the column order, and createTable, both bindValues overloads and both
 * readEntity methods share that order, so a change to one must be made in all. Inserted rows get
 * their AUTOINCREMENT id written back into the entity through updateKeyAfterInsert.
 */
package com.jalrarel.phonecompare.Application.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CacheDataDao extends AbstractDao<CacheData, Long> {

    public static final String TABLENAME = "cacheData";

    /**
     * The ordinal of each property is its cursor column offset; bind indexes are one higher
     * because SQL parameters start at 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UiName = new Property(1, String.class, "uiName", false, "ui_name");
        public final static Property UiData = new Property(2, String.class, "uiData", false, "ui_data");
        public final static Property CreatedAt = new Property(3, long.class, "createdAt", false, "created_at");
        public final static Property UpdatedAt = new Property(4, long.class, "updatedAt", false, "updated_at");
    }


    public CacheDataDao(DaoConfig config) {
        super(config);
    }
    
    public CacheDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // created_at and updated_at are NOT NULL and map to primitive longs, so every insert
        // supplies them; the text columns may stay NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"cacheData\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ui_name\" TEXT," + // 1: uiName
                "\"ui_data\" TEXT," + // 2: uiData
                "\"created_at\" INTEGER NOT NULL ," + // 3: createdAt
                "\"updated_at\" INTEGER NOT NULL );"); // 4: updatedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cacheData\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheData entity) {
        // Clears earlier bindings so a null field leaves its parameter unbound, which SQLite
        // stores as NULL; a null id then lets SQLite assign the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uiName = entity.getUiName();
        if (uiName != null) {
            stmt.bindString(2, uiName);
        }
 
        String uiData = entity.getUiData();
        if (uiData != null) {
            stmt.bindString(3, uiData);
        }
        // Primitive fields are bound without a null check; for example createdAt, ordinal 3, goes
        // to parameter 4.
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uiName = entity.getUiName();
        if (uiName != null) {
            stmt.bindString(2, uiName);
        }
 
        String uiData = entity.getUiData();
        if (uiData != null) {
            stmt.bindString(3, uiData);
        }
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: 0 for a plain query, and
        // larger when the columns follow others.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CacheData readEntity(Cursor cursor, int offset) {
        CacheData entity = new CacheData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uiName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uiData
            cursor.getLong(offset + 3), // createdAt
            cursor.getLong(offset + 4) // updatedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CacheData entity, int offset) {
        // Fills an existing entity in place, used when greenDAO refreshes an object it already
        // holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUiName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUiData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.getLong(offset + 3));
        entity.setUpdatedAt(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CacheData entity, long rowId) {
        // The SQLite row id becomes the entity's id, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CacheData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(CacheData entity) {
        // False for an entity not yet inserted, whose id is still null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
