/*
 * Maps each index of this JSONArray through the transformation, dropping null results from the
 * list.
 */
package app.ext

import org.json.JSONArray

inline fun <T> JSONArray.mapJsonArray(
    crossinline transformation: JSONArray.(index: Int) -> T?,
): List<T> {
    val list = ArrayList<T>()
    for (index in 0 until length()) list.addNonNull(transformation(index))
    return list
}
