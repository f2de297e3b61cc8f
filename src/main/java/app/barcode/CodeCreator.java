/*
 * Rebuilds a zzt from a SafeParcel-encoded Parcel. The object header gives the end position, and
 * field headers are read until that end: fields 2 and 3 become strings, field 4 an int, and other
 * fields are skipped. ensureAtEnd then checks that reading stopped exactly at that end.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzt;

public final class CodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the header's low 16 bits, which carry the field id; fields that are
            // absent stay null or 0.
            char fieldId = (char) header;
            if (fieldId == 2) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzt(first, second, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzt[size];
    }
}
