package app.key

/** An item told apart by its id (null where only other fields set it apart). */
interface Key {
    val id: String?
}
