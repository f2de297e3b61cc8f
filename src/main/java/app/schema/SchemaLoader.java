package app.schema;

/**
 * Holds the lite extension support and, where it can be loaded, the full one.
 */
public final class SchemaLoader {

    /**
     * Lite version of the extension support.
     */
    public static final ExtensionSupport<?> liteSchema = new LiteExtensionSupport();

    /**
     * Full version of the extension support in case it is available, otherwise {@code null}.
     */
    public static final ExtensionSupport<?> fullSchema = loadFullInstance();

    public SchemaLoader() {

    }

    /**
     * Tries creating the full version of the extension support.
     *
     * @return full schema instance, {@code null} if full schema not loaded.
     */
    private static ExtensionSupport<?> loadFullInstance()
    {
        // Any Exception, such as a missing class, no public no-arg constructor or a wrong type,
        // yields null. Errors are not caught.
        try
        {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (ExtensionSupport<?>) clazz.getDeclaredConstructor().newInstance();
        }
        catch(Exception ignored)
        {
            // Callers of fullSchema must handle null; liteSchema is never null.
            return null;
        }
    }
}
