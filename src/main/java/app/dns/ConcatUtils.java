/*
 * Joins a prefix with the list's toString form, e.g. "a" and [x, y] give "a[x, y]".
 */
package app.dns;

import java.util.List;

public final class ConcatUtils {
    public static String concatList(String prefix, List items) {
        return prefix + items;
    }
}
