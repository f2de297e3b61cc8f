package app.di;

import app.schema.Checks;

import inject.Provider;

import logging.NetworkLoggingInterceptor;

import java.util.Objects;

/**
 * Each get() builds a new interceptor around the injected logger.
 */
public final class LoggingInterceptorProvider implements Provider {
    public final AppModule module;
    public final Provider<NetworkLoggingInterceptor.Logger> timberLoggerProvider;

    public LoggingInterceptorProvider(AppModule appModule, Provider<NetworkLoggingInterceptor.Logger> provider) {
        this.module = appModule;
        this.timberLoggerProvider = provider;
    }

    @Override // inject.Provider
    public Object get() {
        AppModule appModule = this.module;
        NetworkLoggingInterceptor.Logger timberLogger = this.timberLoggerProvider.get();
        Objects.requireNonNull(appModule);
        Checks.checkNotNullParameter(timberLogger, "timberLogger");
        NetworkLoggingInterceptor loggingInterceptor = new NetworkLoggingInterceptor(timberLogger);
        // Level is always NONE here, whatever logger is injected. Changing what the interceptor
        // logs means setting a different level on this line.
        NetworkLoggingInterceptor.Level level = NetworkLoggingInterceptor.Level.NONE;
        Checks.checkNotNullParameter(level, "level");
        loggingInterceptor.level = level;
        return loggingInterceptor;
    }
}
