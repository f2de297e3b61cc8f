package app.types

import cl.KotlinType

/**
 * Implemented by types that can expose a KotlinType directly.
 */
internal interface TypeProvider : Type {
    val type: KotlinType
}
