/*
 * Builds an OkHttp logging interceptor on each get() call. It takes a logger from the injected
 * provider, wraps it in a new HttpLoggingInterceptor and sets the level to NONE, so the
 * interceptor is never configured to write anything.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Objects;

public final class LoggingInterceptorProvider implements Provider {
    public final AppModule module;
    public final Provider<HttpLoggingInterceptor.Logger> timberLoggerProvider;

    public LoggingInterceptorProvider(AppModule appModule, Provider<HttpLoggingInterceptor.Logger> provider) {
        this.module = appModule;
        this.timberLoggerProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        AppModule appModule = this.module;
        HttpLoggingInterceptor.Logger timberLogger = this.timberLoggerProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(timberLogger, "timberLogger");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(timberLogger);
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        Intrinsics.checkNotNullParameter(level, "level");
        // At Level.NONE the interceptor hands each request straight on without calling the logger.
        loggingInterceptor.level(level);
        return loggingInterceptor;
    }
}
