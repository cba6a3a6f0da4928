/*
 * Ties a BottomNavigationView to several navigation graphs, each hosted by its own NavHostFragment
 * in one container, with only the selected host attached. setupWithNavController creates or reuses
 * the hosts and maps graph ids to fragment tags. It then installs selection, reselection and back
 * stack listeners that share mutable Ref holders and a LiveData of the current NavController.
 * Leaving the first tab pushes a single back stack entry named after the first tab's tag. Popping
 * that entry makes the back stack listener re-select the first item. A deep link in the intent can
 * move the selection to the graph that handles it.
 */
package app.judge

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.elevien.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Private top-level functions are visible only inside their own file, so this internal wrapper
 * lets NavItemSelectedListener in another file reach onNavItemSelectedImpl.
 */
internal fun dispatchNavItemSelected(
    canPerformSelectDestination: (Int) -> Boolean,
    fragmentManager: FragmentManager,
    graphIdToTagMap: MutableMap<Int, String>,
    selectedItemTag: Ref.ObjectRef<String?>,
    firstFragmentTag: String,
    isOnFirstFragment: Ref.BooleanRef,
    selectedNavController: MutableLiveData<NavController>,
    item: MenuItem,
): Boolean = onNavItemSelectedImpl(
    canPerformSelectDestination = canPerformSelectDestination,
    fragmentManager = fragmentManager,
    graphIdToTagMap = graphIdToTagMap,
    selectedItemTag = selectedItemTag,
    firstFragmentTag = firstFragmentTag,
    isOnFirstFragment = isOnFirstFragment,
    selectedNavController = selectedNavController,
    item = item,
)

/**
 * Internal bridge from BackStackChangeListener to the file-private onBackStackChangedImpl.
 */
internal fun handleBackStackChange(
    isOnFirstFragment: Ref.BooleanRef,
    fragmentManager: FragmentManager,
    firstFragmentTag: String,
    bottomNavigationView: BottomNavigationView,
    selectedItemId: Int,
    selectedNavController: MutableLiveData<NavController>,
) = onBackStackChangedImpl(
    isOnFirstFragment = isOnFirstFragment,
    fragmentManager = fragmentManager,
    firstFragmentTag = firstFragmentTag,
    bottomNavigationView = bottomNavigationView,
    selectedItemId = selectedItemId,
    selectedNavController = selectedNavController,
)

/**
 * Attaches the host synchronously. It becomes the primary navigation fragment only when asked, so
 * only that host's NavController receives system back presses.
 */
private fun FragmentManager.commitFragmentVisibility(
    fragment: NavHostFragment,
    isStartDestination: Boolean,
) {
    beginTransaction()
        .attach(fragment)
        .apply { if (isStartDestination) setPrimaryNavigationFragment(fragment) }
        .commitNow()
}

/**
 * Detaching keeps the fragment in the manager, so findFragmentByTag still finds it later, but it
 * removes its view from the container.
 */
private fun FragmentManager.detachFragment(fragment: NavHostFragment) {
    beginTransaction().detach(fragment).commitNow()
}

// Each graph's host fragment is tagged by its position in the graph list.
private fun getFragmentTag(index: Int) = "bottomNavigation#$index"

/**
 * Linear scan of the back stack entries by name. It returns false on an empty stack.
 */
private fun hasBackStackEntry(fragmentManager: FragmentManager, backStackName: String): Boolean {
    val backStackCount = fragmentManager.backStackEntryCount
    for (index in 0 until backStackCount) {
        if (fragmentManager.getBackStackEntryAt(index).name == backStackName) {
            return true
        }
    }
    return false
}

// Returns the host fragment with the given tag, creating and adding it if it doesn't exist yet.
private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    navGraphId: Int,
    containerId: Int,
    startDestinationArgs: Bundle?,
): NavHostFragment {
    // Reusing a host that is already registered under the tag keeps a graph from getting a second
    // host when setup runs again with the same manager.
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    existingFragment?.let { return it }
    val navHostFragment = NavHostFragment.create(navGraphId, startDestinationArgs)
    fragmentManager.beginTransaction()
        .add(containerId, navHostFragment, fragmentTag)
        .commitNow()
    return navHostFragment
}

