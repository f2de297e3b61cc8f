/*
 * Describes a field by its number, w1_2 type and whether it repeats. Descriptors are comparable
 * with others of the same type.
 */
package app.schema;

import com.google.android.gms.internal.measurement.w1_2;

public interface FieldDescriptor<T extends FieldDescriptor<T>>
        extends Comparable<T>
{
    int getNumber();
    w1_2 getLiteType();
    boolean isRepeated();
}
