/*
 * Bridges the app component's main scheduler into a dependent binding. It stores only the
 * component, calls mainScheduler() on every get() and caches nothing, so the component decides
 * whether the scheduler is shared.
 */
package app.factory;

import app.di.AppComponent;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import java.util.Objects;

public final class MainSchedulerProvider implements Provider {
  public final AppComponent component;

  public MainSchedulerProvider(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public Object get() {
    Scheduler mainScheduler = this.component.mainScheduler();
    // A null from the component throws NullPointerException here instead of reaching the caller.
    Objects.requireNonNull(mainScheduler, "Cannot return null from a non-@Nullable component method");
    return mainScheduler;
  }
}
