package com.lanrenor.platinumleague.shared.feature.recorder

/** The video capture bitrate: the recorder's default, or a fixed value. */
sealed interface RecorderMode {

    /** Singleton: every Default is equal. */
    data object Default : RecorderMode

    /** Value-based: two Fixed with the same value are equal. */
    data class Fixed(val value: Int) : RecorderMode
}
