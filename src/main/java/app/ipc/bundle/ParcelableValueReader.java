/*
 * Reads the Parcelable under leb_ipc_value, returning null when it is absent.
 */
package app.ipc.bundle;

import android.os.Bundle;

public class ParcelableValueReader implements BundleValueReader {

    @Override
    public Object readValue(Bundle value) {
        return value.getParcelable("leb_ipc_value");
    }
}
