/*
 * Selects a forced push platform or an availability-based choice.
 */
package app.push

enum class ServiceMode {
    FORCE_GOOGLE, FORCE_HUAWEI, DEFAULT
}
