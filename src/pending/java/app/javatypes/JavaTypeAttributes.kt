/*
 * Groups how a Java type is used, its flexibility, whether it belongs to an annotation parameter
 * and an optional type-parameter bound, with value equality over all four fields.
 */
package app.javatypes

import app.descriptors.TypeConstructorRef
import kotlin.reflect.jvm.internal.impl.load.java.components.TypeUsage
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility

class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val upperBoundOfTypeParameter: TypeConstructorRef? = null
) {

    /**
     * Returns a new instance that differs only in flexibility and leaves the receiver unchanged,
     * so an existing instance is never altered.
     */
    fun withFlexibility(flexibility: JavaTypeFlexibility): JavaTypeAttributes {
        return JavaTypeAttributes(howThisTypeIsUsed, flexibility, isForAnnotationParameter, upperBoundOfTypeParameter)
    }

    /**
     * Compares all four fields; the bound is checked with !=, so two null bounds count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JavaTypeAttributes) return false
        if (!howThisTypeIsUsed.equals(other.howThisTypeIsUsed)) return false
        if (!flexibility.equals(other.flexibility)) return false
        if (isForAnnotationParameter != other.isForAnnotationParameter) return false
        if (upperBoundOfTypeParameter != other.upperBoundOfTypeParameter) return false

        return true
    }

    /**
     * Folds the four fields together with the multiplier 31, mapping a false flag and a null bound
     * to 0, so objects that equals treats as equal get the same hash.
     */
    override fun hashCode(): Int {
        var result: Int = howThisTypeIsUsed.hashCode()
        result = 31 * result + flexibility.hashCode()
        result = 31 * result + if (isForAnnotationParameter) 1 else 0
        result = 31 * result + (upperBoundOfTypeParameter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JavaTypeAttributes(" +
                "howThisTypeIsUsed=" + howThisTypeIsUsed +
                ", flexibility=" + flexibility +
                ", isForAnnotationParameter=" + isForAnnotationParameter +
                ", upperBoundOfTypeParameter=" + upperBoundOfTypeParameter +
                ")"
    }
}
