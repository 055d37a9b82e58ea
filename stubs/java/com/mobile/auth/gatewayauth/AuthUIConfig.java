// Stand-in for the Alibaba number-authentication SDK (not served): the look of its authorization
// page. The stand-in shows no page of its own; it keeps the settings and acts on the ones that
// change behaviour (privacy box state, "other way" button shown or hidden).
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    public final Map<String, Object> values;

    public AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * The SDK's config exposes a typed getter for each setting. Here any setting is read by its
     * key, and a key that is unset or holds a non-Boolean value reads as false.
     */
    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public static class Builder {
        public final Map<String, Object> values = new HashMap<>();

        /**
         * Each setter only records its value in this map under its own name, and nothing here
         * draws anything, whereas the SDK applies these settings to the authorization page it
         * shows.
         */
        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setPageBackgroundPath(String path) {
            return put("pageBackgroundPath", path);
        }

        public Builder setScreenOrientation(int orientation) {
            return put("screenOrientation", orientation);
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return put("authPageActIn", new String[]{enterAnim, exitAnim});
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return put("authPageActOut", new String[]{enterAnim, exitAnim});
        }

        public Builder setNavColor(int color) {
            return put("navColor", color);
        }

        public Builder setStatusBarColor(int color) {
            return put("statusBarColor", color);
        }

        public Builder setNavText(String text) {
            return put("navText", text);
        }

        public Builder setNavTextColor(int color) {
            return put("navTextColor", color);
        }

        public Builder setNavTextSizeDp(int size) {
            return put("navTextSizeDp", size);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("navReturnImgPath", path);
        }

        public Builder setLightColor(boolean light) {
            return put("lightColor", light);
        }

        public Builder setWebNavColor(int color) {
            return put("webNavColor", color);
        }

        public Builder setWebViewStatusBarColor(int color) {
            return put("webViewStatusBarColor", color);
        }

        public Builder setWebNavTextColor(int color) {
            return put("webNavTextColor", color);
        }

        public Builder setWebNavTextSizeDp(int size) {
            return put("webNavTextSizeDp", size);
        }

        public Builder setWebNavReturnImgPath(String path) {
            return put("webNavReturnImgPath", path);
        }

        public Builder setLogoImgPath(String path) {
            return put("logoImgPath", path);
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("appPrivacyOne", new String[]{name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("appPrivacyTwo", new String[]{name, url});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("appPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setProtocolShakePath(String path) {
            return put("protocolShakePath", path);
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return put("vendorPrivacyPrefix", prefix);
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return put("vendorPrivacySuffix", suffix);
        }

        public Builder setSwitchAccText(String text) {
            return put("switchAccText", text);
        }

        public Builder setSwitchAccTextColor(int color) {
            return put("switchAccTextColor", color);
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return put("switchAccHidden", hidden);
        }

        public Builder setSwitchAccTextSizeDp(int size) {
            return put("switchAccTextSizeDp", size);
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            return put("logBtnToastHidden", hidden);
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return put("logBtnBackgroundPath", path);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("logBtnTextColor", color);
        }

        public Builder setLogBtnText(String text) {
            return put("logBtnText", text);
        }

        public Builder setLogBtnMarginLeftAndRight(int margin) {
            return put("logBtnMarginLeftAndRight", margin);
        }

        public Builder setLogBtnTextSizeDp(int size) {
            return put("logBtnTextSizeDp", size);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("privacyState", checked);
        }

        public Builder setUncheckedImgPath(String path) {
            return put("uncheckedImgPath", path);
        }

        public Builder setCheckedImgPath(String path) {
            return put("checkedImgPath", path);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
