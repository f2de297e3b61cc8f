/*
 * Gives dependent bindings the app component's OrderRepository by calling orderRepository() on
 * every get(). No copy is kept, so each presenter built from it receives whatever instance the
 * component returns at that moment, shared or not.
 */
package app.factory;

import app.di.AppComponent;

import app.rx.mappers.OrderRepository;

import javax.inject.Provider;

import java.util.Objects;

public final class OrderRepositoryProvider implements Provider {

    public final AppComponent component;

    public OrderRepositoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        OrderRepository orderRepository = this.component.orderRepository();
        // A null from the component fails here with NullPointerException carrying this message,
        // never returned.
        Objects.requireNonNull(orderRepository, "Cannot return null from a non-@Nullable component method");
        return orderRepository;
    }
}
