/*
 * Zero-argument function that, when invoked, returns the default bound of the constructor's
 * declared default type; the !! throws if there is no declaration descriptor.
 */
package app.javatypes

import app.types.TypeConstructor
import app.typeutils.TypeUtils
import kotlin.jvm.internal.Lambda

class DefaultTypeProvider(
    private val typeConstructor: TypeConstructor,
    ) : Lambda<Any?>(0), Function0<Any?> {
        override fun invoke(): Any? {
            return TypeUtils.toDefaultBound(typeConstructor.declarationDescriptor!!.defaultType)
        }
    }
