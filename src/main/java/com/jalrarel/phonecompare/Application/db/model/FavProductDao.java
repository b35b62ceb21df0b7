/*
 * Maps FavProduct entities to the favProduct SQLite table for greenDAO. It creates and removes the
 * table, binds fields to insert and update statements and reads cursor rows back into objects. The
 * column order set in Properties runs through createTable, both bindValues overloads and both
 * readEntity methods, so adding or moving a column means changing all of them together. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity.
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
 * DAO for table "favProduct".
*/
public class FavProductDao extends AbstractDao<FavProduct, Long> {

    public static final String TABLENAME = "favProduct";

    /**
     * Properties of entity FavProduct, with their column names.
     */
    public static class Properties {
        /**
         * Property names and column names differ for proId, proName and proData, which are stored
         * as product_id, product_name and product_data; queries built from these constants use the
         * column names, while raw SQL must spell them out.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Product_ui_name = new Property(1, String.class, "product_ui_name", false, "product_ui_name");
        public final static Property ProId = new Property(2, String.class, "proId", false, "product_id");
        public final static Property ProName = new Property(3, String.class, "proName", false, "product_name");
        public final static Property ProData = new Property(4, String.class, "proData", false, "product_data");
        public final static Property CreatedAt = new Property(5, long.class, "createdAt", false, "created_at");
        public final static Property UpdatedAt = new Property(6, long.class, "updatedAt", false, "updated_at");
    }


    public FavProductDao(DaoConfig config) {
        super(config);
    }
    
    public FavProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id auto-increments; product_id is a plain TEXT column with no unique constraint
        // here, so the same product can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"favProduct\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"product_ui_name\" TEXT," + // 1: product_ui_name
                "\"product_id\" TEXT," + // 2: proId
                "\"product_name\" TEXT," + // 3: proName
                "\"product_data\" TEXT," + // 4: proData
                "\"created_at\" INTEGER NOT NULL ," + // 5: createdAt
                "\"updated_at\" INTEGER NOT NULL );"); // 6: updatedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"favProduct\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavProduct entity) {
        // Clearing first means a null field keeps its parameter unbound and is stored as NULL; a
        // null id lets SQLite pick the next row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String product_ui_name = entity.getProduct_ui_name();
        if (product_ui_name != null) {
            stmt.bindString(2, product_ui_name);
        }
 
        String proId = entity.getProId();
        if (proId != null) {
            // The parameter index is the property ordinal plus one: proId has ordinal 2, so it
            // binds to parameter 3.
            stmt.bindString(3, proId);
        }
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(4, proName);
        }
 
        String proData = entity.getProData();
        if (proData != null) {
            stmt.bindString(5, proData);
        }
        // createdAt and updatedAt are primitive longs and always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavProduct entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String product_ui_name = entity.getProduct_ui_name();
        if (product_ui_name != null) {
            stmt.bindString(2, product_ui_name);
        }
 
        String proId = entity.getProId();
        if (proId != null) {
            stmt.bindString(3, proId);
        }
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(4, proName);
        }
 
        String proData = entity.getProData();
        if (proData != null) {
            stmt.bindString(5, proData);
        }
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, found at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FavProduct readEntity(Cursor cursor, int offset) {
        // Reads columns at offset plus the ordinal: with offset 0, proData comes from column 4 and
        // createdAt from column 5. The long columns are read without a null check, since the table
        // forbids NULL there.
        FavProduct entity = new FavProduct(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // product_ui_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // proId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // proName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // proData
            cursor.getLong(offset + 5), // createdAt
            cursor.getLong(offset + 6) // updatedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavProduct entity, int offset) {
        // Overwrites every field of an existing object from the row, leaving no stale value
        // behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProduct_ui_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FavProduct entity, long rowId) {
        // Stores the SQLite row id as the entity's id, so later updates and deletes target this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FavProduct entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(FavProduct entity) {
        // True once the entity has an id, from an insert or a load.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
