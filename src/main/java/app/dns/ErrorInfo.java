/*
 * Holds an error code that stays -1 until a caller assigns one.
 */
package app.dns;

public class ErrorInfo {
    public int errorCode = -1;

    public ErrorInfo() {
    }
}
