/*
 * Implements the city DAO on Room by hand. The constructor builds an insert, a delete and an
 * update adapter for city_info, plus one shared statement for the location fields. Each write
 * method runs its adapter inside its own transaction and returns the new id or the row count.
 * bindCity fills the eleven column parameters for both insert and update, and readCities maps a
 * cursor back to CityInfo objects by column name. Reads come either as a one-off list or as
 * LiveData that re-runs the query whenever Room's invalidation tracker reports that city_info
 * changed.
 */
package app.city.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link CityInfoDao} over the table city_info.
 */
public final class RouteFactory implements CityInfoDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CityInfo> insertion;
    private final EntityDeletionOrUpdateAdapter<CityInfo> deletion;
    private final EntityDeletionOrUpdateAdapter<CityInfo> update;
    private final SharedSQLiteStatement locationUpdate;

    public RouteFactory(RoomDatabase database) {
        this.database = database;
        this.insertion = new EntityInsertionAdapter<CityInfo>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds a cityId of 0 as NULL rather than 0, and OR ABORT makes a
                // conflicting row fail the statement.
                return "INSERT OR ABORT INTO `city_info` (`cityId`,`name`,`code`,`province`,`country`,`latitude`,`longitude`,"
                        + "`pinyin`,`sort`,`hotRank`,`isDefault`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CityInfo city) {
                bindCity(statement, city);
            }
        };
        this.deletion = new EntityDeletionOrUpdateAdapter<CityInfo>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `city_info` WHERE `cityId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CityInfo city) {
                // Deletes match on cityId only, so the city's other fields are not read.
                statement.bindLong(1, city.getCityId());
            }
        };
        this.update = new EntityDeletionOrUpdateAdapter<CityInfo>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `city_info` SET `cityId` = ?,`name` = ?,`code` = ?,`province` = ?,`country` = ?,"
                        + "`latitude` = ?,`longitude` = ?,`pinyin` = ?,`sort` = ?,`hotRank` = ?,`isDefault` = ? WHERE `cityId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CityInfo city) {
                bindCity(statement, city);
                // Parameter 12 is the WHERE cityId, bound after bindCity fills 1 to 11, so the row
                // is found by the same id that the SET writes back.
                statement.bindLong(12, city.getCityId());
            }
        };
        // The statement is compiled once and reused, so acquire and release must pair around each
        // use, as updateLocationFields does.
        this.locationUpdate = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE city_info SET name=?,province=?,code=?,log=?,lat=?,sky=?,tempMin=?,tempMax=? WHERE isLocation=?";
            }
        };
    }

    /**
     * Positions follow the column order of both the insert and the update's SET list, from 1
     * cityId to 11 isDefault; for example, latitude is 6 and longitude is 7.
     */
    static void bindCity(SupportSQLiteStatement statement, CityInfo city) {
        statement.bindLong(1, city.getCityId());
        statement.bindString(2, city.getName());
        statement.bindString(3, city.getCode());
        statement.bindString(4, city.getProvince());
        statement.bindString(5, city.getCountry());
        statement.bindDouble(6, city.getLatitude());
        statement.bindDouble(7, city.getLongitude());
        statement.bindString(8, city.getPinyin());
        statement.bindLong(9, city.getSort());
        statement.bindLong(10, city.getHotRank());
        statement.bindLong(11, city.isDefault());
    }

    /**
     * Indices are looked up once by name, so the SELECT's column order does not matter. A missing
     * column throws before any row is read, and an empty cursor gives an empty list.
     */
    static List<CityInfo> readCities(Cursor cursor) {
        int id = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
        int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int code = CursorUtil.getColumnIndexOrThrow(cursor, "code");
        int province = CursorUtil.getColumnIndexOrThrow(cursor, "province");
        int country = CursorUtil.getColumnIndexOrThrow(cursor, "country");
        int latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
        int longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
        int pinyin = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin");
        int sort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
        int hotRank = CursorUtil.getColumnIndexOrThrow(cursor, "hotRank");
        int isDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
        List<CityInfo> cities = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            cities.add(new CityInfo(cursor.getLong(id), cursor.getString(name), cursor.getString(code),
                    cursor.getString(province), cursor.getString(country), cursor.getDouble(latitude),
                    cursor.getDouble(longitude), cursor.getString(pinyin), cursor.getInt(sort), cursor.getInt(hotRank),
                    cursor.getInt(isDefault)));
        }
        return cities;
    }

    @Override
    public LiveData<List<CityInfo>> observeAllCities() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM city_info", 0);
        // The lambda re-runs on each invalidation of city_info; false means it does not run inside
        // a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"city_info"}, false, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                return readCities(cursor);
            } finally {
                cursor.close();
            }
        });
    }

    @Override
    public List<CityInfo> getAllCities() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM city_info", 0);
        database.assertNotSuspendingTransaction();
        // The read runs in a transaction, so all rows come from one consistent state.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<CityInfo> cities = readCities(cursor);
                // The transaction is marked successful only after every row was read; if
                // readCities throws, endTransaction rolls back.
                database.setTransactionSuccessful();
                return cities;
            } finally {
                cursor.close();
                // The query goes back to Room's pool even when reading fails.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertCity(CityInfo city) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row's id; an OR ABORT conflict throws, and the transaction ends
            // without success.
            long id = insertion.insertAndReturnId(city);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int updateCity(CityInfo city) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is 0 when no row has this cityId.
            int rows = update.handle(city);
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteCity(CityInfo city) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns 0 when no row has this cityId; removeCity in CacheStore changes its list
            // only when this is above 0.
            int rows = deletion.handle(city);
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int updateLocationFields(String name, String province, String code, double log, double lat, String sky,
            int tempMin, int tempMax, int isLocation) {
        database.assertNotSuspendingTransaction();
        // Parameters are bound before the transaction begins; position 9, isLocation, selects the
        // rows.
        SupportSQLiteStatement statement = locationUpdate.acquire();
        statement.bindString(1, name);
        statement.bindString(2, province);
        statement.bindString(3, code);
        statement.bindDouble(4, log);
        statement.bindDouble(5, lat);
        statement.bindString(6, sky);
        statement.bindLong(7, tempMin);
        statement.bindLong(8, tempMax);
        statement.bindLong(9, isLocation);
        database.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
            // The statement returns to the shared slot after the transaction ends, whether or not
            // the update threw.
            locationUpdate.release(statement);
        }
    }
}
