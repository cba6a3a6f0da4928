package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult

// All contestant slots of the track, flattened into one sequence
internal fun EventResult.ApparatusTrack.toContestant() =
    contestantSlotsGrouped.flatten().asSequence()
