package app.schema;

import java.util.Iterator;
import java.util.Map;

/**
 * Map field operations used by {@link MapSchemas}.
 */
public final class MapFieldUtil {

    /**
     * Default constructor
     */
    public MapFieldUtil() {

    }

    /**
     * Computes the size of a map field.
     *
     * @param fieldNumber field number
     * @param object map value
     * @param object2 map field metadata
     * @return 0 for an empty map
     */
    public static final int computeMapSize(final int fieldNumber, final Object object,
            final Object object2)
    {
        // These casts throw ClassCastException unless the arguments are an h3_2 and a
        // MapEntryMetadata.
        h3_2<?, ?> mapValue = (h3_2<?, ?>) object;
        MapEntryMetadata mapField = (MapEntryMetadata) object2;

        // An empty map returns 0 without touching the metadata.
        int size = 0;
        if(!mapValue.isEmpty())
        {
            Iterator<? extends Map.Entry<?, ?>> iter = mapValue.entrySet().iterator();
            while(iter.hasNext())
            {
                Map.Entry<?, ?> entry = iter.next();
                // Each entry counts as one tagged entry message under fieldNumber.
                size += mapField.computeMessageSize(fieldNumber, entry.getKey(), entry.getValue());
            }
        }

        return size;
    }

    /**
     * Merges {@code object2} into {@code object}, copying {@code object} first if it is not mutable.
     *
     * @param object the map to merge into
     * @param object2 the map to merge from
     * @return Merged object.
     */
    public static final <K, V> Object mergeMaps(final Object object, final Object object2)
    {
        h3_2<K, V> mapValue = (h3_2<K, V>) object;
        h3_2<K, V> mapValue2 = (h3_2<K, V>) object2;
        // With an empty source, object comes back unchanged, even when it is not mutable, and no
        // copy is made.
        if(!mapValue2.isEmpty())
        {
            // A target that is not mutable is never written to. A new empty map or a copy takes
            // the entries, so callers must keep the returned map.
            if(!mapValue.isMutable)
            {
                if(mapValue.isEmpty())
                {
                    mapValue = new h3_2<K, V>();
                }
                else
                {
                    mapValue = new h3_2<K, V>(mapValue);
                }
            }
            mapValue.ensureMutable();
            if(!mapValue2.isEmpty())
            {
                mapValue.putAll(mapValue2);
            }
        }

        return mapValue;
    }
}
