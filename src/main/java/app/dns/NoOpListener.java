/*
 * Marker interface with no methods and one shared empty instance, NONE.
 */
package app.dns;

public interface NoOpListener {
    NoOpListener NONE = new NoOpListener() {};
}
