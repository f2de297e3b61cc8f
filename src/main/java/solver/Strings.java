/*
 * Concatenates two strings into a new StringBuilder and returns it for further appends.
 */
package solver;

public final class Strings {
    public static StringBuilder newBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
