package viewmodel

import app.tournament.TournamentOld

/** The tournaments the home screen lists when it loads tournaments alone. */
data class TournamentsState(val tournaments: List<TournamentOld>)
