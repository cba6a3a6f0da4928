// Stand-in for gitlive's firebase-database (dev.gitlive.firebase.database; its Android side needs Google's
// firebase-database, not served): an in-memory realtime database per URL. The data is one tree of nested maps keyed
// by path; setValue/removeValue replace the node at a path, and valueEvents re-emit a snapshot of a path whenever a
// write changes what lies under it.
package dev.gitlive.firebase.database

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.encode
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

private val databases = ConcurrentHashMap<String, FirebaseDatabase>()

fun Firebase.database(url: String): FirebaseDatabase = databases.getOrPut(url) { FirebaseDatabase() }

class FirebaseDatabase internal constructor() {
    internal val tree = MutableStateFlow<Map<String, Any?>>(emptyMap())

    fun reference(path: String) = DatabaseReference(this, segments(path))
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {
    val key: String? get() = path.lastOrNull()

    val valueEvents: Flow<DataSnapshot>
        get() = database.tree.map { root -> path.fold<String, Any?>(root) { node, k -> (node as? Map<*, *>)?.get(k) } }
            .distinctUntilChanged()
            .map { DataSnapshot(key, it) }

    fun child(path: String) = DatabaseReference(database, this.path + segments(path))

    suspend fun setValue(value: Any?) {
        val encoded = encode(value)
        database.tree.update { root -> root.with(path, encoded) }
    }

    suspend fun removeValue() = setValue(null)
}

class DataSnapshot internal constructor(val key: String?, val value: Any?) {
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { (k, v) -> DataSnapshot(k.toString(), v) }.orEmpty()
}

private fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }

// A null value or an emptied map removes the node, as the realtime database keeps no empty nodes.
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.with(path: List<String>, value: Any?): Map<String, Any?> {
    if (path.isEmpty()) return value as? Map<String, Any?> ?: emptyMap()
    val head = path.first()
    val child = if (path.size == 1) value
    else ((this[head] as? Map<String, Any?>).orEmpty()).with(path.drop(1), value).ifEmpty { null }
    return if (child == null) this - head else this + (head to child)
}
