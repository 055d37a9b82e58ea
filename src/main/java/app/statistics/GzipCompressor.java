/*
 * Gzip-compresses a string into a byte array. A null or empty string and any failure during
 * compression both return null, so callers must handle null.
 */
package app.statistics;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipCompressor {
    public static byte[] compress(String str) {
        try {
            if (str == null || str.length() == 0) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
            // Closing the gzip stream writes the final block and trailer; reading the buffer
            // before this would give an incomplete archive.
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            Logger.error("AT.Compressor", e.toString());
        }
        return null;
    }
}
