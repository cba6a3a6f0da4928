// Stand-in for Smartlook's view extension (com.smartlook.android:smartlook-analytics, not served by
// the registries here): which views are marked sensitive (hidden in recordings) is kept in memory.
package com.smartlook.android.core.api.extension

import android.view.View
import java.util.WeakHashMap

/** Views marked through [setSensitive], with the mark they were given. */
val sensitiveViews = WeakHashMap<View, Boolean>()

fun View.setSensitive(isSensitive: Boolean) {
    sensitiveViews[this] = isSensitive
}
