/*
 * Runs one user record through saving, replacing, reading back, updating its id, logging out and
 * deleting, checking at each step what UserSession returns for the stored row, its bindings and
 * the current user.
 */
package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotor.ui.user.bean.BindInfo;
import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.bean.UserWithBindInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-in user and bindings kept in Room, through UserSession. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    /**
     * Builds a logged-in user with one binding that has mobile binding set. The binding gets no
     * openUId here, so the later check that it carries the user's openUId shows that saving links
     * it to the user.
     */
    private static UserWithBindInfo loggedIn(String openUId, String cert) {
        User user = new User();
        user.setOpenUId(openUId);
        user.setMobile("13912345678");
        user.setCert(cert);
        user.setLogin(true);
        BindInfo bindInfo = new BindInfo();
        bindInfo.setThirdParty("youzan");
        bindInfo.setMobileBind(true);
        UserWithBindInfo info = new UserWithBindInfo();
        info.setUser(user);
        info.addBindInfo(bindInfo);
        return info;
    }

    @Test
    public void userIsSavedReadUpdatedLoggedOutAndDeleted() {
        // The nanosecond suffix gives each run a new openUId, so rows left in the surviving
        // database by earlier tests cannot collide with this one.
        String openUId = "open-" + System.nanoTime();
        assertEquals(1, UserSession.saveUserWithBindInfo(loggedIn(openUId, "cert-1")));
        // Saving the same openUId again replaces the row and its bindings.
        assertEquals(1, UserSession.saveUserWithBindInfo(loggedIn(openUId, "cert-2")));

        UserWithBindInfo read = UserSession.getUserWithBindInfo(openUId);
        assertEquals("cert-2", read.getUser().getCert());
        // One binding after two saves shows the replacing save dropped the first save's binding
        // instead of adding a second.
        assertEquals(1, read.getBindInfos().size());
        assertEquals(openUId, read.getBindInfos().get(0).getOpenUId());
        assertTrue(read.isYZBindMobile());
        // getCert takes no id, so it reads the certificate from the session's current user, which
        // is the one just saved.
        assertEquals("cert-2", UserSession.getCert());

        UserSession.updateUserId(openUId, "100042");
        assertEquals("100042", UserSession.getUserId());

        // Logout clears only the current user: the row itself remains, as the delete below
        // reporting 1 shows.
        UserSession.logout();
        assertNull(UserSession.getCurrentUser());

        assertEquals(1, UserSession.deleteUser(openUId));
        assertNull(UserSession.getUserWithBindInfo(openUId));
    }
}
