/*
 * Supplies base objects that need only the module: the shared locale interceptor, the application
 * context, the RxJava io scheduler, a native key store and a state store container. The kind index
 * set at construction picks the branch in get(). Kinds 0 to 3 have their own branch, and every
 * other value builds a StateStores.
 */
package app.di;

import android.content.Context;

import app.rx.mappers.StateStores;
import security.keys.NativeKeyStore;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;

import java.util.Objects;

public final class CoreProviderFactory implements Provider {
    public final int kind;
    public final AppModule module;

    public CoreProviderFactory(AppModule module, int index) {
        this.kind = index;
        switch (index) {
            case 0: {
                this.module = module;
                return;
            }
            case 1: {
                this.module = module;
                return;
            }
            case 2: {
                this.module = module;
                return;
            }
            case 3: {
                this.module = module;
                return;
            }
            default: {
                this.module = module;
            }
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                AppModule appModule = this.module;
                Objects.requireNonNull(appModule);
                return LocaleInterceptor.instance;
            }
            case 1: {
                // Unlike the other branches, this one reads module.application directly, so a null
                // module fails here on the dereference.
                Context applicationContext = this.module.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                return applicationContext;
            }
            case 2: {
                AppModule appModule = this.module;
                Objects.requireNonNull(appModule);
                Scheduler ioScheduler = Schedulers.io();
                Intrinsics.checkNotNullExpressionValue(ioScheduler, "io()");
                return ioScheduler;
            }
            case 3: {
                AppModule appModule = this.module;
                Objects.requireNonNull(appModule);
                // NativeKeyStore and StateStores are created anew on each call, while kinds 0 and
                // 2 return shared instances.
                return new NativeKeyStore();
            }
            default: {
                AppModule appModule = this.module;
                Objects.requireNonNull(appModule);
                return new StateStores();
            }
        }
    }
}
