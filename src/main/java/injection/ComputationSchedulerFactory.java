/*
 * Exposes the app component's computation scheduler as an untyped Provider, so a consumer must
 * cast get()'s result to the scheduler type it expects.
 */
package injection;

import app.di.AppComponent;

import javax.inject.Provider;

import java.util.Objects;

public final class ComputationSchedulerFactory implements Provider {
  public final AppComponent component;

  public ComputationSchedulerFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Asks the component on every call. A null result throws NullPointerException with this
    // message.
    return Objects.requireNonNull(component.computationScheduler(), "Cannot return null from a non-@Nullable component method");
  }
}
