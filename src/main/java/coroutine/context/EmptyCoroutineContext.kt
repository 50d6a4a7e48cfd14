/*
 * A context that holds no elements: lookups find nothing, fold returns its initial value
 * unchanged, and plus hands back the other context as it is.
 */
package coroutine.context

/**
 * The context with no elements.
 */
object EmptyCoroutineContext : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun toString(): String = "EmptyCoroutineContext"
}
