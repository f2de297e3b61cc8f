/*
 * putMapping throws NullPointerException on a null key, then stores api in tags under the
 * ProtobufTag class as the key.
 */
package app.errors.encoding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class ProtobufMapping {
    public static void putMapping(ProtobufTag key,
                                  HashMap tags,
                                  ProtobufTag api,
                                  HashMap encoders) {
        Objects.requireNonNull(key);
        tags.put(ProtobufTag.class, api);
        Collections.unmodifiableMap(new HashMap<>(encoders));
    }
}
