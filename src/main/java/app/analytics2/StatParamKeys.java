package app.analytics2;

/**
 * Parameter names sent with analytics events. Fields are public static and not final, so
 * reassigning one changes the name used by every later report.
 */
public class StatParamKeys {
    public static String versionKey = "version"; // 类型：String | 描述：版本号
    public static String equipmentModelKey = "equipment_model"; // 类型：String | 描述：设备型号
    public static String deviceNameKey = "device_name"; // 类型：String | 描述：设备名称
    public static String osVersionKey = "os_version"; // 类型：String |描述：系统版本
    public static String deviceIdKey = "device_id"; // 类型：String |描述：设备ID
    /**
     * Durations (loading_time, init_time, use_time) are integers in milliseconds.
     */
    public static String loadingTimeKey = "loading_time"; // 类型：int |描述：加载耗时(单位ms) 精确到毫秒
    public static String loadingResultKey = "loading_result"; // 类型：int |描述：加载情况(web端) 0：成功 ，1：失败
    public static String pageNameKey = "page_name"; // 类型：String |描述：页面名称
    public static String detailUrlKey = "detail_url"; // 类型：String |描述：详情页地址
    public static String pageFromKey = "page_from"; // 类型：String |描述：页面来源
    public static String pushIdKey = "push_id"; // 类型：String |描述：消息ID
    /**
     * push_type is a string holding "1" or "2", not an int.
     */
    public static String pushTypeKey = "push_type"; // 类型：String |描述：消息类型 1：通知栏推送 2：透传消息
    public static String contentUrlKey = "content_url"; // 类型：String |描述：最终跳转的地址 h5，html，applink等
    public static String pushTitleKey = "push_title"; // 类型：String |描述：消息模板名称
    public static String pushFromKey = "push_from"; // 类型：String |描述：消息来源：系统消息 活动消息
    public static String eventIdKey = "event_id"; // 类型：int |描述：事件ID
    public static String initTimeKey = "init_time"; // 类型：int |描述：初始化耗时（单位ms）
    /**
     * init_result and push_switch_status are strings, "true"/"false" and "on"/"off", not booleans.
     */
    public static String initResultKey = "init_result"; // 类型：String |描述：初始化结果：true false
    public static String userIdKey = "user_id"; // 类型：String |描述：用户ID
    public static String pushTokenKey = "push_token"; // 类型：String |描述：推送token
    public static String pushSwitchStatusKey = "push_switch_status"; // 类型：String |描述：推送开关状态：on off
    public static String useTimeKey = "use_time"; // 类型：int |描述：页面使用时长（单位ms）
}
