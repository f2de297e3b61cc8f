/*
 * Abstract base whose subclasses supply a string label and an active flag.
 */
package spec;

public abstract class Descriptor {
    public abstract String getLabel();
    public abstract boolean isActive();
}
