/*
 * Three-state selection marker shared by apparatuses, programs and events.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.repository.model

enum class SelectionStates { ALL_SELECTED, SOME_SELECTED, NOTHING_SELECTED }
