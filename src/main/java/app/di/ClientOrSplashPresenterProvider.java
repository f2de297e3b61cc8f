/*
 * Serves three unrelated bindings from one class, and $id records which constructor ran. The
 * AppModule constructor gives an OkHttpClient and the SplashModule constructor a
 * SplashPresenterImpl. The Context constructor resolves calendar styles and a Paint while it runs.
 * For ids 0 and 1, get() reads seven providers in field order and builds a new object on every
 * call. Every provider is raw, so a provider in the wrong slot fails with ClassCastException only
 * when get() runs.
 */
package app.di;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import app.rx.mappers.AuthPrefs;
import app.rx.mappers.LocationPermissionGate;
import app.rx.mappers.OrderRepository;
import kotlin.jvm.internal.Intrinsics;
import app.splash.SplashPresenterImpl;
import app.splash.module.SplashModule;

import com.talvovan.courier.R;
import com.talvovan.network.errorHandler.ErrorHandler;
import com.google.android.material.datepicker.MaterialCalendar;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.Scheduler;


import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Fields are Object because the Context constructor stores calendar styles and a Paint in them
 * rather than providers. Which meaning applies depends on $id.
 */
public final class ClientOrSplashPresenterProvider implements Provider {
    /**
     * Set once by the constructor. get() treats 0 as the HTTP client and every other value as the
     * splash presenter.
     */
    public final int $id;
    public final Object fifthProvider;
    public final Object firstProvider;
    public final Object fourthProvider;
    /**
     * For ids 0 and 1, get() only null-checks it and calls nothing on it. For id 2 it holds a
     * calendar item style.
     */
    public final Object module;
    public final Object secondProvider;
    public final Object seventhProvider;
    public final Object sixthProvider;
    public final Object thirdProvider;

    /**
     * Splash presenter binding (id 1). Arguments keep their order: provider goes to firstProvider,
     * up to provider7 to seventhProvider.
     */
    public ClientOrSplashPresenterProvider(SplashModule splashModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        // Has the same seven-provider shape as the AppModule constructor. Only the first
        // parameter's static type decides which constructor a call site reaches, and so which
        // branch get() takes.
        this.$id = 1;
        this.module = splashModule;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.sixthProvider = provider6;
        this.seventhProvider = provider7;
    }

