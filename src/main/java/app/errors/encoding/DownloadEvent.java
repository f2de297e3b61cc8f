/*
 * Fieldless marker type that the encoder configurator registers with its own encoder.
 */
package app.errors.encoding;

public final class DownloadEvent {
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
