/*
 * Reads the boolean stored under leb_ipc_value; a missing key yields false.
 */
package app.ipc.bundle;

import android.os.Bundle;

public class BooleanValueReader implements BundleValueReader {

    @Override
    public Object readValue(Bundle value) {
        return value.getBoolean("leb_ipc_value");
    }
}
