/*
 * Parses a zzs parcel in two passes. The first pass reads field 1 as a string, field 2 as an
 * IBinder and fields 3 and 4 as booleans, skips unknown ids, and checks the end offset. The second
 * pass rewinds to where the header began and hands the parcel to zzs.CREATOR.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzs;

public final class ZzsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean secondFlag = false;
        boolean firstFlag = false;
        IBinder binder = null;
        String stringValue = null;
        // The locals are declared above this line, so an absent field stays false or null. start
        // is evaluated before validateObjectHeader reads the header, so it marks the header's own
        // position for the rewind.
        int start = parcel.dataPosition(), end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId == 1) {
                stringValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                binder = SafeParcelReader.readIBinder(parcel, header);
            } else if (fieldId == 3) {
                firstFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondFlag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 3 is passed before field 4, so firstFlag precedes secondFlag.
        // zzs's constructor is package-private, so its own CREATOR reads the parcel again from start.
        parcel.setDataPosition(start);
        return zzs.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }
}
