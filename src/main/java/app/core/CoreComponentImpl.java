/*
 * Implements the core graph by hand from a CoreModule and a ParentComponent; the Builder argument
 * is ignored. Both providers are fixed in the constructor, and the parent's string provider is
 * first read on the first getErrorHandler call.
 */
package app.core;

import com.squareup.moshi.Moshi;
import com.talvovan.network.errorHandler.ErrorHandler;

import java.util.Objects;

import javax.inject.Provider;

import app.module.ParentComponent;
import dagger.internal.DoubleCheck;

/**
 * Core component wiring: the Moshi builder comes new from the module on each call, the
 * ErrorHandler is built once with the parent's strings and its own Moshi.
 */
public final class CoreComponentImpl implements CoreComponent {
  public final Provider<Moshi.Builder> moshiBuilderProvider;

  public final Provider<ErrorHandler> errorHandlerProvider;

  public CoreComponentImpl(CoreModule coreModule, ParentComponent parentComponent, Builder builder) {
    // A method reference, so each get() calls coreModule.moshiBuilder() and returns a separate
    // builder that callers may add to without affecting the others.
    this.moshiBuilderProvider = coreModule::moshiBuilder;
    // DoubleCheck keeps the first result, so the ErrorHandler and its Moshi are built once, on the
    // first get(), and shared after that.
    this.errorHandlerProvider = DoubleCheck.provider(
        () -> new ErrorHandler(parentComponent.stringProvider(), moshiBuilderProvider.get().build()));
  }

  @Override
  public ErrorHandler getErrorHandler() {
    return errorHandlerProvider.get();
  }

  @Override
  public Moshi.Builder getMoshiBuilder() {
    return Objects.requireNonNull(moshiBuilderProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Nothing is configured through the builder; callers pass null. */
  public static final class Builder {
  }
}
