/*
 * equals and hashCode each throw NullPointerException whenever they are invoked.
 */
package app.barcode;

public final class PlaceholderB {

    @Override
    public final boolean equals(Object param) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
