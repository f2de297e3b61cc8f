/*
 * Exposes the app component's RuntimeBehavior to dependent bindings. It makes one component call
 * per get() and throws a NullPointerException with a fixed message when that call returns null.
 */
package app.domain;

import app.di.AppComponent;

import behavior.RuntimeBehavior;

import javax.inject.Provider;

import java.util.Objects;

public final class RuntimeBehaviorProvider implements Provider {

    public final AppComponent component;

    public RuntimeBehaviorProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return Objects.requireNonNull(component.runtimeBehavior(), "Cannot return null from a non-@Nullable component method");
    }
}
