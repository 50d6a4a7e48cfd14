package coroutine.context

/**
 * Base class for [CoroutineContext.Element] implementations.
 */
public abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
