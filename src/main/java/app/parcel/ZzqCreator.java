package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzq;

/**
 * Field ids are 1 to 3, and each is passed to the zzq constructor in that order.
 */
public final class ZzqCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        // Fields absent from the parcel keep these defaults; a repeated id overwrites the earlier
        // value.
        boolean booleanValue = false;
        String stringValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, e.g. 0x00080003 gives field id 3.
            char fieldId = (char)header;
            if (fieldId == 1) {
                booleanValue = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 2) {
                stringValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.v(parcel, header);
            } else {
                intValue = SafeParcelReader.s(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new zzq(booleanValue, stringValue, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
