/*
 * Returns the MD5 digest of a string's bytes, taken in the platform default charset, as lowercase
 * hex; null or empty input gives an empty string.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String md5 = "";
        Log.e("MD5Utils", "get task_id's md5");
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //Update input string in message digest
            digest.update(string.getBytes());
            //Converts message digest value in base 16 (hex)
            byte[] byteData = digest.digest();
            for (byte b : byteData) {
                String hexString = Integer.toHexString(b & 0xff);
                // toHexString drops leading zeros, so byte 0x0a gives "a", which is padded to
                // "0a"; on success the result is always 32 characters.
                if (hexString.length() == 1) {
                    hexString = '0' + hexString;
                }
                md5 += hexString;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }
}
