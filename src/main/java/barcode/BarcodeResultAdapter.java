/*
 * Exposes two barcode result types through the BarcodeInfo interface. Each constructor records in
 * kind which type it wrapped. Every getter switches on kind to cast source back to that type and
 * read the matching field.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.zzmp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzq;

public final class BarcodeResultAdapter implements BarcodeInfo {
    // 0 when source is a zzmp, 1 when it is a zzq
    public final int kind;
    public final Object source;

    public BarcodeResultAdapter(zzmp adaptee) {
        kind = 0;
        this.source = adaptee;
    }

    public BarcodeResultAdapter(zzq adaptee) {
        kind = 1;
        this.source = adaptee;
    }

    @Override
    public final int getBarcodeFormat() {
        switch (kind) {
            case 0:
                return ((zzmp) source).a;
            // Any kind other than 0 is read as zzq. Only the constructors set the final field
            // kind, so it is always 0 or 1.
            default:
                return ((zzq) source).a;
        }
    }

    @Override
    public final String getDisplayName() {
        switch (kind) {
            case 0:
                return ((zzmp) source).c;
            default:
                return ((zzq) source).b;
        }
    }

    @Override
    public final int getBarcodeType() {
        switch (kind) {
            case 0:
                return ((zzmp) source).f;
            default:
                return ((zzq) source).d;
        }
    }
}
