package app.util;

/**
 * Signs request parameters; the backend computes the same signature to check them.
 */
public class SignUtil {
    /**
     * The lowercase hex MD5 of the string to sign.
     */
    public static String sign(String content) {
        return Md5Utils.md5(content);
    }
}
