/*
 * A Key that pairs an optional id with an untyped payload map.
 */
package app.key

class PayloadItem(
    override val id : String?,
    val payload : Map<*, *>
) : Key
