package com.lanrenor.platinumleague.shared.feature.ralribex

/**
 * Ids must stay unique, because findById returns the first entry whose apparatusId matches.
 */
enum class Apparatus(val apparatusId: Int) {
    ParallelBars(1),
    UnevenBars(2),
    HorizontalBar(3),
    BalanceBeam(4),
    VaultWAG(5),
    VaultMAG(6),
    FloorWAG(7),
    FloorMAG(8),
    PommelHorse(9),
    Rings(10),
    Unknown(-1);

    companion object {
        // Falls back to Unknown when no apparatus has the given id.
        fun findById(id: Int) = entries.find { it.apparatusId == id } ?: Unknown
    }
}
