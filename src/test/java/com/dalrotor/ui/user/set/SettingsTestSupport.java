package com.dalrotor.ui.user.set;

import androidx.lifecycle.ViewModelProvider;

import com.dalrotor.ui.user.bean.BindInfo;
import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.bean.UserWithBindInfo;

import java.lang.reflect.Field;

import app.user.UserSession;

/** Shared steps of the settings, about-us and account-cancel tests. */
public final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    /** Stores a logged-in user as the login flow leaves it. */
    public static void logIn(String openUId, String mobile) {
        User user = new User();
        user.setOpenUId(openUId);
        user.setMobile(mobile);
        user.setCert("cert-" + openUId);
        user.setLogin(true);
        BindInfo bindInfo = new BindInfo();
        bindInfo.setThirdParty("youzan");
        UserWithBindInfo info = new UserWithBindInfo();
        info.setUser(user);
        info.addBindInfo(bindInfo);
        UserSession.saveUserWithBindInfo(info);
    }

    /**
     * AndroidViewModelFactory keeps its first instance in a static field, so view models of a later test
     * would get the Application of an earlier one (whose started activities this test cannot see).
     */
    public static void freshViewModelFactory() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
