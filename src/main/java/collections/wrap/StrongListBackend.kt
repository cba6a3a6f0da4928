/*
 * Backs SetAdapter with a plain list and keeps entries unique by checking contains before each
 * add, so every add is a linear scan.
 */
package collections.wrap

class StrongListBackend(private val list: MutableList<Any?>) : SetAdapter.CollectionBackend {

  override fun add(element: Any?): Boolean {
    if (!contains(element)) return list.add(element)
    return false
  }

  override fun clear() {
    list.clear()
  }

  override fun contains(element: Any?): Boolean {
    for (e in this) {
      if (e == element) return true
    }
    return false
  }

  override fun iterator(): MutableIterator<Any?> {
    return object : MutableIterator<Any?> {
      var index = 0
      override fun hasNext(): Boolean = index < list.size
      override fun next(): Any = list[index++] ?: throw IllegalStateException(":(")
      override fun remove() {
        // Steps back to the entry that next just returned, so the following next reads the element
        // that shifted into its slot.
        list.removeAt(--index)
      }
    }
  }

  override fun count(): Int = list.size

  override fun remove(element: Any?): Boolean {
    val iterator = iterator()
    while (iterator.hasNext()) {
      // Matching uses ==, so only the first equal entry is removed.
      if (iterator.next() == element) {
        iterator.remove()
        return true
      }
    }
    return false
  }
}
