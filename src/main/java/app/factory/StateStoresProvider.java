/*
 * Forwards the app component's StateStores to dependent bindings, asking the component on each
 * get() and keeping nothing itself. The raw Provider type means callers receive an Object and cast
 * it to StateStores.
 */
package app.factory;

import app.di.AppComponent;

import app.rx.mappers.StateStores;

import javax.inject.Provider;

import java.util.Objects;

public final class StateStoresProvider implements Provider {

    public final AppComponent component;

    public StateStoresProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        StateStores stateStores = this.component.stateStores();
        // A null from the component fails here with NullPointerException carrying this message,
        // never returned.
        Objects.requireNonNull(stateStores, "Cannot return null from a non-@Nullable component method");
        return stateStores;
    }
}
