/*
 * Shared static map from a string key to a resolver that derives a string from options.
 */
package agconnect.core;

import java.util.HashMap;
import java.util.Map;

public final class ResolverRegistry {
    public static final Map<String, ValueResolver> resolvers = new HashMap<>();

    public interface ValueResolver {
        String resolve( AGConnectOptions options );
    }
}
