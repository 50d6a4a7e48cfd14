/*
 * Zero-argument function that, when invoked, builds an error type whose message names the type
 * parameter whose erased upper bound could not be computed.
 */
package app.javatypes

import app.descriptors.TypeConstructorRef
import app.types.ErrorTypes
import kotlin.jvm.internal.Lambda

class ErasedUpperBoundErrorLambda(private val typeParameter: TypeConstructorRef) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        return ErrorTypes.createErrorType(
            "Can't compute erased upper bound of type parameter `" + typeParameter + "`"
        )
    }
}
