package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalrotor.ui.user.bean.BindInfo;

/**
 * Queries on the BindInfo table. The implementation is BindInfoDaoImpl, written as Room would
 * generate it.
 */
@Dao
public interface BindInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(BindInfo bindInfo);

    @Query("DELETE FROM BindInfo WHERE openUId = :openUId")
    int deleteBindInfoByOpenUId(String openUId);
}
