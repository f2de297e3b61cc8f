package app.config;

import javax.annotation.Nonnull;

/**
 * This class contains information about configurations.
 */
public abstract class ConfigItem {

	/**
	 * Returns the key of the configuration item.
	 */
	@Nonnull
	public abstract String getKey();

	/**
	 * Returns the value of the configuration item.
	 */
	@Nonnull
	public abstract String getValue();
}
