package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zze;
import com.google.android.gms.internal.mlkit_vision_barcode.zzh;
import com.google.android.gms.internal.mlkit_vision_barcode.zzj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzm;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readValue = SafeParcelReader.w(parcel);
        zzl value2 = null;
        String value3 = null;
        String value4 = null;
        zzm[] value_zzmArr5 = null;
        zzj[] value_zzjArr6 = null;
        String[] valueStringArr7 = null;
        zze[] value_zzeArr8 = null;
        while (parcel.dataPosition() < readValue) {
            int key = parcel.readInt();
            switch ((char) key) {
                case '\u0002':
                    value2 = SafeParcelReader.h(parcel, key, zzl.CREATOR);
                    break;
                case '\u0003':
                    value3 = SafeParcelReader.i(parcel, key);
                    break;
                case '\u0004':
                    value4 = SafeParcelReader.i(parcel, key);
                    break;
                case '\u0005':
                    value_zzmArr5 = SafeParcelReader.l(parcel, key, zzm.CREATOR);
                    break;
                case '\u0006':
                    value_zzjArr6 = SafeParcelReader.l(parcel, key, zzj.CREATOR);
                    break;
                case '\u0007':
                    valueStringArr7 = SafeParcelReader.j(parcel, key);
                    break;
                case '\b':
                    value_zzeArr8 = SafeParcelReader.l(parcel, key, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.v(parcel, key);
                    break;
            }
        }
        SafeParcelReader.n(parcel, readValue);
        return new zzh(value2, value3, value4, value_zzmArr5, value_zzjArr6, valueStringArr7, value_zzeArr8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzh[i];
    }
}
