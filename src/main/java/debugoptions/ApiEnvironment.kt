/*
 * Three back-end choices, which the debug store saves by constant name.
 */
package debugoptions

/**
 * The back end the app talks to. The order is the base-URL and Unleash-proxy order
 * (0 dev, 1 stage, 2 prod), so constants must not be reordered.
 */
enum class ApiEnvironment {
    DEV, STAGE, PROD
}
