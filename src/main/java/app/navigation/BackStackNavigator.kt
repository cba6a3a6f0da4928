/*
 * Keeps a navigation back stack and the set of entries whose transitions are still running, both
 * exposed as read-only StateFlows. push appends and the pop methods trim the stack. markInProgress
 * and markTransitionComplete bracket a transition, and markTransitionComplete swaps the finished
 * entry back into its slot by id. Back-stack writes go through one lock, while transition-set
 * updates are unlocked read-modify-writes of the flow value.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class BackStackNavigator {

    abstract fun createEntry(
        destination: NavDestination,
        args: Bundle?
    ): NavBackStackEntry

    /**
     * A fair lock grants waiting threads access in arrival order, so concurrent stack edits apply
     * in the order they were requested.
     */
    private val lock = ReentrantLock(true)
    private val _backStack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())

    val backStack = _backStack.asStateFlow()

    private val _transitionsInProgress = MutableStateFlow<Set<NavBackStackEntry>>(emptySet())
    val transitionsInProgress = _transitionsInProgress.asStateFlow()

    private var enabled = false
    val isEnabled: Boolean
        get() = enabled

    open fun markInProgress(entry: NavBackStackEntry) {
        _transitionsInProgress.value = _transitionsInProgress.value + entry
    }

    open fun replace(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            _backStack.value = _backStack.value.run {
                // The id must already be on the stack, since indexOfLast gives -1 otherwise and
                // the assignment throws.
                val index = indexOfLast { it.id == backStackEntry.id }
                val mutableList = toMutableList()
                mutableList[index] = backStackEntry
                mutableList
            }
        }
    }

    /**
     * To be called when the transition has been completed
     */
    open fun markTransitionComplete(backStackEntry: NavBackStackEntry) {
        // last throws if no entry has this id. Both the stored entry and the passed one are
        // removed from the transition set, because they can be different objects sharing one id.
        val entry = backStack.value.last { it.id == backStackEntry.id }
        _transitionsInProgress.value = _transitionsInProgress.value - entry - backStackEntry
        replace(backStackEntry)
    }

    open fun popBackStackUpTo(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        lock.withLock {
            val newList = mutableListOf<NavBackStackEntry>()

            // Keeps only entries before the first one equal to popUpTo, so that entry and
            // everything after it are dropped. For example, [A, B, C] popped up to B becomes [A].
            for (entry in _backStack.value) {
                if (entry != popUpTo) {
                    newList.add(entry)
                } else {
                    break
                }
            }

            _backStack.value = newList
        }
    }

    open fun popWithTransition(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        // Nothing to do for an entry that is still transitioning but has already left the back stack
        if (_transitionsInProgress.value.any { it === popUpTo } &&
            backStack.value.none { it === popUpTo }) {
            return
        }

        _transitionsInProgress.value -= popUpTo

        // Finds the entry just below popUpTo, which becomes the top after the pop, and clears its
        // transition mark. For example, popping C from [A, B, C] clears B.
        backStack.value
            .lastOrNull {
                it != popUpTo && backStack.value.lastIndexOf(it) < backStack.value.lastIndexOf(popUpTo)
            }
            ?.let { secondLast ->
                _transitionsInProgress.value -= secondLast
            }

        popBackStackUpTo(popUpTo, inclusive)
    }

    open fun finishTransition(entry: NavBackStackEntry) {
        _transitionsInProgress.value -= entry
    }

    /**
     * Appends the entry to the back stack.
     */
    open fun push(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            _backStack.value = _backStack.value + backStackEntry
        }
    }

    open fun pop(backStackEntry: NavBackStackEntry) {
        // Nothing to do for an entry that is transitioning and already on the back stack
        if (_transitionsInProgress.value.any { it === backStackEntry } &&
            backStack.value.any { it === backStackEntry }) {
            return
        }

        // Clears the mark on the current top as well as on the popped entry before removing it.
        backStack.value.lastOrNull()?.let {
            _transitionsInProgress.value -= it
        }
        _transitionsInProgress.value -= backStackEntry

        lock.withLock {
            // List minus removes only the first occurrence of the entry.
            _backStack.value = _backStack.value - backStackEntry
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
