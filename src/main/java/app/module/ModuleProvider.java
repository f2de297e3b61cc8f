/*
 * Serves two bindings from one class, chosen by kind. It builds a new object on every get call;
 * ModuleComponent adds the caching.
 */
package app.module;

import android.content.res.Resources;

import app.output.OutputProviderImpl;

import app.resources.ResourceStringProvider;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import java.util.Objects;

public final class ModuleProvider implements Provider {
  public final ContextModule module;
  // 0 provides the string resources, any other value the output provider.
  public final int kind;

  public ModuleProvider(ContextModule contextModule, int kind) {
    this.kind = kind;
    this.module = contextModule;
  }

  @Override
  public Object get() {
    int kind = this.kind;
    ContextModule contextModule = this.module;
    if (kind == 0) {
        Resources resources = contextModule.context.getResources();
        // Fails with an exception if the context returns null resources.
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        return new ResourceStringProvider(resources);
    } else {
        // Only the module is checked; the output provider is built without the context.
        Objects.requireNonNull(contextModule);
        return new OutputProviderImpl();
    }
  }
}
