package app.barcode;

import transport.Converter;

/**
 * Byte arrays and null pass through unchanged; any other type throws ClassCastException.
 */
public final class ByteArrayIdentityB implements Converter {

    public static final ByteArrayIdentityB INSTANCE = new ByteArrayIdentityB();

    @Override
    public final Object convert(Object o) {
        return (byte[]) o;
    }
}
