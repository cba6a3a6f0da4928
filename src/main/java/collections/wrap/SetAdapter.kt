/*
 * Exposes a CollectionBackend as a MutableSet. Single-element calls forward to the backend, and
 * the bulk operations are built from those calls. A backend therefore only supplies add, clear,
 * contains, iterator, count and remove. Uniqueness and the iteration order come from the backend,
 * not from this class.
 */
package collections.wrap

class SetAdapter(private val wrapper: CollectionBackend) : MutableSet<Any?> {

  override fun add(element: Any?) = wrapper.add(element)

  override fun addAll(elements: Collection<Any?>): Boolean {
    var result = false
    for (element in elements) {
      // The add call sits left of ||, so every element is still added after result turns true.
      result = add(element) || result
    }
    return result
  }

  override fun clear() = wrapper.clear()

  override fun contains(element: Any?) = wrapper.contains(element)

  override fun containsAll(elements: Collection<Any?>): Boolean {
    // Stops at the first missing element; an empty collection gives true.
    elements.forEach { element ->
      if (!contains(element)) return false
    }
    return true
  }

  override val size: Int
    get() = wrapper.count()

  override fun isEmpty() = size == 0

  override fun iterator() = wrapper.iterator()

  override fun remove(element: Any?) = wrapper.remove(element)

  override fun removeAll(elements: Collection<Any?>): Boolean {
    var result = false
    for (element in elements) {
      result = remove(element) || result
    }
    return result
  }

  override fun retainAll(elements: Collection<Any?>): Boolean {
    var result = false
    // Walk a snapshot so removals don't disturb the traversal
    for (element in toList()) {
      if (!elements.contains(element)) {
        result = remove(element) || result
      }
    }
    return result
  }

  interface CollectionBackend {
    fun add(element: Any?): Boolean
    fun clear()
    fun contains(element: Any?): Boolean
    operator fun iterator(): MutableIterator<Any?>
    fun count(): Int
    fun remove(element: Any?): Boolean
  }
}
