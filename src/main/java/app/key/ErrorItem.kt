/*
 * A Key that carries a failure cause, and its id is always null.
 */
package app.key

class ErrorItem(
    val cause : Throwable
) : Key {
    override val id: String? = null
}
