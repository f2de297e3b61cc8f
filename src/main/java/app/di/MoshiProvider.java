package app.di;

import adapters.FallbackEnumAdapter;

import app.schema.Checks;

import com.talvovan.courier.data.model.response.CourierTaskType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.z_2;

import inject.Provider;

import java.util.List;
import java.util.Objects;

/**
 * Each get() builds a new Moshi instance from the injected builder.
 */
public final class MoshiProvider implements Provider {
    public final AppModule module;
    public final Provider<Moshi.Builder> moshiBuilderProvider;

    public MoshiProvider(AppModule appModule, Provider<Moshi.Builder> provider) {
        this.module = appModule;
        this.moshiBuilderProvider = provider;
    }

    @Override // inject.Provider
    public Object get() {
        AppModule appModule = this.module;
        Moshi.Builder moshiBuilder = this.moshiBuilderProvider.get();
        Objects.requireNonNull(appModule);
        Checks.checkNotNullParameter(moshiBuilder, "moshiBuilder");
        // Only its enumType is read below; this adapter's null fallback is never used for parsing.
        FallbackEnumAdapter enumAdapter = new FallbackEnumAdapter(CourierTaskType.class, null, false);
        CourierTaskType fallback = CourierTaskType.UNKNOWN;
        // Unknown task types from the server map to UNKNOWN instead of failing
        FallbackEnumAdapter fallbackAdapter = new FallbackEnumAdapter(enumAdapter.enumType, fallback, true);
        List<JsonAdapter.Factory> list = Moshi.BUILT_IN_FACTORIES;
        // Added to the injected builder itself, so that builder keeps this adapter after the Moshi
        // instance is built.
        moshiBuilder.add(new z_2(CourierTaskType.class, fallbackAdapter));
        return new Moshi(moshiBuilder);
    }
}
