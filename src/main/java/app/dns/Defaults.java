/*
 * Exposes a constant DEFAULT, set once to zero through a static method.
 */
package app.dns;

public interface Defaults  {
    int DEFAULT = createDefault();

    static int createDefault() {
        return 0;
    }
}
