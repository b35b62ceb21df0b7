/*
 * Maps RecentSearchHistory objects to the "recentSearchHistory" table for greenDAO's AbstractDao.
 * createTable and dropTable run the schema SQL, and both bindValues overloads copy the five fields
 * into a statement by 1-based index. readKey and readEntity read a cursor row back, starting at a
 * column offset, and updateKeyAfterInsert stores the new row id. Every one of these relies on the
 * same column order, given by the ordinals in Properties.
 */
package com.jalrarel.phonecompare.Application.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "recentSearchHistory".
*/
public class RecentSearchHistoryDao extends AbstractDao<RecentSearchHistory, Long> {

    public static final String TABLENAME = "recentSearchHistory";

    /**
     * Properties of entity RecentSearchHistory, with their column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, String.class, "productId", false, "product_id");
        public final static Property ProductName = new Property(2, String.class, "productName", false, "product_name");
        public final static Property ProductImage = new Property(3, String.class, "productImage", false, "product_image");
        /**
         * long.class rather than Long.class: createdAt is a primitive and its column is NOT NULL,
         * so it is bound and read without null checks.
         */
        public final static Property CreatedAt = new Property(4, long.class, "createdAt", false, "created_at");
    }


    public RecentSearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public RecentSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // created_at is the only NOT NULL column besides the key; bindValues always binds it, so
        // an insert never leaves it empty.
        db.execSQL("CREATE TABLE " + constraint + "\"recentSearchHistory\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"product_id\" TEXT," + // 1: productId
                "\"product_name\" TEXT," + // 2: productName
                "\"product_image\" TEXT," + // 3: productImage
                "\"created_at\" INTEGER NOT NULL );"); // 4: createdAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"recentSearchHistory\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentSearchHistory entity) {
        // Null text fields below are skipped, so clearing stops a reused statement from keeping
        // the previous entity's strings.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(4, productImage);
        }
 
        // Always bound, because a primitive cannot be null; for example, a createdAt of 0 is
        // stored as 0, not NULL.
        stmt.bindLong(5, entity.getCreatedAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentSearchHistory entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must change together when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(4, productImage);
        }
 
        stmt.bindLong(5, entity.getCreatedAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset itself; a NULL _id
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecentSearchHistory readEntity(Cursor cursor, int offset) {
        // With offset 0 this reads columns 0 to 4; created_at at offset+4 is read without an
        // isNull check because the column is NOT NULL.
        RecentSearchHistory entity = new RecentSearchHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productImage
            cursor.getLong(offset + 4) // createdAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecentSearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No null check, matching the NOT NULL created_at column.
        entity.setCreatedAt(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RecentSearchHistory entity, long rowId) {
        // rowId comes from the insert; for example, the third insert into a new table gets 3, and
        // the entity takes that as its id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecentSearchHistory entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(RecentSearchHistory entity) {
        // True once an id is present, set either by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
