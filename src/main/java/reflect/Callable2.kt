/*
 * Declares a wrapper around a reflective Member that reports its parameter and return types and is
 * invoked with an argument array. checkArgumentCount compares callable.arity with the array size
 * and throws IllegalArgumentException naming both counts when they differ.
 */
package reflect

import calls.arity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface Callable2<out M : Member> {

    val parameterTypes: List<Type>

    val returnType: Type

    val member: M

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        InvocationTargetException::class
    )
    fun call(args: Array<Any?>): Any?


    object ArgumentChecks {

        // @JvmStatic lets Java call this as a static method on ArgumentChecks.
        @JvmStatic
        fun <M : Member> checkArgumentCount(callable: Callable2<M>, args: Array<Any?>) {
            if (callable.arity != args.size) {
                throw IllegalArgumentException(buildString {
                    append("Callable expects ")
                    append(callable.arity)
                    append(" arguments, but ")
                    append(args.size)
                    append(" were provided.")
                })
            }
        }
    }
}
