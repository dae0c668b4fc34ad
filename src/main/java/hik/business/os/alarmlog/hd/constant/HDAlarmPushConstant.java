/*
 * String constants for push handling: alarm type names for login timeout and logout, extra keys
 * for notification ids, and the key for a stored GCM registration id.
 */
package hik.business.os.alarmlog.hd.constant;

public class HDAlarmPushConstant {
    // 登录超时（报警类型）
    public static final String ALARM_PUSH_TIMEOUT = "AlarmLoginTimeout";
    // 退出登录（报警类型）
    public static final String ALARM_PUSH_LOGOUT = "AlarmLogout";

    // 是否从Push Service发送过来
    public static final String IS_FROM_CLOUDMESSAGE = "is_from_push_service";
    public static final String NOTIFY_ID = "notify_id";
    public static final String NOTIFY_ID_LIST = "notify_list";

    public static final String GCM_REGISTER_ID = "gcmRegisterID";

}
