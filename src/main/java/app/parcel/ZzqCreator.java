/*
 * Parses a zzq parcel in two passes. The first pass reads field 1 as a boolean, field 2 as a
 * string and field 3 as an int, skips other ids, and checks the end. The second pass rewinds to
 * the start and lets zzq.CREATOR build the object.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzq;

public final class ZzqCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // start must be read before validateObjectHeader consumes the header. Declarators run left
        // to right, so the rewind below lands on the header itself and zzq.CREATOR sees the whole
        // object.
        int start = parcel.dataPosition(), end = SafeParcelReader.validateObjectHeader(parcel);
        boolean booleanValue = false;
        String stringValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId == 1) {
                booleanValue = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 2) {
                stringValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // zzq's constructor is package-private, so its own CREATOR reads the parcel again from start.
        parcel.setDataPosition(start);
        return zzq.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
