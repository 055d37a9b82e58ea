/*
 * Mutable holder of the settings that the AppConfig constructor reads. Each setter stores one
 * field and returns the same builder so calls can be chained; only channel and appKeyPrefix are
 * checked, and both must be non-empty or AppConfig throws.
 */
package app.statistics;

public class AppConfigBuilder {

    public boolean debugMode;
    public String userMobile;
    public String channel;
    /**
     * Becomes the tail of AppConfig.appKey and is also the value AppConfig stores as its channel.
     */
    public String appKeyPrefix;
    public String sdkName;
    public String uploadUrl;

    public AppConfigBuilder setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public AppConfigBuilder setSdkName(String sdkName) {
        this.sdkName = sdkName;
        return this;
    }

    public AppConfigBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AppConfigBuilder setAppKeyPrefix(String appKeyPrefix) {
        this.appKeyPrefix = appKeyPrefix;
        return this;
    }

    public AppConfigBuilder setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public AppConfigBuilder setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        return this;
    }

}
