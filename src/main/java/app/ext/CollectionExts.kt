package app.ext

/**
 * Removes a item of a [MutableCollection] if it is not null.
 *
 * @param item The item(T) to be removed, if it is not null;
 */
fun <T> MutableCollection<in T>.removeNonNull(item: T?) {
    // remove drops at most one matching element.
    item?.let { remove(it) }
}
/**
 * Adds a item on a [MutableCollection] if it is not null.
 *
 * @param item The item(T) to be added, if it is not null;
 */
fun <T> MutableCollection<in T>.addNonNull(item: T?) {
    item?.let { add(it) }
}

/**
 * Adds all items on a [MutableCollection] if the collection is not null.
 *
 * @param elements The collection of items(T) to be added, if it is not null;
 */
fun <T> MutableCollection<in T>.addAllNonNull(elements: List<T>?) {
    // Only the list itself is checked for null, not its items.
    elements?.let { addAll(it) }
}
