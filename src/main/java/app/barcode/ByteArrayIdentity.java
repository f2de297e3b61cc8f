package app.barcode;

import transport.Converter;

/**
 * Byte arrays and null pass through unchanged; any other type throws ClassCastException.
 */
public final class ByteArrayIdentity implements Converter {

    public static final ByteArrayIdentity INSTANCE = new ByteArrayIdentity();

    @Override
    public final Object convert(Object o) {
        return (byte[]) o;
    }
}
