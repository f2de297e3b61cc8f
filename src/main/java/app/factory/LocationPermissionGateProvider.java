/*
 * Passes the app component's LocationPermissionGate to dependent bindings. It holds only the
 * component reference and asks it on every get(), so the component, not this class, decides
 * whether callers share one gate.
 */
package app.factory;

import app.di.AppComponent;

import app.rx.mappers.LocationPermissionGate;

import javax.inject.Provider;

import java.util.Objects;

public final class LocationPermissionGateProvider implements Provider {

    public final AppComponent component;

    public LocationPermissionGateProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        LocationPermissionGate locationPermissionGate = this.component.locationPermissionGate();
        // A null from the component fails here with NullPointerException carrying this message,
        // never returned.
        Objects.requireNonNull(locationPermissionGate, "Cannot return null from a non-@Nullable component method");
        return locationPermissionGate;
    }
}
