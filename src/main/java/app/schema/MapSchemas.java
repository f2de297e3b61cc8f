/*
 * Holds a MapFieldUtil for lite use. When the class loads, it also tries to build one reflectively
 * from the full-runtime class name.
 */
package app.schema;

public final class MapSchemas {
    /**
     * Null when the class is missing, has no usable no-argument constructor, or is not a
     * MapFieldUtil. Each of these failures is an Exception caught below.
     */
    public static final MapFieldUtil fullSchema = loadSchemaForFullRuntime();
    public static final MapFieldUtil liteSchema = new MapFieldUtil();

    public MapSchemas() {
    }

    private static MapFieldUtil loadSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            return (MapFieldUtil) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {
            // The failure is swallowed, so callers must check fullSchema for null before use.
            return null;
        }
    }
}
