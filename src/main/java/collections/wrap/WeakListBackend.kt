/*
 * Backs SetAdapter with a list of weak references, so the stored elements can be garbage
 * collected. The iterator prunes entries whose referent is gone as it walks, and contains and
 * remove both go through that iterator.
 */
package collections.wrap

import java.lang.ref.WeakReference

class WeakListBackend(private val list: MutableList<WeakReference<Any?>>) : SetAdapter.CollectionBackend {

  override fun add(element: Any?): Boolean {
    if (!contains(element)) {
      // Each element gets a new WeakReference, and the list holds no strong reference to it.
      return list.add(WeakReference(element))
    }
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
      override fun hasNext(): Boolean {
        if (index < list.size) {
          if (list[index].get() == null) {
            // Drop the cleared reference and check the entry that moved into its slot
            list.removeAt(index)
            return hasNext()
          }
          return true
        }
        return false
      }

      override fun next(): Any = list[index++].get() ?: throw IllegalStateException(":(")
      override fun remove() {
        list.removeAt(--index)
      }
    }
  }

  /**
   * Counts the raw list, so references that are cleared but not yet passed by an iterator are
   * still included.
   */
  override fun count(): Int = list.size

  override fun remove(element: Any?): Boolean {
    val iterator = iterator()
    while (iterator.hasNext()) {
      if (iterator.next() == element) {
        iterator.remove()
        return true
      }
    }
    return false
  }
}
