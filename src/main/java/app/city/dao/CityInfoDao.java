/*
 * Room data-access interface for the city_info table, covering reads, insert, update, delete and a
 * bulk update of rows marked by isLocation. Each write method is declared @Transaction.
 */
package app.city.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import app.data.entity.CityInfo;

import java.util.List;

@Dao
public interface CityInfoDao {

    @Query("SELECT * FROM city_info")
    LiveData<List<CityInfo>> observeAllCities();//observe方法

    /**
     * Unlike observeAllCities, this runs the query once and returns a plain list.
     */
    @Query("SELECT * FROM city_info")
    @Transaction
    List<CityInfo> getAllCities();

    @Insert
    @Transaction
    long insertCity(CityInfo city);

    @Transaction
    @Update
    int updateCity(CityInfo city);

    @Delete
    @Transaction
    int deleteCity(CityInfo city);

    /**
     * Every row whose isLocation equals the argument gets all eight fields overwritten. The return
     * value is the number of rows changed, so 0 means no row matched.
     */
    @Query("UPDATE city_info SET name=:name,province=:province,code=:code,log=:log,lat=:lat,sky=:sky,tempMin=:tempMin,tempMax=:tempMax WHERE isLocation=:isLocation")
    @Transaction
    int updateLocationFields(String name, String province, String code, double log, double lat, String sky, int tempMin, int tempMax, int isLocation);
}
