/*
 * Exposes a fragment's arguments as a function that throws IllegalStateException when the
 * arguments are null.
 */
package com.lanrenor.platinumleague.record_performance.recorder

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke() =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