private fun BottomNavigationView.setupItemReselectedListener(
    graphIdToTagMap: Map<Int, String>,
    fragmentManager: FragmentManager,
) {
    // Reselecting the current tab pops its graph back to the start destination and keeps the start
    // destination itself, because inclusive is false.
    setOnItemReselectedListener { item ->
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
        val navController = selectedFragment.navController
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}

/**
 * Goes over every graph a second time, after the listeners are installed.
 */
private fun BottomNavigationView.restoreAlternateGraphs(
    graphIds: List<Int>,
    destinationArgs: Map<Int, Bundle>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
) {
    // Make sure every graph has its host fragment and let each one handle the intent's deep link.
    graphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = getFragmentTag(index)

        val navHost = obtainNavHostFragment(
            fragmentManager,
            fragmentTag,
            navGraphId,
            containerId,
            destinationArgs[navGraphId],
        )
        val destinationHandled = navHost.navController.handleDeepLink(intent)
        // Suppose the graph at index 2 handles the deep link. The view's selectedItemId then
        // becomes that graph's id, and assigning it runs the selection listener registered
        // earlier.
        if (destinationHandled && selectedItemId != navHost.navController.graph.id) {
            selectedItemId = navHost.navController.graph.id
        }
    }
}

fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    startDestinationArgs: Map<Int, Bundle>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
    firstItemId: Int,
    canPerformSelectDestination: (Int) -> Boolean,
): LiveData<NavController> {
    // Set before the loop, so only the host whose graph id matches this item is attached and all
    // others are detached.
    selectedItemId = firstItemId

    // A LinkedHashMap iterates its values in graph-list order. The selection listener's detach
    // loop relies on that order.
    val graphIdToTagMap = LinkedHashMap<Int, String>()
    // Returned to the caller and updated on every tab switch, so observers always get the
    // controller of the visible tab.
    val selectedNavController = MutableLiveData<NavController>()

    navGraphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = getFragmentTag(index)
        val navHostFragment = obtainNavHostFragment(
            fragmentManager,
            fragmentTag,
            navGraphId,
            containerId,
            startDestinationArgs[navGraphId],
        )
        val graphId = navHostFragment.navController.graph.id
        graphIdToTagMap[graphId] = fragmentTag
        if (selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            // The host is made the primary navigation fragment only when the graph resource id
            // equals firstItemId.
            fragmentManager.commitFragmentVisibility(navHostFragment, navGraphId == firstItemId)
        } else {
            fragmentManager.detachFragment(navHostFragment)
        }
    }

    // Ref holders are mutable boxes shared by the two listener objects. Changes made during a tab
    // switch are therefore seen by the back stack listener.
    val selectedItemTag = Ref.ObjectRef<String?>()
    selectedItemTag.element = graphIdToTagMap[selectedItemId]
    val firstFragmentTag = graphIdToTagMap[firstItemId] ?: ""
    val isOnFirstFragment = Ref.BooleanRef()
    // True at startup unless the first item has no graph or a different item was chosen.
    isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag

    setOnItemSelectedListener(
        NavItemSelectedListener(
            canPerformSelectDestination = canPerformSelectDestination,
            fragmentManager = fragmentManager,
            graphIdToTagMap = graphIdToTagMap,
            selectedItemTag = selectedItemTag,
            firstFragmentTag = firstFragmentTag,
            isOnFirstFragment = isOnFirstFragment,
            selectedNavController = selectedNavController,
        ),
    )
    setupItemReselectedListener(
        graphIdToTagMap = graphIdToTagMap,
        fragmentManager = fragmentManager,
    )
    // Runs after setOnItemSelectedListener, so a deep-link selection change goes through the
    // normal tab-switch logic.
    restoreAlternateGraphs(
        graphIds = navGraphIds,
        destinationArgs = startDestinationArgs,
        fragmentManager = fragmentManager,
        containerId = containerId,
        intent = intent,
    )
    // The back stack listener gets firstItemId, not the current selection. A lost back stack entry
    // therefore always leads back to the first tab.
    fragmentManager.addOnBackStackChangedListener(
        BackStackChangeListener(
            isOnFirstFragment = isOnFirstFragment,
            fragmentManager = fragmentManager,
            firstFragmentTag = firstFragmentTag,
            bottomNavigationView = this,
            selectedItemId = firstItemId,
            selectedNavController = selectedNavController,
        ),
    )
    return selectedNavController
}

