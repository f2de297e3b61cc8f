/*
 * Transformer that casts its argument to byte[] and returns it as is, shared through INSTANCE.
 */
package app.barcode;

import com.google.android.datatransport.Transformer;

public final class ByteArrayIdentityB implements Transformer {

    public static final ByteArrayIdentityB INSTANCE = new ByteArrayIdentityB();

    @Override
    public final Object apply(Object o) {
        return (byte[]) o;
    }
}
