/*
 * Reads the Serializable under leb_ipc_value, returning null when it is absent.
 */
package app.ipc.bundle;

import android.os.Bundle;

public class SerializableValueReader implements BundleValueReader {

    @Override
    public Object readValue(Bundle value) {
        return value.getSerializable("leb_ipc_value");
    }
}
