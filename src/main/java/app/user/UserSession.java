/*
 * Static access to stored users and their bind records, through DAOs taken from the shared app
 * database. Current-user reads go through getLoginUser(true), and logout clears the login flag on
 * every user. saveUserWithBindInfo writes a user and replaces that user's bind records, which are
 * linked by openUId.
 */
package app.user;

import androidx.lifecycle.LiveData;

import com.dalrotor.ui.user.bean.BindInfo;
import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.bean.UserWithBindInfo;

import app.database.AppDatabaseHolder;
import app.db.dao.BindInfoDao;
import app.db.dao.UserDao;
import app.util.ResourceUtils;

import java.util.List;

/**
 * The superclass is initialized before these static fields, so database is already open when the
 * DAOs are fetched.
 */
public class UserSession extends AppDatabaseHolder {
    public final static UserDao userRepository = database.userDao();
    public final static BindInfoDao bindDao = database.bindInfoDao();

    public static long deleteUser(String openUId) {
        long res = 0;
        // An empty openUId deletes nothing and returns 0; otherwise bind rows are deleted first,
        // and the user DAO's result is returned.
        if (!ResourceUtils.isEmpty(openUId)) {
            bindDao.deleteBindInfoByOpenUId(openUId);
            res = userRepository.deleteUserByOpenUId(openUId);
        }
        return res;
    }

    /**
     * Returns an empty string when no user is logged in, as do the three getters below.
     */
    public static String getCert() {
        User user = getCurrentUser();
        if (user != null) {
            return user.getCert();
        }
        return "";
    }

    public static String getOpenUId() {
        User user = getCurrentUser();
        if (user != null) {
            return user.getOpenUId();
        }
        return "";
    }

    public static String getMobile() {
        User user = getCurrentUser();
        if (user != null) {
            return user.getMobile();
        }
        return "";
    }

    public static String getUserId() {
        User user = getCurrentUser();
        if (user != null) {
            return user.getUserId();
        }
        return "";
    }

    public static long saveUserWithBindInfo(UserWithBindInfo userWithBindInfo) {
        long id = -1;
        if (userWithBindInfo != null) {
            User user = userWithBindInfo.getUser();
            List<BindInfo> bindInfos = userWithBindInfo.getBindInfos();
            // Needs a user and at least one bind record; otherwise nothing is written and -1 is
            // returned.
            if (user != null && bindInfos != null && bindInfos.size() > 0) {
                User savedUser = userRepository.getUserByOpenUId(user.getOpenUId());
                // Reusing the stored row's id makes the insert target that id instead of a new
                // one.
                if (savedUser != null) {
                    user.setId(savedUser.getId());
                }
                userRepository.insert(user);
                // Old bind records are removed first, so the new list replaces the old one instead
                // of adding to it; 1 is returned, not a row id.
                bindDao.deleteBindInfoByOpenUId(user.getOpenUId());
                for (BindInfo bindInfo : bindInfos) {
                    bindInfo.setOpenUId(user.getOpenUId());
                    bindDao.insert(bindInfo);
                }
                id = 1;
            }
        }
        return id;
    }

    public static long logout() {
        return userRepository.updateAllLoginStatus(false);
    }

    public static LiveData<User> observeUser() {
        return userRepository.observeLoginUser(true);
    }

    public static User getCurrentUser() {
        return userRepository.getLoginUser(true);
    }

    public static UserWithBindInfo getUserWithBindInfo(String openUId) {
        return userRepository.getUserWithBindInfo(openUId);
    }

    public static int updateUserId(String openUId, String userId) {
        return userRepository.updateUserId(openUId, userId);
    }
}
