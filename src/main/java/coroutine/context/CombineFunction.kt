/*
 * Folds one element into an accumulated context for Element.plus, replacing any element with the
 * same key and keeping a ContinuationInterceptor as the last, outermost element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.context


internal val CombineFunction: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext =
    { acc, element ->
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) element else {
            // keep the interceptor last in the context
            val interceptor = removed[ContinuationInterceptor.Key]
            if (interceptor == null) CombinedContext(
                removed,
                element
            ) else {
                val left = removed.minusKey(ContinuationInterceptor.Key)
                if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                    CombinedContext(CombinedContext(left, element), interceptor)
            }
        }
    }
