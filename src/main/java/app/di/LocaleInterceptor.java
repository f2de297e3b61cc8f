/*
 * Adds an Accept-Language header holding the device's preferred language tag to every request that
 * passes through it.
 */
package app.di;

import android.os.Build;
import android.os.LocaleList;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.LocaleListCompat;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LocaleInterceptor implements Interceptor {
    /**
     * A single shared instance that keeps no state. CoreProviderFactory returns it for kind 0.
     */
    public static final LocaleInterceptor instance = new LocaleInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // On API 24 and later the full locale list is wrapped and its first entry used. Older
        // versions only offer Locale.getDefault(). Either way, a device set to English (US) sends
        // en-US.
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Language tag of the first locale in the device's locale list
        String tag = (Build.VERSION.SDK_INT >= 24 ? LocaleListCompat.wrap(LocaleList.getDefault()) : LocaleListCompat.create(Locale.getDefault()))
                .get(0).toLanguageTag();
        Request request = chain.request();
        Objects.requireNonNull(request);
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullExpressionValue(tag, "tag");
        Intrinsics.checkNotNullParameter("Accept-Language", "name");
        Intrinsics.checkNotNullParameter(tag, "value");
        return chain.proceed(request.newBuilder().addHeader("Accept-Language", tag).build());
    }
}
