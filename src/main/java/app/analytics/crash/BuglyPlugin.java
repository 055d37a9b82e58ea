package app.analytics.crash;

import com.tencent.bugly.crashreport.CrashReport;

import app.analytics.AgentCore;
import app.analytics.Plugin;
import app.util.DeviceUtils;

/**
 * Bugly功能
 */
public class BuglyPlugin implements Plugin {
    @Override
    public void init(AgentCore.Builder builder) {
        // Values other than the model are passed straight from the builder, with no null checks.
        CrashReport.initCrashReport(builder.getContext(), builder.getAppId(), builder.isDebug());
        CrashReport.setDeviceId(builder.getContext(), builder.getDeviceId());
        CrashReport.setDeviceModel(builder.getContext(), DeviceUtils.getDeviceName());
        CrashReport.setAppChannel(builder.getContext(), builder.getChannel());
    }
}
