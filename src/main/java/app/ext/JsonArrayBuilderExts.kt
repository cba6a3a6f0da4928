/*
 * Runs the transformation on a new JSONArray once per item, in order.
 */
package app.ext

import org.json.JSONArray

inline fun <T> Iterable<T>.buildJsonArray(crossinline transformation: JSONArray.(T) -> Unit): JSONArray {
    val jsonArray = JSONArray()
    for (item in this) jsonArray.transformation(item)
    return jsonArray
}
