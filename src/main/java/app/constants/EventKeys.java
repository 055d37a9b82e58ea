/*
 * Holds six static string constants used as keys that name app events such as login, logout,
 * verification and authorization results.
 */
package app.constants;

public class EventKeys {
    public static String LOGIN_FINISH_KEY = "key_login_finish";
    public static String BROWSER_BACK_KEY = "key_browser_back";
    public static String VERIFY_CODE_FINISH_KEY = "key_verify_code_finish";
    public static String LOGIN_SUCCESS_KEY = "key_login_success";
    public static String LOGIN_OUT_KEY = "key_login_out";
    public static String AUTH_RESULT_KEY = "key_auth_result";
}
