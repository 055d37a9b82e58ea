/*
 * Holds the event name strings the SDK reports to analytics: mall loading, push arrival, push
 * click and content dwell time, the push switch, SDK init, and page load timings. The fields are
 * public and non-final, so any code can reassign them.
 */
package app.analytics2;

/**
 * SDK统计事件名定义
 */
public class StatEventNames {
    public static String mallLoadingEvent = "mall_loading"; // 商城加载情况
    public static String pushArrivalEvent = "push_arrival"; // 推送消息到达事件统计
    public static String pushClickEvent = "push_click"; // 推送消息点击事件统计
    public static String pushContentShowEvent = "push_content_show"; // 推送内容页停留时长统计
    public static String yzSdkInitEvent = "yz_sdk_init"; // SDK初始化统计
    public static String pushSwitchEvent = "push_switch"; // 推送开关
    public static String sdkInitToPageStartEvent = "sdk_init_to_page_start"; // SDK 初始化到商城开始加载计时统计
    public static String pageStartToFinishEvent = "page_start_to_finish"; // 页面开始加载到加载完成耗时
    public static String pageStartToErrorEvent = "page_start_to_error"; // 页面开始加载到加载出错耗时
}
