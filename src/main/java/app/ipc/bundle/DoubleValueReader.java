/*
 * Reads the double under leb_ipc_value, giving 0.0 when the key is absent.
 */
package app.ipc.bundle;

import android.os.Bundle;

public class DoubleValueReader implements BundleValueReader {

    @Override
    public Object readValue(Bundle value) {
        return value.getDouble("leb_ipc_value");
    }
}
