package core

/**
 * Holds one value (the user's attributes, the locale) and hands it to its listeners: at once when
 * they register, on each change, and again when one asks for it.
 */
class Tracker(private var value: Any? = null) {

    interface Listener {
        fun onValueChanged(value: Any?)
    }

    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
        notifyListener(listener)
    }

    /** Removes this very listener, not one that only equals it. */
    fun removeListener(listener: Listener) {
        listeners.removeAll { it === listener }
    }

    fun notifyListener(listener: Listener) {
        value?.let { listener.onValueChanged(it) }
    }

    fun setValue(value: Any) {
        this.value = value
        listeners.toList().forEach { notifyListener(it) }
    }
}