    /**
     * All seven providers are read before any null check, so a provider that throws stops the
     * build before the module or the other values are checked.
     */
    @Override // javax.inject.Provider
    public Object get() {
        // Only ids 0 and 1 hold providers. For an instance built from a Context (id 2), the
        // default branch's cast of module to SplashModule fails.
        switch (this.$id) {
            // The casts fix the order in which the id 0 constructor must receive its providers:
            // app token, auth token, agent, accept-language and logging interceptors, then the
            // authenticator, then the asset manager.
            case 0:
                AppModule appModule = (AppModule) this.module;
                Interceptor appTokenInterceptor = (Interceptor) ((Provider) this.firstProvider).get();
                Interceptor authTokenInterceptor = (Interceptor) ((Provider) this.secondProvider).get();
                Interceptor agentInterceptor = (Interceptor) ((Provider) this.thirdProvider).get();
                Interceptor acceptLanguageInterceptor = (Interceptor) ((Provider) this.fourthProvider).get();
                HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) ((Provider) this.fifthProvider).get();
                Authenticator authenticator = (Authenticator) ((Provider) this.sixthProvider).get();
                AssetManager assetManager = (AssetManager) ((Provider) this.seventhProvider).get();
                Objects.requireNonNull(appModule);
                // Each check throws NullPointerException naming its label, so a null from any
                // provider ends get() before the builder exists.
                Intrinsics.checkNotNullParameter(appTokenInterceptor, "appTokenInterceptor");
                Intrinsics.checkNotNullParameter(authTokenInterceptor, "authTokenInterceptor");
                Intrinsics.checkNotNullParameter(agentInterceptor, "agentInterceptor");
                Intrinsics.checkNotNullParameter(acceptLanguageInterceptor, "acceptLanguageInterceptor");
                Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
                Intrinsics.checkNotNullParameter(authenticator, "authenticator");
                Intrinsics.checkNotNullParameter(assetManager, "assetManager");
                // A fresh builder on every call, so each get() yields a client with its own
                // connection pool and dispatcher.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Same timeouts as the client in NetworkProvider: 60 s each for connect, read and
                // write, applied separately.
                builder.connectTimeout(60L, timeUnit);
                builder.readTimeout(60L, timeUnit);
                builder.writeTimeout(60L, timeUnit);
                // Five interceptors are registered in this order. The authenticator is set on the
                // builder rather than added as an interceptor.
                builder.addInterceptor(appTokenInterceptor);
                // Application interceptors run in the order they were added. The logging
                // interceptor comes last, so it sees the request after the token, agent and
                // language interceptors have changed it.
                builder.addInterceptor(authTokenInterceptor);
                builder.addInterceptor(agentInterceptor);
                builder.addInterceptor(acceptLanguageInterceptor);
                builder.addInterceptor(loggingInterceptor);
                builder.authenticator(authenticator);
                return builder.build();
            // Taken for id 1 and any other id. The casts fix the splash constructor's provider
            // order: repository, auth prefs, error handler, location permission gate, then the io,
            // computation and UI schedulers.
            default:
                SplashModule splashModule = (SplashModule) this.module;
                OrderRepository orderRepository = (OrderRepository) ((Provider) this.firstProvider).get();
                AuthPrefs authPrefs = (AuthPrefs) ((Provider) this.secondProvider).get();
                ErrorHandler errorHandler = (ErrorHandler) ((Provider) this.thirdProvider).get();
                LocationPermissionGate locationPermissionGate = (LocationPermissionGate) ((Provider) this.fourthProvider).get();
                // The three schedulers share one type, so swapped providers pass every cast and
                // null check yet hand the presenter the wrong threads.
                Scheduler ioScheduler = (Scheduler) ((Provider) this.fifthProvider).get();
                Scheduler computationScheduler = (Scheduler) ((Provider) this.sixthProvider).get();
                Scheduler uiScheduler = (Scheduler) ((Provider) this.seventhProvider).get();
                Objects.requireNonNull(splashModule);
                Intrinsics.checkNotNullParameter(orderRepository, "repository");
                Intrinsics.checkNotNullParameter(authPrefs, "tokenHolder");
                Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
                // locationPermissionGate is checked under the label "preferencesRepository";
                // labels name the presenter's parameters.
                Intrinsics.checkNotNullParameter(locationPermissionGate, "preferencesRepository");
                Intrinsics.checkNotNullParameter(ioScheduler, "ioScheduler");
                Intrinsics.checkNotNullParameter(computationScheduler, "computationScheduler");
                Intrinsics.checkNotNullParameter(uiScheduler, "uiScheduler");
                // A new presenter on every call; this provider keeps no reference to it, so the
                // caller owns it.
                return new SplashPresenterImpl(orderRepository, authPrefs, errorHandler, locationPermissionGate, ioScheduler, computationScheduler, uiScheduler);
        }
    }

    /**
     * HTTP client binding with authenticator (id 0).
     */
    public ClientOrSplashPresenterProvider(AppModule appModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.$id = 0;
        this.module = appModule;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.sixthProvider = provider6;
        this.seventhProvider = provider7;
    }

    /**
     * Reads calendar styles from the theme's materialCalendarStyle. No field here holds a
     * provider, so get() does not apply to this instance.
     */
    public ClientOrSplashPresenterProvider(Context context) {
        // resolveOrThrow throws when the theme has no materialCalendarStyle, naming
        // MaterialCalendar in its message, so the context needs a theme that sets it.
        this.$id = 2;
        // getResourceId returns 0 for any index that has no value in this styled attribute set.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), com.google.android.material.R.styleable.MaterialCalendar);
        // Field names do not follow the indices: 3 goes to module, 1 to sixthProvider, 2 to
        // firstProvider, 4 to secondProvider, 8 to thirdProvider, 7 to fourthProvider, 9 to
        // fifthProvider.
        this.module = calendarItemStyle(context, obtainStyledAttributes.getResourceId(3, 0));
        this.sixthProvider = calendarItemStyle(context, obtainStyledAttributes.getResourceId(1, 0));
        this.firstProvider = calendarItemStyle(context, obtainStyledAttributes.getResourceId(2, 0));
        this.secondProvider = calendarItemStyle(context, obtainStyledAttributes.getResourceId(4, 0));
        // Index 6 is the only one read as colors rather than as a style id.
        ColorStateList colorStateList = MaterialResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.thirdProvider = calendarItemStyle(context, obtainStyledAttributes.getResourceId(8, 0));
        this.fourthProvider = calendarItemStyle(context, obtainStyledAttributes.getResourceId(7, 0));
        this.fifthProvider = calendarItemStyle(context, obtainStyledAttributes.getResourceId(9, 0));
        // The paint takes only the default color of the state list read at index 6; other states
        // are dropped.
        Paint paint = new Paint();
        // The field holds the same Paint object, so the setColor on the next line still reaches
        // what the field stores.
        this.seventhProvider = paint;
        paint.setColor(colorStateList.getDefaultColor());
        // Every read, including the color state list, happens before recycle. The TypedArray must
        // not be touched after this.
        obtainStyledAttributes.recycle();
    }

    /** Material keeps CalendarItemStyle.create package-private; it is reached by reflection. */
    private static Object calendarItemStyle(Context context, int styleResId) {
        // The class and method are looked up on every call; nothing is cached across the seven
        // calls that one Context construction makes.
        try {
            // Found by exact name and parameter types, so a Material library whose create has
            // another signature fails here.
            java.lang.reflect.Method create = Class.forName("com.google.android.material.datepicker.CalendarItemStyle").getDeclaredMethod("create", Context.class, int.class);
            // Lifts Java's access check so that code outside the package can invoke the
            // package-private method.
            create.setAccessible(true);
            // A null receiver is accepted because create is static; the result is returned as a
            // plain Object.
            return create.invoke(null, context, styleResId);
        } catch (ReflectiveOperationException e) {
            // Every reflective failure ends the caller with an unchecked IllegalStateException.
            // This includes an exception thrown by create itself, which arrives as
            // InvocationTargetException.
            throw new IllegalStateException(e);
        }
    }
}
