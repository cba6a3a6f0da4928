package core

/** The survey SDK's log. */
fun interface Logger {
    fun log(message: String)
}
