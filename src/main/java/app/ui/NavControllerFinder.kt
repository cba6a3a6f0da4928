package app.ui

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 *  Gets the NavController of the NavHostFragment held by the FragmentContainerView with the given id.
 *  Throws IllegalArgumentException if it is not found.
 */
fun Activity.findNavController(@IdRes viewId: Int): NavController {
    val fragmentContainerView = findViewById<FragmentContainerView>(viewId)
        ?: throw IllegalArgumentException("View with id $viewId not found in activity $this")

    // A container with no hosted fragment yields null, reported with the same message as a missing
    // view.
    val navHostFragment = fragmentContainerView.getFragment<NavHostFragment?>()
        ?: throw IllegalArgumentException("View with id $viewId not found in activity $this")

    return navHostFragment.navController
}
