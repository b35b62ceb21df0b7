package com.jalrarel.phonecompare.db;

import android.database.Cursor;

import com.jalrarel.phonecompare.Application.db.model.DaoMaster;
import com.jalrarel.phonecompare.Application.db.model.DaoSession;
import com.jalrarel.phonecompare.Application.db.model.FavProduct;
import com.jalrarel.phonecompare.Application.db.model.FavProductDao;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The greenDAO schema that favourites and the search cache rest on. */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoSchemaTest {

    @Test
    public void daoMasterCreatesTablesAndFavouriteReadsBackByProductId() {
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "schema-test.db").getWritableDb();

        Set<String> tables = new HashSet<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : new String[]{"cacheData", "favProduct", "recentSearchHistory", "user", "question", "option"}) {
            assertTrue(table + " missing from " + tables, tables.contains(table));
        }

        DaoSession session = new DaoMaster(db).newSession();
        FavProductDao dao = session.getFavProductDao();
        dao.insert(new FavProduct(null, "DB_PRODUCT_FAV", "101", "Phone A", "{\"product_id\":\"101\"}", 10L, 20L));
        dao.insert(new FavProduct(null, "DB_PRODUCT_FAV", "202", "Phone B", "{\"product_id\":\"202\"}", 30L, 40L));
        session.clear();

        FavProduct read = dao.queryBuilder().where(FavProductDao.Properties.ProId.eq("202")).unique();
        assertEquals("Phone B", read.getProName());
        assertEquals("{\"product_id\":\"202\"}", read.getProData());
        assertEquals(30L, read.getCreatedAt());
        assertEquals(40L, read.getUpdatedAt());
        assertNull(dao.queryBuilder().where(FavProductDao.Properties.ProId.eq("303")).unique());
        db.close();
    }
}
