package cache

/** Keeps one survey's percentage roll (stored inverted: true means the roll failed); null until rolled. */
class AnswerCache {
    private var value: Boolean? = null

    fun get(): Boolean? = value

    fun set(value: Boolean) {
        this.value = value
    }
}
