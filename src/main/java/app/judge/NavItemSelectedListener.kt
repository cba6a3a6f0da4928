/*
 * Adapts the bottom navigation item-selected callback to dispatchNavItemSelected. It carries the
 * map, Ref holders and LiveData that setupWithNavController also shares with the back stack
 * listener.
 */
package app.judge

import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView
import kotlin.jvm.internal.Ref

internal class NavItemSelectedListener(
    private val canPerformSelectDestination: (Int) -> Boolean,
    private val fragmentManager: FragmentManager,
    private val graphIdToTagMap: MutableMap<Int, String>,
    private val selectedItemTag: Ref.ObjectRef<String?>,
    private val firstFragmentTag: String,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val selectedNavController: MutableLiveData<NavController>,
) : NavigationBarView.OnItemSelectedListener {
    /**
     * Returning true marks the item as selected in the view. False, given for a vetoed,
     * state-saved or already selected item, keeps the old selection shown.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = dispatchNavItemSelected(
        canPerformSelectDestination = canPerformSelectDestination,
        fragmentManager = fragmentManager,
        graphIdToTagMap = graphIdToTagMap,
        selectedItemTag = selectedItemTag,
        firstFragmentTag = firstFragmentTag,
        isOnFirstFragment = isOnFirstFragment,
        selectedNavController = selectedNavController,
        item = item,
    )
}
