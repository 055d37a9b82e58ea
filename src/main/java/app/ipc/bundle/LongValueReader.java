/*
 * Reads the long under leb_ipc_value, giving 0L when the key is absent.
 */
package app.ipc.bundle;

import android.os.Bundle;

public class LongValueReader implements BundleValueReader {

    @Override
    public Object readValue(Bundle value) {
        return value.getLong("leb_ipc_value");
    }
}
