/*
 * Room DAO base class declaring no queries; AdDaoImpl extends it.
 */
package app.data.kv;

import androidx.room.Dao;

@Dao
public abstract class AdDao {

}
