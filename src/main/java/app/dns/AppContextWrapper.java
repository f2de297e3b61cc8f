/*
 * Wraps a Context so callers asking for the application context get this wrapper back, with an
 * s5_2 package manager built from the base context.
 */
package app.dns;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import com.huawei.hms.network.embedded.s5_2;

public class AppContextWrapper extends ContextWrapper {
    public PackageManager packageManager;

    public AppContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public PackageManager getPackageManager() {
        // Built on the first call and reused by every later call.
        if (packageManager == null) {
            packageManager = new s5_2(getBaseContext());
        }
        return packageManager;
    }

}
