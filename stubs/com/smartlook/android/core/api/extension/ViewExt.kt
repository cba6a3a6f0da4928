// Stand-in for Smartlook's view extensions (com.smartlook.android:smartlook-analytics, not served by
// the registries here): the views marked sensitive are kept, weakly, so recordings could leave them out.
package com.smartlook.android.core.api.extension

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

val sensitiveViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

fun View.setSensitive(isSensitive: Boolean) {
    if (isSensitive) sensitiveViews += this else sensitiveViews -= this
}
