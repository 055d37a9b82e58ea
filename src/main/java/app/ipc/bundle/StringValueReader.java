/*
 * Reads the String under leb_ipc_value, returning null when the key is absent.
 */
package app.ipc.bundle;

import android.os.Bundle;

public class StringValueReader implements BundleValueReader {

    @Override
    public Object readValue(Bundle value) {
        return value.getString("leb_ipc_value");
    }
}
