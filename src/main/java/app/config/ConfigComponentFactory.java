/*
 * Builds configuration values from a named resolver: create takes the Context from the container,
 * passes it to the resolver, and returns a ConfigValueFactory holding the name and the resolved
 * value.
 */
package app.config;

import android.content.Context;

import app.components.DependencyContainer;
import app.components.InstanceFactory;

public final class ConfigComponentFactory implements InstanceFactory {
	public final String componentName;
	public final ConfigComponents.ValueResolver resolver;

	public ConfigComponentFactory(String componentName, ConfigComponents.ValueResolver resolver) {
		this.componentName = componentName;
		this.resolver = resolver;
	}

	@Override
	public final Object create(DependencyContainer container) {
		String name = componentName;
		// The container must hold a Context registered under Context.class.
		String value = resolver.resolve((Context) container.get(Context.class));
		return new ConfigValueFactory(name, value);
	}
}
