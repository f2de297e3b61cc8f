/*
 * Value type wrapping an int, with shared constants for 0 to 4. Equality and hash depend only on
 * the value, so new InstanceType(2) equals TYPE_TWO and finds the same hash-map entry.
 */
package agconnect.core;

import java.util.Objects;

public final class InstanceType {
    public static final InstanceType TYPE_ZERO = new InstanceType(0);
    public static final InstanceType TYPE_ONE = new InstanceType(1);
    public static final InstanceType TYPE_TWO = new InstanceType(2);
    public static final InstanceType TYPE_THREE = new InstanceType(3);
    public static final InstanceType TYPE_FOUR = new InstanceType(4);

    public final int value;

    public InstanceType(int value) {
        this.value = value;
    }

    @Override
    public boolean equals( Object other ) {
        if( this == other ) {
            return true;
        }

        if( other == null || this.getClass() != other.getClass() ) {
            return false;
        }

        InstanceType t = (InstanceType) other;
        return this.value == t.value;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the int in a one-element array, giving 31 + value; TYPE_TWO hashes to
        // 33.
        return Objects.hash(this.value);
    }
}
