/*
 * Keeps the user's favourite products in one SQLite table named favourites, inside the
 * phonecompare database at schema version 4. onCreate builds the table, and onUpgrade drops and
 * rebuilds it, so any version change wipes the saved rows. insert_favourite_product scans the
 * whole table for a row with the same favourite_product before it inserts. The query methods hand
 * back live cursors and leave the database open, while delete, drop and create close it
 * themselves.
 */
package com.jalrarel.phonecompare.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{
    public final static String KEY_TABLE_NAME = "favourites";
    /**
     * Changing this number makes the framework call onUpgrade on the next open, which discards
     * every stored favourite.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "phonecompare";

    String LOG_TKT = "ZZZZZZZZZZ";


    public DBHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override

    public void onCreate(SQLiteDatabase db)
    {
        // Text fields are VARCHAR; DATE and TIME get SQLite numeric affinity, so values that do
        // not look like numbers stay text and sort by character.
        String SQL_TO_CREATE_DB =
                "CREATE TABLE IF NOT EXISTS "
                        + KEY_TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, product_id VARCHAR, favourite_product VARCHAR, images VARCHAR, " +
                        "product_description VARCHAR, image BLOB, date DATE, time TIME);";
        db.execSQL(SQL_TO_CREATE_DB);
    }

    public void create()
    {
        SQLiteDatabase db = getWritableDatabase();
        // IF NOT EXISTS makes this a no-op while the table exists; opening the database already
        // runs onCreate, so this only matters after drop removed the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS favourites (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, product_id VARCHAR, favourite_product VARCHAR, images VARCHAR, product_description VARCHAR, image BLOB, date DATE, time TIME);");
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Runs for any pair of versions and migrates nothing, so all old rows are lost.
        db.execSQL("DROP TABLE IF EXISTS " + KEY_TABLE_NAME);
        onCreate(db);
    }

    public void delete(String tableName)
    {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause removes every row but keeps the table.
        db.delete(tableName, null, null);
        db.close();
    }

    public void drop(String tableName)
    {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
        db.close();
    }

    // Returns 1 when inserted, 0 when the insert failed, 2 when the product is already a favourite.
    public Integer insert_favourite_product(String product_id, String favourite_product, String images, String product_description,
                                            String image, String date, String time)
    {
        SQLiteDatabase db = getWritableDatabase();
        Integer avaiable_status = 0;

        // The duplicate check loads all rows and compares them in Java, so its cost grows with the
        // number of favourites.
        Cursor cursor = db.rawQuery("select * from " + KEY_TABLE_NAME + ";", null);
        cursor.moveToFirst();

        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop never
        // runs and the row is inserted.
        cursor.moveToFirst();
        String db_favourite_product = "";
        while (!cursor.isAfterLast())
        {
            db_favourite_product = cursor.getString(cursor.getColumnIndex("favourite_product"));

            // The match is case sensitive and on favourite_product alone, so a different
            // product_id with the same name still counts as a duplicate; a null argument throws
            // once any row exists.
            if (favourite_product.equals(db_favourite_product))
            {
                avaiable_status = 1;
                break;
            }
            cursor.moveToNext();
        }
        cursor.close();

        Integer success = 0;

        if (avaiable_status == 0)
        {
            ContentValues values = new ContentValues();
            values.put("product_id", product_id);
            values.put("favourite_product", favourite_product);
            values.put("images", images);
            values.put("product_description", product_description);
            values.put("image", image);
            values.put("date", date);
            values.put("time", time);

            if (db.insert(KEY_TABLE_NAME, null, values) != -1)
            {
                db.close();
                success = 1;
            }
            else
            {
                db.close();
                success = 0;
            }
        }
        else
        {
            success = 2;
        }
        return success;
    }

    public Cursor get_favourite_list_sorted_by_date()
    {
        SQLiteDatabase db = getReadableDatabase();
        // The cursor comes back open, and the caller must close it.
        Cursor cursor = db.rawQuery("select * from " + KEY_TABLE_NAME + " ORDER BY date DESC;", null);
        return cursor;
    }

    public Cursor get_favourite_list_sorted_by_name()
    {
        SQLiteDatabase db = getReadableDatabase();
        // The default BINARY collation compares character codes, so 'Zeta' sorts before 'alpha'.
        Cursor cursor = db.rawQuery("select * from " + KEY_TABLE_NAME + " ORDER BY favourite_product;", null);
        return cursor;
    }

    public Cursor get_product_description(String product_name)
    {
        // Wraps the value in single quotes and doubles any inner quote, so a'b becomes 'a''b' and
        // cannot end the literal early.
        String quated_data = DatabaseUtils.sqlEscapeString(product_name);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + KEY_TABLE_NAME + " where favourite_product=" + quated_data + ";", null);

        return cursor;
    }

    public boolean remove_favourite(String favourite_product)
    {
        SQLiteDatabase db = getReadableDatabase();
        // The name is bound as an argument, and every row with that name is removed; the result is
        // true when at least one row went.
        int delete_result = db.delete(KEY_TABLE_NAME, "favourite_product=?", new String[]{favourite_product});

        return delete_result > 0;
    }
}
