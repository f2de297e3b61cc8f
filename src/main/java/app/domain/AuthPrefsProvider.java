/*
 * Hands the app component's AuthPrefs to dependent bindings, asking the component anew on each
 * get() and keeping no copy. A null result fails with NullPointerException.
 */
package app.domain;

import app.di.AppComponent;

import app.rx.mappers.AuthPrefs;

import javax.inject.Provider;

import java.util.Objects;

public final class AuthPrefsProvider implements Provider {

    public final AppComponent component;

    public AuthPrefsProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return Objects.requireNonNull(component.authPrefs(), "Cannot return null from a non-@Nullable component method");
    }
}
