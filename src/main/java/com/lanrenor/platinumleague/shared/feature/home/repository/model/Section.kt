/*
 * Holds one parcelable home section: its title, optional see-all link, display style, type and
 * list of tournaments.
 */
package com.lanrenor.platinumleague.shared.feature.home.repository.model

import android.os.Parcelable
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import kotlinx.parcelize.Parcelize

@Parcelize
data class Section(
    val title: String,
    val seeAllUrl: TournamentListUrl?,
    val style: SectionStyle,
    val type: SectionType,
    val tournaments: List<Tournament>
) : Parcelable {
    fun isThisWeek(): Boolean {
        // Exact, case-sensitive match on the title, so "this week" returns false.
        return title == "This week"
    }

    fun hasSeeAllUrl() = seeAllUrl != null
}
