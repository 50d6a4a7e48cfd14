/*
 * Live view of a MapBuilder's values. It is a plain collection rather than a set, since several
 * keys may hold equal values. Lookups, iteration and removal defer to the builder, and adding
 * throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapviews

import kotlin.collections.builders.MapBuilder

internal class MapValuesView<V>(
    private val builder: MapBuilder<*, V>
) : AbstractMutableCollection<V>() {

    override val size: Int get() = builder.size

    override fun isEmpty(): Boolean = builder.isEmpty()

    override fun contains(element: V): Boolean = builder.containsValue(element)

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<V> = builder.valuesIterator()

    override fun remove(element: V): Boolean = builder.removeValue(element)

    /**
     * As in the key and entry views, mutability is checked before the inherited loop runs, so a
     * frozen map throws even when no value matches.
     */
    override fun removeAll(elements: Collection<V>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear(): Unit = builder.clear()
}
