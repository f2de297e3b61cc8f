package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzg;

public final class ScanResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readValue = SafeParcelReader.w(parcel);
        String value3 = null;
        String valueString2 = null;
        String value4 = null;
        String value5 = null;
        String value6 = null;
        zzf value_zzf7 = null;
        zzf value_zzf8 = null;
        while (parcel.dataPosition() < readValue) {
            int key = parcel.readInt();
            char itemStatus = (char) key;
            if (itemStatus == '\u0002') {
                value3 = SafeParcelReader.i(parcel, key);
            } else if (itemStatus == '\u0003') {
                valueString2 = SafeParcelReader.i(parcel, key);
            } else if (itemStatus == '\u0004') {
                value4 = SafeParcelReader.i(parcel, key);
            } else if (itemStatus == '\u0005') {
                value5 = SafeParcelReader.i(parcel, key);
            } else if (itemStatus == '\u0006') {
                value6 = SafeParcelReader.i(parcel, key);
            } else if (itemStatus == '\u0007') {
                value_zzf7 = SafeParcelReader.h(parcel, key, zzf.CREATOR);
            } else if (itemStatus != '\b') {
                SafeParcelReader.v(parcel, key);
            } else {
                value_zzf8 = SafeParcelReader.h(parcel, key, zzf.CREATOR);
            }
        }
        SafeParcelReader.n(parcel, readValue);
        return new zzg(value3, valueString2, value4, value5, value6, value_zzf7, value_zzf8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzg[i];
    }
}
