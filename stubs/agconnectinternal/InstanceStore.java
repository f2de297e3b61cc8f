// Stand-in for the statics of Huawei AppGallery Connect's AGConnectInstanceImpl
// (com.huawei.agconnect:agconnect-core, served only from Huawei's Maven): the lock and map of
// instances that agconnect.core.AGConnectInstance reads, and initialize, which stores the default
// instance whose options come from the app's assets/agconnect-services.json (through the
// AGConnectServicesConfig stand-in). Services are not registered here, so getService gives null.
package agconnectinternal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import agconnect.core.AGConnectInstance;
import agconnect.core.AGConnectOptions;
import agconnect.core.InstanceType;
import com.huawei.agconnect.config.AGConnectServicesConfig;

public final class InstanceStore {
    public static final Object lock = new Object();
    public static Map<String, AGConnectInstance> instances = new HashMap<>();

    private InstanceStore() {
    }

    /** Stores the default instance for the application context, once. */
    public static void initialize(Context context) {
        synchronized (lock) {
            if (instances.get("DEFAULT_INSTANCE") != null) {
                return;
            }
            final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            final AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(app);
            final AGConnectOptions options = new AGConnectOptions() {
                @Override public Context getContext() { return app; }
                @Override public String getIdentifier() { return "DEFAULT_INSTANCE"; }
                @Override public InstanceType getOptionsSnapshot() { return InstanceType.TYPE_ZERO; }
                @Override public String getString(String key) { return config.getString(key); }
            };
            instances.put("DEFAULT_INSTANCE", new AGConnectInstance() {
                @Override public Context getContext() { return app; }
                @Override public AGConnectOptions getOptions() { return options; }
                @Override public <T> T getService(Class<? super T> cls) { return null; }
            });
        }
    }
}
