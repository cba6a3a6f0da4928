/*
 * Resolves a RecorderViewModel through Koin on each invocation, packaged as a function so it can
 * back a lazy property.
 */
package com.lanrenor.platinumleague.record_performance.recorder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import viewmodel.RecorderViewModel

class RecorderViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extras: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> RecorderViewModel {

    /**
     * storeOwner is called at resolve time. When no extras lambda is given, the fragment's default
     * creation extras are used. The scope is always the fragment's Koin scope, while the qualifier
     * and parameters pass through unchanged.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = resolveViewModel(
        RecorderViewModel::class,
        viewModelStore = storeOwner().viewModelStore,
        extras = extras?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters,
    )
}
