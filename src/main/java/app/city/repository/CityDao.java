/*
 * Room DAO declaring one query that reads every row of the city_all table.
 */
package app.city.repository;

import androidx.room.Dao;
import androidx.room.Query;

import app.city.model.CityEntity;

import java.util.List;

@Dao
public interface CityDao {

    @Query("SELECT * FROM city_all")
    List<CityEntity> getAllCities();
}
