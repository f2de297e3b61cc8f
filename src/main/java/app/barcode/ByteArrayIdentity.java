/*
 * Transformer that returns its argument unchanged after casting it to byte[]; shared through
 * INSTANCE.
 */
package app.barcode;

import com.google.android.datatransport.Transformer;

public final class ByteArrayIdentity implements Transformer {

    public static final ByteArrayIdentity INSTANCE = new ByteArrayIdentity();

    @Override
    public final Object apply(Object o) {
        return (byte[]) o;
    }
}
