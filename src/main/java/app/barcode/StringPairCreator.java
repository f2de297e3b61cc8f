/*
 * Rebuilds a zzs from a SafeParcel-encoded Parcel by reading field headers up to the end given by
 * the object header. Fields 2 and 3 are read as strings and any other id is skipped; then
 * ensureAtEnd checks the read stopped at that end. A field that is missing stays null.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzs;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 2) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzs(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        // Gives a typed zzs array of the requested length, used when a Parcelable array is read.
        return new zzs[size];
    }
}
