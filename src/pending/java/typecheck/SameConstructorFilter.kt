/*
 * A one-argument predicate that accepts a TypeHolder only when its typeConstructor() equals, by
 * ==, the context's typeConstructor().
 */
package typecheck

import descriptors.TypeConstructorRef
import kotlin.jvm.internal.Lambda
import types.TypeHolder

class SameConstructorFilter(context: TypeConstructorRef) : Lambda<Boolean>(1), (TypeHolder) -> Boolean {
    @JvmField
    val context: TypeConstructorRef = context

    override fun invoke(it: TypeHolder): Boolean {
        return it.typeConstructor() == context.typeConstructor()
    }
}
