/*
 * Bridges the app component's computation scheduler into a dependent binding. Each get() asks the
 * component again and returns what it gives, so whether one scheduler is shared depends on the
 * component.
 */
package app.factory;

import app.di.AppComponent;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import java.util.Objects;

public final class ComputationSchedulerProvider implements Provider {
  public final AppComponent component;

  public ComputationSchedulerProvider(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public Object get() {
    Scheduler computationScheduler = this.component.computationScheduler();
    // A null from the component throws NullPointerException here instead of reaching the caller.
    Objects.requireNonNull(computationScheduler, "Cannot return null from a non-@Nullable component method");
    return computationScheduler;
  }
}
