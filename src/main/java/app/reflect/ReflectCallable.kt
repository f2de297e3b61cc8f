package app.reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type
import util.UtilsKt.arityOf

/**
 * Callable backed by a reflection [Member].
 * Provide type signature of callable and call methods.
 */
interface ReflectCallable<out M : Member> {

    /**
     * Return type of callable.
     */
    val returnType: Type

    /**
     * Types of the arguments the callable expects.
     */
    val parameterTypes: List<Type>

    fun getMember(): M


    /**
     * The target's own exceptions reach the caller wrapped in InvocationTargetException.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    object CallableArgsChecker {
        @JvmStatic
        fun <M : Member> checkArgumentCount(callable: ReflectCallable<M>, args: Array<Any?>) {
            // Runs before any reflective call, so a wrong argument count fails here instead of
            // inside the member.
            if (arityOf(callable) != args.size) throw IllegalArgumentException(
                "Callable expects ${arityOf(callable)} arguments, " + "but ${args.size} were provided."
            )
        }
    }

}
