package app.di;

import android.os.Build;
import android.os.LocaleList;

import app.schema.u_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import oi.s_2;

import sl.e0_2;
import sl.h0_2;
import sl.i0_2;
import sl.x_2;
import sl.y_2;
import sl.z_2;

/**
 * Holds no state, so one shared instance serves every client that registers it.
 */
public final class LocaleInterceptor implements z_2 {
    public static final LocaleInterceptor instance = new LocaleInterceptor();

    @Override
    public final i0_2 intercept(z_2.a_2 chain) throws IOException {
        u_2.e(chain, "chain");
        // Language tag of the first locale in the device's locale list
        String tag = (Build.VERSION.SDK_INT >= 24 ? w0.f_2.c(LocaleList.getDefault()) : w0.f_2.a(Locale.getDefault()))
                .b(0).toLanguageTag();
        e0_2 request = chain.e();
        Objects.requireNonNull(request);
        u_2.e(request, "request");
        new LinkedHashMap<>();
        y_2 url = request.b;
        String method = request.c_4;
        h0_2 body = request.e;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = s_2.D(request.f);
        }
        x_2.a_2 builder = request.d.f();
        u_2.d(tag, "tag");
        u_2.e("Accept-Language", "name");
        u_2.e(tag, "value");
        // Only Accept-Language is added; the url, method, body and tags pass through as they were.
        builder.a("Accept-Language", tag);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        x_2 headers = builder.d();
        u_2.e(tags, "$this$toImmutableMap");
        Map immutableTags;
        // Empty tags share one value. A non-empty map is copied into an unmodifiable LinkedHashMap
        // so later changes cannot reach the request.
        if (tags.isEmpty()) {
            immutableTags = oi.n_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            u_2.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        return chain.a(new e0_2(url, method, headers, body, immutableTags));
    }
}
