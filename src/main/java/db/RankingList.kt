package db

/** The judging screen's apparatus tracks, each with the judge slots to judge. */
data class RankingList(val apparatusTracksList: List<PresentableJudgingApparatusTrack>)
