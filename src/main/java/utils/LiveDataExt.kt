package utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes the live data for its next value only: the block gets the first value delivered to the
 * owner (the current one, if any), then the observer is removed.
 */
fun <T> LiveData<T>.observeSingle(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            block(value)
        }
    })
}
