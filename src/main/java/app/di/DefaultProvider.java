package app.di;

import javax.inject.Provider;

import java.util.Objects;

public final class DefaultProvider implements Provider {
    public final ServiceModule module;

    public DefaultProvider(ServiceModule appModule) {
        this.module = appModule;
    }

    /**
     * A new AppLogger on each call; module is only null-checked, never read.
     */
    @Override // inject.Provider
    public Object get() {
        Objects.requireNonNull(this.module);
        return new AppLogger();
    }
}
