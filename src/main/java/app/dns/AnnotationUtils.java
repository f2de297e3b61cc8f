/*
 * Tests an annotation's type by its simple name only, ignoring the package.
 */
package app.dns;

import java.lang.annotation.Annotation;

public final class AnnotationUtils {
    public static boolean hasAnnotationNamed(Annotation annotation,
            String name) {
        return annotation.annotationType().getSimpleName().equals(name);
    }
}
