package com.lanrenor.platinumleague.updateprofile

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits the values of the profile LiveData at the given index
internal suspend fun FlowCollector<Any?>.emitProfileFlow(model: UpdateProfileViewModel, index: Int) {
                        // Throws if index is outside profiles. Only values from the profile at
                        // that position are forwarded.
                        emitAll(model.profiles[index].asFlow())
                    }
