package app.common.util

import androidx.lifecycle.Observer

/**
 * An [Observer] for [SingleEvent]s, simplifying the pattern of checking if the [SingleEvent]'s content has already
 * been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [SingleEvent]'s contents has not been handled.
 */
open class EventObserver<T : Any>(private val onEventUnhandledContent: (T) -> Unit) : Observer<SingleEvent<T>> {
    /**
     * getContentIfNotHandled gives null once the content was handled, so the callback runs at most
     * once per event.
     */
    override fun onChanged(event: SingleEvent<T>) {
        event.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
