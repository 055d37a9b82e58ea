package app.validate;

/**
 * Checks mobile numbers as typed on the SMS login screen.
 */
public class PhoneValidator {
    /**
     * For country code 86 a mainland mobile number: 11 digits, starting with 1 and a second digit
     * of 3 to 9. Other country codes only need 5 to 15 digits.
     */
    public static boolean isValid(String countryCode, String phone) {
        if ("86".equals(countryCode)) {
            return phone.matches("1[3-9]\\d{9}");
        }
        return phone.matches("\\d{5,15}");
    }
}
