/*
 * Wraps a fragment as a function that always returns that fragment.
 */
package com.lanrenor.platinumleague.record_performance.recorder

import androidx.fragment.app.Fragment

class FragmentOwner(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
