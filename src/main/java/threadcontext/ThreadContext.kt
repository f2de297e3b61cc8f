/*
 * Installs and later restores the ThreadContextElements of a coroutine context.
 * updateThreadContext first counts the elements, or uses a non-null oldState in place of the
 * count. With none, it returns the noThreadElements marker. With one, it returns that element's
 * own saved state. With more than one, it returns a ThreadState that pairs each element with its
 * saved value. Passing that result to restoreThreadContext undoes the update.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

/**
 * Folds to 0 when no ThreadContextElement is present, to the element itself when there is exactly
 * one, and to a count when there are two or more. One element gives the element, a second turns it
 * into 2, a third into 3.
 */
val countElements = { countOrElement: Any?, element: CoroutineContext.Element ->
    when {
        element is ThreadContextElement<*> -> ((countOrElement as? Int) ?: 1).let { if (it == 0) element else it + 1 }
        else -> countOrElement
    }
}

/**
 * Keeps the first ThreadContextElement met in the fold and ignores later ones.
 */
val findThreadElement = { found: ThreadContextElement<*>?, element: CoroutineContext.Element -> found ?: element as? ThreadContextElement<*> }

fun updateThreadContext(context: CoroutineContext, oldState: Any?
) : Any? = when(val state = oldState ?: context.fold(0, countElements)) {
    0 -> noThreadElements
    is Int -> context.fold(ThreadState(context, state), appendThreadState)
    else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
}

val appendThreadState = { state: ThreadState, element: CoroutineContext.Element ->
    when {
        element is ThreadContextElement<*> -> {
            @Suppress("UNCHECKED_CAST") val threadElement = element as ThreadContextElement<Any?>
            // The array size equals the element count, so every slot is filled exactly once, in
            // fold order.
            val index = state.count
            state.values[index] = threadElement.updateThreadContext(state.context)
            state.elements[index] = threadElement
            state.count++;
            state
        }
        else -> state
    }
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?
) {
    when (oldState) {
        // The marker is compared by identity; with no elements there is nothing to undo.
        noThreadElements -> return
        is ThreadState -> {
            (oldState.elements.indices.reversed()).forEach { i ->
                oldState.elements[i]!!.restoreThreadContext(
                    context,
                    oldState.values[i]
                )
            }
        }
        else -> {
            // With a single element the state carries no element reference, so the element is
            // found again in the context.
            @Suppress("UNCHECKED_CAST")
            (context.fold(
                null,
                findThreadElement
            ) as ThreadContextElement<Any?>).restoreThreadContext(
                context,
                oldState
            )
        }
    }
}

/**
 * Private Symbol, so the marker cannot equal any state an element returns.
 */
val noThreadElements: Any = Symbol("NO_THREAD_ELEMENTS")
