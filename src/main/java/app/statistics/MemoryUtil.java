/*
 * Reports the system's available memory in whole megabytes.
 */
package app.statistics;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtil {

    /**
     * 获取系统可用的内存(MB)
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Integer division truncates: 3,221,225,472 bytes gives 3072, and 1,048,575 bytes gives 0.
        return memoryInfo.availMem / (1024 * 1024);
    }
}
