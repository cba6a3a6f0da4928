/*
 * Recorder disciplines; each disciplineName matches its constant's identifier.
 */
package com.lanrenor.platinumleague.shared.feature.recorder

enum class DisciplineType(val disciplineName: String) {
    MAG("MAG"),
    WAG("WAG"),
    PARKOUR("PARKOUR"),
}
