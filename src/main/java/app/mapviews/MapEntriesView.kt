/*
 * The file-level suppression lets these views use the standard library's internal MapBuilder. This
 * class exposes a MapBuilder's entries as a live mutable set. Size, lookups, iteration and single
 * removals go straight to the builder and adding is refused. Bulk removal first has the builder
 * confirm it is still mutable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapviews

import kotlin.collections.builders.MapBuilder

internal class MapEntriesView<K, V>(
    private val builder: MapBuilder<K, V>
) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    override val size: Int get() = builder.size

    override fun isEmpty(): Boolean = builder.isEmpty()

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean =
        builder.containsEntry(element)

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        builder.containsAllEntries(elements)

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        builder.entriesIterator()

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean =
        builder.removeEntry(element)

    /**
     * Checking up front makes a built, read-only map throw even when elements is empty and the
     * inherited loop would remove nothing.
     */
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }

    /**
     * Empties the backing map itself, not a copy.
     */
    override fun clear(): Unit = builder.clear()
}
