/*
 * Holds a client's display name and a canShowNumber flag.
 */
package app.order

data class OrderClient(
    val displayName: String,
    val canShowNumber: Boolean
)
