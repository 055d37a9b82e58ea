package app.statistics;

import app.statistics.encrypt.EncryptUtils;

/**
 * Turns a stored row back into the event JSON for upload: rows are saved encrypted with the same
 * key (EventSubscriber.saveEvent). A row that cannot be decrypted gives null.
 */
public class ParamFormatter {

    public static String format(String key, String storedValue) {
        return EncryptUtils.decrypt(key, storedValue);
    }
}
