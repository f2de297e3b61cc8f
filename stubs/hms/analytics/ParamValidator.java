// Stand-in for the parameter checks of the HMS HiAnalytics SDK (served only from Huawei's Maven),
// under the name the copies use.
package hms.analytics;

final class ParamValidator {

    /** A value is valid when it is not empty and at most maxLength characters long. */
    static boolean isValid(String name, String value, int maxLength) {
        if (value == null || value.isEmpty() || value.length() > maxLength) {
            HiLog.info("hmsSdk", "parameter " + name + " is invalid");
            return false;
        }
        return true;
    }
}
