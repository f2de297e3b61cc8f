package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzs;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readValue = SafeParcelReader.validateObjectHeader(parcel);
        String value2 = null;
        String value3 = null;
        while (parcel.dataPosition() < readValue) {
            int key = parcel.readInt();
            char itemStatus = (char) key;
            if (itemStatus == '\u0002') {
                value2 = SafeParcelReader.createString(parcel, key);
            } else if (itemStatus != '\u0003') {
                SafeParcelReader.skipUnknownField(parcel, key);
            } else {
                value3 = SafeParcelReader.createString(parcel, key);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readValue);
        return new zzs(value2, value3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }
}
