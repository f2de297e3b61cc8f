/*
 * Rebuilds a zzf from a parcel by reading one field header at a time until the position reaches
 * the end value returned by SafeParcelReader.w. Field ids 2 to 9 go into locals, which are passed
 * to the zzf constructor in id order. A field absent from the parcel keeps its default of 0, false
 * or null, and a repeated id keeps the last value read.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzf;

public final class ZzfCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        int field6 = 0;
        int field7 = 0;
        boolean field8 = false;
        String field9 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id, so a header
            // of 0x00040008 selects case 8. Ids not listed here go to SafeParcelReader.v.
            switch ((char)header) {
                case 2:
                    field2 = SafeParcelReader.s(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.s(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.s(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.s(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.s(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.s(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.v(parcel, header);
                    break;
            }
        }
        // Called with the same end value once the loop stops, before the object is built from the
        // locals.
        SafeParcelReader.n(parcel, end);
        return new zzf(field2, field3, field4, field5, field6, field7, field8, field9);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzf[size];
    }
}
