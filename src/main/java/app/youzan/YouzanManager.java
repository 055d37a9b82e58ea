/*
 * Coordinates Youzan SDK startup, login and logout through static state. initWithCallback
 * pre-initialises the X5 web environment, registers the caller's callback and starts
 * YouzanSDK.init unless a start is pending or done. initState moves from -1 to 0 while starting,
 * then to 200 on success or -400 on failure, and a failed start can be retried. Registered
 * callbacks hear each state change, and the list is emptied once a final result is delivered.
 * login and logout keep a loggedIn flag, and the ready flag is only read and set through its
 * accessors.
 */
package app.youzan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrotor.MallApplication;
import com.dalrotor.statistics.MallStatistics;
import com.dalrotor.ui.user.bean.User;
import com.youzan.androidsdk.InitCallBack;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;
import com.youzan.x5web.X5Util;

import app.config.AppConfig;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class YouzanManager {
    /**
     * -1 means not started, 0 starting, 200 ready and -400 failed; initYouzanSdk branches on these
     * exact values.
     */
    public static int initState = -1;
    /**
     * Callbacks waiting for the init result; addCallback skips null and any callback already in
     * the list by equals.
     */
    public static List<ResultCallback> callbacks = new ArrayList<>();
    public static Context appContext;
    public static String TAG = "@YouZan";
    public static boolean x5Preinited = false;
    public static boolean loggedIn = false;
    public static boolean ready = false;

    public static int getInitState() {
        return initState;
    }

    public static int setInitState(int state) {
        return initState = state;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The init callback calls this from the main thread with clear true, so every waiting callback
     * hears the final result from that dispatch once.
     */
    public static void dispatchResult(int result, boolean clear) {
        notifyCallbacks(result, clear);
    }

    public static boolean setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
        return loggedIn;
    }

    public static void addCallback(ResultCallback callback) {
        if (callbacks == null)
            callbacks = new ArrayList<>();
        if (callback != null && !callbacks.contains(callback))
            callbacks.add(callback);
    }

    public static void init() {
        initWithCallback(null);
    }

    /**
     * Uses the application instance as context when none has been set.
     */
    public static void initWithCallback(ResultCallback callback) {
        // init youzan sdk
        if (appContext == null)
            appContext = MallApplication.getInstance();
        //预init X5
        preInitX5();
        // A null callback is skipped by addCallback, so init() only triggers the SDK; registering
        // before initYouzanSdk lets the callback hear the 0 or 200 notification that follows.
        addCallback(callback);
        initYouzanSdk();
    }

    public static void preInitX5() {
        try {
            // The flag is set only after preinit returns, so an exception leaves it false and the
            // next call tries again.
            if (!x5Preinited) {
                LogUtils.print(TAG, "preInit X5");
                X5Util.preinitX5Environment(appContext);
                x5Preinited = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化有赞SDK
    public static void initYouzanSdk() {
        //未初始化或初始化失败才初始化
        if (initState == -1 || initState == -400) {
            // Setting 0 before the SDK call sends any later call into the in-progress branch
            // instead of starting a second init.
            initState = 0;
            // clear is false so callbacks stay registered and are notified again with the final
            // result.
            notifyCallbacks(initState, false);
            LogUtils.print(TAG, "YouZan init Begin");
            //开始初始化时间
            long startTime = System.currentTimeMillis();
            YouzanSDK.init(appContext, AppConfig.getYouzanClientId(), AppConfig.getYouzanAppKey(), new YouZanSDKX5Adapter(), new InitCallBack() {
                @Override
                public void readyCallBack(boolean success, String message) {
                    // initState is updated immediately, while callbacks are notified later through
                    // a post to the main thread.
                    initState = success ? 200 : -400;
                    LogUtils.print(getTag(), "YouZan init End:" + success);
                    //异步
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        //结束初始化时间
                        long endTime = System.currentTimeMillis();
                        // Duration spans from just before YouzanSDK.init to when this post runs,
                        // e.g. start 1000 ms and end 3500 ms reports 2500 ms.
                        MallStatistics.reportSdkInitResult(endTime - startTime, success);
                        dispatchResult(getInitState(), true);
                    });
                }
            });
        } else if (initState == 200) {
            //初始化成功
            LogUtils.print(YouzanManager.TAG, "YouZan is ready!!!");
            // Already started: every registered callback hears 200 right away and the list is then
            // cleared.
            notifyCallbacks(initState, true);
        } else if (initState == 0) {
            //正在初始化
            LogUtils.print(YouzanManager.TAG, "YouZan is in init, hold on please!!!");
            // While starting, callbacks hear 0 again and stay registered for the final result.
            notifyCallbacks(initState, false);
        }
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isReady() {
        return ready;
    }

    //登录
    public static void login(User user, EmptyLoginCallback callback) {
        YouzanSDK.yzlogin(user.getOpenUId(), user.getAvatar(), user.getExtra(),
                user.getName(), user.getGender(), new YzLoginCallback() {

                    @Override
                    public void onFail(String error) {
                        LogUtils.print(getTag(), "error:" + error);
                        // The failure reaches the caller on the thread the SDK calls back on,
                        // without the main-thread post used for success.
                        if (callback != null) {
                            callback.onFail(error);
                        }
                    }

                    @Override
                    public void onSuccess(YouzanToken token) {
                        // The flag is set where the SDK calls back, before the caller's onSuccess
                        // runs on the main thread.
                        setLoggedIn(true);
                        if (callback != null) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                LogUtils.print(getTag(), "youzan login success");
                                callback.onSuccess(token);
                            });
                        }
                    }
                });
    }
    //登出
    public static void logout(Context context) {
        try {
            // The SDK logout is skipped while initState is -1, but the local flag is cleared
            // either way.
            if (initState != -1) {
                YouzanSDK.userLogout(context);
            }
            loggedIn = false;
            LogUtils.print(TAG, "YouZan logout");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifyCallbacks(int result, boolean clear) {
        // Nothing happens on an empty list; otherwise callbacks are called in the order they were
        // added.
        if (callbacks != null && callbacks.size() > 0) {
            for (ResultCallback cb : callbacks) {
                cb.onResult(result);
            }
            if (clear)
                callbacks.clear();
        }
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    /**
     * Receives the initState codes 0, 200 or -400 from notifyCallbacks.
     */
    public interface ResultCallback {
        void onResult(int code);
    }

    public static class EmptyLoginCallback implements YzLoginCallback {
        @Override
        public void onFail(String error) {
            throw null;
        }

        @Override
        public void onSuccess(YouzanToken token) {
            throw null;
        }
    }
}
