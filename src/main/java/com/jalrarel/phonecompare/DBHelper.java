/*
 * Manages the local SQLite database "phonecompare" at schema version 4, whose single table
 * favourites stores products the user saved. onCreate and create build the same table with IF NOT
 * EXISTS, so either is harmless on an existing table, while onUpgrade drops the table and rebuilds
 * it, discarding saved rows. insert_favourite_product adds a row only for a product name not
 * already stored, and the query methods return open cursors that the caller must close.
 */
package com.jalrarel.phonecompare;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{
    String LOG_TKT = "ZZZZZZZZZZ";
    public static final String KEY_TABLE_NAME = "favourites";

    public DBHelper(Context context)
    {
        // Raising this version number makes onUpgrade run on existing installs, which wipes the
        // favourites table.
        super(context, "phonecompare", null, 4);        //database version
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        sqLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS "+ KEY_TABLE_NAME + " " +
                        "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "product_id VARCHAR, " +
                        "favourite_product VARCHAR, " +
                        "images VARCHAR, " +
                        "product_description VARCHAR, " +
                        "image BLOB, " +
                        "date DATE, " +
                        "time TIME" +
                        ");");
    }

    // handle our database upgrade requirements: drop and recreate the table
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        // The table is dropped whatever oldVersion was, so every upgrade loses existing
        // favourites.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favourites");
        onCreate(sqLiteDatabase);
    }

    /**
     * Repeats the onCreate schema on demand; IF NOT EXISTS makes a second call do nothing.
     */
    public void create()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(
                    "CREATE TABLE IF NOT EXISTS "+ KEY_TABLE_NAME + " " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "product_id VARCHAR, " +
                            "favourite_product VARCHAR, " +
                            "images VARCHAR, " +
                            "product_description VARCHAR, " +
                            "image BLOB, " +
                            "date DATE, " +
                            "time TIME" +
                            ");");
        db.close();
    }

    public void delete(String tablename)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row but keeps the table.
        db.delete(tablename, null, null);
        db.close();
    }

    public void drop(String tablename)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The name goes into the SQL text as given, so it must be a plain table identifier.
        db.execSQL("DROP TABLE IF EXISTS " + tablename + ";");
        db.close();
    }

    /**
     * Returns 1 when the row is inserted, 0 when the insert fails and 2 when a row with the same
     * favourite_product already exists. Date and time are stored as the strings the caller passes.
     */
    public Integer insert_favourite_product(String id, String favourite_product, String images, String product_description, String image, String date, String time)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Integer flag = 0, flag1;
        // Duplicates are found by a full table scan rather than a query on the name.
        Cursor cursor = db.rawQuery("select * from favourites;", null);
        cursor.moveToFirst();
        cursor.moveToFirst();

        while(!cursor.isAfterLast())
        {
            // The comparison is exact and case-sensitive, so "Pixel" and "pixel" are stored as two
            // favourites.
            if(favourite_product.equals(cursor.getString(cursor.getColumnIndex("favourite_product"))))
            {
                flag = 1;
                break;
            }
            cursor.moveToNext();
        }
        cursor.close();

        if(flag == 0)
        {
            ContentValues contentValues = new ContentValues();
            contentValues.put("product_id", id);
            contentValues.put("favourite_product", favourite_product);
            contentValues.put("images", images);
            contentValues.put("product_description", product_description);
            contentValues.put("image", image);
            contentValues.put("date", date);
            contentValues.put("time", time);
            // insert returns the new row id, or -1 on failure, which maps to the return code 0.
            long flag2 = db.insert("favourites", null, contentValues);
            if (flag2 != -1)
            {
                flag1 = 1;
                db.close();
            }
            else
            {
                flag1 = 0;
                db.close();
            }
        }
        else
        {
            flag1 = 2;  //Already exist
        }
        return flag1;
    }

    /**
     * The cursor is left open for the caller; the order is whatever SQLite gives when comparing
     * the stored date values.
     */
    public Cursor get_favourite_list_sorted_by_date()
    {
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery("select * from favourites ORDER BY date DESC;", null);
        return cursor;
    }

    public Cursor get_favourite_list_sorted_by_name()
    {
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery("select * from favourites ORDER BY favourite_product;", null);
        return cursor;
    }

    public Cursor get_product_description(String product)
    {
        // sqlEscapeString quotes the value and doubles inner quotes, so O'Neil becomes 'O''Neil'
        // in the query.
        product = DatabaseUtils.sqlEscapeString(product);
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery("select * from favourites where favourite_product="+product+";", null);
        return cursor;
    }

    public boolean remove_favourite(String product_name)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Removes every row with this exact name and returns true if at least one was deleted.
        return db.delete(KEY_TABLE_NAME, "favourite_product=?", new String[]{product_name}) > 0;
    }
}
