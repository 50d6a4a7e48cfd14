/*
 * A zero-argument function object that builds, only when invoked, an error message listing the
 * held input types, joined with joinToString's default comma separator.
 */
package typecheck

import kotlin.jvm.internal.Lambda
import types.InputType

class EmptyInputTypesMessage(types: Set<InputType>) : Lambda<String>(0), () -> String {
    @JvmField
    val types: Set<InputType> = types

    override fun invoke(): String {
        return "This collections cannot be empty! input types: " + types.joinToString()
    }
}
