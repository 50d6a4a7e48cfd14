/*
 * Zero-argument function that computes a type parameter's erased upper bound through TypeErasure.
 * It passes the attributes' bound and a DefaultTypeProvider for the descriptor, which computes the
 * default bound only when it is invoked.
 */
package app.javatypes

import app.descriptors.TypeConstructorRef
import app.types.TypeConstructor
import kotlin.jvm.internal.Lambda

    class TypeParameterUpperBoundLambda(
        private val typeParameter: TypeConstructorRef,
        private val attributes: JavaTypeAttributes,
        private val typeDescriptor: TypeConstructor,
    ) : Lambda<Any?>(0), Function0<Any?> {
        override fun invoke(): Any {
            return TypeErasure.erasedUpperBound(
                typeParameter,
                attributes.upperBoundOfTypeParameter,
                DefaultTypeProvider(typeDescriptor)
            )
        }
    }
