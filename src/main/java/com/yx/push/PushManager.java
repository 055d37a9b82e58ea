/*
 * Holds the push configuration for the whole process and forwards work to UMPush. Callers fill a
 * Builder, then build() creates the singleton, whose constructor passes the builder to UMPush.init
 * and keeps it for later lookups. UMPush and VendorPushActivity read the listener, scheme and
 * params name back through getPushManager on notification events. onAppStart and pushEnable
 * delegate to UMPush's static state, so they have no effect until init has stored a context.
 */
package com.yx.push;

import android.content.Context;

import com.yx.push.bean.PushMsg;
import com.yx.push.umeng.UMPush;
import com.yx.push.util.LogUtil;

import java.util.Objects;

public class PushManager {
    public static final String TAG = "PushManager";
    /**
     * Replaced on every build() call; nothing here clears it.
     */
    private static PushManager sInstance;
    private Builder builder;



    /**
     * Throws NullPointerException until Builder.build has run, so it never returns null.
     */
    public static PushManager getPushManager() {
        Objects.requireNonNull(sInstance, "请用PushManager.Builder进行构造");
        return sInstance;
    }

    /**
     * Scheme passed to PageTo.pageToByScheme when a notification is clicked; null when unset.
     */
    public String getDealPushScheme() {
        if (builder != null)
            return builder.getDealPushScheme();
        return null;
    }

    public PushEventListener getEventListener() {
        if (builder != null)
            return builder.getEventListener();
        return null;
    }

    /**
     * Name passed alongside the scheme to PageTo; defaults to pushParams unless the builder
     * overrides it.
     */
    public String getParamsName() {
        if (builder != null)
            return builder.getParamsName();
        return null;
    }

    public void onAppStart() {
        UMPush.onAppStart();
    }

    /**
     * Starts an asynchronous Umeng enable or disable whose result is only logged; ignored before
     * init has stored a context.
     */
    public void pushEnable(boolean enable) {
        UMPush.pushEnable(enable);
    }

    /**
     * Private so instances come from build(); UMPush.init runs preInit synchronously here and
     * hands full init to a background thread, so registration finishes asynchronously.
     */
    private PushManager(Builder builder) {
        if (builder != null) {
            this.builder = builder;
            UMPush.init(builder);
        }
    }


    /**
     * Mutable and kept by reference in PushManager and in UMPush's callbacks, so values read
     * later, such as the listener and vendor configs, reflect setters called even after build.
     */
    public static class Builder {
        private String appChannel;
        private String appKey;
        /**
         * Needed before build: Umeng preInit, init and PushAgent all use it, and vendor
         * registration is skipped when it is null.
         */
        private Context context;
        private boolean debug;// 默认 debug=false，用于设置日志开关
        private String mDealPushScheme;
        /**
         * Forwarded as the Umeng message secret argument of UMConfigure.init.
         */
        private String msgSecret;
        private String mParamsName = "pushParams";
        private XiaoMiConfig mXiaoMiConfig;//小米推送配置
        private OppoConfig mOppoConfig;//Oppo推送配置
        private PushEventListener mEventListener;

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * Each call constructs a new instance and reruns UMPush.init; the log switch is applied
         * after construction, so UMPush.init's own log lines use the earlier LogUtil setting.
         */
        public PushManager build() {
            sInstance = new PushManager(this);
            LogUtil.setShowLog(debug);
            return sInstance;
        }


        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder dealPushScheme(String mDealPushScheme) {
            this.mDealPushScheme = mDealPushScheme;
            return this;
        }

        public Builder debug(boolean isDebug) {
            this.debug = isDebug;
            return this;
        }

        /***
         *  放置主要的推送事件监听
         */
        public Builder eventListener(PushEventListener mListener) {
            this.mEventListener = mListener;
            return this;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public String getAppKey() {
            return appKey;
        }

        public Context getContext() {
            return context;
        }

        public String getDealPushScheme() {
            return mDealPushScheme;
        }

        /***
         *  拿到推送事件监听
         */
        public PushEventListener getEventListener() {
            return mEventListener;
        }

        public String getMsgSecret() {
            return msgSecret;
        }


        public OppoConfig getOppoConfig() {
            return mOppoConfig;
        }


        public String getParamsName() {
            return mParamsName;
        }

        /***
         *  获取小米推送配置
         */
        public XiaoMiConfig getXiaoMiConfig() {
            return mXiaoMiConfig;
        }


        public boolean isDebug() {
            return debug;
        }

        public Builder msgSecret(String msgSecret) {
            this.msgSecret = msgSecret;
            return this;
        }

        /***
         *  设置Oppo推送配置
         *
         * @param oppoConfig  oppo 中的AppSec和AppKey
         */
        public Builder oppoConfig(OppoConfig oppoConfig) {
            this.mOppoConfig = oppoConfig;
            return this;
        }


        public Builder paramsName(String paramsName) {
            this.mParamsName = paramsName;
            return this;
        }

        /***
         *  设置小米推送配置
         *
         * @param xiaoMiConfig  小米的ID和Key
         */
        public Builder xiaoMiConfig(XiaoMiConfig xiaoMiConfig) {
            this.mXiaoMiConfig = xiaoMiConfig;
            return this;
        }

    }



    /**
     * Immutable key and secret pair; OPPO registration happens only when one is set.
     */
    public static class OppoConfig {
        private String appKey;
        private String appSecret;


        public OppoConfig(String appKey, String appSecret) {
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

    }



    /***
     * 用于接收友盟推送相关事件的接口以及透传的内容
     *
     */
    public interface PushEventListener {


        /***
         * 当接收到push包含内容时，此方法会被调用
         *
         * @param pushMsg 推送消息实体对象
         */

        void receiveMsg(PushMsg pushMsg);


        /***
         * 当接收到push拿到notification点击事件时，此方法会被调用
         *
         * @param pushMsg 推送消息实体对象
         */

        void clickNotification(PushMsg pushMsg);


        /***
         * 友盟注册返回的deviceToken
         *
         * @param deviceToken 友盟注册的deviceToken
         */

        void deviceToken(String deviceToken);
    }


    /**
     * Unlike OppoConfig it has setters; its values are read when vendor registration runs after
     * Umeng registration succeeds, so changes made before then are used.
     */
    public static class XiaoMiConfig {
        private String xiaoMiId;
        private String xiaoMiKey;

        public XiaoMiConfig(String xiaoMiId, String xiaoMiKey) {
            this.xiaoMiId = xiaoMiId;
            this.xiaoMiKey = xiaoMiKey;
        }


        public String getXiaoMiId() {
            return xiaoMiId;
        }

        public String getXiaoMiKey() {
            return xiaoMiKey;
        }

        public void setXiaoMiId(String xiaoMiId) {
            this.xiaoMiId = xiaoMiId;
        }

        public void setXiaoMiKey(String xiaoMiKey) {
            this.xiaoMiKey = xiaoMiKey;
        }
    }
}
