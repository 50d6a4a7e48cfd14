package coroutine.context


/**
 * Set of [elements][Element], each stored under its [Key].
 */
interface CoroutineContext {

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * to the current accumulator value and each element of this context.
     */
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Identifies elements in [CoroutineContext].
     */
    interface Key<E : Element>

    /**
     * An element in [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
     */
    interface Element : CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        public val key: Key<*>

        /**
         * An element is a context holding only itself, so it is returned only for its own key.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * Removing its own key leaves nothing, so the result is the empty context.
         */
        public override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this

        /**
         * Adding the empty context returns this unchanged. Otherwise each element of the other
         * context is folded onto this one, so on a key clash the right-hand element wins.
         */
        public override operator fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else context.fold(this, CombineFunction)
    }

    /**
     * Returns the element with the given [Key] or `null` if such element
     * is not present in the context.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: Key<*>): CoroutineContext

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext
}
