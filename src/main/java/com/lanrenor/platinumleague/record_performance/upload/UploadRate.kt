package com.lanrenor.platinumleague.record_performance.upload

/** An upload speed: a whole number in its unit. */
data class UploadRate(val value: Int, val unit: UploadRateUnit) {
    enum class UploadRateUnit { BitPerSecond, KilobitPerSecond, MegabitPerSecond }
}
