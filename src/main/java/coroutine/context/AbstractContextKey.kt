package coroutine.context

/**
 * Base class for [CoroutineContext] keys.
 */
public abstract class AbstractContextKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    val safeCast: (element: CoroutineContext.Element) -> E?,
) : CoroutineContext.Key<E> {
    // the outermost key when the base key is itself an AbstractContextKey
    @Suppress("LeakingThis")
    val topmostKey: CoroutineContext.Key<*> = if (baseKey is AbstractContextKey<*, *>) baseKey.topmostKey else baseKey
}
