package typecheck

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import types.KotlinTypeRef

/**
 * A bound callable reference of arity two whose invoke ignores its receiver and checks subtyping
 * through TypeCheckerSupport.default.
 */
class IsStrictSupertypeRef(typeSystemContext: TypeSystemContext) :
    FunctionReference(2, typeSystemContext), (KotlinTypeRef, KotlinTypeRef) -> Boolean {

    override val name: String
        get() = "isStrictSupertype"

    override fun getOwner(): KDeclarationContainer {
        return TypeSystemContext::class
    }

    override fun getSignature(): String {
        return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }

    override fun invoke(p0: KotlinTypeRef, p1: KotlinTypeRef): Boolean {
        val b2 = TypeCheckerSupport.default
        // True only when p0 is a subtype of p1 but p1 is not a subtype of p0. Two types that are
        // each other's subtypes yield false.
        return b2.isSubtypeOf(p0, p1) && !b2.isSubtypeOf(p1, p0)
    }
}
