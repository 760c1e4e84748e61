/*
 * An abstract mutable set of map entries that hands every contains check to matchesEntry, which
 * each subclass supplies.
 */
package app.collections

import kotlin.collections.AbstractMutableSet

abstract class MapEntrySetBase<E : Map.Entry<K?, V?>, K, V> : AbstractMutableSet<E>() {
    abstract fun matchesEntry(entry: Map.Entry<K?, V?>): Boolean

    final override fun contains(element: E): Boolean {
        return matchesEntry(element)
    }

    override fun remove(element: E): Boolean {
        return super.remove(element)
    }
}
