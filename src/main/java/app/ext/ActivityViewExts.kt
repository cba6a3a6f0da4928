package app.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * @return the content view of this activity, or null if it is not found.
 */
fun Activity.getContentView(): ViewGroup? {
    return findViewById(android.R.id.content)
}

/**
 * @return the root view of this activity, or null if the content view is not found.
 */
fun Activity.getActivityRootView(): View? {
    // Walks up from the content view to the topmost view of its hierarchy.
    return getContentView()?.rootView
}
