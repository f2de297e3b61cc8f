/*
 * Marker interface with a shared empty DEFAULT instance.
 */
package app.dns;

public interface Placeholder {

    Placeholder DEFAULT = new Placeholder() {};
}
