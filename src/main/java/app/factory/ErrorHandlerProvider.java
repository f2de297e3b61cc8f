/*
 * Gets the error handler from the app component on each get call. A null result raises a
 * NullPointerException instead of being returned.
 */
package app.factory;

import app.di.AppComponent;

import com.talvovan.network.errorHandler.ErrorHandler;

import javax.inject.Provider;

import java.util.Objects;

public final class ErrorHandlerProvider implements Provider {
  public final AppComponent component;

  public ErrorHandlerProvider(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public Object get() {
    ErrorHandler errorHandler = this.component.errorHandler();
    Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
    return errorHandler;
  }
}
