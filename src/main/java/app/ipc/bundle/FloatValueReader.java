/*
 * Reads the float under leb_ipc_value, giving 0.0f when the key is absent.
 */
package app.ipc.bundle;

import android.os.Bundle;

public class FloatValueReader implements BundleValueReader {

    @Override
    public Object readValue(Bundle value) {
        return value.getFloat("leb_ipc_value");
    }
}
