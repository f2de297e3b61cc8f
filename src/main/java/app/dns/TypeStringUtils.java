/*
 * Concatenates a key with the type's toString; for example, "k" and String.class give "kclass
 * java.lang.String".
 */
package app.dns;

import java.lang.reflect.Type;

public final class TypeStringUtils {
    public static String concatWithType(String strKey, Type type) {
        return strKey + type;
    }
}
