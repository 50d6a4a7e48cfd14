/*
 * Holds a context as a left-leaning chain in which each node adds one element to the context on
 * its left. Lookups walk from the newest element leftward, fold visits the oldest first, and
 * removal rebuilds only the part of the chain it must.
 */
package coroutine.context

/**
 * A context of two or more elements: the context on the left and one element added to it.
 */
internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext {

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            // The newest element is checked first, so an element added later hides one with the
            // same key further left.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // When removal leaves only this node's element, the element itself is returned rather
            // than a node around an empty context.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(this, CombineFunction)
}
