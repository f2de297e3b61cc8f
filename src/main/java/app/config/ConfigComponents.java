package app.config;

import android.content.Context;

import app.components.ComponentSpec;
import app.components.ConstantFactory;
import app.components.DependencySpec;

public class ConfigComponents {

	/**
	 * Creates a component holding a fixed configuration name and value.
	 */
	public static ComponentSpec<?> createFlagComponent(String configName, String configValue) {
		// The value is fixed when the component is created, and every lookup returns this one
		// factory instance.
		ConfigValueFactory factory = new ConfigValueFactory(configName, configValue);
		ComponentSpec.Builder builder = ComponentSpec.builder(ConfigItem.class);
		builder.factory = new ConstantFactory(factory, 0);
		return builder.build();

	}

	/**
	 * Creates a component whose value is computed from the {@link Context}.
	 */
	public static ComponentSpec<?> createContextComponent(String configName, ValueResolver<Context> resolver) {
		ComponentSpec.Builder builder = ComponentSpec.builder(ConfigItem.class);
		// Declares the Context dependency so the factory can fetch it from the container when it
		// creates the value.
		builder.add(new DependencySpec(Context.class, 1, 0));
		builder.factory = new ConfigComponentFactory(configName, resolver);
		return builder.build();
	}

	/**
	 * A {@code ValueResolver} computes the value of Configuration items.
	 */
	public interface ValueResolver<T> {

		/**
		 * Computes configuration value based on the {@code context}
		 */
		String resolve(T context);
	}
}
