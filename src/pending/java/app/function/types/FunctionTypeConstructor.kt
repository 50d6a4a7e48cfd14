/*
 * Supplies supertypes for a function type constructor, chosen by the kind in its FunctionTypeInfo.
 */
package app.function.types

import descriptor.ClassDescriptorOwner
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import listutil.ListFactory
import typebase.TypeConstructorBase

class FunctionTypeConstructor(
    declarationDescriptor: ClassDescriptorOwner, originalTypeInfo: FunctionTypeInfo
) : TypeConstructorBase(declarationDescriptor, originalTypeInfo) {

    /**
     * Function yields one supertype built by FunctionTypeFactory.create with false,
     * SuspendFunction one built with true, and every other kind an empty list; originalTypeInfo
     * comes from TypeConstructorBase and is cast each time.
     */
    override fun computeSupertypes(): List<c_2> {
        return when ((originalTypeInfo as FunctionTypeInfo).functionKind) {
            FunctionClassKind.Function -> ListFactory.listOf(FunctionTypeFactory.create(originalTypeInfo as FunctionTypeInfo, false))
            FunctionClassKind.SuspendFunction -> ListFactory.listOf(FunctionTypeFactory.create(originalTypeInfo as FunctionTypeInfo, true))
            else -> emptyList()
        }
    }
}
