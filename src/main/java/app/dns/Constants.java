/*
 * Holds a shared default limit of 5, boxed as an Integer.
 */
package app.dns;

public final class Constants {

    public static final Integer DEFAULT_LIMIT = 5;
}
