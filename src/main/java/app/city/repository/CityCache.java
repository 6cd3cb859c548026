/*
 * Holds process-wide city state shared through static fields: a Room DAO fetched once from the
 * database singleton when the class initializes, lists of loaded and pending cities, and a loaded
 * flag.
 */
package app.city.repository;

import com.zalneren.database.CityDatabase;

import app.city.model.CityEntity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

public final class CityCache {
    public static final ArrayList<CityEntity> cities;
    public static final CityDao dao;
    public static final CityCache INSTANCE = new CityCache();
    public static final ArrayList<CityEntity> pendingCities = new ArrayList<>();
    public static AtomicBoolean loaded = new AtomicBoolean(false);

    static {
        CityDao dao2 = CityDatabase.Companion.getInstance().getDao();
        dao = dao2;
        cities = CollectionsKt.arrayListOf(new CityEntity[]{});
    }
}
