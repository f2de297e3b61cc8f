/*
 * Feature flag enum implementing Flag: entries expose key, label and description, and
 * isDefaultEnabled returns the default given to each entry.
 */
package featureflag

import flags.Flag

enum class FeatureFlag(
    override val key: String,
    val label: String,
    val description: String,
    private val defaultEnabled: Boolean
) : Flag {

    FORCE_HUAWEI_SERVICE(
        key = "feature.force_huawei_service",
        label = "Force huawei service",
        description = "Принудительно использовать HUAWEI сервисы. Если они не установлены, пуши работать не будут",
        defaultEnabled = false,
    );

    override fun isDefaultEnabled(): Boolean {
        return defaultEnabled
    }
}
