/*
 * Builds and holds one process-wide agent that sets up third-party tools through plugins. A
 * Builder collects the context, app id, channel, device id, debug flag and enable flag. build()
 * constructs an AgentCore from it, stores it in the static instance and returns it. The
 * constructor creates the plugin list and adds the crash-report plugin only when the builder's
 * enabled flag is true. It then calls init on each plugin with that same builder, so every setting
 * must be on the builder before build() is called.
 */
package app.analytics;

import android.content.Context;

import app.analytics.crash.BuglyPlugin;

import java.util.ArrayList;
import java.util.List;

public class AgentCore {
    //核心类
    public static AgentCore instance;
    //所有的功能都必须实现接口
    public List<Plugin> plugins;

    public boolean enabled = true;


    /**
     * A null builder leaves plugins null. Any exception from a plugin's init is caught and
     * printed, so construction still finishes, but plugins after the failing one are never
     * initialized.
     */
    public AgentCore(Builder builder) {
        try {
            if (builder != null) {

                if (this.plugins != null)
                    this.plugins.clear();

                this.plugins = new ArrayList<>();
                //初始化bugly
                if (Builder.isEnabled(builder)) {
                    this.plugins.add(new BuglyPlugin());
                }
                //更具Builder参数通一初始化第三方工具
                for (Plugin plugin : plugins) {
                    plugin.init(builder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static class Builder {
        public Context context;
        public String appId;
        public String channel;
        public String deviceId;
        public boolean debug;//是否是debug模式
        public boolean enabled = true;//是否启用Bugly

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public Builder setAppId(String id) {
            this.appId = id;
            return this;
        }

        /**
         * Each call creates a new AgentCore and replaces the stored instance, so getInstance
         * returns only the most recent one.
         */
        public AgentCore build() {
            setInstance(new AgentCore(this));
            return getInstance();
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public String getAppId() {
            return this.appId;
        }

        public Context getContext() {
            return this.context;
        }

        public String getChannel() {
            return this.channel;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public boolean isDebug() {
            return this.debug;
        }
    }

    public static AgentCore getInstance() {
        return instance;
    }

    public static AgentCore setInstance(AgentCore core) {
        instance = core;
        return core;
    }

}
