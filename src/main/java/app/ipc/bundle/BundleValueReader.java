/*
 * Turns a Bundle into one value; IpcProcessor.dispatch picks an implementation by its class name
 * and turns any exception into null.
 */
package app.ipc.bundle;

import android.os.Bundle;

public interface BundleValueReader {
    Object readValue(Bundle bundle) throws Exception;
}
