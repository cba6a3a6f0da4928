/*
 * Forwards each fragment back stack change to handleBackStackChange, passing along the state that
 * setupWithNavController also hands to the item-selected listener.
 */
package app.judge

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * isOnFirstFragment is the same Ref that NavItemSelectedListener writes, so this listener sees the
 * tab flag it last set. selectedItemId is the item to re-select once the other tab's back stack
 * entry is gone.
 */
internal class BackStackChangeListener(
    private val isOnFirstFragment: Ref.BooleanRef,
    private val fragmentManager: FragmentManager,
    private val firstFragmentTag: String,
    private val bottomNavigationView: BottomNavigationView,
    private val selectedItemId: Int,
    private val selectedNavController: MutableLiveData<NavController>,
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() = handleBackStackChange(
        isOnFirstFragment = isOnFirstFragment,
        fragmentManager = fragmentManager,
        firstFragmentTag = firstFragmentTag,
        bottomNavigationView = bottomNavigationView,
        selectedItemId = selectedItemId,
        selectedNavController = selectedNavController,
    )
}
