/*
 * The push platform a provider reports; UNKNOWN marks the fallback.
 */
package app.push

enum class ServiceType {
    GOOGLE, HUAWEI, UNKNOWN
}
