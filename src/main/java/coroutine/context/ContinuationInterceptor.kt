package coroutine.context

/**
 * Marker interface for [CoroutineContext] elements that intercept coroutine continuations.
 */
interface ContinuationInterceptor : CoroutineContext.Element {

    /**
     * This is the key for the [ContinuationInterceptor] coroutine context element.
     */
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    /**
     * Returns a continuation that intercepts [continuation].
     */
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Releases a continuation that was previously intercepted.
     */
    fun releaseContinuation(continuation: Continuation<*>)
}
