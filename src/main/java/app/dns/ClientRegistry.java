/*
 * Keeps DatabaseMigrator instances keyed by string in a concurrent map, which is reached through
 * one shared instance.
 */
package app.dns;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * the client registry
 *
 */
public class ClientRegistry {
    /**
     * store client
     */
    public Map<String, DatabaseMigrator> clients = new ConcurrentHashMap<String, DatabaseMigrator>();

    public ClientRegistry() {

    }

    /**
     * hold instance
     */
    public static class InstanceHolder {
        /**
         * Created on first access to the holder class.
         */
        public static final ClientRegistry INSTANCE = new ClientRegistry();
    }
}
