/*
 * Reads the int under leb_ipc_value, giving 0 when the key is absent.
 */
package app.ipc.bundle;

import android.os.Bundle;

public class IntValueReader implements BundleValueReader {

    @Override
    public Object readValue(Bundle value) {
        return value.getInt("leb_ipc_value");
    }
}
