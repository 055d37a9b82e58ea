/*
 * Turns an Intent into a single value by naming which BundleValueReader should read its nested
 * Bundle. dispatch takes the reader's class name and the Bundle from the Intent and looks the name
 * up in processorCache. On a miss it loads the class and caches a new instance, but only if the
 * class implements BundleValueReader. The eight built-in readers are pre-registered under their
 * fully qualified class names. A null Intent, a missing extra, an unknown or non-reader class and
 * an exception from a reader all end in null.
 */
package app.ipc.bundle;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 解析Intent里的数据格式
 */

public class IpcProcessor {
    /**
     * Field initializers for readers and processorCache run before this body, so both are ready
     * here; for example, IntValueReader is cached under app.ipc.bundle.IntValueReader.
     */
    public IpcProcessor() {
        for (BundleValueReader reader : readers) {
            processorCache.put(reader.getClass().getName(),
                    reader);
        }
    }

    public static class SingletonHolder {
        public static final IpcProcessor INSTANCE = new IpcProcessor();

        public static IpcProcessor get() {
            return INSTANCE;
        }

    }

    public static IpcProcessor getInstance() {
        return IpcProcessor.SingletonHolder.get();
    }

    public Object dispatch(Intent intent) {
        if (intent == null) {
            return null;
        }

        String type = intent.getStringExtra("leb_ipc_processor_name");
        Bundle bundle = intent.getBundleExtra("leb_ipc_bundle");

        if ((type == null || type.length() == 0) || (bundle == null)) {
            return null;
        }

        if (!processorCache.containsKey(type)) {
            try {
                // only value readers may be created from the name sent in the intent
                Class<?> readerClass = Class.forName(type, false, IpcProcessor.class.getClassLoader());
                // A class that is not a reader is never cached, so each dispatch with that name
                // repeats the lookup and returns null.
                if (BundleValueReader.class.isAssignableFrom(readerClass)) {
                    processorCache.put(type, (BundleValueReader) readerClass.newInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        BundleValueReader reader = processorCache.get(type);

        if (reader == null) {
            return null;
        }
        try {
            // With the name app.ipc.bundle.IntValueReader and an int 7 stored under leb_ipc_value,
            // this returns Integer 7.
            return reader.readValue(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final List<BundleValueReader> readers = new LinkedList<>(Arrays.asList(new StringValueReader(),
            new IntValueReader(),
            new BooleanValueReader(),
            new DoubleValueReader(),
            new FloatValueReader(),
            new LongValueReader(),
            new SerializableValueReader(),
            new ParcelableValueReader()));
    public final Map<String, BundleValueReader> processorCache = new HashMap<>();


}