private fun onNavItemSelectedImpl(
    canPerformSelectDestination: (Int) -> Boolean,
    fragmentManager: FragmentManager,
    graphIdToTagMap: MutableMap<Int, String>,
    selectedItemTag: Ref.ObjectRef<String?>,
    firstFragmentTag: String,
    isOnFirstFragment: Ref.BooleanRef,
    selectedNavController: MutableLiveData<NavController>,
    item: MenuItem,
): Boolean {
    if (!canPerformSelectDestination(item.itemId)) {
        return false
    }
    // Returning false here leaves the previous item shown as selected.
    if (fragmentManager.isStateSaved) {
        // The fragment state is already saved, so no transaction may be committed now.
        return false
    } else {
        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        // Selecting the already active tab returns false without touching the fragments.
        if (selectedItemTag.element != newlySelectedItemTag) {
            // Pops every entry up to and including the one named after the first tab, so at most
            // one tab entry is ever on the stack. Example: first tab A, on B, select C. B's entry
            // is popped and A is restored, then C is pushed. Back from C leads to A, not B.
            fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
            // The first fragment is shown without a back stack entry of its own.
            if (firstFragmentTag != newlySelectedItemTag) {
                // Custom animations take enter, exit, pop enter and pop exit in that order. Only
                // the enter and pop-enter animations are set.
                val transaction = fragmentManager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.nav_default_enter_anim,
                                0,
                                R.anim.nav_default_pop_enter_anim,
                                0,
                        )
                        .attach(selectedFragment)
                        .setPrimaryNavigationFragment(selectedFragment)
                // Detach the first fragment within the same transaction.
                for (tag in graphIdToTagMap.values) {
                    if (tag != newlySelectedItemTag) {
                        transaction.detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                    }
                }

                // The entry is named with the first tab's tag, which is the name popBackStack and
                // hasBackStackEntry look for.
                transaction
                        .addToBackStack(firstFragmentTag)
                        .setReorderingAllowed(true)
                        .commit()
            }
            // pop and commit are queued, not run at once, so these flags are already updated when
            // the back stack listener fires for them.
            selectedItemTag.element = newlySelectedItemTag
            isOnFirstFragment.element = newlySelectedItemTag == firstFragmentTag
            selectedNavController.value = selectedFragment.navController
            return true
        } else {
            return false
        }
    }
}

/**
 * Called after every back stack change, including the ones caused by tab switches.
 */
private fun onBackStackChangedImpl(
    isOnFirstFragment: Ref.BooleanRef,
    fragmentManager: FragmentManager,
    firstFragmentTag: String,
    bottomNavigationView: BottomNavigationView,
    selectedItemId: Int,
    selectedNavController: MutableLiveData<NavController>,
) {
    if (!isOnFirstFragment.element) {
        // If another tab is shown but its back stack entry is gone,
        if (!hasBackStackEntry(fragmentManager, firstFragmentTag)) {
            // go back to the initially selected navigation item
            bottomNavigationView.selectedItemId = selectedItemId
        }
    }
    // A selected controller without a current destination navigates to its graph again.
    val activeFragment = selectedNavController.value
    // For example, after the stack is popped the controller may have no destination. Navigating to
    // its graph id restarts it at the graph's start.
    if (activeFragment != null && activeFragment.currentDestination == null) {
        activeFragment.navigate(activeFragment.graph.id)
    }
}
