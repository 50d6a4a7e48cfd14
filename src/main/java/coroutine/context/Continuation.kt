package coroutine.context

/**
 * Continuation after a suspension point that accepts a value of type `T`.
 */
interface Continuation<in T> {
    /** The context of the coroutine that corresponds to this continuation. */
    public val context: CoroutineContext

    /** Resumes the corresponding coroutine with [result]. */
    public fun resumeWith(result: Any?)
}
