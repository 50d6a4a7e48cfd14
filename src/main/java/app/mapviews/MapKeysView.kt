/*
 * Live set view of a MapBuilder's keys. Size, lookup, iteration and removal all go through the
 * builder, and clear empties the backing map. Adding a key alone throws, because there is no value
 * to pair it with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapviews

import kotlin.collections.builders.MapBuilder

internal class MapKeysView<E>(
    private val builder: MapBuilder<E, *>
) : AbstractMutableSet<E>() {

    override val size: Int get() = builder.size

    override fun isEmpty(): Boolean = builder.isEmpty()

    override fun contains(element: E): Boolean = builder.containsKey(element)

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<E> = builder.keysIterator()

    /**
     * removeKey returns false when the key is absent.
     */
    override fun remove(element: E): Boolean = builder.removeKey(element)

    /**
     * Mutability is checked first, so a read-only builder fails even when nothing would be
     * removed.
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear(): Unit = builder.clear()
}
