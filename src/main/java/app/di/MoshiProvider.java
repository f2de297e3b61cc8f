/*
 * Builds the app's Moshi instance on each get(). It takes a builder from the injected provider,
 * registers an enum adapter for CourierTaskType on that same builder and returns the built Moshi.
 * The module is only null-checked and adds nothing to the result.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import com.talvovan.courier.data.model.response.CourierTaskType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;

import javax.inject.Provider;

import java.util.Objects;

public final class MoshiProvider implements Provider {
    public final AppModule module;
    public final Provider<Moshi.Builder> moshiBuilderProvider;

    public MoshiProvider(AppModule appModule, Provider<Moshi.Builder> provider) {
        this.module = appModule;
        this.moshiBuilderProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        AppModule appModule = this.module;
        Moshi.Builder moshiBuilder = this.moshiBuilderProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(moshiBuilder, "moshiBuilder");
        // EnumJsonAdapter matches JSON strings against the constants' names, honouring any @Json
        // name annotations on them.
        EnumJsonAdapter<CourierTaskType> enumAdapter = EnumJsonAdapter.create(CourierTaskType.class);
        CourierTaskType fallback = CourierTaskType.UNKNOWN;
        // Unknown task types from the server map to UNKNOWN instead of failing
        JsonAdapter<CourierTaskType> fallbackAdapter = enumAdapter.withUnknownFallback(fallback);
        moshiBuilder.add(CourierTaskType.class, fallbackAdapter);
        return moshiBuilder.build();
    }
}
