package app.work.constraints

import androidx.work.Logger
import androidx.work.impl.utils.futures.a_2
import androidx.work.m_2

/**
 * Logger.tagWithPrefix adds WorkManager's shared prefix to this tag.
 */
val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun a_2.isBatteryNotLowMet() = isBatteryNotLow()
internal fun a_2.isStorageNotLowMet() = isStorageNotLow()

private fun a_2.isBatteryNotLow() =
    p(m_2.a_2.a())
private fun a_2.isStorageNotLow() =
    p(m_2.a_2.b())
