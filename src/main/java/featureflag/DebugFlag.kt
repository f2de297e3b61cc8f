/*
 * Debug flag enum: each entry supplies its key and default state to Flag, and label and
 * description are constructor parameters only, not kept as properties.
 */
package featureflag

import flags.Flag

enum class DebugFlag(
    override val key: String,
    label: String,
    description: String,
    private val defaultEnabled: Boolean,
) : Flag {

    TEST(
        key = "courier-show-unleash-toast",
        label = "Show test unleash toast",
        description = "Показать тестовый unleash тост при запуске приложения",
        defaultEnabled = false,
    );

    override fun isDefaultEnabled(): Boolean {
        return defaultEnabled
    }
}
