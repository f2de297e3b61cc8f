/*
 * Binds AppLogger for the app graph without caching, so a caller that needs one shared logger must
 * keep the first instance.
 */
package app.di;

import javax.inject.Provider;

import java.util.Objects;

public final class AppLoggerProvider implements Provider {
    public final AppModule module;

    public AppLoggerProvider(AppModule appModule) {
        this.module = appModule;
    }

    /**
     * A new AppLogger on each call; module is only null-checked, never read.
     */
    @Override // javax.inject.Provider
    public Object get() {
        Objects.requireNonNull(this.module);
        return new AppLogger();
    }
}
