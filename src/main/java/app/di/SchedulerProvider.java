/*
 * Supplies four small bindings chosen by the id given at construction: the computation scheduler
 * for id 0, the Android main-thread scheduler for id 1, a new ActivityPermissionRequester for id
 * 2, and an RxJava2CallAdapterFactory for id 3 and any other value. Every branch null-checks the
 * module and uses nothing else from it.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import permission.ActivityPermissionRequester;

import io.reactivex.Scheduler;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class SchedulerProvider implements Provider {
    public final int $id;
    public final AppModule module;

    /**
     * Every branch stores the module the same way; the id only steers createScheduler() and get().
     */
    public SchedulerProvider(AppModule appModule, int id) {
        this.$id = id;
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    this.module = appModule;
                    return;
                } else {
                    this.module = appModule;
                    return;
                }
            }
            this.module = appModule;
            return;
        }
        this.module = appModule;
    }

    /**
     * Id 0 yields the computation scheduler; any other id yields the main-thread scheduler, though
     * get() calls this only for ids 0 and 1.
     */
    public final Scheduler createScheduler() {
        switch (this.$id) {
            case 0:
                Objects.requireNonNull(this.module);
                Scheduler computation = Schedulers.computation();
                Intrinsics.checkNotNullExpressionValue(computation, "computation()");
                return computation;
            default:
                Objects.requireNonNull(this.module);
                Scheduler mainThread = AndroidSchedulers.mainThread();
                Objects.requireNonNull(mainThread, "scheduler == null");
                return mainThread;
        }
    }

    @Override // javax.inject.Provider
    public Object get() {
        switch (this.$id) {
            case 0:
                return createScheduler();
            case 1:
                return createScheduler();
            case 2:
                Objects.requireNonNull(this.module);
                // Built anew on each get(), so separate calls receive separate requesters.
                return new ActivityPermissionRequester();
            default:
                Objects.requireNonNull(this.module);
                return RxJava2CallAdapterFactory.create();
        }
    }
}
