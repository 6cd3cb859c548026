/*
 * Declares a Room query that loads every row of the day table.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.model.day.DayEntity;

import java.util.List;

@Dao
public interface DayDao {
    @Query("SELECT * FROM day")
    List<DayEntity> getAllDays();
}
