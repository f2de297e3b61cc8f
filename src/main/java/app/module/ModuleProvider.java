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
  public final int switching_field;

  public ModuleProvider(ContextModule contextModule, int i) {
    this.switching_field = i;
    this.module = contextModule;
  }

  @Override
  public Object get() {
    int i = this.switching_field;
    ContextModule contextModule = this.module;
    if (i == 0) {
        // Resources are read from the module's context on each call, not at construction.
        Resources resources = contextModule.context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        return new ResourceStringProvider(resources);
    } else {
        // Fails with NullPointerException on a null module even though the output provider never
        // uses it.
        Objects.requireNonNull(contextModule);
        return new OutputProviderImpl();
    }
  }
}
