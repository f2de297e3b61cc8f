package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzt;

public final class CodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readValue = SafeParcelReader.validateObjectHeader(parcel);
        String value2 = null;
        String value3 = null;
        int value1 = 0;
        while (parcel.dataPosition() < readValue) {
            int key = parcel.readInt();
            char itemStatus = (char) key;
            if (itemStatus == '\u0002') {
                value2 = SafeParcelReader.createString(parcel, key);
            } else if (itemStatus == '\u0003') {
                value3 = SafeParcelReader.createString(parcel, key);
            } else if (itemStatus != '\u0004') {
                SafeParcelReader.skipUnknownField(parcel, key);
            } else {
                value1 = SafeParcelReader.readInt(parcel, key);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readValue);
        return new zzt(value2, value3, value1);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzt[i];
    }
}
