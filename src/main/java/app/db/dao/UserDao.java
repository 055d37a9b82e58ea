package app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.bean.UserWithBindInfo;

/**
 * Queries on the User table. The implementation is UserDaoImpl, written as Room would generate it.
 */
@Dao
public interface UserDao {
    /**
     * A user carrying the _id of a stored row replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(User user);

    @Query("SELECT * FROM User WHERE openUId = :openUId LIMIT 1")
    User getUserByOpenUId(String openUId);

    @Query("DELETE FROM User WHERE openUId = :openUId")
    int deleteUserByOpenUId(String openUId);

    @Query("UPDATE User SET isLogin = :isLogin")
    int updateAllLoginStatus(boolean isLogin);

    @Query("UPDATE User SET userId = :userId WHERE openUId = :openUId")
    int updateUserId(String openUId, String userId);

    @Query("SELECT * FROM User WHERE isLogin = :isLogin LIMIT 1")
    User getLoginUser(boolean isLogin);

    @Query("SELECT * FROM User WHERE isLogin = :isLogin LIMIT 1")
    LiveData<User> observeLoginUser(boolean isLogin);

    @Transaction
    @Query("SELECT * FROM User WHERE openUId = :openUId LIMIT 1")
    UserWithBindInfo getUserWithBindInfo(String openUId);
}
