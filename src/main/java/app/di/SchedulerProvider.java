package app.di;

import app.schema.Checks;

import inject.Provider;

import mainthread.MainThreadSchedulers;

import permission.ActivityPermissionRequester;

import reactive.Scheduler2;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import schedulers.SchedulerPool;

import java.util.Objects;

/**
 * $id 0 gives the computation scheduler, 1 the main-thread scheduler, 2 a new
 * ActivityPermissionRequester per call, and 3 or higher an RxJava2 call adapter factory.
 */
public final class SchedulerProvider implements Provider {
    public final int $id;
    public final AppModule module;

    /**
     * All branches assign the same field; id only changes what get() returns.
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

    public final Scheduler2 createScheduler() {
        switch (this.$id) {
            case 0:
                Objects.requireNonNull(this.module);
                Scheduler2 computation = SchedulerPool.computation;
                Checks.checkNotNullExpressionValue(computation, "computation()");
                return computation;
            // Every id except 0 lands here, but get() calls this only for id 1.
            default:
                Objects.requireNonNull(this.module);
                Scheduler2 scheduler2 = MainThreadSchedulers.main;
                Objects.requireNonNull(scheduler2, "scheduler == null");
                return scheduler2;
        }
    }

    @Override // inject.Provider
    public Object get() {
        switch (this.$id) {
            case 0:
                return createScheduler();
            case 1:
                return createScheduler();
            case 2:
                Objects.requireNonNull(this.module);
                return new ActivityPermissionRequester();
            default:
                Objects.requireNonNull(this.module);
                // A null scheduler and false give the same factory as
                // RxJava2CallAdapterFactory.create(): synchronous calls with no default
                // subscribeOn.
                return new RxJava2CallAdapterFactory(null, false);
        }
    }
}
