/*
 * Hashes the text with MD5 into 32 lowercase hex characters; null is hashed as the text "null". If
 * MD5 fails, it falls back to the decimal String.hashCode.
 */
package app.statistics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Ids for pages: the lower-case hex MD5 of the text.
 */
public class HashUtil {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a signed byte into 0 to 255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.error("AT.HashUtil", e.toString());
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
