/*
 * A bound callable reference of arity two that forwards each call to equalTypes on the TypeChecker
 * it was built with. The name, owner and signature overrides describe that target for reflection.
 */
package typecheck

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import types.KotlinTypeRef

class EqualTypesRef(typeChecker: TypeChecker) :
    FunctionReference(2, typeChecker), (KotlinTypeRef, KotlinTypeRef) -> Boolean {

    override val name: String
        get() = "equalTypes"

    override fun getOwner(): KDeclarationContainer {
        return TypeChecker::class
    }

    /**
     * JVM descriptor for a method taking two KotlinType arguments and returning boolean (Z).
     */
    override fun getSignature(): String {
        return "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }

    override fun invoke(p0: KotlinTypeRef, p1: KotlinTypeRef): Boolean {
        // The receiver stored by FunctionReference is cast back to TypeChecker on each call.
        return (receiver as TypeChecker).equalTypes(p0, p1)
    }
}
