/*
 * Appends a class's simple name, a suffix, the name again, and a tail to a builder.
 */
package app.dns;

public final class ClassNameFormatter {
    /**
     * Returns all of the builder's content, including earlier text. For example, Foo, "-" and "!"
     * on an empty builder give "Foo-Foo!".
     */
    public static String joinSimpleNames(Class<?> clazz, StringBuilder builder, String suffix,
        String str) {
        builder.append(clazz.getSimpleName());
        builder.append(suffix);
        builder.append(clazz.getSimpleName());
        builder.append(str);
        return builder.toString();
    }
}
